/*
 * Runs the home screen. It fills a two-column grid from the "home" node of Firebase Realtime
 * Database, ordered by each child's priority, and shows a header image whose URL is read from
 * header/headerImage. It also sets up a navigation drawer whose items share the app, open store
 * pages, or open the webView screen with "url" and "title" extras, and it checks Play for an
 * immediate in-app update. onCreate builds the views, the header listener and the adapter. onStart
 * and onStop attach and detach the adapter and a second listener on the same node, and onDestroy
 * detaches the header listener.
 */
package com.ralraren.cbseclass10;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";
    public MainAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Initialised when the activity object is constructed, before onCreate runs. The listener on
     * it is added in onCreate and removed only in onDestroy, so header changes keep arriving while
     * the activity is stopped.
     */
    public DatabaseReference headerImage = FirebaseDatabase.getInstance().getReference()
            .child("header").child("headerImage");
    /**
     * Assigned in onCreate. onStart and onStop dereference it, so they depend on onCreate having
     * run first, which the activity lifecycle guarantees.
     */
    public DatabaseReference databaseHomeFiles ;
    /**
     * headerListener keeps the exact instance returned by addValueEventListener, so onDestroy can
     * remove that same object. listener is replaced with a new instance on every onStart and
     * removed in the matching onStop.
     */
    private ValueEventListener headerListener, listener;
    // List of All 1st Part of Data
    public List<MainModel> data1List = new ArrayList<>();
    public ImageView imageView;
    /**
     * Latest value of header/headerImage. It is null when the node holds no data, and that null is
     * passed straight to Glide.
     */
    public String firebase_img_url;
    public ImageButton settings, rateBtn;
    /**
     * Loading indicator for the grid. onCreate makes it visible and the first onDataChange in
     * onStart's listener hides it.
     */
    public LinearLayout progressBarRecycler;
    public ProgressBar progressBar;

    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;

    private AppUpdateManager mAppUpdateManager;
    /**
     * Tags both startUpdateFlowForResult calls, so onActivityResult can tell the update result
     * apart from other results.
     */
    private final int UPDATE_REQUEST_CODE = 1000;


    /**
     * Extra keys for the intents MainAdapter builds; the string values are the real keys. For
     * example, FOLDER_NAME stores the item's priority under "priority", and FILE_DATA stores the
     * image URL under "imageUrl".
     */
    public static final String PATH = "path";
    public static final String CHILD_ID = "childId";
    public static final String FILE_NAME = "categoryName";
    public static final String FILE_DATA = "imageUrl";
    public static final String FILE_TYPE = "nextCatType";
    public static final String FOLDER_NAME = "priority";




    /**
     * Looks up the progress bar on every call, then asks Glide for the image resized to 1000x500.
     * The spinner is hidden whether the load succeeds or fails. The request uses the application
     * context, so it is tied to the application's lifecycle rather than this activity's.
     */
    private void headerImageLoad(String firebaseImgUrl) {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        RequestOptions options = new RequestOptions()
                .override(1000 , 500);
        RequestBuilder<Drawable> drawableImageRequest = Glide.with(getApplicationContext()).load(firebaseImgUrl).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).error(R.drawable.ic_baseline_error_24).placeholder(R.drawable.ic_baseline_perm_device_information_24).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        drawableImageRequest.into(imageView);

    }

    /**
     * Only registers the click handler, so settings must already be found, as onCreate does before
     * calling this.
     */
    private void openSetting() {
        settings.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this , SettingsActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Opens the store page for this app's own package name.
     */
    private void openRatingBar() {
        rateBtn.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        });
    }

    /**
     * Order matters here. setContentView must come before every findViewById, and inAppUpdate must
     * run before onResume, which dereferences mAppUpdateManager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        inAppUpdate();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        databaseHomeFiles = firebaseDatabase.getReference("home");

        recyclerView = findViewById(R.id.recycler_view_home_page);
        recyclerView.setNestedScrollingEnabled(false);
        // Two cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this , 2));
        recyclerView.setHasFixedSize(true);

        imageView = findViewById(R.id.main_header_img);
        settings = findViewById(R.id.setting_btn);
        rateBtn = findViewById(R.id.rating_hom_btn);


        progressBarRecycler = findViewById(R.id.progress_recycler);
        // Stays visible until onStart's listener delivers its first snapshot.
        progressBarRecycler.setVisibility(View.VISIBLE);
        openSetting();
        openRatingBar();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // app_name is used as both the open and the close accessibility description. syncState
        // makes the toolbar icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout,toolbar,R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Fires once with the current value and again on every later change, and each call reloads
        // the header image.
        headerListener = headerImage.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                firebase_img_url = dataSnapshot.getValue(String.class);
                headerImageLoad(firebase_img_url);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Orders the children of "home" by their "priority" child. Under Realtime Database
        // ordering rules, children without that field come first.
        Query query = databaseHomeFiles.orderByChild("priority");
        FirebaseRecyclerOptions<MainModel> options = new FirebaseRecyclerOptions.Builder<MainModel>()
                .setQuery(query, MainModel.class)
                .build();
        // Passes the activity as the context, which the adapter uses for Glide and for starting
        // activities.
        adapter = new MainAdapter(options, MainActivity.this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Handles every drawer item in one switch, then always closes the drawer. Returning false
     * means NavigationView does not show the tapped item as selected.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()){
            case R.id.action_share:
                // Plain-text share of a message that ends with this app's store URL. It is sent
                // through a chooser titled with the prompt below.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "I would like to share this app "
                        + getApplicationContext().getString(R.string.app_name)
                        + ". I used this app and very happy with my experience" + " \n\nDownload Link : "
                        + "https://play.google.com/store/apps/details?id="
                        + getApplicationContext().getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share App Link to Your friends to Get benefits of our Application"));
                break;

            case R.id.action_other_apps:
                // If no app can handle the URL, the exception is caught and a toast is shown
                // instead of crashing.
                try {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "https://play.google.com/store/apps/developer?id=Example+Developer"
                                )
                            )
                    );
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.action_privacy:
                // Each webView entry below passes the same two extras: the page URL under "url"
                // and the bar text under "title".
                Intent privacyIntent = new Intent(this, webView.class);
                privacyIntent.putExtra("url", "https://sites.google.com/view/example-app-privacy-policy/home");
                privacyIntent.putExtra("title", "Privacy Policy");
                startActivity(privacyIntent);
                break;

            case R.id.action_material :
                Intent myIntent = new Intent(this, webView.class);
                myIntent.putExtra("url","https://docs.google.com/forms/d/e/EXAMPLE_BOOK_REQUEST_FORM_ID/viewform?usp=sf_link");
                myIntent.putExtra("title","Request Book");
                startActivity(myIntent);
                break;

            case R.id.disclaimer :
                Intent intent = new Intent(this, webView.class);
                intent.putExtra("url", "https://sites.google.com/view/example-app-disclaimer/home");
                intent.putExtra("title", "Disclaimer");
                startActivity(intent);
                break;

            case R.id.action_t_n_c :
                Intent termsIntent = new Intent(this, webView.class);
                termsIntent.putExtra("url", "https://sites.google.com/view/example-app-terms-and-conditions/home");
                termsIntent.putExtra("title", "Terms and Conditions");
                startActivity(termsIntent);
                break;

            case R.id.action_feedback :
                Intent feedbackIntent = new Intent(this, webView.class);
                feedbackIntent.putExtra("url", "https://docs.google.com/forms/d/e/EXAMPLE_FEEDBACK_FORM_ID/viewform?usp=sf_link");
                feedbackIntent.putExtra("title", "Feedback");
                startActivity(feedbackIntent);
                break;

            case R.id.action_contact :
                Intent contactIntent = new Intent(this, webView.class);
                contactIntent.putExtra("url", "https://sites.google.com/view/example-app-contact/home");
                contactIntent.putExtra("title", "Contact Us");
                startActivity(contactIntent);
                break;

            case R.id.action_bug :
                Intent reportIntent = new Intent(this, webView.class);
                reportIntent.putExtra("url", "https://docs.google.com/forms/d/e/EXAMPLE_BUG_REPORT_FORM_ID/viewform?usp=sf_link");
                reportIntent.putExtra("title", "Bug Report");
                startActivity(reportIntent);
                break;

            case R.id.rate_us :
                // Same store URL as openRatingBar, but guarded here against
                // ActivityNotFoundException.
                try {
                    Intent ratingIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(ratingIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        // False keeps the drawer item unchecked.
        return false;
    }



    /**
     * startListening makes the adapter sync with its query. A fresh value listener is then
     * attached to the same "home" node. On each change it clears data1List and hides the spinner,
     * then keeps only children whose value arrives as a HashMap, meaning object nodes. For
     * example, with home = {a: {...}, b: "x"}, only a is converted and added. Finally it tells the
     * adapter to redraw.
     */
    @Override
    public void onStart() {
        super.onStart();
        adapter.startListening();
        listener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                data1List.clear();
                progressBarRecycler.setVisibility(View.GONE);
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    // Primitive children such as strings or numbers are skipped, because
                    // getValue(MainModel.class) expects an object node.
                    if(dataSnapshot.getValue().getClass().getName().equals("java.util.HashMap")) {
                        Log.i(TAG, "Hurray a map found");
                        MainModel model = dataSnapshot.getValue(MainModel.class);
                        data1List.add(model);
                    }
                }
                // Redraws every row, even though the adapter's own rows come from its query and
                // not from data1List.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        databaseHomeFiles.addValueEventListener(listener);
    }

    /**
     * Mirrors onStart. It removes the same listener instance that onStart stored, so listeners do
     * not pile up across start and stop cycles.
     */
    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
        databaseHomeFiles.removeEventListener(listener);
    }

    /**
     * The header listener lives from onCreate until here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        headerImage.removeEventListener(headerListener);
    }

    /**
     * Back first closes an open drawer and only leaves the screen when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        // Check condition
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            // When drawer is open
            // Close drawer
            drawerLayout.closeDrawer(GravityCompat.START);
        }else {
            // When drawer is close
            super.onBackPressed();
        }
    }

    //IN APP UPDATE APP CODE
    public void inAppUpdate() {
        // Kept in a field because onResume queries it again.
        mAppUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        // Returns a task that you use to check for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Both conditions must hold, so an available update that cannot be applied
                // immediately is ignored.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        // For a flexible update, use AppUpdateType.FLEXIBLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // Starts the full-screen immediate update flow. Its outcome arrives in
                        // onActivityResult under UPDATE_REQUEST_CODE.
                        mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, UPDATE_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });



    }

    /**
     * Runs on every resume. If an immediate update started earlier is still running, the flow is
     * shown again, so the user cannot keep using the app mid-update.
     */
    @Override
    public void onResume() {
        super.onResume();

        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, resume the update.
                try {
                    mAppUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any result other than RESULT_OK for the update request, including cancellation, shows a
     * toast. Every result is still passed on to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(MainActivity.this, "Cancel", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows one video's title and thumbnail, then puts an interstitial ad in front of the Play button
 * before handing the video URL to an external ACTION_VIEW intent. The title, video URL and
 * thumbnail URL arrive as intent extras. While the activity is started, a Firebase listener reads
 * a native ad id and loads a native ad into a template view. On Play, the interstitial ids are
 * read once, one is picked at random and loaded under a loading dialog, and the ad is shown as
 * soon as it loads; VideoShowAdListener opens the video when the ad closes or fails to show. A
 * failed read or load opens the video directly.
 */
package com.ralraren.cbseclass10;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Random;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class VideoShowActivity extends AppCompatActivity {
    public ImageButton btn_back;
    public TextView videTitle, title;
    public Button play_btn;
    public ImageView video_image;
    public String vTitle;
    public String vImage;
    public String vUrl;
    /**
     * Non-null only between a successful load and the ad being shown or failing to show;
     * interstitialAd skips loading while it is set.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Set by loadAds unless the activity is finishing, which is why the load callbacks check it
     * for null before dismissing.
     */
    public ProgressDialog loadingDialog;
    public String nativeFirebase;
    /**
     * Kept so onStop can detach the same listener that onStart attached.
     */
    private Firebase nativeRef;
    private ValueEventListener nativeListener;

    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.tv_actionbar_title);
        videTitle = findViewById(R.id.video_title);
        play_btn = findViewById(R.id.play_btn);
        video_image = findViewById(R.id.video_img);
        progressBar = findViewById(R.id.progress_video_show);


        //Get intent extra data
        Bundle b = getIntent().getExtras();
        // These keys match the extras VideoAdapter sets when a row is tapped.
        vUrl = b.getString("videUrl");
        vTitle = b.getString("videTitle");
        vImage = b.getString("videoImgUrl");

        title.setText(vTitle);

        videTitle.setText(vTitle);


        //load Img from online*************************************
        imageLoad(vImage, video_image);

//**Back press*******************************************************************
        btn_back.setOnClickListener((v) -> {
            finish();
        });


        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialAd();
            }
        });

        // Initializes the Mobile Ads SDK with an empty completion callback; nothing waits on it,
        // and nativeAd calls initialize again before each load.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        //ADMOB FIREBASE Native_id
        Firebase.setAndroidContext(this);
        // addValueEventListener keeps firing, so nativeAd runs again whenever the stored id
        // changes, until onStop removes the listener.
        nativeRef = new Firebase("https://video-app-db.example/Ad/Native");

        // The returned listener is stored so onStop removes exactly this registration; each
        // onStart creates a new reference and a new listener.
        nativeListener = nativeRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                nativeFirebase = dataSnapshot.getValue(String.class);
                nativeAd(nativeFirebase);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart: without this removal, each restart would add another listener, and
        // one data change would load more than one native ad.
        nativeRef.removeEventListener(nativeListener);
    }


    /**
     * Holds up to two interstitial ad unit ids from the last read; i is the write index and is
     * reset to 0 after each read.
     */
    public String[] arr = new String[2];
    public int i = 0;

    // Reads the interstitial ad ids and loads one of them at random
    private void interstitialAd() {

        Firebase.setAndroidContext(this);
        Firebase idList = new Firebase("https://video-app-db.example/Ad");
        // Each Play tap reads the ids once.
        idList.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Children are taken in snapshot order and any past the second are ignored; with
                // three ids, only the first two fill arr.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if (i < 2) {// check because array length is 2
                        arr[i++] = snapshot.getValue(String.class);
                    }
                }
                // Resetting i lets the next Play tap overwrite arr from index 0 instead of
                // skipping every child.
                i = 0;
                Random rand = new Random();
                // nextInt(2) yields 0 or 1 with equal chance, picking one of the two stored ids.
                int randomIndex = rand.nextInt(arr.length);
                // While an ad is still held, this tap loads nothing and shows nothing.
                if (mInterstitialAd == null) {
                    loadAds(arr[randomIndex]);
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                // Without the ids no ad loads, and the video still opens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vUrl)));
            }
        });
    }


    /**
     * Shows the held ad over this activity, or only logs when none is loaded.
     */
    public void showAds() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(VideoShowActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void loadAds(String id) {
        if (!isFinishing()) {
            // Indeterminate and not cancelable (the last two arguments), so it stays until a load
            // callback dismisses it.
            loadingDialog = ProgressDialog.show(VideoShowActivity.this, "", "Please wait...", true, false);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Clearing the reference lets the next Play tap start a new load.
                mInterstitialAd = null;
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(vUrl));
                startActivity(view);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Stored before showAds runs, because showAds reads this field rather than the
                // callback argument.
                mInterstitialAd = interstitialAd;
                Log.e("TAG", "interstitialAd onAdLoaded");

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                VideoShowActivity.this.showAds();

                mInterstitialAd.setFullScreenContentCallback(new VideoShowAdListener(VideoShowActivity.this));
            }
        });

    }

    /**
     * Loads a native ad for the given ad unit id and shows it in the template view.
     */
    private void nativeAd(String nativeId) {
        MobileAds.initialize(this);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, nativeId);

        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Show the ad.
                if (isDestroyed()) {
                    // A native ad that arrives after the activity is destroyed is released instead
                    // of being attached to a view that no longer exists.
                    nativeAd.destroy();
                    return;
                }

                NativeTemplateStyle templateStyles = new NativeTemplateStyle.Builder().build();
                // The layout must contain my_template, which is made visible here once an ad has
                // loaded.
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(templateStyles);
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(nativeAd);
            }
        };

        adLoaderBuilder.forNativeAd(nativeAdListener);

        AdLoader adLoader = adLoaderBuilder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    //load Img from online*************************************
    private void imageLoad(String thumbnail, ImageView videoImg) {
        // Glide requests a 1280 by 720 image and centerCrop crops it to that shape. The listener
        // hides the page spinner on success or failure and returns false, so Glide still sets the
        // image or the error drawable.
        RequestOptions requestOptions = new RequestOptions()
                .override(1280,720);
        Glide
                .with(getApplicationContext())
                .load(thumbnail)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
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
                })
                .error(R.drawable.ic_baseline_error_24)
                .placeholder(R.drawable.ic_baseline_perm_device_information_24)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(videoImg);
    }


}

/*
 * This screen ties each settings row to one action. Most rows open the in-app webView, passing a
 * "url" and a "title" extra. One row sends a share chooser, and two rows open store pages outside
 * the app and then close this screen. A Realtime Database listener reads a native ad unit id, and
 * each value it delivers goes to nativeAd, which loads an ad into the template view. The listener
 * is added in onCreate and removed in onDestroy through the ref and nativeListener fields.
 */
package com.ralraren.cbseclass10;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

public class SettingsActivity extends AppCompatActivity {

    public ImageButton btn_back;
    /**
     * Clickable rows, each found by id in onCreate and given exactly one click handler there.
     */
    public LinearLayout share,feedback,RU,RM,RB,TnC,PP,DIS,CU,GM;
    /**
     * Most recent ad unit id read from the database; it is only assigned inside onDataChange.
     */
    public String nativeFirebase;
    /**
     * Kept as a field so onDestroy can detach the listener from the same reference it was added
     * to.
     */
    private Firebase ref;
    private ValueEventListener nativeListener;
    /**
     * Initializes Mobile Ads, builds a loader for the given unit id with a bound callback, and
     * sends one request. It runs on every database change, so several loads can be in flight at
     * once.
     */
    private void nativeAd(String nativeAdId) {
        MobileAds.initialize(this);

        // native ad loader for the given ad unit
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, nativeAdId);

        // Runs when an ad arrives, which may be after the activity is gone; in that case the ad is
        // released rather than bound to a view that no longer exists.
        NativeAd.OnNativeAdLoadedListener listener = nativeAd -> {
            if (isDestroyed()) {
                nativeAd.destroy();
                return;
            }
            // Default template style, with no custom colours or fonts.
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

            TemplateView template = findViewById(R.id.my_template);
            template.setStyles(styles);
            // The template is made visible here, once an ad is actually being bound.
            template.setVisibility(View.VISIBLE);
            template.setNativeAd(nativeAd);
        };
        // The callback must be registered before build(), because the built loader fixes which ad
        // formats it delivers.
        adLoaderBuilder.forNativeAd(listener);
        AdLoader adLoader = adLoaderBuilder.build();

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adLoader.loadAd(requestBuilder.build());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        btn_back = findViewById(R.id.btn_back);

        RM = findViewById(R.id.request_material_liner);
        share = findViewById(R.id.share_liner);
        feedback = findViewById(R.id.feedback_liner);
        RB = findViewById(R.id.report_liner);
        RU = findViewById(R.id.rate_us);
        TnC = findViewById(R.id.t_n_c_liner);
        PP = findViewById(R.id.privacy_policy_liner);
        DIS = findViewById(R.id.disclaimer_liner);
        CU = findViewById(R.id.contact_us_liner);
        GM = findViewById(R.id.get_more_liner);

        btn_back.setOnClickListener(view -> finish());
        // The legacy Firebase client needs the Android context before any Firebase reference is
        // created.
        Firebase.setAndroidContext(this);
        ref = new Firebase("https://realtime-db.example/Ad/Native");
        // Fires once with the current value and again on every later change until onDestroy. Each
        // firing calls nativeAd.
        nativeListener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The node's value is read as a String and used directly as the ad unit id.
                nativeFirebase = snapshot.getValue(String.class);
                nativeAd(nativeFirebase);
            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
        // Each web-backed row uses the same pattern of webView plus "url" and "title" extras; the
        // feedback, bug report, terms, privacy, disclaimer and contact rows repeat it.
        RM.setOnClickListener(view -> {
            Intent intent = new Intent(SettingsActivity.this,webView.class);
            intent.putExtra("url","https://forms.example/request-book");
            intent.putExtra("title","Request Book");
            startActivity(intent);
        });
        share.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The text is built from the app_name resource and the running package name, so the
            // store link always matches the installed package.
            String data = "I would like to share this app " + getApplicationContext().getString(R.string.app_name) +
                    ". I used this app and very happy with my experience \n\nDownload Link : https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, data);
            sendIntent.setType("text/plain");
            String shareTitle = "Share App Link to Your friends to Get benefits of our Application";
            // The chooser lets the user pick a target app on each share instead of using a
            // default.
            startActivity(Intent.createChooser(sendIntent, shareTitle));
        });
        feedback.setOnClickListener(view -> {
            Intent intent = new Intent(SettingsActivity.this,webView.class);
            intent.putExtra("url","https://forms.example/feedback");
            intent.putExtra("title","Feedback");
            startActivity(intent);
        });

        RB.setOnClickListener(view -> {
            Intent intent = new Intent(SettingsActivity.this,webView.class);
            intent.putExtra("url","https://forms.example/bug-report");
            intent.putExtra("title","Bug Report");
            startActivity(intent);
        });
        TnC.setOnClickListener(view -> {
            Intent intent = new Intent(SettingsActivity.this,webView.class);
            intent.putExtra("url","https://site.example/terms-and-conditions");
            intent.putExtra("title","Terms and Conditions");
            startActivity(intent);
        });
        PP.setOnClickListener(view -> {
            Intent intent = new Intent(SettingsActivity.this,webView.class);
            intent.putExtra("url","https://site.example/privacy-policy");
            intent.putExtra("title","Privacy Policy");
            startActivity(intent);
        });
        DIS.setOnClickListener(view -> {
            Intent intent = new Intent(SettingsActivity.this,webView.class);
            intent.putExtra("url","https://site.example/disclaimer");
            intent.putExtra("title","Disclaimer");
            startActivity(intent);
        });
        CU.setOnClickListener(view -> {
            Intent intent = new Intent(SettingsActivity.this,webView.class);
            intent.putExtra("url","https://site.example/contact");
            intent.putExtra("title","Contact Us");
            startActivity(intent);
        });
        // Opens this package's store page. The catch shows a toast when no app handles the link,
        // and finish() runs in both cases, so the settings screen closes after the tap.
        RU.setOnClickListener(view -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show();
            }
            finish();
        });
        // Same flow as the rate row, but the link is fixed rather than built from the package
        // name.
        GM.setOnClickListener(view -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/developer-apps")));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show();
            }
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops later database changes from calling nativeAd, which looks up views,
        // after the activity is destroyed.
        ref.removeEventListener(nativeListener);
    }
}

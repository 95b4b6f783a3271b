package com.ralraren.cbseclass10;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c3.i_2;

import com.bumptech.glide.load.engine.GlideException;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

import l3.f_2;
import l3.g_2;

import l5.l_2;

import app.model.am;
import app.model.d20;
import app.model.em;
import app.model.fp;
import app.model.gm;
import app.model.gp;
import app.model.jz;
import app.model.wm;

import s5.g1_2;

import v2.k_2;

/**
 * Shows a video's title and thumbnail. Play loads an interstitial ad and then opens the video URL
 * in another app.
 */
public class VideoShowActivity extends AppCompatActivity {
    public ImageButton btn_back;
    public TextView videTitle, title;
    public Button play_btn;
    public ImageView video_image;
    public String vTitle;
    public String vImage;
    public String vUrl;
    public t5.a_2 mInterstitialAd;
    public ProgressDialog loadingDialog;
    public String nativeFirebase;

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
        // getExtras() returns null when the activity starts without extras, and this line then
        // throws. The keys match the ones VideoAdapter puts.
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
        // changes. Each onStart also registers one more listener.
        Firebase nativeId = new Firebase("https://video-app-db.example/Ad/Native");

        nativeId.addValueEventListener(new ValueEventListener() {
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


    public String[] arr = new String[2];
    public int i = 0;

    // Reads the interstitial ad ids and loads one of them at random
    private void interstitialAd() {

        Firebase.setAndroidContext(this);
        Firebase idList = new Firebase("https://video-app-db.example/Ad");
        // Each Play tap registers a persistent listener, so later changes under this path run the
        // body again.
        idList.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only the first two children fill arr, and any others are ignored. The Native
                // child under this path counts like any other child.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if (i < 2) {// check because array length is 2
                        arr[i++] = snapshot.getValue(String.class);
                    }
                }
                // Reset so the next snapshot refills from index 0. With fewer than two children, a
                // slot keeps its previous value, or null on the first read.
                i = 0;
                Random rand = new Random();
                int randomIndex = rand.nextInt(arr.length);
                // A new ad loads only when none is held. VideoShowAdListener clears the field once
                // an ad has shown, which allows the next load.
                if (mInterstitialAd == null) {
                    loadAds(arr[randomIndex]);
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }


    /**
     * Shows the held interstitial, or only logs when none has loaded.
     */
    public void showAds() {
        if (mInterstitialAd != null) {
            mInterstitialAd.e(VideoShowActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void loadAds(String id) {
        // No dialog is shown while the activity is finishing, so the dismiss calls below check for
        // null.
        if (!isFinishing()) {
            loadingDialog = ProgressDialog.show(VideoShowActivity.this, "", "Please wait...", true, false);
        }
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        t5.a_2.b(this, id, adRequest, new t5.b_2() {
            @Override
            public void a(l_2 loadAdError) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                mInterstitialAd = null;
                // If the ad fails to load, the video still opens.
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(vUrl));
                startActivity(view);
            }

            @Override
            public void b(t5.a_2 interstitialAd) {
                // Assigned before showAds(), which checks this field for null.
                mInterstitialAd = interstitialAd;
                Log.e("TAG", "interstitialAd onAdLoaded");

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                VideoShowActivity.this.showAds();

                mInterstitialAd.c(new VideoShowAdListener(VideoShowActivity.this));
            }
        });

    }

    /**
     * Loads a native ad for the given ad unit id and shows it in the template view.
     */
    private void nativeAd(String nativeId) {
        MobileAds.initialize(this);
        em adClient = gm.f.b;
        jz adapterCreator = new jz();
        wm adLoaderHandle = (wm) new am(adClient, this, nativeId, adapterCreator).d(this, false);

        x5.b_2.c_2 nativeAdListener = new x5.b_2.c_2() {
            @Override
            public void a(x5.b_2 nativeAd) {
                // Show the ad.
                if (isDestroyed()) {
                    // If the activity was destroyed while the ad loaded, its template view is
                    // gone, so the ad is not shown.
                    nativeAd.a();
                    return;
                }

                u4.a_2 templateStyles = new u4.a_2();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(templateStyles);
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(nativeAd);
            }
        };

        try {
            adLoaderHandle.e2(new d20(nativeAdListener));
        } catch (RemoteException e) {
            g1_2.j("Failed to add google native ad listener", e);
        }

        l5.f_2 adLoader;
        try {
            // If fetching the handle throws, the fallback still builds a loader, so the request
            // below always runs.
            adLoader = new l5.f_2(this, adLoaderHandle.b(), a0.b_2.x);
        } catch (RemoteException e) {
            g1_2.g("Failed to build AdLoader.", e);
            adLoader = new l5.f_2(this, new fp(new gp()), a0.b_2.x);
        }

        adLoader.a(new AdRequest(new AdRequest.Builder()));
    }


    //load Img from online*************************************
    private void imageLoad(String thumbnail, ImageView videoImg) {
        g_2 requestOptions = new g_2()
                .i(1280,720);
        com.bumptech.glide.b_2
                .d(getApplicationContext())
                .j(thumbnail)
                .a(requestOptions)
                .z(new f_2() {
                    @Override
                    public boolean a(GlideException e, Object model, m3.g_2 target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean b(Object resource, Object model, m3.g_2 target, t2.a_2 dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .e(R.drawable.ic_baseline_error_24)
                .f(R.drawable.ic_baseline_perm_device_information_24)
                .o(c3.k_2.c, new i_2())
                .d(k_2.d)
                .y(videoImg);
    }


}

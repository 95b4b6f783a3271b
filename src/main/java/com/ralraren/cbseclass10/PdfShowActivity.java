/*
 * Shows a chosen PDF's title and, on the download button, runs an interstitial ad step before the
 * PDF is fetched or opened. onCreate reads the URL, category, secure flag and name from the intent
 * and builds the stored file name. The button then goes through checkPDF, or straight to
 * interstitialAd on the secure path, and interstitialAd reads ad unit ids from a Firebase node and
 * passes one to loadAds. loadAds uses the cat and secure flags to decide whether to show the ad,
 * start downloadPDF, or open PdfSecureActivity when the ad fails. onStart and onStop register and
 * remove a live Firebase listener that feeds nativeAd, and the delete card appears once the file
 * is in the app's private_pdfs folder.
 */
package com.ralraren.cbseclass10;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.downloader.DownloadRequest;
import com.downloader.DownloadRequestBuilder;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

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

import java.io.File;
import java.util.Random;

public class PdfShowActivity extends AppCompatActivity {
    /**
     * PDF_URL is the remote source given to the downloader and to PdfSecureActivity; catName is
     * the first part of saveFileName.
     */
    public String PDF_URL, catName;
    public ProgressDialog mProgressDialog;
    public Button dnlod_btn;
    public TextView title;
    /**
     * Holds the id returned by the last request.start; onDestroy and the dialog's Cancel button
     * cancel by it, and before any download it keeps the int default 0.
     */
    public int downloadId;
    public ImageButton dltImageBtn;
    public ImageButton btn_back;
    public CardView dltCard;
    /**
     * secureOrNot keeps "no" unless the intent carries a secure extra, and only the exact value
     * "yes" takes the secure path on the download button.
     */
    public String saveFileName, secureOrNot = "no", nativeFirebase;
    public InterstitialAd mInterstitialAd;
    public ProgressDialog loadingDialog;
    /**
     * arr holds up to two ad unit ids read in interstitialAd, and i is the fill index that this
     * method resets to 0 after each read.
     */
    public String[] arr = new String[2];
    public int i = 0;
    private Firebase nativeRef;
    /**
     * Kept as fields so onStop can remove the same listener that onStart registered.
     */
    private ValueEventListener nativeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_show);

        dnlod_btn = findViewById(R.id.download);
        btn_back = findViewById(R.id.btn_back_note);
        title = findViewById(R.id.tv_actionbar_title);
        dltCard = findViewById(R.id.card_dlt_btn);
        dltCard.setVisibility(View.GONE);
        dltImageBtn = findViewById(R.id.dlt_btn);

        // One dialog is reused across downloads: it starts indeterminate with "Opening...",
        // downloadPDF switches it to a percentage, and its Cancel button sets it back.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Opening...");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // downloader setup: timeouts; user agent, database helper and http client keep their defaults
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(20000)
                .setConnectTimeout(20000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);

        Bundle extras = getIntent().getExtras();
        PDF_URL = extras.getString("pdfUrl");
        catName = extras.getString("catName");
        if (extras.getString("secure") != null) {
            secureOrNot = extras.getString("secure");
        }
        title.setText(extras.getString("pdfName"));

        btn_back.setOnClickListener(v -> PdfShowActivity.this.finish());
        // For example, catName "Maths" and pdfName "Ch1" give "Maths_Ch1.pdf", the name that
        // checkPDF, onStart and downloadPDF use and that the delete dialog receives.
        saveFileName = catName + "_" + extras.getString("pdfName") + ".pdf";
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        dltImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PdfShowActivity.this);
                alertDialog.setIcon(R.drawable.ic_baseline_delete_24);
                alertDialog.setTitle("Delete PDF");
                alertDialog.setMessage("Are you sure, you want to delete this PDF?");
                alertDialog.setPositiveButton("Yes", new DeletePdfListener(PdfShowActivity.this, saveFileName));
                alertDialog.setNegativeButton("No", null);
                alertDialog.show();
            }
        });

        dnlod_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Secure PDFs skip the local-file check: interstitialAd(0, 1) shows the ad when it
                // loads and opens PdfSecureActivity when it fails, so nothing is downloaded on
                // this path.
                if (secureOrNot.equals("yes")) {
                    interstitialAd(0, 1);
                } else {
                    checkPDF();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog and stops any running download by its stored id before the
        // activity is destroyed.
        mProgressDialog.dismiss();
        PRDownloader.cancel(downloadId);
        super.onDestroy();
    }

    //when coming back, checks if pdf file is already present or not, and show delete button accordingly
    @Override
    public void onStart() {
        super.onStart();
        String path = getApplicationContext().getFilesDir() + "/private_pdfs/" + saveFileName;
        File file = new File(path);
        // This only makes the card visible; a missing file leaves the visibility as it was, which
        // is GONE from onCreate unless an earlier download showed the card.
        if (file.exists()) {
            dltCard.setVisibility(View.VISIBLE);
        }

        //retrieve native ad from firebase
        Firebase.setAndroidContext(PdfShowActivity.this);
        String Ci_URL = "https://app-db.example/Ad/Native";
        nativeRef = new Firebase(Ci_URL);
        // A value listener stays registered and fires on each change of the node until onStop
        // removes it.
        nativeListener = nativeRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each update of the node passes its string value to nativeAd as the ad unit id,
                // so every change starts a new native ad load.
                nativeFirebase = snapshot.getValue(String.class);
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
        nativeRef.removeEventListener(nativeListener);
    }

    //check if pdf is present already or not, then load the interstitial ad accordingly
    private void checkPDF() {
        String path = getApplicationContext().getFilesDir() + "/private_pdfs/" + saveFileName;
        File file = new File(path);
        // With cat 1 and secure 0, loadAds only shows the ad; with cat 0 and secure 0, it
        // downloads the PDF first.
        if (file.exists()) {
            int cat = 1; // 1 means pdf exists
            interstitialAd(cat, 0);
        } else {
            int cat = 0; // pdf doesn't exists, so down the pdf
            interstitialAd(cat, cat);
        }
    }

    //show ad
    public void showAds() {
        // mInterstitialAd is set in onAdLoaded and cleared in onAdFailedToLoad, so null here means
        // no load has succeeded since the last failure.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PdfShowActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    // load the Google interstitial ad
    private void interstitialAd(int cat, int secure) {
        //retrieve ad from firebase
        Firebase.setAndroidContext(PdfShowActivity.this);
        String Ad_URL = "https://app-db.example/Ad";
        Firebase firebaseRef = new Firebase(Ad_URL);
        // Reads the Ad node once; its children are taken in order and only the first two fill arr.
        firebaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    if (i < 2) {
                        arr[i++] = postSnapshot.getValue(String.class);
                    }
                }
                // Resetting the index lets the next call fill arr from slot 0 again; with fewer
                // than two children the unfilled slot keeps its earlier value, which is null on
                // the first read.
                i = 0;
                Random random = new Random();
                // nextInt(2) gives 0 or 1, so each of the two stored ids has an even chance of
                // being used.
                int randomNumber = random.nextInt(arr.length);
                if (mInterstitialAd == null) {
                    loadAds(arr[randomNumber], cat, secure);
                } else if (mInterstitialAd != null) {
                    loadAds(arr[randomNumber], cat, secure);
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    private void loadAds(String url, int cat, int secure) {
        if (!isFinishing()) {
            // The wait dialog is only created while the activity is not finishing; both load
            // callbacks dismiss it.
            loadingDialog = ProgressDialog.show(PdfShowActivity.this, "", "Please wait...", true, false);
        }
        AdRequest adRequest = (new AdRequest.Builder()).build();
        InterstitialAd.load(PdfShowActivity.this, url, adRequest, new InterstitialLoadCallback(secure) {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.e("TAG", "interstitialAd onAdLoaded");
                loadingDialog.dismiss();
                // Worked cases: checkPDF with the file present passes cat 1 and secure 0, so only
                // the ad shows; with the file missing it passes 0 and 0, so the download starts
                // and the ad waits until it ends; the secure button passes 0 and 1, so only the ad
                // shows.
                if (cat == 1 || secure == 1) {
                    showAds();
                } else if (cat == 0 && secure == 0) {
                    downloadPDF("ad");
                }
                // The callback given here is this load callback, so PdfShowAdListener receives its
                // pdfMode and activity fields.
                mInterstitialAd.setFullScreenContentCallback(new PdfShowAdListener(this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                loadingDialog.dismiss();
                mInterstitialAd = null;
                // A failed ad on a non-secure request always leads to downloadPDF, with
                // "AdLoadFailed" so that the finished download opens PdfViewerActivity directly.
                if (secure == 1) {
                    Intent intent = new Intent(PdfShowActivity.this, PdfSecureActivity.class);
                    intent.putExtra("pdf_url", PDF_URL);
                    startActivity(intent);
                } else {
                    downloadPDF("AdLoadFailed");
                }
            }
        });
    }

    // removes the first 31 characters
    public String removeFirstChar(String s) {
        s = s.substring(31);
        return s;
    }

    // start downloading pdf
    private void downloadPDF(String isAdLoaded) {
        // This is the same private_pdfs directory that checkPDF, onStart and PdfViewerActivity
        // read from.
        File file = new File(getFilesDir(), "private_pdfs");

        DownloadRequestBuilder requestBuilder = PRDownloader.download(PDF_URL, file.getPath(), saveFileName);
        DownloadRequest request = requestBuilder.build();
        request.setOnStartOrResumeListener(() -> {});
        request.setOnPauseListener(() -> {});
        request.setOnCancelListener(() -> {});
        request.setOnProgressListener(progress -> {
            // The total is unknown (-1) when the server does not send a length.
            if (progress.totalBytes > 0) {
                mProgressDialog.setMessage("Downloading...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMax(100);
                // Multiplying the long byte count before dividing keeps the percentage exact:
                // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                mProgressDialog.setProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
            }
        });
        OnDownloadListener downloadListener = new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                mProgressDialog.dismiss();
                // The card now shows because the file exists under private_pdfs.
                dltCard.setVisibility(View.VISIBLE);
                // With an ad loaded, the ad shows first and its dismissal opens the viewer.
                if (isAdLoaded.equals("ad")) {
                    showAds();
                } else {
                    Intent intent = new Intent(PdfShowActivity.this, PdfViewerActivity.class);
                    intent.putExtra("saveFileName", saveFileName);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Error error) {
                mProgressDialog.dismiss();
                // On failure, the delete card and the viewer are left as they were; only a toast
                // reports the error.
                Toast.makeText(PdfShowActivity.this, "Download failed: " + error, Toast.LENGTH_SHORT).show();
            }
        };

        // The id is stored before the Cancel button is attached, so the button cancels this
        // request.
        downloadId = request.start(downloadListener);

        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PRDownloader.cancel(downloadId);
                // Restores the starting state from onCreate so that a later download begins
                // indeterminate with "Opening..." again.
                mProgressDialog.setMessage("Opening...");
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Math.toIntExact is only available on Android from API level 24, which is why the
                // version check is needed.
                if(Build.VERSION.SDK_INT>=24){
                    mProgressDialog.setProgress(Math.toIntExact(0));
                }

                mProgressDialog.cancel();
            }
        });

        // The download has already started; the dialog is only shown while the activity is not
        // finishing.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }


    //Load the Google native ad
    private void nativeAd(String native_url) {
        MobileAds.initialize(PdfShowActivity.this);
        // native_url is the ad unit id from the Native node, and the loaded ad fills the
        // my_template view and makes it visible.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, native_url);
        NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // If this callback occurs after the activity is destroyed, you must call
                // destroy and return or you may get a memory leak.
                if (isDestroyed()) {
                    nativeAd.destroy();
                    return;
                }
                // Create your styles.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                // Show the ad.
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(nativeAd);
            }
        };

        adLoaderBuilder.forNativeAd(nativeAdLoadedListener);

        AdLoader adLoader = adLoaderBuilder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The load callback that loadAds hands to the ad. pdfMode is the secure flag: 1 opens
     * PdfSecureActivity once the ad is gone, anything else PdfViewerActivity.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Both fields are public final and set at construction; loadAds passes its secure flag in
         * as pdfMode.
         */
        public final PdfShowActivity activity = PdfShowActivity.this;
        public final int pdfMode;

        public InterstitialLoadCallback(int pdfMode) {
            this.pdfMode = pdfMode;
        }
    }
}

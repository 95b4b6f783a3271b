/*
 * Decides where the user goes after an interstitial ad on the PDF screen. When the ad is closed or
 * cannot be shown, it opens either the secure viewer with the PDF URL or the plain viewer with the
 * saved file name, depending on the load callback's pdfMode. When the ad is shown, the activity's
 * ad reference is cleared.
 */
package com.ralraren.cbseclass10;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class PdfShowAdListener extends FullScreenContentCallback {

    public final PdfShowActivity.InterstitialLoadCallback outer;

    public PdfShowAdListener(PdfShowActivity.InterstitialLoadCallback outer) {
        this.outer = outer;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        if (outer.pdfMode == 1) {
            Intent intent = new Intent(outer.activity, PdfSecureActivity.class);
            intent.putExtra("pdf_url", outer.activity.PDF_URL);
            outer.activity.startActivity(intent);

        } else {
            // Any pdfMode other than 1 falls through to the plain viewer, which receives only the
            // saved file name.
            Intent intent = new Intent(outer.activity, PdfViewerActivity.class);
            intent.putExtra("saveFileName", outer.activity.saveFileName);
            outer.activity.startActivity(intent);

        }

        Log.e("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        if (outer.pdfMode == 1) {
            // A failed show takes the same route as a dismissal, so the user still reaches the
            // PDF.
            Intent intent = new Intent(outer.activity, PdfSecureActivity.class);
            intent.putExtra("pdf_url", outer.activity.PDF_URL);
            outer.activity.startActivity(intent);

        } else {
            Intent intent = new Intent(outer.activity, PdfViewerActivity.class);
            intent.putExtra("saveFileName", outer.activity.saveFileName);
            outer.activity.startActivity(intent);

        }
        Log.e("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdImpression() {
        // Called when impression is recorded for an ad.
        Log.e("TAG", "Impression Count");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        outer.activity.mInterstitialAd = null;
        Log.e("TAG", "The ad was shown.");

    }
}

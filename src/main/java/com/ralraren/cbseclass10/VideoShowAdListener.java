package com.ralraren.cbseclass10;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissal and show failure both open the video URL, so playback follows the ad either way.
 */
public class VideoShowAdListener extends FullScreenContentCallback {

    public final VideoShowActivity outer;


    public VideoShowAdListener(VideoShowActivity outer) {
        this.outer = outer;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(outer.vUrl));
        outer.startActivity(view);
        Log.e("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad is let go, so the next Play loads a new one.
        outer.mInterstitialAd = null;
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(outer.vUrl));
        outer.startActivity(view);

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

        outer.mInterstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}

package com.ralraren.cbseclass10;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import l5.k_2;

/**
 * Dismissal and show failure both open the video URL, so playback follows the ad either way.
 */
public class VideoShowAdListener extends k_2 {

    public final VideoShowActivity outer;


    public VideoShowAdListener(VideoShowActivity outer) {
        this.outer = outer;
    }


    @Override
    public void a() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(outer.vUrl));
        outer.startActivity(view);
        Log.e("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(l5.a_2 adError) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(outer.vUrl));
        outer.startActivity(view);

        Log.e("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Called when impression is recorded for an ad.
        Log.e("TAG", "Impression Count");
    }

    @Override
    public void d() {
        // Called when ad is shown.

        outer.mInterstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}

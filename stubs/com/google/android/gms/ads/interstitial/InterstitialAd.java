/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): every load answers "no fill" on the main looper, unless a test's own call to fillNextLoad() has made the
 * next one load. show() reports "shown" (and the impression) on the main looper, unless the test has made it fail
 * to show first; the ad stays on screen until a test dismisses it or makes it fail to show.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static boolean fillNext;
    private static InterstitialAd showing;
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /** A test's own call: the next load fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** The ad on screen, for a test to dismiss. */
    public static InterstitialAd showing() {
        return showing;
    }

    /**
     * This stub ignores the unit id and the request, whereas the SDK fetches an ad for them and
     * gives failures their own error codes.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onAdLoaded(new InterstitialAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        showing = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null && showing == this) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
    }

    /** The user closes the ad. */
    public void dismiss() {
        showing = null;
        callback.onAdDismissedFullScreenContent();
    }

    /** The ad could not be shown after all. */
    public void failToShow() {
        showing = null;
        callback.onAdFailedToShowFullScreenContent(new AdError("The ad could not be shown."));
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): a native ad loads only when a test's own call to fillNextLoad() has asked for it; otherwise nothing is
 * delivered (no fill).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private static boolean fillNext;
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the next native ad request fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void loadAd(AdRequest request) {
        boolean fill = fillNext;
        fillNext = false;
        // An unfilled request calls nothing here, whereas the SDK reports a failed load to its
        // AdListener.
        if (fill && listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd()));
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}

/* Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): a native ad with no content. */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    /**
     * Does nothing here, unlike the SDK's, which frees the ad.
     */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}

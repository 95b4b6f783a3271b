/* Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): every load that a test has not filled fails with "No fill." */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}

/* Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): initializing does nothing but tell the listener, on the main looper, that it is done. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status lists no adapters here, whereas the SDK reports an entry for each adapter it
        // initializes.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }
}

/* Stand-in for Play in-app updates (an app store is not rebuilt here). */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        // The context is ignored in this stub.
        return new AppUpdateManager();
    }
}

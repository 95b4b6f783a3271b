/* Stand-in for Play in-app updates (an app store is not rebuilt here). */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int availability;

    AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    /** Either type is allowed while an update is there to install. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // The type argument is ignored here, while Play answers separately for the immediate and
        // flexible types.
        return availability == UpdateAvailability.UPDATE_AVAILABLE
                || availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
    }
}

/*
 * Stand-in for Firebase Cloud Messaging's service (the messaging host, Google Play services, is not rebuilt here):
 * a Service that receives the messages the host hands it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here, while the real service returns a binder that messages are delivered through.
        return null;
    }
}

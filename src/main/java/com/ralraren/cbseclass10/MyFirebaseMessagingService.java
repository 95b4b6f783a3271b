package com.ralraren.cbseclass10;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows every received push message as a heads-up notification on its own high-importance channel.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String notificationTitle = message.Q().a;
        String notificationBody = message.Q().b;

        String NOTIFICATION_CHANNEL_ID = "HEADS_UP_NOTIFICATION";
        // Recreating an existing channel with the same id does not reset it, so running this on
        // every message is harmless.
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Heads Up Notification", NotificationManager.IMPORTANCE_HIGH);

        getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);

        Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setSmallIcon(R.drawable.notifications_active_48px)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManagerCompat = new NotificationManagerCompat(this);
        Notification n = notificationBuilder.build();
        boolean useSideChannel = false;

        // Notifications flagged for the side channel are queued there instead of being posted directly
        Bundle extras = n.extras;
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            useSideChannel = true;
        }
        if (useSideChannel) {
            NotificationManagerCompat.NotifyTask task = new NotificationManagerCompat.NotifyTask(
                    getPackageName(), 1, null, n);
            // Holding the shared lock makes the null check and the creation of the
            // SideChannelManager one step, so two threads can't each build one.
            synchronized (NotificationManagerCompat.f) {
                if (NotificationManagerCompat.g == null) {
                    NotificationManagerCompat.g =
                            new NotificationManagerCompat.SideChannelManager(
                                    getApplicationContext());
                }
                NotificationManagerCompat.g.s.obtainMessage(0, task).sendToTarget();
            }
            // Id 1 with a null tag is fixed, so each message replaces the previous one.
            notificationManagerCompat.b_4.cancel(null, 1);
        } else {
            // This posts in place of any earlier notification with id 1.
            notificationManagerCompat.b_4.notify(null, 1, n);
        }
        super.onMessageReceived(message);
    }
}

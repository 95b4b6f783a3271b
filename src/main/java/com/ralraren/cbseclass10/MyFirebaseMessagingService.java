/*
 * Turns the notification part of each incoming push message into a high-importance local
 * notification. For every message it registers the heads-up channel, builds an auto-cancelling
 * notification on that channel with the message's title and body, and posts it. The tag is null
 * and the id is fixed at 1, so a newer message replaces one still on screen.
 */
package com.ralraren.cbseclass10;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String notificationTitle = message.getNotification().getTitle();
        String notificationBody = message.getNotification().getBody();

        String NOTIFICATION_CHANNEL_ID = "HEADS_UP_NOTIFICATION";
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Heads Up Notification", NotificationManager.IMPORTANCE_HIGH);

        // Registering a channel id that already exists leaves the user's settings for it
        // unchanged, so running this on every message does not reset them.
        getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);

        Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setSmallIcon(R.drawable.notifications_active_48px)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        Notification n = notificationBuilder.build();
        // The same null tag and id 1 on every call mean only one of these notifications is shown
        // at a time.
        notificationManagerCompat.notify(null, 1, n);
        super.onMessageReceived(message);
    }
}

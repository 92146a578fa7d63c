/*
 * Turns each incoming push message that carries a notification payload into a status-bar
 * notification. On Android 8.0 and later it first registers a high-importance channel, because
 * from that level a notification without a channel is not shown. Every notification is posted with
 * the same id, so a new message replaces the one still on screen rather than adding another.
 */
package com.global.ironing.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.global.ironing.R;
import com.google.firebase.messaging.RemoteMessage;
import com.pusher.pushnotifications.fcm.MessagingService;

public class NotificationsMessagingService extends MessagingService {
    /**
     * Used as both the channel id and the channel name that users see in system settings, and the
     * builder must be given the same id as the registered channel.
     */
    private static final String CHANNEL_ID = "Laundry_User";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The title, body and tag shown below are all read from this notification payload.
        // A data-only message has no notification payload, so nothing is shown for it.
        RemoteMessage.Notification notification = message.getNotification();
        if (notification == null) {
            return;
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not create a second one, so running
            // this on every message is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationBuilder.
                setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_dry_laun)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setContentInfo(notification.getTag());

        // The fixed id 1 means only one notification from this service is visible at a time.
        notificationManager.notify(1, notificationBuilder.build());
    }
}

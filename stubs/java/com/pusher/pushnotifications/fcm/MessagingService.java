// Stand-in for the outside push service client (com.pusher.pushnotifications): the service a push is handed to.
package com.pusher.pushnotifications.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.RemoteMessage;

public class MessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for the outside push service client (com.pusher.pushnotifications): keeps what it is given.
package com.pusher.pushnotifications;

import android.content.Context;

import java.util.Set;

public class PushNotifications {
    private static String instanceId;
    private static Set<String> subscriptions;

    /**
     * Only stores the id and ignores context; the real client also registers the device.
     */
    public static void start(Context context, String instanceId) {
        PushNotifications.instanceId = instanceId;
    }

    public static void setSubscriptions(Set<String> subscriptions) {
        PushNotifications.subscriptions = subscriptions;
    }

    public static String getInstanceId() {
        return instanceId;
    }

    public static Set<String> getSubscriptions() {
        return subscriptions;
    }
}

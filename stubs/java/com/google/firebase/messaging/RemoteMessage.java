// Stand-in for the outside push messaging library (com.google.firebase.messaging): a received push.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /**
     * The push host builds a message from its notification payload.
     */
    public RemoteMessage(String title, String body, String tag) {
        notification = new Notification(title, body, tag);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String tag;

        private Notification(String title, String body, String tag) {
            this.title = title;
            this.body = body;
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getTag() {
            return tag;
        }
    }
}

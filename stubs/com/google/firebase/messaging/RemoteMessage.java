// Stand-in for Firebase messaging (a push service, not rebuilt here): a push message, with its data and
// an optional notification part.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }
    }

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * The SDK builds messages through RemoteMessage.Builder; this map constructor has no
     * counterpart there.
     */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    public Map<String, String> getData() { return data; }

    public Notification getNotification() { return notification; }
}

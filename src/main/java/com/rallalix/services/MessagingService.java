/*
 * Turns each incoming Firebase Cloud Messaging message into one high-priority notification that
 * opens SplashActivity when tapped. A data message takes its text from the data map. If
 * isAppInBackground finds no foreground process for this package, it also launches SplashActivity
 * at once. Otherwise, and for every notification-payload message, an EventBusMessage.UpdateChat
 * event goes to the default EventBus. createNotification registers the channel through
 * createNotificationChannel before building.
 */
package com.rallalix.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rallalix.R;
import com.rallalix.msgeventbus.EventBusMessage;
import com.rallalix.ui.start_app.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class MessagingService extends FirebaseMessagingService {

    public static final String TAG = "MessagingService";
    /**
     * Used for every notify call, so each message replaces the notification shown before.
     */
    public static final int NOTIFICATION_ID = 12345;

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        super.onMessageReceived(message);

        try {

            // NEW_TASK is required to start an activity outside an activity context, and
            // CLEAR_TASK drops the existing task so a tap restarts at SplashActivity.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, 0);

            String title, body;

            Notification notification;

            // A non-empty data map wins: the title comes from "title" and the body from
            // "zegodata", each null if its key is absent.
            if (message.getData().size() > 0) {
                //Handle FCM
                Log.d(TAG, "Message Notification Body: " + message.getData().get("zegodata"));
                title = message.getData().get("title");
                body = message.getData().get("zegodata");

                if (isAppInBackground(getApplicationContext())) {
                    // Bring the app to the front when a data message arrives in the background
                    Intent launchIntent = new Intent("intent.my.action");
                    launchIntent.setComponent(new ComponentName(getApplication().getBaseContext().getPackageName(), SplashActivity.class.getName()));
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Launched from the application context, hence NEW_TASK; the notification
                    // below is still posted afterwards.
                    getApplication().getApplicationContext().startActivity(launchIntent);
                } else {
                    EventBus.getDefault().post(new EventBusMessage.UpdateChat());
                }

                notification = createNotification(getBaseContext(), getString(R.string.channel_id), pendingIntent, title, body);

            } else {
                EventBus.getDefault().post(new EventBusMessage.UpdateChat());
                //Handle normal notifications
                notification = createNotification(getBaseContext(), getString(R.string.channel_id), pendingIntent, message.getNotification().getTitle(), message.getNotification().getBody());
            }

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            // This assignment replaces every flag the builder set with FLAG_AUTO_CANCEL alone, so
            // a tap dismisses the notification despite setAutoCancel(false) in createNotification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.sound = Uri.parse("android.resource://" + getPackageName() + "/2131820570");

            notificationManagerCompat.notify(NOTIFICATION_ID, notification);


        } catch (Exception e) {
            // Any exception is only logged, so that message yields no notification.
            Timber.e(e);
        }


    }

    /**
     * Builds a high-priority, lockscreen-public notification that shows body both collapsed and in
     * BigTextStyle. A null pendingIntent leaves it with no tap action.
     */
    public static Notification createNotification(Context context, String channelId, PendingIntent pendingIntent, String title, String body) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, createNotificationChannel(context, channelId))
                        .setSmallIcon(R.drawable.small_push_icon)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(false)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body));

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }


        return builder.build();
    }

    public static String createNotificationChannel(Context context, String channelId) {

        // Channels exist only from Android O; older versions register nothing and get null as the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            CharSequence name = context.getString(R.string.app_name);
            String description = context.getString(R.string.app_name);

            // Registering an existing id updates that channel instead of adding another, so this
            // can run for every message.
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);

            return channelId;
        } else return null;

    }

    /**
     * Returns false once any foreground-importance process lists this package in pkgList;
     * otherwise, including when none match, returns true.
     */
    public boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : appProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}

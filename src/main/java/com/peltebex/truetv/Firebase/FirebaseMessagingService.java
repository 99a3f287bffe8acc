/*
 * Receives Firebase push messages and turns each one into a system notification. Tapping the
 * notification opens LauncherActivity. The message's content_type, content_id, episode_id and
 * extra data entries are passed to the activity as string extras. The notification's title and
 * text come from the message's notification payload when there is one. Any exception while
 * building or posting it is logged and swallowed.
 */
package com.peltebex.truetv.Firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.LauncherActivity;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogPlus.i("TAG_FIREBASE_", "onMessageReceived Trigger");
        // Every incoming message is shown, whatever its data or payload.
        showNotification(LauncherActivity.class, remoteMessage);
    }

    public void showNotification(Class<?> classIntent, RemoteMessage remoteMessage) {
        try {
            Intent intent = new Intent(FirebaseMessagingService.this, classIntent);
            // CLEAR_TOP brings an existing LauncherActivity to the front and clears the activities
            // above it instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Map<String, String> data = remoteMessage.getData();

            // Copies only the four known keys; absent keys add no extra, and other keys are
            // dropped.
            if (data != null) {
                if (data.containsKey("content_type")) {
                    intent.putExtra("content_type", data.get("content_type"));
                }
                if (data.containsKey("content_id")) {
                    intent.putExtra("content_id", data.get("content_id"));
                }
                if (data.containsKey("episode_id")) {
                    intent.putExtra("episode_id", data.get("episode_id"));
                }
                if (data.containsKey("extra")) {
                    intent.putExtra("extra", data.get("extra"));
                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(FirebaseMessagingService.this);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            // Without a notification payload, for example a data-only message, the notification
            // has only the icon, with no title or text.
            if (notification != null) {
                builder.setTicker(notification.getBody());
                builder.setContentTitle(notification.getTitle());
                builder.setContentText(notification.getBody());
            }
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(FirebaseMessagingService.this);
            stackBuilder.addNextIntent(intent);

            // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent, so only
            // the latest message's extras stay reachable.
            PendingIntent pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);


            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Fixed ID 0 makes each new message replace the previous notification instead of
            // adding another.
            manager.notify(0, builder.build());

        }catch (Exception e) {
            LogPlus.e(e.getMessage());
        }
    }
}

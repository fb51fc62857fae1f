/*
 * Receives Firebase Cloud Messaging pushes and posts each one as a local notification, and reports
 * refreshed push tokens to the server. onMessageReceived reads the top running task, registers the
 * low-importance channel on Android O and later, and then posts the message through
 * createNotificationBuilder on either branch. The static notificationChannelId is written on each
 * message before any notification is built, and showNotification reads it, so it relies on
 * onMessageReceived having run first.
 */
package com.renvilia.consumer.utils.notifications;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renvilia.consumer.R;

import androidx.core.app.NotificationCompat;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;

import java.util.List;

import com.google.android.gms.tasks.Task;

import app.session.ReportTokenStorage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Static and shared; it holds null until the first message arrives, and is then reset from the
     * string resource on every message.
     */
    public static String notificationChannelId;

    public static void subscribeToTopic(Activity activity, String topic) {

        // The subscription completes asynchronously; the outcome is only logged through
        // logTopicSubscription, with the activity captured for its string resources.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> logTopicSubscription(activity, task));

    }

    /**
     * The activity is used only to look up one of two message strings; a failed task causes no
     * retry or other action beyond the log line.
     */
    public static void logTopicSubscription(Activity activity, Task<Void> task) {
        String msg = activity.getString(R.string.msg_subscribed);
        if (!task.isSuccessful()) {
            msg = activity.getString(R.string.msg_subscribe_failed);
        }
        AppHelper.logDebug("MyFirebaseMsgService subscribe topic message ::" + msg);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Only the first running task is read; when the list is empty there is no top activity.
        // Its package decides which branch below runs.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName topActivity = taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity;

        // The same resource value serves as both the channel id and the channel name below.
        notificationChannelId = getString(R.string.default_notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26; on older versions the builder's channel id
        // is ignored and no channel is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // IMPORTANCE_LOW posts the notification without sound, and the badge is turned off as
            // well.
            NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelId, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }


        // A null topActivity, which comes from an empty task list, takes the else branch. The
        // package comparison ignores case.
        if (topActivity != null && topActivity.getPackageName().equalsIgnoreCase("com.renvilia.consumer")) {
            AppHelper.logDebug("MyFirebaseMsgService LA APP ESTA ABIERTA Y NO SE MUESTRA NOTIFICACION");
            NotificationCompat.Builder notificationBuilder = createNotificationBuilder(remoteMessage, notificationChannelId);
            AppHelper.logDebug("MyFirebaseMsgService LA APP ESTA ABIERTA Y NO SE MUESTRA NOTIFICACION");
            // The fixed id 0 means each new message replaces the previous notification instead of
            // adding a second one.
            notificationManager.notify(0, notificationBuilder.build());
        } else {
            AppHelper.logDebug("MyFirebaseMsgService LA APP ESTA CERRADA Y SI SE MUESTRA NOTIFICACION");
            // showNotification builds the same notification and posts it with the same id 0.
            showNotification(remoteMessage, notificationManager);

        }

    }

    @Override
    public void onNewToken(String notificationToken) {
        ReportTokenStorage reportTokenStorage = new ReportTokenStorage(getApplicationContext());

        if (notificationToken != null) {
            // The token is forwarded only when it is non-null and the report token storage is not
            // empty; otherwise it is dropped with no retry.
            if (!reportTokenStorage.isEmpty()) {
                ConsumerActions.updateGoogleIdNoActivity(notificationToken);
            }
        }
    }

    /**
     * Title and text fall back to an empty string when remoteMessage.getNotification() is null. The notification
     * is not auto-cancelled.
     */
    public final NotificationCompat.Builder createNotificationBuilder(RemoteMessage remoteMessage, String id) {
        return new NotificationCompat.Builder(this, id)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle((remoteMessage.getNotification() != null) ? remoteMessage.getNotification().getTitle() : "")
                .setContentText((remoteMessage.getNotification() != null) ? remoteMessage.getNotification().getBody() : "")
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.logo_blue)
                .setColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * The channel comes from the static field rather than from a parameter, so its value is
     * whatever the last onMessageReceived stored there.
     */
    public final void showNotification(RemoteMessage remoteMessage, NotificationManager manager) {
        manager.notify(0, createNotificationBuilder(remoteMessage, notificationChannelId).build());
    }
}

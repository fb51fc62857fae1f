/*
 * Logs a consumer in, then calls the messaging service's callbacks by hand. A new token must show
 * up as that consumer's pushId in the backend's state. A notification bundle delivered while a
 * launcher is the top task must leave exactly one posted notification, carrying the message's
 * title and body.
 */
package com.renvilia.consumer.utils.notifications;

import static com.renvilia.consumer.JobHarness.backend;
import static com.renvilia.consumer.JobHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import app.session.FirstTimeOpenStorage;

import backend.State;

import com.google.firebase.messaging.RemoteMessage;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The messaging service, driven as Firebase drives it: a new token reaches the server, a message is shown. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsJobTest {

    @Test
    public void tokenSentAndMessageShown() {
        new FirstTimeOpenStorage(RuntimeEnvironment.getApplication()).setFirstTimeOpenApp(false); // the carousel was seen before
        Dashboard d = JobHarness.login("8095550102", "5678");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("push-token-42");
        // Runs between onNewToken and the state read, because the assertion below needs the
        // token's trip to the backend to have finished.
        settle();
        State s = backend().state();
        // Backend answers on pool threads and its test hooks lock this same State object, so this
        // read holds that monitor too.
        synchronized (s) {
            assertEquals("push-token-42", s.consumerByPhone("+18095550102").pushId);
        }

        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.android.launcher", "Launcher"); // the app is in the background
        // setTasks makes the shadowed ActivityManager report this single task, so anything asking
        // for the running tasks sees the launcher on top.
        shadowOf((ActivityManager) d.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        Bundle data = new Bundle();
        // A "gcm.n.e" of "1" makes RemoteMessage treat the bundle as a notification message, so
        // getNotification() gives the title and body from the gcm.n keys.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Pago recibido");
        data.putString("gcm.n.body", "Recibiste RD$ 500.00");
        service.onMessageReceived(new RemoteMessage(data));

        List<Notification> shown = shadowOf((NotificationManager) d.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Pago recibido / Recibiste RD$ 500.00", shown.get(0).extras.getString(Notification.EXTRA_TITLE)
                + " / " + shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}

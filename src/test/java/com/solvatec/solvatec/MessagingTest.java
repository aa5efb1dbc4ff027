/*
 * Delivers one data message to the messaging service and reads back the notification it posts: the
 * app name as title, the message value as text, and a content intent that opens Home.
 */
package com.solvatec.solvatec;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.solvatec.solvatec.fcm.MyFirebaseMessagingService;
import com.solvatec.solvatec.view.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push message posts a notification that opens Home (the kept device token: LoginTest). */
public class MessagingTest extends AppTestCase {

    @Test
    public void pushMessagePostsNotificationThatOpensHome() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Only the message data key is set; its value becomes the notification text.
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("message", "Your order is on its way").build());

        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        // The notification is posted under id 1, the only one the manager holds.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(string(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your order is on its way", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The pending intent's saved intent gives its target without sending it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
    }
}

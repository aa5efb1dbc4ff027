/*
 * Receives Firebase Cloud Messaging events: a refreshed token is saved to preferences, and each
 * incoming data message is logged and turned into a system notification whose tap opens
 * HomeActivity. Only the payload's "message" entry reaches the notification; any other entries are
 * just logged. Both normalNotification overloads build the same auto-cancelling big-text
 * notification with the user's default notification sound, and only the four-argument one attaches
 * a tap action.
 */
package com.solvatec.solvatec.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvatec.solvatec.R;
import com.solvatec.solvatec.util.GlobalPreferences;
import com.solvatec.solvatec.view.activity.HomeActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    NotificationManager nm;

    @Override
    public void onNewToken(String token) {
        // Kept for the next login, which sends it as the registration id.
        new GlobalPreferences(this).storeFCM(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String TAG = "remoteMessage";

        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Logs each data entry with its index for debugging; the key and value arrays are rebuilt
        // on every pass of the loop.
        for (int i = 0; i < remoteMessage.getData().size(); i++) {
            Log.d(TAG, i + " : " + remoteMessage.getData().keySet().toArray()[i] + " : " + remoteMessage.getData().values().toArray()[i]);
        }

        // The notification title is always the app name.
        String msg = remoteMessage.getData().get("message");

        Intent i = new Intent(this, HomeActivity.class);
        // Request code 2 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent,
        // updated in place rather than created anew.
        PendingIntent pi = PendingIntent.getActivity(this, 2, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // Show notification
        normalNotification(1, getResources().getString(R.string.app_name), msg, pi);
    }


    /**
     * Variant with no content intent, so a tap on the notification launches no activity.
     */
    void normalNotification(int id, String title, String content) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(title).setContentText(content);

        manager.notify(id, mbuilder.build());
    }

    /**
     * Same builder as the three-argument overload plus setContentIntent, so a tap launches the
     * given PendingIntent and auto-cancel then removes the notification.
     */
    void normalNotification(int id, String title, String content, PendingIntent pi) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(title).setContentText(content)
                .setContentIntent(pi);

        manager.notify(id, mbuilder.build());
    }
}

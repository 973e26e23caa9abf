/*
 * Wraps a context to build notifications on one channel. Constructing it registers that channel
 * with default importance, green lights, vibration and public lock-screen visibility;
 * buildNotification then returns a builder on the same channel ID with the given title and text, a
 * stock system icon and auto-cancel on tap, which the caller still has to post.
 */
package app.common2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);

        createChannel();
    }

    /**
     * Fetched from the system once, then cached for later calls.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void createChannel() {
        NotificationChannel channel = new NotificationChannel("cn.peltetro.rq",
                "ANDROID CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(channel);
    }

    public Notification.Builder buildNotification(String title, String msg) {
        return new Notification.Builder(getApplicationContext(), "cn.peltetro.rq")
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
    }
}

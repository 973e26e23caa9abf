/*
 * Runs a one-second tick loop inside a foreground service with an ongoing notification. Each
 * onStartCommand posts the notification again but starts the loop only once; onDestroy ends it.
 */
package cn.peltetro.rq.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltetro.peltetro.R;

import app.common2.NotificationHelper;

/**
 * The run clock (written from StartRunFragment, its caller): a foreground service that sends the
 * local broadcast "start_run_timer" once a second while it runs; StartRunFragment's TimerReceiver
 * adds a second per broadcast. Stopping the service stops the ticks.
 */
public class TimerService extends Service {
    public static final String ACTION_TICK = "start_run_timer";
    private static final int NOTIFICATION_ID = 4887;
    private static final long INTERVAL_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards against a second loop: a repeated start while ticking would otherwise double the
     * broadcasts and so the seconds counted.
     */
    private boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!ticking) return;
            LocalBroadcastManager.getInstance(TimerService.this).sendBroadcast(new Intent(ACTION_TICK));
            // Rescheduled after each send, so gaps are at least one second and any delay adds up
            // rather than being caught up.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationHelper helper = new NotificationHelper(this);
        helper.createChannel();
        Notification notification = helper
                .buildNotification(getString(R.string.app_name), getString(R.string.running))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        if (!ticking) {
            ticking = true;
            handler.postDelayed(tick, INTERVAL_MS);
        }
        // If the system kills and restarts the service it comes back with a null intent, which
        // does no harm here since onStartCommand never reads it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ticking = false;
        handler.removeCallbacks(tick);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

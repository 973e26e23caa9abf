package cn.peltetro.rq.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Indoor step count (written from StartRunFragment, its caller): each start carries the step
 * count so far in the "steps" extra; the service keeps the latest and passes it on as the local
 * broadcast "pedometer_steps" (extra "steps").
 */
public class PedometerService extends Service {
    public static final String ACTION_STEPS = "pedometer_steps";
    private int steps;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            steps = intent.getIntExtra("steps", steps);
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent(ACTION_STEPS).putExtra("steps", steps));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

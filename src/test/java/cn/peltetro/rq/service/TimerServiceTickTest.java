/*
 * Starts TimerService and checks that it runs in the foreground and sends a start_run_timer local
 * broadcast once per second of idled main-looper time. After the service is destroyed, no further
 * broadcasts arrive.
 */
package cn.peltetro.rq.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The run clock: one "start_run_timer" tick a second while the foreground service runs, none after. */
@RunWith(RobolectricTestRunner.class)
public class TimerServiceTickTest {
    @Test
    public void ticksEverySecondUntilStopped() {
        Context app = RuntimeEnvironment.getApplication();
        AtomicInteger ticks = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ticks.incrementAndGet();
            }
        }, new IntentFilter("start_run_timer"));

        // create() followed by startCommand, with flags 0 and start id 1, runs the service's start
        // path as the system would.
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class).create().startCommand(0, 1);
        assertNotNull(Shadows.shadowOf(service.get()).getLastForegroundNotification());
        // Advancing the main looper by 3.5 s fires the ticks due at 1, 2 and 3 s. The fourth tick,
        // due at 4 s, is not reached.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(3, ticks.get());

        service.destroy();
        // Three more seconds would hold three more ticks, so an unchanged count shows the ticking
        // stopped with destroy.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, ticks.get());
    }
}

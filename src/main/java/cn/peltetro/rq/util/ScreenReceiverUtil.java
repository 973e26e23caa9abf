/*
 * Keeps at most one screen-state receiver registered on the application context and forwards
 * screen on, screen off and unlock events to one listener at a time. register() first undoes any
 * earlier registration, so calling it twice swaps the listener instead of stacking receivers.
 */
package cn.peltetro.rq.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import cn.peltetro.rq.MyApplication;

/**
 * Screen on/off and unlock events for the run screen (written from StartRunFragment, its caller):
 * register() listens for the system broadcasts on the application context, unregister() stops.
 */
public class ScreenReceiverUtil {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * One shared instance, so a second caller's register() replaces the first caller's listener.
     */
    private static final ScreenReceiverUtil instance = new ScreenReceiverUtil();
    private ScreenStateListener listener;
    private BroadcastReceiver receiver;

    public static ScreenReceiverUtil getInstance() {
        return instance;
    }

    public void register(ScreenStateListener listener) {
        unregister();
        this.listener = listener;
        // Registered in code because the system delivers screen on and off only to receivers
        // registered at runtime, not to ones declared in the manifest.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Read at delivery time; once unregister() has cleared it, a broadcast already
                // queued is dropped here.
                ScreenStateListener l = ScreenReceiverUtil.this.listener;
                if (l == null || intent.getAction() == null) return;
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_ON:
                        l.onScreenOn();
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        l.onScreenOff();
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        l.onUserPresent();
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ContextCompat.registerReceiver(MyApplication.getAppContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregister() {
        if (receiver != null) {
            MyApplication.getAppContext().unregisterReceiver(receiver);
            receiver = null;
        }
        // With nothing registered unregister() only clears the listener, so it may be called
        // freely, as register() does.
        listener = null;
    }
}

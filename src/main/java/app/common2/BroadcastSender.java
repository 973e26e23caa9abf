package app.common2;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import cn.peltetro.rq.MyApplication;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Each method sends a bare intent whose only content is its action string. Receivers must register
 * these exact actions, so renaming one stops delivery.
 */
public class BroadcastSender {

    public static void notifyRunner(Activity activity)
    {
        Intent intent = new Intent();
        intent.setAction("runner");

        LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
    }

    public static void notifyMainActivity(Activity activity)
    {
        Intent intent = new Intent();
        intent.setAction("main_activity");

        LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
    }

    public static void notifyStartRunTimer(Service service)
    {
        //通知开始跑步，启动计时
        Intent intent = new Intent();
        intent.setAction("start_run_timer");
        LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
    }

    public static void notifyTrainingLogDetailChange()
    {
        //通知训练日志更改
        Intent intent = new Intent();
        intent.setAction("training_log_detail_change");
        LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
    }

}

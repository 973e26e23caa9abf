package app.common2;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import cn.peltetro.rq.MyApplication;

import z2.a_2;

/**
 * Each method sends a bare intent whose only content is its action string. Receivers must register
 * these exact actions, so renaming one stops delivery.
 */
public class BroadcastSender {

    public static void notifyRunner(Activity activity)
    {
        Intent intent = new Intent();
        intent.setAction("runner");

        a_2.b(MyApplication.getContext()).d(intent);
    }

    public static void notifyMainActivity(Activity activity)
    {
        Intent intent = new Intent();
        intent.setAction("main_activity");

        a_2.b(MyApplication.getContext()).d(intent);
    }

    public static void notifyStartRunTimer(Service service)
    {
        //通知开始跑步，启动计时
        Intent intent = new Intent();
        intent.setAction("start_run_timer");
        a_2.b(MyApplication.getContext()).d(intent);
    }

    public static void notifyTrainingLogDetailChange()
    {
        //通知训练日志更改
        Intent intent = new Intent();
        intent.setAction("training_log_detail_change");
        a_2.b(MyApplication.getContext()).d(intent);
    }

}

/*
 * Shows toasts by posting each one to the handler from MyApplication, so the Toast is created on
 * that handler's thread rather than the caller's. Short and long variants differ only in duration,
 * and every alias, including showToastOnUiThread, calls a short variant.
 */
package app.common2;

import android.widget.Toast;

import androidx.annotation.StringRes;

import cn.peltetro.rq.MyApplication;

public class ToastUtil {

    public static void showLongToastRes(@StringRes final int msgId) {

        // The resource string is resolved inside the runnable, so a bad msgId throws when the post
        // runs rather than at the call.
        MyApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = MyApplication.getAppContext().getResources().getString(msgId);
                Toast.makeText(ResUtil.getAppContext(),
                        message, Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    public static void showLongToast(final String msg) {

        MyApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ResUtil.getAppContext(),
                        msg, Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    public static void showShortToastRes(@StringRes final int msgId) {

        MyApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = MyApplication.getAppContext().getResources().getString(msgId);
                Toast.makeText(ResUtil.getAppContext(),
                        message, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    public static void showShortToast(final String msg) {

        MyApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ResUtil.getAppContext(),
                        msg, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * The show and showToast overloads are chosen by argument type: an int is read as a string
     * resource ID, a String is shown as literal text.
     */
    public static void show(@StringRes int msgId) {
        showShortToastRes(msgId);
    }

    public static void show(String msg) {
        showShortToast(msg);
    }

    public static void showToast(@StringRes int msgId) {
        showShortToastRes(msgId);
    }

    public static void showToast(String msg) {
        showShortToast(msg);
    }

    public static void showToastOnUiThread(String msg) {
        showShortToast(msg);
    }

}

/*
 * Static shortcuts to resources, display metrics and system services through the application
 * context from MyApplication, so callers need no Context of their own. Resources is looked up
 * again on each call rather than cached. The last five methods only forward to earlier ones and
 * return the same results.
 */
package app.common2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import cn.peltetro.rq.MyApplication;

import java.util.ArrayList;

public class ResUtil {

    /**
     * Scales by screen density and adds 0.5 before the int cast truncates, so positive values
     * round to nearest: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(int dp) {
        final float scale = ResUtil.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(ResUtil.getAppContext(), colorId);
    }

    public static Context getAppContext() {
        return MyApplication.getAppContext();
    }

    public static float getDimension(int resId) {
        return ResUtil.getResources().getDimension(resId);
    }

    /**
     * Returns the full display size from getRealMetrics, which includes areas such as system bars
     * that the app's usual display metrics leave out.
     */
    public static DisplayMetrics getRealDisplayMetrics(Activity activityMain) {
        Display display = activityMain.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        // 去掉底部的虚拟按键及其它状态栏高度后
        int heightPixels = ResUtil.getResources().getDisplayMetrics().heightPixels;
        int widthPixels = ResUtil.getResources().getDisplayMetrics().widthPixels;
        return metrics;
    }

    public static int[] getIntArray(int resId) {
        return ResUtil.getResources().getIntArray(resId);
    }

    public static String getPackageName() {
        return ResUtil.getAppContext().getPackageName();
    }

    public static Resources getResources() {
        return ResUtil.getAppContext().getResources();
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return ResUtil.getResources().getDisplayMetrics();
    }

    public static String getString2(int id) {
        return ResUtil.getResources().getString(id);
    }

    public static String[] getStringArray2(int id) {
        return ResUtil.getResources().getStringArray(id);
    }

    /**
     * A null list is ignored; for each view the keyboard is hidden through its window token, and
     * HIDE_NOT_ALWAYS skips hiding when the user explicitly opened the keyboard.
     */
    public static void hideKeyboard(Context context, ArrayList<View> inputs) {
        if (inputs == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View input : inputs) {
            imm.hideSoftInputFromWindow(input.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static String getString(int id) {
        return getString2(id);
    }

    public static String[] getStringArray(int id) {
        return getStringArray2(id);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getDisplayMetrics2();
    }

    public static void hideSoftInput(Context context, ArrayList<View> inputs) {
        hideKeyboard(context, inputs);
    }

}

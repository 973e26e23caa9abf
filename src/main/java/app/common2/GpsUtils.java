package app.common2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.peltetro.peltetro.R;

/**
 * gps辅助类
 */
public class GpsUtils {

    /**
     * 检查是否开启gps，开启返回true
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 显示开启gps对话框
     */
    public static void showGpsDialog(final Activity activity) {
        if (activity.isFinishing()) return;
        if (!isGpsEnabled(activity)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(ResUtil.getString2(R.string.please_open_gps));
            dialog.setMessage(ResUtil.getString2(R.string.gps_note));
            dialog.setNegativeButton(ResUtil.getString2(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.setPositiveButton(ResUtil.getString2(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, 111);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}

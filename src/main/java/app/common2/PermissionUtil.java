/*
 * Checks and requests Android runtime permissions. requestPermission maps the request code to a
 * localized permission name used only in the user-facing text, then returns at once if the
 * permission is already granted. Otherwise, when the system says a rationale should be shown, a
 * dialog explains the need and requests only after the user confirms; in the other case a toast
 * names the permission and the request goes out immediately. Either way the result arrives in the
 * activity's permission callback under the same request code.
 */
package app.common2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.peltetro.peltetro.R;

public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity context, String permission, int requestCode) {
        String permissionName = "";
        // Only codes 10000 and 10002 to 10008 map to a name; any other code still requests the
        // permission, just with no name in the messages.
        switch (requestCode) {// 返回代码
            case 10000:
                permissionName = ResUtil.getString2(R.string.contacts);
                break;

            case 10002:
                permissionName = ResUtil.getString2(R.string.record_audio);
                break;

            case 10003:
                permissionName = ResUtil.getString2(R.string.take_pictures);
                break;

            case 10004:
                permissionName = ResUtil.getString2(R.string.storage);
                break;

            case 10005:
                permissionName = ResUtil.getString2(R.string.positioning);
                break;

            case 10006:
                permissionName = ResUtil.getString2(R.string.calendar);
                break;

            case 10007:
                permissionName = ResUtil.getString2(R.string.body_sensors);
                break;

            case 10008:
                permissionName = ResUtil.getString2(R.string.read_sms);
                break;

            default:
                break;
        }

        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                // Permission Denied
                int finalRequestCode = requestCode;
                String finalPermissionName = permissionName;
                new AlertDialog.Builder(context).setMessage(ResUtil.getString2(R.string.need_open)
                        + finalPermissionName
                        + ResUtil.getString2(R.string.permission_than_you_can_use_this_function))
                        .setPositiveButton(ResUtil.getString2(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(context,
                                        new String[]{permission},
                                        finalRequestCode);
                            }
                        })
                        .setNegativeButton(ResUtil.getString2(R.string.cancel), null)
                        .create().show();
            } else {
                // Rationale is false both on the very first request and after the user chose not
                // to be asked again; in the second case the system refuses without a prompt, so
                // this toast is all the user sees.
                ToastUtil.showShortToast(ResUtil.getString2(R.string.permission_deny_tip)
                        + permissionName
                        + ResUtil.getString2(R.string.permission));

                context.requestPermissions(
                        new String[]{permission},
                        requestCode);
            }
        }
    }

}

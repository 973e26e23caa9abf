// Stand-in for uCrop's com.yalantis.ucrop.UCrop. Every served version (1.2.3, 1.4.1, 2.2.0, 2.2.0-native)
// builds its UCropActivity on the pre-AndroidX support library's android.support.v7.app.AppCompatActivity:
// 1.2.3 and 1.4.1 ask for appcompat-v7 23.1.1 and 23.3.0, whose support-annotations 23.1.1 and
// appcompat-v7 23.3.0 are not served; 2.2.0 and 2.2.0-native have the members the app calls and resolve with
// appcompat-v7 24.2.0, but beside androidx.appcompat 1.6.1 aapt refuses the merged resources (navigationMode,
// displayOptions, actionBarSize, showAsAction, showDividers, buttonGravity and the *TintMode attributes are
// "already defined with incompatible format"), so the build stops.
// This one starts the system's crop activity (com.android.camera.action.CROP) from the source uri to the
// destination uri with the aspect ratio and size asked for, under REQUEST_CROP; the caller reads the
// destination back with getOutput. When no app can crop, nothing starts and the error is logged.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    /** The destination of the crop last started; the system crop's result does not always name it. */
    private static Uri lastDestination;

    private final Intent cropIntent = new Intent("com.android.camera.action.CROP");
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.destination = destination;
        cropIntent.setDataAndType(source, "image/*");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        cropIntent.putExtra("return-data", false);
    }

    public static UCrop of(Uri source, Uri destination) { return new UCrop(source, destination); }

    public UCrop withAspectRatio(float x, float y) {
        cropIntent.putExtra("aspectX", (int) x);
        cropIntent.putExtra("aspectY", (int) y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        cropIntent.putExtra("outputX", width);
        cropIntent.putExtra("outputY", height);
        return this;
    }

    public UCrop withOptions(Options options) {
        if (options.circleDimmedLayer) cropIntent.putExtra("circleCrop", "true");
        return this;
    }

    /** Starts the crop; the result comes to the activity's onActivityResult under REQUEST_CROP. */
    public void start(Activity activity) {
        try {
            lastDestination = destination;
            activity.startActivityForResult(cropIntent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("UCrop", "no crop activity", e);
        }
    }

    /** The cropped image: the crop app's uri when it returned one, else the destination it wrote to. */
    public static Uri getOutput(Intent result) {
        Uri uri = result == null ? null : result.getData();
        return uri != null ? uri : lastDestination;
    }

    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        boolean circleDimmedLayer;

        public void setCircleDimmedLayer(boolean enabled) { circleDimmedLayer = enabled; }
    }
}

package app.common2;

import android.os.Environment;

import com.peltetro.peltetro.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 路径相关工具类
 */
public class PathUtils {

    /**
     * This path is relative to the external storage root. The package name is read from ResUtil
     * when the class loads.
     */
    public static final String dataDirPath = "Android/data/" + ResUtil.getPackageName();

    /***
     * 创建视频文件保存路径，临时缓存路径
     */
    public static String createVideoTempPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //sdcard不存在
            ToastUtil.showShortToastRes(R.string.please_check_your_sd);
            return null;
        }

        File cameraFolder = getTempRecordDir();

        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }

        // Names have one-second resolution, so two calls in the same second return the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoFileName = "RQ_VID_" + timeStamp + ".mp4";
        File videoFile = new File(cameraFolder, videoFileName);
        return videoFile.getAbsolutePath();
    }

    /***
     * 创建视频文件保存路径，永久路径
     */
    public static String createVideoPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //sdcard不存在
            ToastUtil.showShortToastRes(R.string.please_check_your_sd);
            return null;
        }

        // Permanent videos go to DCIM/RQRecord, separate from the DCIM/RQTempRecord scratch
        // folder.
        File cameraFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "RQRecord");

        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }

        // The pattern is all digits, so names take the form RQ_VID_ plus 8 digits, an underscore,
        // 6 digits and .mp4.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.TAIWAN).format(new Date());
        String videoFileName = "RQ_VID_" + timeStamp + ".mp4";
        File videoFile = new File(cameraFolder, videoFileName);
        return videoFile.getAbsolutePath();
    }

    /***
     * 创建拍照图片保存路径
     */
    public static String createPhotoPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //sdcard不存在
            ToastUtil.showShortToastRes(R.string.please_check_your_sd);
            return null;
        }

        File cameraFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "RQPhoto");

        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "RQ_IMAGE_" + timeStamp + ".jpg";

        File videoFile = new File(cameraFolder, imageFileName);
        return videoFile.getAbsolutePath();
    }

    /***
     * 获取缩略图文件，位于 RqThumbnail 目录下
     *
     * @param path 缩略图文件名（不含扩展名）
     * @return 缩略图文件，sdcard不可用时返回 null
     */
    public static File getThumbnailFile(String path) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //sdcard不存在
            ToastUtil.showShortToastRes(R.string.please_check_your_sd);
            return null;
        }
        File thumbnail = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "RqThumbnail");
        if (!thumbnail.exists()) {
            thumbnail.mkdirs();
        }
        File file = new File(thumbnail, path + ".jpg");
        return file;
    }

    /***
     * 获取过程中录制临时文件保存路径
     */
    public static  File getTempRecordDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "RQTempRecord");
    }

    /**
     * Same as getThumbnailFile, but without the mount check or toast, so it never returns null.
     */
    public static File getThumbnailFileNoCheck(String path) {
        File thumbnail = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "RqThumbnail");
        if (!thumbnail.exists()) {
            thumbnail.mkdirs();
        }
        File file = new File(thumbnail, path + ".jpg");
        return file;
    }
}

package app.common2;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.VideoInfo;

import com.peltetro.peltetro.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description：图片保存处理类
 */
public class ImageSaver {

    /**
     * Shared by all getVideoFrame calls, and each call replaces its data source before reading.
     */
    public static MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless the file lies under a root
     * declared for the provider with the R.string.authority authority.
     */
    public static Uri getFileUri(String path) {
        //应用关联路径
        File file = new File(path);
        return FileProvider.getUriForFile(ResUtil.getAppContext(), ResUtil.getString2(R.string.authority), file);
    }

    /**
     * time is in microseconds. OPTION_CLOSEST_SYNC returns the nearest key frame, which may differ
     * from the exact time.
     */
    public static Bitmap getVideoFrame(String videoPath, long time) {
        retriever.setDataSource(videoPath);
        return retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    /**
     * 获取视频宽高和时长
     *
     * @param videoPath
     * @return
     */
    public static int[] getVideoDimensions(String videoPath) {
        int[] size = new int[]{};
        if (videoPath == null) return size;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            String height = mediaMetadataRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//高度
            String width = mediaMetadataRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//宽度
            String duration = mediaMetadataRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长毫秒

            mediaMetadataRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);//专辑
            mediaMetadataRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR);//作者
            mediaMetadataRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);//位置
            mediaMetadataRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);//MIME类型
            mediaMetadataRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_WRITER);//撰写者
            // If any of these keys is absent, extractMetadata returns null and parseInt throws
            // NumberFormatException.
            size = new int[]{Integer.parseInt(width), Integer.parseInt(height), Integer.parseInt(duration)};
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * 查询视频
     *
     * @param activity
     */
    public static List<VideoInfo> queryVideos(Activity activity, String selection, String selectionArgs[]) {
        String[] mediaColumns = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,//视频的真实路径
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.TAGS,
                MediaStore.Video.Media.DESCRIPTION,
                MediaStore.Video.Media.ALBUM,
                MediaStore.Video.Media.BOOKMARK,
        };

        boolean hasPermission = PermissionUtil.hasPermission(MyApplication.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!hasPermission) {
            //没有内存卡读取权限
            return null;
        }
        String orderBy;
        // 对于Android 10及以上版本，可以使用日期时间戳排序
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            orderBy = MediaStore.Video.Media.DATE_TAKEN + " desc";
        } else {
            orderBy = null;
        }
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = activity.getContentResolver();
        Cursor cursor = contentResolver.query(videoUri, mediaColumns, selection, selectionArgs,
                orderBy);
        if (cursor == null) {
            return null;
        }
        List<VideoInfo> videoList = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Images.Media._ID and Video.Media._ID are both BaseColumns._ID, so this reads the
                // video's own id.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long time_taken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN));
                // getInt narrows the millisecond duration, which fits for values below 2^31 ms, about
                // 24.8 days.
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                String mime_type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                String tags = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TAGS));
                String description = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DESCRIPTION));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                String bookmark = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BOOKMARK));

                VideoInfo videoInfo = new VideoInfo();
                videoInfo.id = id;
                videoInfo.title = title;
                videoInfo.path = path;
                videoInfo.time_taken = time_taken;
                videoInfo.duration = duration;
                videoInfo.mime_type = mime_type;
                videoInfo.size = size;
                videoInfo.description = description;
                videoInfo.tags = tags;
                videoInfo.album = album;
                videoInfo.bookmark = bookmark;
                //只保留标题以 RQ 开头的视频
                if (title.startsWith("RQ"))
                {
                    videoList.add(videoInfo);
                }
            }
        } finally {
            cursor.close();
        }
        // This sort gives a newest-first order on every API level, whatever orderBy was.
        Collections.sort(videoList, (first, second) -> {
            return compareByDateTakenDesc(first, second);
        });
        return videoList;
    }

    /**
     * The swapped arguments give descending order, so time_taken 2000 sorts before 1000.
     */
    private static int compareByDateTakenDesc(VideoInfo first, VideoInfo second) {
        return Long.compare(second.time_taken, first.time_taken);
    }

    /**
     * 通知系统相册更新
     */
    public static void scanMediaFile(File file) {
        ResUtil.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
        ResUtil.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * The success toast is shown without checking that the file exists.
     */
    public static void scanMediaPath(String photoPath) {
        ResUtil.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoPath)));
        ResUtil.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
        ToastUtil.showShortToastRes(R.string.save_success);

    }

    /**
     * 拍照
     */
    public static String captureImage(Activity activity) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //应用关联路径
        Uri fileUri;
        final String path = PathUtils.createPhotoPath();
        if (path == null) {
            return null;
        }
        File file = new File(path);
        fileUri = FileProvider.getUriForFile(ResUtil.getAppContext(), ResUtil.getString2(R.string.authority), file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With EXTRA_OUTPUT the camera writes the full-size image to fileUri instead of returning
        // a thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        activity.startActivityForResult(intent, 1888);
        return file.getAbsolutePath();
    }

    /**
     * 拍照
     */
    public static String captureImage(Fragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //应用关联路径
        Uri fileUri;
        final String path = PathUtils.createPhotoPath();
        if (path == null) {
            return null;
        }
        File file = new File(path);
        fileUri = FileProvider.getUriForFile(ResUtil.getAppContext(), ResUtil.getString2(R.string.authority), file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        fragment.startActivityForResult(intent, 1888);
        return file.getAbsolutePath();
    }


    /**
     * @param bmp
     * @param file
     * @return 保存后的文件路径
     */
    public static String saveBitmapToFile(Bitmap bmp, File file) {
        try (FileOutputStream fsOut = new FileOutputStream(file)) {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 50, fsOut)) {
                return null;
            }
            fsOut.flush();
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }


    /**
     * A MediaStore row is inserted first and the JPEG is then streamed into it. If that fails, the
     * row is deleted so no empty gallery entry remains. Returns "" when no row was saved,
     * otherwise the content URI's path rather than a file path.
     */
    private static String saveBitmapToMediaStore(Bitmap bitmap) {
        // 将Bitmap保存到相册
        String folderPath = Environment.DIRECTORY_DCIM;

        // 创建一个ContentValues对象，用来存储图片信息
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "RQ_IMAGE_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Q on, and it places the image under DCIM.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folderPath);
        }

        // 将图片信息插入到MediaStore中
        ContentResolver contentResolver = MyApplication.getContext().getContentResolver();
        Uri uri = null;
        OutputStream outputStream = null;

        try {
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            outputStream = contentResolver.openOutputStream(uri);
            if (outputStream == null) {
                throw new IOException("Failed to get output stream.");
            }
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            if (!compressed) {
                throw new IOException("Failed to save bitmap.");
            }

        } catch (IOException e) {
            if (uri != null) {
                // 如果出现了异常，需要删除已经插入的记录
                contentResolver.delete(uri, null, null);
                uri = null;
            }
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {

                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (uri == null || uri.getPath() == null) {
            return "";
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        MyApplication.getContext().sendBroadcast(mediaScanIntent);
        return uri.getPath();
    }


    /**
     * Writes the bitmap to f as a JPEG at quality 100. A failed compress throws, as a failed write
     * does.
     */
    private static void writeJpeg(Bitmap bitmap, File f) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(f)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        }
    }

    /**
     * From Q on, the image goes through MediaStore. Earlier versions write directly into
     * DCIM/RQPhoto and then request a scan.
     */
    public static String saveBitmap(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveBitmapToMediaStore(bitmap);
        }
        // 将Bitmap保存到相册
        final String photoPath = PathUtils.createPhotoPath();
        if (photoPath == null) {
            return "";
        }
        File f = new File(photoPath);

        try {
            writeJpeg(bitmap, f);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        ResUtil.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
        return f.getAbsolutePath();
    }

    /**
     * Always writes the file directly at quality 100, with no API-level branch.
     */
    public static File saveBitmapFile(Bitmap bitmap) {
        // 将Bitmap保存到相册
        final String photoPath = PathUtils.createPhotoPath();
        File f = new File(photoPath);

        try {
            writeJpeg(bitmap, f);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        ResUtil.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
        return f;
    }


    /**
     * 获取控件截图
     */
    public static Bitmap captureView(View v) {
        v.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);//这里去掉的话保存的图片会有透明部分
        c.drawBitmap(bmp, 0, 0, null);
        v.draw(c);
        return bmp;
    }

    public static void release() {
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Camera capture into a new photo path; the result comes back with request code 1888.
    public static String takePhoto(Fragment fragment) {
        return captureImage(fragment);
    }

    public static String openCamera(Fragment fragment) {
        return captureImage(fragment);
    }

    public static String createPhotoPath(Fragment fragment) {
        return captureImage(fragment);
    }

    public static String createPhotoPath(Activity activity) {
        return captureImage(activity);
    }

    public static String createCameraUri(Fragment fragment) {
        return captureImage(fragment);
    }

    public static Uri toUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public static Uri fromPath(String path) {
        return toUri(path);
    }

    public static Uri getUriFromPath(String path) {
        return getFileUri(path);
    }

    // The file path behind a media store Uri; a file Uri gives its own path.
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return null;
        }
        return uri.getPath();
    }

    // The system crop screen: aspect ratio aspectX:aspectY, output size when given (0 leaves it
    // free), written to output; the result comes back with requestCode.
    public static void cropPhoto(Fragment fragment, Uri source, Uri output, int aspectX, int aspectY,
                                 int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        if (outputX > 0 && outputY > 0) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        fragment.startActivityForResult(intent, requestCode);
    }

    public static Bitmap decodeBitmap(Uri uri, Context context) {
        return app.format.ImageSaver.INSTANCE.loadBitmap(uri, context);
    }

    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        return decodeBitmap(uri, context);
    }

    public static String save(Bitmap bitmap) {
        return saveBitmap(bitmap);
    }

    public static String saveBitmapToAlbum(Bitmap bitmap) {
        return saveBitmap(bitmap);
    }

    public static File saveBitmapToFile(Bitmap bitmap) {
        return saveBitmapFile(bitmap);
    }

    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    public static void scanFile(String path) {
        scanMediaPath(path);
    }

    public static void addToGallery(String path) {
        scanMediaPath(path);
    }
}

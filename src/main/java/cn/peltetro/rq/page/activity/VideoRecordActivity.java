/*
 * Records a short video from the back camera to a path from PathUtils, with a live preview on a
 * SurfaceView and a countdown on a Chronometer. The surface callbacks open the camera once the
 * surface exists, and they stop recording and release the camera when the surface is destroyed.
 * The record button alternates between startRecording and stopRecording. Starting reopens the
 * camera, unlocks it and gives it to a newly configured MediaRecorder; stopping tears the recorder
 * down, relocks and releases the camera, then asks whether to keep the clip. An orientation
 * listener keeps three mode flags that set both the preview rotation and the orientation hint
 * written into the file.
 */
package cn.peltetro.rq.page.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.page.BaseActivity;

import com.peltetro.peltetro.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.common2.AppComponent;
import app.common2.ImageSaver;
import app.common2.PathUtils;
import app.common2.ResUtil;
import app.common2.StringChecks;
import app.common2.TimeUtil;

/**
 * Acts as its own click, chronometer-tick and preview-frame listener, so those callbacks share the
 * fields directly.
 */
public class VideoRecordActivity extends BaseActivity implements View.OnClickListener,
        Chronometer.OnChronometerTickListener, Camera.PreviewCallback {
    /**
     * Created anew in each prepareRecorder and set to null when stopRecording or a failed start
     * releases it; null means no recorder is live.
     */
    private MediaRecorder mediaRecorder;
    private ImageView recordControl;
    private SurfaceView surfaceView;
    private Chronometer chronometer;
    private SurfaceHolder surfaceHolder;
    /**
     * Held between openCamera and releaseCamera and null otherwise; while recording it is unlocked
     * so the recorder can drive it.
     */
    private Camera camera;
    /**
     * Supported video sizes sorted widest first by configureCamera; the first entry sizes the
     * surface and prepareRecorder filters the list for the output size.
     */
    private List<Camera.Size> videoSizes;
    /**
     * True from a successful start until stopRecording; onClick and stopRecording both branch on
     * it.
     */
    private boolean recording;
    /**
     * Target of the current clip; it is read again after stopping by the save and cancel actions
     * and by the media scanner.
     */
    private File outputFile;
    private long startTime = 0;
    private String tag = this.getClass().getSimpleName();
    private int maxPreviewArea = 0;

    /**
     * Seconds left on the on-screen countdown; startRecording sets it to 17 and each chronometer
     * tick decrements it.
     */
    private int remainingSeconds = 17;

    /**
     * Resets the failing recorder to its idle state; the recording flag and the chronometer are
     * left as they are.
     */
    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {

        public void onError(MediaRecorder mr, int what, int extra) {
            if (null != mr) {
                try {
                    mr.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Only a non-empty path lets recording start. outputFile is reassigned only then.
     */
    private boolean prepareOutputFile() {
        String path = PathUtils.createVideoPath();
        if (StringChecks.isNullOrEmpty(path)) return false;
        outputFile = new File(path);
        return true;
    }

    /**
     * Removes the file on disk and any MediaStore video row whose _data column holds the same
     * absolute path.
     */
    private void deleteVideoFile(String path) {
        File f = new File(path);
        f.delete();
        String selection = "_data = ?";
        this.getContentResolver().delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection, new String[]{path});
    }

    /**
     * Window features must be requested before content is set, so onCreate calls this ahead of
     * setContentView.
     */
    private void enterFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Any camera already held is released first, so repeated calls from surface creation,
     * startRecording and the cancel action never hold two instances. If no camera is returned, a
     * toast is shown and no preview starts.
     */
    private void openCamera() {
        if (camera != null) {
            releaseCamera();
        }

        camera = Camera.open(CameraInfo.CAMERA_FACING_BACK);
        if (camera == null) {
            Toast.makeText(this, "未能获取到相机！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            configureCamera();
            camera.startPreview();
        } catch (IOException e) {
            Log.d(tag, "Error starting camera preview: " + e
                    .getMessage());
        }
    }

    /**
     * Ties the camera to the preview surface: it is opened once the surface exists, and when the
     * surface goes, any recording is stopped and the camera released.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            surfaceHolder.getSurface();
        }

        public void surfaceCreated(SurfaceHolder holder) {
            openCamera();
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            stopRecording();
            releaseCamera();
        }
    };

    /**
     * The surface callback is added last, after surfaceHolder is assigned, because openCamera
     * reads that field.
     */
    private void bindViews() {
        surfaceView = findViewById(R.id.record_surfaceView);
        recordControl = findViewById(R.id.record_control);
        chronometer = findViewById(R.id.record_time);
        recordControl.setOnClickListener(this);
        chronometer.setOnChronometerTickListener(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(surfaceCallback);
    }

    /**
     * Exactly one of the three mode flags is true at any time; the orientation listener always
     * sets all three together.
     */
    OrientationEventListener orientationListener;
    int rotationDegrees = 0;
    int cameraOrientation = 90;
    boolean portraitMode = true;//竖屏模式
    boolean landscapeMode = false;//横屏模式
    boolean reverseLandscapeMode = false;//反向横屏模式

    /**
     * Maps device angles to modes: 0 to 30 or 330 and up is portrait, 230 to 310 landscape, 31 to
     * 94 reverse landscape. Angles from 95 to 229 and 311 to 329, and the unknown value -1, match
     * no branch, so the previous mode stays. Each branch acts only when rotationDegrees changes.
     * For example 270 gives landscape, rotationDegrees 90 and display orientation 90.
     */
    private void startOrientationListener() {
        //监听屏幕旋转角度
        orientationListener = new OrientationEventListener(getApplicationContext()) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation >= 0 && orientation <= 30
                        || orientation >= 330) {
                    if (rotationDegrees != 0) {
                        cameraOrientation = 90;
                        rotationDegrees = 0;
                        portraitMode = true;
                        landscapeMode = false;
                        reverseLandscapeMode = false;
                        //设置打开相机组件的方向
                        if (camera != null)
                            camera.setDisplayOrientation(0);
                    }
                } else if (orientation >= 230 && orientation <= 310) {
                    if (rotationDegrees != 90) {
                        cameraOrientation = 0;
                        rotationDegrees = 90;
                        portraitMode = false;
                        landscapeMode = true;
                        reverseLandscapeMode = false;
                        //设置打开相机组件的方向
                        if (camera != null)
                            camera.setDisplayOrientation(90);
                    }
                } else if (orientation > 30 && orientation < 95) {
                    if (rotationDegrees != 270) {
                        cameraOrientation = 180;
                        rotationDegrees = 270;
                        portraitMode = false;
                        landscapeMode = false;
                        reverseLandscapeMode = true;
                        //设置打开相机组件的方向
                        if (camera != null)
                            camera.setDisplayOrientation(90);
                    }
                }
            }
        };
        // Enabled here as well as in onResume; onPause disables it.
        orientationListener.enable();
    }

    /**
     * When recording starts, it shows the stop icon and disables the button for 1000 ms so a quick
     * second tap cannot stop the clip at once. When recording stops, it scans the file, resets the
     * icon, countdown and text, then asks whether to save unless the activity is finishing.
     */
    private void updateRecordButton() {
        if (recording) {
            recordControl.setImageResource(R.drawable.recordvideo_stop);
            recordControl.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordControl.setEnabled(true);
                }
            }, 1000);
        } else {
            ImageSaver.scanMediaFile(outputFile);
            recordControl.setImageResource(R.drawable.recordvideo_start);
            remainingSeconds=12;
            chronometer.setText("00:00");
            if (isFinishing())
                return;

            new AlertDialog.Builder(this)
                    .setTitle(
                            ResUtil.getString2(R.string.should_save_video))
                    .setPositiveButton(ResUtil
                            .getString2(R.string.save), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Connecting leads to onMediaScannerConnected, which scans the file;
                            // completing the scan tags the row and finishes the activity.
                            mediaScanner.connect();
                        }
                    })
                    .setNegativeButton(ResUtil.getString2(R.string.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Discards the clip and its MediaStore row, then reopens the camera,
                            // which stopRecording released, so the preview resumes for another
                            // take.
                            deleteVideoFile(outputFile.getAbsolutePath());
                            openCamera();
                        }
                    }).create().show();
        }
    }

    /**
     * Reads the parameters once, adjusts them and writes them back in one setParameters call at
     * the end. The first loop keeps the largest supported picture area in maxPreviewArea.
     */
    private void configureCamera() {
        if (camera != null) {
            Camera.Parameters cp = camera.getParameters();
            final List<Camera.Size> sizes = cp.getSupportedPictureSizes();
            for (final Camera.Size size : sizes) {
                maxPreviewArea = Math.max(size.height * size.width, maxPreviewArea);
            }
            videoSizes = cp.getSupportedVideoSizes();
            // A null here means the camera reports no separate video sizes, so preview sizes stand
            // in.
            if (videoSizes == null)
                videoSizes = cp.getSupportedPreviewSizes();
            // Orders by width alone, largest first; equal widths compare as 0 and keep their
            // relative order because the list sort is stable.
            Collections.sort(videoSizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size o1, Camera.Size o2) {
                    if (o1.width > o2.width) {
                        return -1;
                    } else if (o1.width == o2.width) {
                        return 0;
                    }
                    return 1;
                }
            });

            surfaceHolder.setFixedSize(videoSizes.get(0).width, videoSizes.get(0).height);

            // Portrait uses display orientation 0 and both landscape modes use 90, the same values
            // the orientation listener applies.
            if (portraitMode) {
                //设置打开相机组件的方向
                camera.setDisplayOrientation(0);
            } else if (landscapeMode)
                camera.setDisplayOrientation(90);
            else if (reverseLandscapeMode)
                camera.setDisplayOrientation(90);

            if (cp.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
                cp.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);//设置连续自动聚焦
            cp.setRecordingHint(true);
            if (cp.isVideoStabilizationSupported())//防抖
                cp.setVideoStabilization(true);
            camera.setParameters(cp);
        }
    }

    /**
     * MediaRecorder needs this order: sources before the output format, encoders and sizes after
     * it, and the output file before prepare, which startRecording calls next. Clips are capped at
     * 15000 ms.
     */
    private void prepareRecorder() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setOnErrorListener(errorListener);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);//视频输出格式
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//音频格式
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);//视频录制格式
        mediaRecorder.setMaxDuration(15000);//设置最大录像时间
        mediaRecorder.setAudioEncodingBitRate(44100);

        //获取系统录制模版
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        // Picks a step at or below the high-quality profile rate: a 5 Mbit/s profile gets 3145728,
        // a 2.5 Mbit/s profile gets 2097152, and anything at or below 2097152 gets 1048576.
        if (profile.videoBitRate > 1024 * 1024 * 3) {//如果录像的比特率大3M
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024 * 3);
        } else if (profile.videoBitRate > 1024 * 1024 * 2) {//如果录像的比特率大2M
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024 * 2);
        } else {//否则使用1M比特
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        }

        mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
        // The hint rotates playback: 90 for portrait, 0 for landscape and 180 for reverse
        // landscape.
        if (portraitMode) {
            mediaRecorder.setOrientationHint(90);
        } else if (landscapeMode) {
            mediaRecorder.setOrientationHint(0);
        } else if (reverseLandscapeMode) {
            mediaRecorder.setOrientationHint(180);
        }
        DisplayMetrics dm = ResUtil.getRealDisplayMetrics(this);
        List<Camera.Size> sizeList = new ArrayList<>();
        for (Camera.Size size : videoSizes) {
            // Both aspect ratios are compared by cross-multiplication. A 1920x1080 size only
            // matches a display with the same 16:9 ratio. A 2340x1080 display matches nothing,
            // which falls back to 1280x720.
            if (size.width > 1080 && size.width < 2000 && size.width * dm.widthPixels == dm.heightPixels * size.height) {
                sizeList.add(size);
            }
        }
        // videoSizes is sorted widest first, so the last match is the narrowest one; if 1920x1080
        // and 1280x720 both match, 1280x720 is used.
        if (sizeList.size() > 0 && sizeList.get(sizeList.size() - 1) != null) {
            mediaRecorder.setVideoSize(sizeList.get(sizeList.size() - 1).width, sizeList.get(sizeList.size() - 1).height);
        } else {
            mediaRecorder.setVideoSize(1280, 720);
        }
        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
    }

    private void releaseCamera() {
        if (camera != null) {
            // set preview callback to null so we don't get any more
            // frames
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Clearing the field makes openCamera, startRecording and the orientation listener see
            // that no camera is held.
            camera = null;
        }
    }

    /**
     * Resets the countdown and returns at once if no output path is available. The camera is
     * reopened and unlocked before prepareRecorder because setCamera needs an unlocked camera. If
     * prepare or start throws IOException, the recorder is released and the camera relocked,
     * leaving recording false.
     */
    public void startRecording() {
        remainingSeconds = 17;
        if(!prepareOutputFile())return;
        openCamera();
        camera.unlock();
        prepareRecorder();
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
            return;
        }
        recording = true;
        // The base is set to now; each tick then moves the countdown in onChronometerTick.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        updateRecordButton();
    }

    /**
     * Acts only while recording with a live recorder. stop can throw a RuntimeException, which is
     * caught so the rest of the teardown still runs.
     */
    public void stopRecording() {
        if (recording) {
            if (mediaRecorder != null) {
                // Detaching the listener and preview first keeps the error callback from resetting
                // a recorder that is being torn down.
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setPreviewDisplay(null);
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
                chronometer.stop();

                recordControl.setEnabled(true);
                recording = false;

                // The camera is relocked from the recorder before it is released; the dialog in
                // updateRecordButton then decides whether it is reopened.
                camera.lock();
                releaseCamera();
                updateRecordButton();
            }
        }
    }

    /**
     * Built with the application context and driven by the save action. Once connected, it scans
     * the file as video/mp4 if the file still exists; if it is gone, no scan runs and the activity
     * stays open.
     */
    private MediaScannerConnection mediaScanner = new MediaScannerConnection(MyApplication.getContext(),
            new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // Disconnects, sets the artist to RQ on the MediaStore row whose DATA path
                    // matches outputFile, then closes the activity.
                    mediaScanner.disconnect();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.ARTIST ,"RQ");

                    String[] selectionArgs=new String[]{outputFile.getAbsolutePath()};
                    VideoRecordActivity.this.getContentResolver().update(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Video.Media.DATA+"=?", selectionArgs);

                    finish();
                }

                @Override
                public void onMediaScannerConnected() {
                    if (outputFile.exists())
                        mediaScanner.scanFile(outputFile.getAbsolutePath(), "video/mp4");
                }
            });

    /**
     * Counts down once per tick: starting from 17 it shows 00:16, 00:15 and on, and the tick that
     * takes the value below zero stops the recording.
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {

        remainingSeconds--;
        chronometer.setTextColor(Color.RED);

        chronometer.setText("00:" + TimeUtil.padTwoDigits(remainingSeconds));

        if (remainingSeconds < 0) {
            stopRecording();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.record_control) {
            if (!recording) {
                startRecording();
            } else {
                stopRecording();
            }
        }
    }

    /**
     * Registers with AppComponent before super.onCreate; fullscreen is requested before
     * setContentView, and views are bound before the orientation listener starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponent.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        enterFullscreen();
        setContentView(R.layout.activity_video_record);
        bindViews();
        startOrientationListener();
    }

    /**
     * Orientation callbacks stop while the activity is paused; onResume turns them back on.
     */
    @Override
    public void onPause() {
        super.onPause();

        orientationListener.disable();
    }

    @Override
    public void onResume() {
        super.onResume();

        orientationListener.enable();
    }

    /**
     * Frames from the preview callback set in openCamera are ignored.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }
}

/*
 * Owns a projection, a recorder and a virtual display for one recording. run() creates all three
 * and starts recording; stop() stops the recorder and then releases everything. Both methods are
 * synchronized, so a stop issued while run is still preparing waits for it. A failure anywhere in
 * run is logged and whatever was already created is released, leaving the fields null so a later
 * stop only calls release.
 */
package recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import app.common2.LogUtils;

/**
 * Records the screen into an mp4 file: the projection granted by the screen-capture consent
 * (resultCode and data from onActivityResult) is mirrored into a MediaRecorder surface with the
 * microphone as audio. run() starts the recording (callers hand it to an executor); stop() ends
 * it and closes the file.
 */
public class ScreenRecorder implements Runnable {
    private final Activity activity;
    private final int resultCode;
    private final Intent data;
    private final int width;
    private final int height;
    private final int densityDpi;
    private final String path;

    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;

    public ScreenRecorder(Activity activity, int resultCode, Intent data, int width, int height, int densityDpi, String path) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
        this.width = width;
        this.height = height;
        this.densityDpi = densityDpi;
        this.path = path;
    }

    @Override
    public synchronized void run() {
        try {
            MediaProjectionManager projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // getMediaProjection returns null when resultCode is not RESULT_OK. The later
            // createVirtualDisplay call then throws, and the catch releases the recorder.
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs its sources set before setOutputFormat, and the format before
            // the output file, size and encoders. Reordering these calls throws
            // IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 5 * 1024 * 1024 is 5,242,880 bits per second.
            mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
            mediaRecorder.setVideoFrameRate(30);
            // prepare() must come before getSurface(), because the surface exists only between
            // prepare and release.
            mediaRecorder.prepare();
            // AUTO_MIRROR makes the virtual display show the default display's content. It renders
            // into the recorder's surface at width by height and densityDpi.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecorder", width, height, densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
        } catch (Exception e) {
            LogUtils.logError("ScreenRecorder", String.valueOf(e));
            release();
        }
    }

    public synchronized void stop() {
        if (mediaRecorder != null) {
            try {
                // stop() throws a RuntimeException when no valid data was recorded, for example
                // when stopped immediately after start. The exception is logged and release still
                // runs.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                LogUtils.logError("ScreenRecorder", String.valueOf(e));
            }
        }
        release();
    }

    /**
     * Frees the display first, then the recorder, then the projection. Nulling each field makes
     * repeated calls do nothing.
     */
    private void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }
}

/*
 * Plays a video from a Uri through a MediaPlayer that renders into this view's SurfaceTexture,
 * scaling frames to keep their aspect ratio. Two int codes drive it: currentState tracks what the
 * player has reached, and targetState records what the caller last asked for. A start() or pause()
 * made before preparation, or before the surface exists, is therefore applied when onPrepared
 * runs. Surface callbacks control the player's life: an available texture opens the stored Uri,
 * and a destroyed one releases the player. Internal MediaPlayer listeners update the state codes
 * first and then forward to the caller's listeners.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Wired into the player by openVideo. It acts only while currentState is 1, so a prepare that
     * finishes after release() or after an error is ignored. It caches duration and video size so
     * the getters need no player call.
     */
    MediaPlayer.OnPreparedListener preparedInternalListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(android.media.MediaPlayer mp) {
            if (currentState == 1) {
                currentState = 2;
                try {
                    duration = mp.getDuration();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                try {
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // A target of 3 means start() was called before prepared, so playback begins now
                // and the caller's prepared listener is not called. A target of 2 comes from
                // setVideoPath or reopenVideo and only notifies the listener. Any other target,
                // such as 4 after pause(), leaves the player prepared but not started.
                if (targetState != 2) {
                    switch (targetState) {
                        case 3:
                            start();
                            return;
                        default:
                            return;
                    }
                } else if (preparedListener != null) {
                    preparedListener.onPrepared(mediaPlayer);
                }
            }
        }
    };
    /**
     * Player progress: -1 error, 0 idle, 1 preparing after prepareAsync, 2 prepared, 3 started, 4
     * paused, 5 completed or released.
     */
    private int currentState = 0;
    /**
     * Marking 5 makes isPlaying false and makes getCurrentPosition report the full duration, while
     * start() still accepts this state and replays the video.
     */
    private MediaPlayer.OnCompletionListener completionInternalListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(android.media.MediaPlayer mp) {
            currentState = 5;
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        }
    };
    private MediaPlayer.OnSeekCompleteListener seekCompleteInternalListener = new MediaPlayer.OnSeekCompleteListener() {
        public void onSeekComplete(android.media.MediaPlayer mp) {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(mp);
            }
        }
    };
    private MediaPlayer mediaPlayer = null;
    private int videoWidth;
    private int videoHeight;
    /**
     * Milliseconds; reset to 0 by each openVideo and filled in by onPrepared, so it reads 0 while
     * preparing.
     */
    private int duration;
    private SurfaceTexture surfaceTexture = null;
    private Surface surface = null;
    private Uri videoUri;
    /**
     * Last request from the caller: 2 prepare only, 3 play, 4 pause, 5 release; onPrepared and
     * reopenVideo read it.
     */
    private int targetState = 0;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    // Full gain: the player's volume is a 0..1 scale, and the stream's volume that the user sets
    // applies on top of it.
    private float volume = 1.0f;
    /**
     * Reads the new size back from the player instead of using the width and height arguments,
     * then rebuilds the transform so the new frame shape keeps its aspect ratio.
     */
    private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            videoHeight = mediaPlayer.getVideoHeight();
            videoWidth = mediaPlayer.getVideoWidth();
            updateTextureMatrix();
        }
    };


    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener. openVideo also calls this directly when setup throws.
     */
    private MediaPlayer.OnErrorListener errorInternalListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
            currentState = -1;
            if (errorListener != null) {
                errorListener.onError(mp, what, extra);
            }
            return true;
        }
    };
    // what 0: pause; what 1: while playing, seek to arg1 and repeat after arg2 ms
    private Handler handler = new Handler() {
        // Built with the no-argument constructor, so messages run on the Looper of the thread that
        // created the view. Message 1 re-posts itself with the same args, for example arg1 1000
        // and arg2 5000 jumps back to the one-second mark every five seconds until isPlaying turns
        // false.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pause();
                    break;
                case 1:
                    if (TextureVideoView.this.isPlaying()) {
                        TextureVideoView.this.seekTo(msg.arg1);
                        sendMessageDelayed(TextureVideoView.this.handler.obtainMessage(1, msg.arg1, msg.arg2), (long) msg.arg2);
                        break;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each constructor ends in init(), so every inflation path registers the view as its own
     * surface listener.
     */
    public TextureVideoView(Context context) {
        super(context);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Used when start() or pause() throws: marks the error, then reopens the last Uri, which
     * resets the existing player and prepares it again toward the unchanged targetState, so a
     * failed start plays once prepared and a failed pause stays paused.
     */
    private void handleException(Exception e) {
        e.printStackTrace();
        currentState = -1;
        openVideo(videoUri);
    }

    /**
     * TextureView stretches each frame to the view size. preScale undoes that stretch,
     * preTranslate centres the frame, and postScale fits it around the view centre. Example: a
     * 1920x1080 video in a 1080x1920 view gives widthScale 0.5625 and heightScale 1.78, so it
     * shows 1080x607.5, centred and with its aspect ratio kept.
     */
    private void updateTextureMatrix() {
        // Both ratios are view size over video size, and the chosen one scales the video-sized
        // frame to fit the view.
        float widthScale = ((float) getWidth()) / ((float) videoWidth);
        float heightScale = ((float) getHeight()) / ((float) videoHeight);
        Matrix matrix = new Matrix();
        // Integer division rounds toward zero before the cast, e.g. (1081 - 1920) / 2 gives -419.
        matrix.preTranslate((float) ((getWidth() - videoWidth) / 2), (float) ((getHeight() - videoHeight) / 2));
        matrix.preScale(((float) videoWidth) / ((float) getWidth()), ((float) videoHeight) / ((float) getHeight()));
        if (widthScale < heightScale) {
            matrix.postScale(widthScale, widthScale, (float) (getWidth() / 2), (float) (getHeight() / 2));
        } else {
            // When widthScale >= heightScale, a portrait video is fitted to the view height. A
            // landscape video fills the width and may be cropped vertically.
            if (videoWidth < videoHeight) {
                matrix.postScale(heightScale, heightScale, (float) (getWidth() / 2), (float) (getHeight() / 2));
            } else {
                matrix.postScale(widthScale, widthScale, (float) (getWidth() / 2), (float) (getHeight() / 2));
            }
        }
        setTransform(matrix);
        postInvalidate();
    }

    /**
     * Asks the player only while started or paused; after completion it returns the cached
     * duration, and in every other state, or if the call throws, 0.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            switch (currentState) {
                case 3:
                case 4:
                    try {
                        return mediaPlayer.getCurrentPosition();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    return getDuration();
            }
        }
        return 0;
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getDuration() {
        return duration;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    protected void init() {
        videoWidth = 0;
        videoHeight = 0;
        setSurfaceTextureListener(this);
        currentState = 0;
        targetState = 0;
    }

    /**
     * Needs both currentState 3 and the player's own report, so a preparing, paused or completed
     * view reads as not playing whatever the player says.
     */
    public boolean isPlaying() {
        if (mediaPlayer == null || currentState != 3) {
            return false;
        }
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the video only when the view had no texture before, which covers both first creation
     * and the return after onSurfaceTextureDestroyed cleared the field.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        boolean needReopen = this.surfaceTexture == null;
        this.surfaceTexture = surface;
        if (needReopen) {
            reopenVideo();
        }
    }

    /**
     * Returning true lets TextureView release the texture itself, while release() frees the player
     * and its Surface wrapper. Because release() sets targetState 5, a later reopen only prepares
     * and does not resume playback.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
        release();
        return true;
    }

    /**
     * The scales depend on the view size, so the transform is rebuilt whenever the texture is
     * resized.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) {
            videoHeight = mediaPlayer.getVideoHeight();
            videoWidth = mediaPlayer.getVideoWidth();
            updateTextureMatrix();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * With no texture yet only the Uri is stored, for onSurfaceTextureAvailable to open later; a
     * null Uri or a missing context does nothing.
     */
    public void openVideo(Uri localUri) {
        if (localUri == null || surfaceTexture == null || getContext() == null) {
            if (surfaceTexture == null && localUri != null) {
                videoUri = localUri;
                return;
            }
            return;
        }
        videoUri = localUri;
        duration = 0;
        Exception exception = null;
        try {
            // The player and its Surface are built once per texture; later calls only reset() the
            // existing player, and release() nulls it so the next open builds a fresh one on the
            // new texture.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(preparedInternalListener);
                mediaPlayer.setOnCompletionListener(completionInternalListener);
                mediaPlayer.setOnErrorListener(errorInternalListener);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnSeekCompleteListener(seekCompleteInternalListener);
                mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
                mediaPlayer.setVolume(volume, volume);
                surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(surface);
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(getContext(), localUri);
            mediaPlayer.prepareAsync();
            // State 1 is set only after prepareAsync returns, so any throw above leaves the error
            // path to set -1.
            currentState = 1;
        } catch (IOException e) {
            exception = e;
        } catch (IllegalArgumentException e) {
            exception = e;
        } catch (Exception e) {
            exception = e;
        }
        if (exception != null) {
            exception.printStackTrace();
            currentState = -1;
            // Routes setup failures through the same handler as player errors, with what 1
            // (MediaPlayer.MEDIA_ERROR_UNKNOWN) and extra 0; mediaPlayer is null here if the
            // MediaPlayer constructor itself threw.
            if (errorInternalListener != null) {
                errorInternalListener.onError(mediaPlayer, 1, 0);
            }
        }
    }

    /**
     * Records the pause even when it cannot act yet, so a pending prepare does not auto-start; the
     * player itself is paused only from states 3 or 4.
     */
    public void pause() {
        targetState = 4;
        if (mediaPlayer != null && (currentState == 3 || currentState == 4)) {
            try {
                mediaPlayer.pause();
                currentState = 4;
            } catch (IllegalStateException e) {
                handleException(e);
            } catch (Exception e) {
                handleException(e);
            }
        }
    }

    public void reopenVideo() {
        // A start() asked for before the surface existed is kept, so onPrepared begins playback.
        if (targetState != 3) {
            targetState = 2;
        }
        // Uses the Uri kept by the last openVideo, including one stored while no texture existed.
        openVideo(videoUri);
    }

    /**
     * Leaves videoUri in place so reopenVideo can rebuild the player, and state 5 keeps onPrepared
     * from acting on a stale callback.
     */
    public void release() {
        targetState = 5;
        currentState = 5;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
    }

    /**
     * Applied only in states 2 to 5; calls before preparation are dropped rather than kept for
     * later.
     */
    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            switch (currentState) {
                case 2:
                case 3:
                case 4:
                case 5:
                    try {
                        mediaPlayer.setLooping(looping);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                default:
            }
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPlayStateListener(PlayStateListener listener) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * Sets target 2 so onPrepared notifies the prepared listener instead of starting playback.
     */
    public void setVideoPath(String videoPath) {
        targetState = 2;
        openVideo(Uri.parse(videoPath));
    }

    /**
     * Changes only the live player, and only in states 2 to 5.
     */
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            switch (currentState) {
                case 2:
                case 3:
                case 4:
                case 5:
                    try {
                        mediaPlayer.setVolume(volume, volume);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
            }
        }
    }

    /**
     * Negative times are clamped to 0; calls without a player or before preparation are ignored.
     */
    public void seekTo(int timestamp) {
        if (mediaPlayer != null) {
            switch (currentState) {
                case 2:
                case 3:
                case 4:
                case 5:
                    try {
                        if (timestamp < 0) {
                            timestamp = 0;
                        }
                        mediaPlayer.seekTo(timestamp);
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Before preparation this only records target 3, and onPrepared calls start() again. From
     * states 2, 4 and 5 isPlaying() returns false, so player.start() runs and state becomes 3;
     * from 5 that replays the video from the beginning.
     */
    public void start() {
        targetState = 3;
        if (mediaPlayer != null) {
            switch (currentState) {
                case 2:
                case 3:
                case 4:
                case 5:
                    try {
                        if (!isPlaying()) {
                            mediaPlayer.start();
                        }
                        currentState = 3;
                        return;
                    } catch (IllegalStateException e) {
                        handleException(e);
                        return;
                    } catch (Exception e) {
                        handleException(e);
                        return;
                    }
            }
        }
    }

    public interface PlayStateListener {
    }
}

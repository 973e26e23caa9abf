/*
 * Gives the app one shared player for sound and vibration feedback, built from the application
 * context on first use. Sounds are raw resources loaded into a SoundPool of up to five streams;
 * vibrations are one-shot or waveform effects on the system vibrator. release frees both and sets
 * them to null, and every play or vibrate call first rebuilds whichever one is null, so the player
 * stays usable after release.
 */
package app.common2;

import android.content.Context;
import android.media.SoundPool;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.RawRes;

import cn.peltetro.rq.MyApplication;

public class FeedbackPlayer {

    private static FeedbackPlayer instance;
    private Context context;
    private Vibrator vibrator;
    private SoundPool soundPool;

    private FeedbackPlayer() {
        context = MyApplication.getAppContext();
        initSoundPool();
        initVibrator();
    }

    public static FeedbackPlayer getInstance() {
        if (instance == null) {
            // The null check repeats inside the class lock so two threads racing on the first call
            // build only one instance.
            synchronized (FeedbackPlayer.class) {
                if (instance == null) {
                    instance = new FeedbackPlayer();
                }
            }
        }

        return instance;
    }

    private void initVibrator() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void initSoundPool() {
        soundPool = new SoundPool.Builder().setMaxStreams(5).build();
    }

    public void playSound(@RawRes int rawId) {
        if (soundPool == null) {
            initSoundPool();
        }

        // Each call loads the sample again; it plays once it has loaded, at full volume on both
        // channels, with no loop and at normal rate.
        final int soundId = soundPool.load(context, rawId, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool2, int sampleId, int status) {
                if (soundPool == null) {
                    return;
                }

                soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        });
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    public void vibrate(long milliseconds) {
        if (vibrator == null) {
            initVibrator();
        }
        VibrationEffect vibrationEffect = VibrationEffect.createOneShot(milliseconds,
                VibrationEffect.DEFAULT_AMPLITUDE);//-1使用手机默认的振动强度
        vibrator.vibrate(vibrationEffect);
    }

    public void vibratePattern(long[] pattern) {
        if (vibrator == null) {
            initVibrator();
        }
        VibrationEffect vibrationEffect = VibrationEffect.createWaveform(pattern, -1);//-1表示不重复
        vibrator.vibrate(vibrationEffect);
    }

}

/*
 * Plays a full-screen countdown animation and reports the outcome to the caller. A matching sound
 * plays when the open_countdown_voice preference is on, which is the default. The GIF and the
 * sound start in onStart. When the animation completes a loop, the sound is released and the
 * activity ends with RESULT_OK; leaving the screen earlier ends it with RESULT_CANCELED.
 */
package cn.peltetro.rq.page.activity

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.binding.CountDownActivityBinding
import app.common2.FeedbackPlayer
import app.prefs.PrefHelper
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.peltetro.peltetro.R
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

class CountdownActivity : LocalizationActivity(), AnimationListener {
    private lateinit var binding: CountDownActivityBinding

    private fun playStartVoice() {
        if (PrefHelper.getBoolean("open_countdown_voice", true)) {
            FeedbackPlayer.getInstance().playSound(R.raw.mp3_3_sec)
        }
    }

    /**
     * Runs before setContentView in onCreate, because window features must be requested before
     * content is set.
     */
    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        binding = CountDownActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun showCountdownGif() {
        val gifDrawable = GifDrawable(resources, R.drawable.countdown)
        // The activity listens to the animation so that onAnimationCompleted can close it.
        gifDrawable.addAnimationListener(this)
        binding.countDownImage.setImageDrawable(gifDrawable)
    }

    /**
     * Checks the same preference as playStartVoice, so the player is released only when a sound
     * was started.
     */
    private fun releaseVoice() {
        if (PrefHelper.getBoolean("open_countdown_voice", true)) {
            FeedbackPlayer.getInstance().release()
        }
    }

    override fun onStart() {
        super.onStart()
        showCountdownGif()
        playStartVoice()
    }

    override fun onPause() {
        super.onPause()
        releaseVoice()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onAnimationCompleted(loopNumber: Int) {
        releaseVoice()
        setResult(Activity.RESULT_OK)
        finish()
    }
}

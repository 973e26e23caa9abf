package cn.peltetro.rq.page.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.r2_2
import androidx.core.view.w0_2
import androidx.navigation.navArgs
import app.binding.ActivityYoutubeBinding
import app.youtube.YoutubeActivityArgs
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import ql.b_2

class YoutubeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityYoutubeBinding
    val args: YoutubeActivityArgs by navArgs()

    /** Android Life Cycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycle.a(binding.youtubePlayerView)
        initYoutubePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the bars are hidden again each time the activity returns to
        // the foreground.
        hideSystemBars()
    }

    /** Setup View */
    @Suppress("DEPRECATION")
    private fun hideSystemBars() {
        // If w0_2.M returns null, the bars are left unchanged.
        w0_2.M(window.decorView)?.let {
            it.e(2)
            it.a(r2_2.m_2.d())
        }
    }

    private fun initYoutubePlayer() {
        binding.youtubePlayerView.b(object : rl.d_2 {
            override fun c(youTubePlayer: b_2) {
                // load video
                val videoId: String? = args.youtubeId
                // With no youtubeId argument nothing is loaded and the player view stays empty.
                if (videoId != null) {
                    youTubePlayer.d(videoId, 0f)
                    binding.youtubePlayerView.c()
                }
            }

            // The remaining player callbacks have empty bodies. Only c acts on the player.
            override fun a(youTubePlayer: b_2, playbackRate: PlaybackRate) {
            }

            override fun b(youTubePlayer: b_2, videoId: String) {
            }

            override fun d(youTubePlayer: b_2, error: PlayerError) {
            }

            override fun e(youTubePlayer: b_2, playbackQuality: PlaybackQuality) {
            }

            override fun f(youTubePlayer: b_2, duration: Float) {
            }

            override fun g(youTubePlayer: b_2, state: PlayerState) {
            }

            override fun h(youTubePlayer: b_2, currentSecond: Float) {
            }

            override fun i(youTubePlayer: b_2, loadedFraction: Float) {
            }

            override fun j(youTubePlayer: b_2) {
            }
        })
    }
}

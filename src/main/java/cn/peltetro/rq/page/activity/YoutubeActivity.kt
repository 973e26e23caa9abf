/*
 * Plays one YouTube video full screen. The video id comes from navigation args, and the player
 * view is registered as an observer of the activity lifecycle. The video loads once the player
 * reports it is ready. System bars are hidden again on every resume, since they can reappear while
 * the activity is away.
 */
package cn.peltetro.rq.page.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.navArgs
import app.binding.ActivityYoutubeBinding
import app.youtube.YoutubeActivityArgs
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityYoutubeBinding
    /**
     * navArgs reads the arguments lazily from the intent extras on first access, which happens
     * inside onReady.
     */
    val args: YoutubeActivityArgs by navArgs()

    /** Android Life Cycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registering the view as a lifecycle observer lets the player library react to this
        // activity's lifecycle events.
        lifecycle.addObserver(binding.youTubePlayerView)
        initYoutubePlayer()
    }

    override fun onResume() {
        super.onResume()
        hideSystemBars()
    }

    /** Setup View */
    @Suppress("DEPRECATION")
    private fun hideSystemBars() {
        // If getWindowInsetsController returns null, the bars are left unchanged.
        ViewCompat.getWindowInsetsController(window.decorView)?.let {
            // A swipe brings the bars back only briefly, after which they hide again.
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun initYoutubePlayer() {
        binding.youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // load video
                val videoId: String? = args.youtubeId
                // A null id leaves the player ready but empty.
                if (videoId != null) {
                    // loadVideo starts playback from 0 seconds.
                    youTubePlayer.loadVideo(videoId, 0f)
                    binding.youTubePlayerView.matchParent()
                }
            }
        })
    }
}

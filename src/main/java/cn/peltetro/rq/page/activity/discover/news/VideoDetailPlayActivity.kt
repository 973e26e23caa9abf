/*
 * Plays one video full screen in an ExoPlayer that repeats forever, taking its source from the
 * launching intent. onCreate only records the source. onStart and onResume call loadMedia when no
 * player exists; loadMedia builds the player, sets the media item and prepares it with the saved
 * item index, position and play flag. onStop and onDestroy call releasePlayer, which copies those
 * three values out before releasing, so the next onStart resumes where playback stopped.
 */
package cn.peltetro.rq.page.activity.discover.news

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.binding.VideoDetailPlayBinding
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.peltetro.peltetro.R

class VideoDetailPlayActivity : LocalizationActivity() {
    private lateinit var binding: VideoDetailPlayBinding
    private var videoUri: Uri? = null
    private var videoUrl: String? = null

    // player components
    private var player: ExoPlayer? = null
    /**
     * Written only by releasePlayer and read by preparePlayer. The defaults (item 0, position 0,
     * autoplay) mean the first launch starts from the beginning and plays at once.
     */
    private var windowIndex = 0
    private var resumePosition: Long = 0
    private var playWhenReady = true

    // callback
    private fun onCloseButtonClick(v: View) {
        finish()
    }

    // private
    private fun initializePlayer() {
        player = ExoPlayer.Builder(this).build()
        player?.repeatMode = Player.REPEAT_MODE_ALL
        binding.playerView.player = player
        binding.playerView.keepScreenOn = true
    }

    /**
     * If no insets controller is found, the method returns early and the system bars stay visible.
     */
    private fun hideSystemBars() {
        val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView) ?: return
        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun loadMedia() {
        // The local uri wins; the url is only used when no player could be prepared from it
        videoUri?.let { uri ->
            initializePlayer()
            val mediaItem = MediaItem.fromUri(uri)
            player?.setMediaItem(mediaItem)
            if (this.preparePlayer() != null) return
        }

        // onCreate sets at most one of videoUri and videoUrl, so normally only one of these two
        // branches has a source to load.
        videoUrl?.let { url ->
            initializePlayer()
            val mediaItem = MediaItem.fromUri(url)
            player?.setMediaItem(mediaItem)
            this.preparePlayer() ?: return
        }
    }

    /**
     * Returns Unit when a player existed and was seeked, or null when player is null; loadMedia
     * uses that null to decide whether to try the url.
     */
    private fun preparePlayer(): Unit? {
        player?.prepare()
        player?.playWhenReady = playWhenReady
        return player?.run {
            seekTo(windowIndex, resumePosition)
            Unit
        }
    }

    /**
     * Nulling player is what lets onStart or onResume build a new one. A second call, as in onStop
     * then onDestroy, finds player null and only clears keepScreenOn.
     */
    private fun releasePlayer() {
        binding.playerView.keepScreenOn = false
        player?.run {
            resumePosition = this.currentPosition
            windowIndex = this.currentMediaItemIndex
            playWhenReady = this.playWhenReady
            release()
        }
        player = null
    }

    private fun setupCloseButton() {
        val closeButton = findViewById<ImageButton>(R.id.video_close_button)
        closeButton.setOnClickListener { onCloseButtonClick(it) }
    }

    // override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoDetailPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The "uri" extra takes precedence; "url" is read only when "uri" is absent.
        if (intent.getStringExtra("uri") != null) {
            videoUri = Uri.parse(intent.getStringExtra("uri"))
        } else if (intent.getStringExtra("url") != null) {
            videoUrl = intent.getStringExtra("url")
        }

        setupCloseButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is also released in onStop; onStart builds it again.
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        hideSystemBars()
        // onStart normally builds the player before this runs, so the null check keeps a second
        // player from being created on the same start.
        if (player == null) {
            loadMedia()
        }
    }

    override fun onStart() {
        super.onStart()
        if (player == null) {
            loadMedia()
        }
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }
}

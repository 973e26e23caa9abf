/*
 * Shows a YouTube player for a video detail item. Binding registers a listener that cues the
 * model's refData as the video once the player reports ready. Every other player callback is
 * ignored.
 */
package app.news.viewholder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVideoDetailYoutubeBinding
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemVideoDetailYoutubeBinding.bind(itemView)

    /**
     * Nothing is registered when refData is null. Each call adds one more listener and none are
     * removed here, so every listener added so far receives onReady.
     */
    fun bindPlayer(model: VideoDetailModel) {
        model.refData?.let {
            binding.videoDetailYoutubePlayerView.addYouTubePlayerListener(CueVideoListener(it))
        }
    }

    // 播放器就绪时加载refData对应的视频
    private class CueVideoListener(private val refData: String) : YouTubePlayerListener {
        /**
         * The remaining callbacks have empty bodies; the interface requires every one of them to
         * be overridden.
         */
        override fun onPlaybackRateChange(
            youTubePlayer: YouTubePlayer,
            playbackRate: PlayerConstants.PlaybackRate
        ) {
        }

        override fun onVideoId(
            youTubePlayer: YouTubePlayer,
            videoId: String
        ) {
        }

        /**
         * Cueing at 0 seconds loads the video and its thumbnail but does not start playback until
         * the user presses play.
         */
        override fun onReady(youTubePlayer: YouTubePlayer) {
            youTubePlayer.cueVideo(refData, 0F)
        }

        override fun onError(
            youTubePlayer: YouTubePlayer,
            error: PlayerConstants.PlayerError
        ) {
        }

        override fun onPlaybackQualityChange(
            youTubePlayer: YouTubePlayer,
            playbackQuality: PlayerConstants.PlaybackQuality
        ) {
        }

        override fun onVideoDuration(
            youTubePlayer: YouTubePlayer,
            videoDuration: Float
        ) {
        }

        override fun onStateChange(
            youTubePlayer: YouTubePlayer,
            state: PlayerConstants.PlayerState
        ) {
        }

        override fun onCurrentSecond(
            youTubePlayer: YouTubePlayer,
            second: Float
        ) {
        }

        override fun onVideoLoadedFraction(
            youTubePlayer: YouTubePlayer,
            loadedFraction: Float
        ) {
        }

        override fun onApiChange(youTubePlayer: YouTubePlayer) {
        }
    }
}

package app.video.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.DownloadedVideosAdapter
import app.binding.DownloadedVideoBinding
import app.entity2.VideoEntity
import java.io.File
import java.util.Locale

/**
 * One downloaded video in the Downloaded videos list: its saved cover, title and the size of the
 * local file; a tap hands the video to the listener.
 */
class DownloadedVideoViewHolder(
    itemView: View,
    private val listener: DownloadedVideosAdapter.OnDownloadedVideoListener
) : RecyclerView.ViewHolder(itemView) {

    private val binding = DownloadedVideoBinding.bind(itemView)
    private var video: VideoEntity? = null

    init {
        itemView.setOnClickListener { video?.let { listener.onVideoSelected(it) } }
    }

    fun bind(video: VideoEntity) {
        this.video = video
        binding.downloadedVideoTitleTextView.text = video.title
        binding.downloadedVideoImageView.setImageBitmap(video.image)
        val file = video.url?.let { File(it) }
        binding.downloadedVideoSizeTextView.text = if (file != null && file.exists())
            String.format(Locale.US, "%.1f MB", file.length() / 1024.0 / 1024.0) else ""
    }
}

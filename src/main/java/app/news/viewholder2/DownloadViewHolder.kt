/*
 * Drives the download and share menu row of a video detail screen. Button clicks are forwarded to
 * the adapter's listener. Status and progress updates from outside change the icon, the label and
 * the progress bar.
 */
package app.news.viewholder2

import app.discover.adapter.VideoDetailAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoDetailMenuBinding
import cn.peltetro.rq.api.rq_enum.discover.news.DownloadStatusEnum

class DownloadViewHolder(itemView: View, private val onVideoDetailListener: VideoDetailAdapter.VideoDetailListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = VideoDetailMenuBinding.bind(itemView)

    /**
     * The download button reaches onMenuClicked through handleDeleteClick, and the share button
     * reaches onDownloadClicked through handleDownloadClick.
     */
    init {
        // 设置menu部分菜单的点击事件
        binding.videoDetailMenuDownloadButton.setOnClickListener {
            handleDeleteClick(it)
        }
        // 设置menu部分菜单的点击事件
        binding.videoDetailMenuShareButton.setOnClickListener {
            handleDownloadClick(it)
        }
    }

    /**
     * The icon and label come from the status enum. The progress bar is shown only for DOWNLOADED
     * and is reset to 0 for NOT_DOWNLOAD, so a later download starts from an empty bar.
     */
    fun updateStatus(status: DownloadStatusEnum) {
        binding.videoDetailMenuDownloadImageView.setImageResource(status.drawableId)
        binding.videoDetailMenuDownloadTextView.text = itemView.context.getString(status.stringId)

        if (status == DownloadStatusEnum.DOWNLOADED) {
            binding.videoDetailMenuProgressBar.visibility = View.VISIBLE
        } else {
            binding.videoDetailMenuProgressBar.visibility = View.GONE
        }

        if (status == DownloadStatusEnum.NOT_DOWNLOAD) {
            binding.videoDetailMenuProgressBar.setProgress(0)
        }
    }

    /**
     * Visibility and value are set independently, so the progress is stored even while the bar is
     * hidden.
     */
    fun updateProgress(visible: Boolean, progress: Int) {
        if (visible) {
            binding.videoDetailMenuProgressBar.visibility = View.VISIBLE
        } else {
            binding.videoDetailMenuProgressBar.visibility = View.GONE
        }
        binding.videoDetailMenuProgressBar.progress = progress

    }

    private fun handleDownloadClick(view: View) {
        onVideoDetailListener.onDownloadClicked()
    }

    private fun handleDeleteClick(view: View) {
        onVideoDetailListener.onMenuClicked()
    }
}

/*
 * Shows a list of VideoEntity rows in a RecyclerView, each built as a DownloadedVideoViewHolder
 * from one layout and given the adapter's listener. The caller supplies the list through
 * setVideos, and both item count and binding read that same nullable list, so a null list shows no
 * rows.
 */
package adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.entity2.VideoEntity
import app.ext.indexOrNull
import app.video.ui.DownloadedVideoViewHolder
import com.peltetro.peltetro.R

class DownloadedVideosAdapter(
    private val onDownloadedVideoListener: OnDownloadedVideoListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnDownloadedVideoListener {
        fun onVideoSelected(video: VideoEntity)
    }

    private var videos: ArrayList<VideoEntity>? = null

    /**
     * Keeps the caller's list object itself rather than a copy, and makes no notify call here.
     */
    fun setVideos(videos: ArrayList<VideoEntity>?) {
        this.videos = videos
    }

    override fun getItemCount(): Int {
        return videos?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadedVideoViewHolder) {
            // When indexOrNull gives null, no bind happens and the holder keeps whatever it showed
            // before.
            val video = videos?.let { list ->
                indexOrNull(position, list.size)?.let {
                    list[it]
                }
            }
            if (null != video) {
                holder.bind(video)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_downloaded_video, parent, false)
        // getItemViewType is not overridden, so every row shares one view type and this one
        // layout.
        return DownloadedVideoViewHolder(view, onDownloadedVideoListener)
    }
}

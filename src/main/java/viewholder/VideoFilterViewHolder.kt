/*
 * One row of a video filter list: bind sets the label and stores an integer identifier, and a tap
 * on the row sends that identifier to onCategorySelected; the checkmark's visibility is set
 * separately by the caller.
 */
package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoFilterBinding
import app.group.ui.VideoFilterAdapter

class VideoFilterViewHolder(itemView: View, onVideoFilterListener: VideoFilterAdapter.VideoFilterListener): RecyclerView.ViewHolder(itemView) {
    private val binding = VideoFilterBinding.bind(itemView)
    private val listener: VideoFilterAdapter.VideoFilterListener = onVideoFilterListener

    /**
     * Stays 0 until bind runs, so a tap on an unbound row reports 0.
     */
    private var selectedFilter: Int = 0

    init {
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        listener.onCategorySelected(selectedFilter)

    }

    fun setCheckmarkVisible(visible: Boolean) {
        binding.videoFilterCheckmarkImageView.visibility = if(visible) View.VISIBLE else View.INVISIBLE
    }

    fun bind(text: String, identifier: Int) {
        binding.videoFilterTitleTextView.text = text
        selectedFilter = identifier
    }
}

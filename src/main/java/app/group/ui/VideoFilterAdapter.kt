/*
 * Lists video filter categories, marks the selected one with a checkmark, and hands the listener
 * to each row holder.
 */
package app.group.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import com.peltetro.peltetro.R
import viewholder.VideoFilterViewHolder

class VideoFilterAdapter(
    private var selectedIndex: Int,
    private val categories: ArrayList<String>,
    private val listener: VideoFilterListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface VideoFilterListener{
        fun onCategorySelected(index: Int)
    }

    /**
     * Only stores the index, so the caller must notify the adapter for the checkmark to move. An
     * index outside the list shows no checkmark.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? VideoFilterViewHolder)?.also { filterHolder ->
            indexOrNull(position, categories.size)?.also {
                filterHolder.bind(categories[it], it)
                filterHolder.setCheckmarkVisible(it == selectedIndex)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_filter, parent, false)
        return VideoFilterViewHolder(view, listener)
    }
}

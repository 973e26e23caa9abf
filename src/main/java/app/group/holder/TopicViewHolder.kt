/*
 * Holds a topic row and forwards its clicks. The listener set in init passes currentTopic to
 * GroupHomeListener.onTopicClick and does nothing while currentTopic is null.
 */
package app.group.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.group.TopicModel
import app.binding.GroupTopicItemBinding
import app.group.ui.GroupHomeFragmentAdapter.GroupHomeListener

class TopicViewHolder(itemView: View, onGroupHomeListener: GroupHomeListener): RecyclerView.ViewHolder(itemView) {

    private val binding = GroupTopicItemBinding.bind(itemView)

    private var currentTopic: TopicModel? = null

    private val listener: GroupHomeListener = onGroupHomeListener

    init {
        itemView.setOnClickListener{ v -> onItemClick(this, v) }
    }

    companion object {
        /**
         * Reads currentTopic when the click happens, not when the listener was attached.
         */
        private fun onItemClick(holder: TopicViewHolder, view: View) {
            holder.currentTopic?.let { holder.listener.onTopicClick(it) }
        }
    }
}

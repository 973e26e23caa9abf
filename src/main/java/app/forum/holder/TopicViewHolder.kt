/*
 * Shows one forum topic in a list row, with category, pinned marker, title, relative time, author
 * and reply count. A row click goes to the ForumListener with the topic last bound.
 */
package app.forum.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForumListItemBinding
import app.format.DateHelper
import app.forum.adapter.ForumAdapter
import cn.peltetro.rq.api.model.discover.group.TopicModel

class TopicViewHolder(
    itemView: View,
    private val listener: ForumAdapter.ForumListener,
) : RecyclerView.ViewHolder(itemView) {
    private val binding: ForumListItemBinding = ForumListItemBinding.bind(itemView)

    private var topic: TopicModel? = null

    init {
        itemView.setOnClickListener {
            topic?.let { listener.onTopicClick(it) }
        }
    }

    fun bindTopic(model: TopicModel) {
        this.topic = model
        binding.apply {
            forumListCategoryTextView.text = model.category
            // The pinned marker is updated only when isTop is non-null; INVISIBLE keeps the
            // marker's space in the layout.
            model.isTop?.let {
                val visibility = if (model.isTop) View.VISIBLE else View.INVISIBLE
                forumListTopCardView.visibility = visibility
            }
            forumListTitleTextView.text = model.title
            model.time?.let {
                val date = DateHelper.parseDateTime(it)
                date?.let {
                    forumListTimeTextView.text = DateHelper.formatRelativeTime(it)
                }
            }
            forumListAuthorTextView.text = model.author
            // The reply count goes through toInt, so the row shows a plain integer; a null count
            // leaves the old text.
            model.replyCount?.let {
                forumListReplyCountTextView.text = it.toInt().toString()
            }
        }
    }
}

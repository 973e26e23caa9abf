/*
 * Shows a draft post's category, title and group name in a list row. A click on the row goes to
 * the DraftListener with the entity last bound, and clicks before any binding are ignored.
 */
package app.forum.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DraftListItemBinding
import app.forum.adapter.DraftAdapter
import cn.peltetro.rq.database.entity.forum.PostEntity

class PostViewHolder(
    itemView: View,
    private val listener: DraftAdapter.DraftListener,
) : RecyclerView.ViewHolder(itemView) {
    private val binding: DraftListItemBinding = DraftListItemBinding.bind(itemView)

    private var post: PostEntity? = null

    init {
        itemView.setOnClickListener {
            post?.let { listener.onDraftClick(it) }
        }
    }

    fun bindPost(post: PostEntity) {
        this.post = post
        binding.apply {
            categoryTextView.text = post.category
            titleTextView.text = post.title
            groupTextView.text = post.groupName
        }
    }
}

/*
 * Shows one topic as a head row followed by its replies. setTopic can fill the head early from the
 * topic passed in, and setPost later supplies the loaded post and its replies. Position 0 always
 * uses the head layout and every later position a reply layout, so reply indexes are shifted by
 * one.
 */
package app.forum.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.forum.holder.CommentViewHolder
import app.forum.holder.TopicDetailViewHolder
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.discover.group.forum.CommentModel
import cn.peltetro.rq.api.model.discover.group.forum.PostModel
import com.peltetro.peltetro.R

/**
 * One forum topic: its head (the topic as passed in, then the loaded post) followed by its replies.
 */
class PostAdapter(private val listener: PostListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PostListener {
        fun onVideoClick(id: Int)
        fun onTopicClick(id: Int)
        fun onMailClick(url: String)
        fun onUrlClick(url: String)
    }

    private var topic: TopicModel? = null
    private var post: PostModel? = null
    private var comments: List<CommentModel> = emptyList()

    fun setTopic(topic: TopicModel) {
        this.topic = topic
        notifyDataSetChanged()
    }

    fun setPost(post: PostModel) {
        this.post = post
        // Null entries are dropped here, so every position after the head maps to a real comment.
        comments = post.comments?.filterNotNull() ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * The head row exists once either model is set; for example, a post with 3 non-null replies
     * gives 4 rows.
     */
    override fun getItemCount(): Int = (if (topic != null || post != null) 1 else 0) + comments.size

    override fun getItemViewType(position: Int): Int =
        if (position == 0) R.layout.item_post_view else R.layout.item_reply

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_post_view) TopicDetailViewHolder(view, listener) else CommentViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The head prefers the loaded post and falls back to the topic passed in; reply rows
        // subtract 1 for the head.
        when (holder) {
            is TopicDetailViewHolder -> post?.let { holder.bindPost(it) } ?: topic?.let { holder.bindTopic(it) }
            is CommentViewHolder -> holder.bindComment(comments[position - 1])
        }
    }
}

/*
 * Shows saved drafts through ListAdapter, which diffs each submitted list against the previous one
 * with the DIFF callback and updates only the rows that changed. Every row is a PostViewHolder
 * inflated from the draft layout and given the listener, so a tap reaches onDraftClick.
 */
package app.forum.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.forum.holder.PostViewHolder
import cn.peltetro.rq.database.entity.forum.PostEntity
import com.peltetro.peltetro.R

/**
 * The saved post drafts; a tap hands the draft back to be resumed.
 */
class DraftAdapter(private val listener: DraftListener) : ListAdapter<PostEntity, PostViewHolder>(DIFF) {

    fun interface DraftListener {
        fun onDraftClick(post: PostEntity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_draft_list, parent, false)
        return PostViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bindPost(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PostEntity>() {
            // Matching ids mean the same row, and full entity equality decides whether that row
            // must be bound again.
            override fun areItemsTheSame(oldItem: PostEntity, newItem: PostEntity) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PostEntity, newItem: PostEntity) = oldItem == newItem
        }
    }
}

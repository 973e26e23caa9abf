/*
 * Holds a growing list of topics fed by successive data calls, plus one trailing loading row while
 * hasMoreTopics is true. Layout ids serve as view types, so onCreateViewHolder inflates whatever
 * type getItemViewType returned. hasMoreTopics is set by callers and never changed inside this
 * class, so they decide when the loading row appears.
 */
package app.forum.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.forum.holder.TopicViewHolder
import app.group.holder.PlaceholderViewHolder
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.discover.group.forum.TopicsModel
import com.peltetro.peltetro.R

/**
 * A forum's topic list, page by page: pinned topics of the first page lead, later pages append,
 * and a loading row follows while more topics can be fetched.
 */
class ForumAdapter(private val listener: ForumListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ForumListener {
        fun onTopicClick(model: TopicModel)
    }

    val topics = ArrayList<TopicModel>()
    var hasMoreTopics = false
    private var model: TopicsModel? = null

    fun data(): TopicsModel? = model

    fun data(model: TopicsModel) {
        this.model = model
        // Pinned topics are taken only while the list is still empty, that is from the first page;
        // later pages append just their regular topics.
        if (topics.isEmpty()) model.pinnedTopics?.let { topics.addAll(it) }
        model.topicModels?.let { topics.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * For example, 20 topics with more to fetch give 21 rows, the last one being the loading row.
     */
    override fun getItemCount(): Int = topics.size + if (hasMoreTopics) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < topics.size) R.layout.item_forum_list else R.layout.item_loading

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_forum_list) TopicViewHolder(view, listener) else PlaceholderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row gets no binding, and the position check keeps a topic holder from
        // reading past the list.
        if (holder is TopicViewHolder && position < topics.size) holder.bindTopic(topics[position])
    }
}

/*
 * Lists one news category as rows, and the shape of each row depends on the newsType fixed at
 * construction. setModels or addModels store the models, and buildItemTypes turns them into a list
 * of string keys, one per row. getItemCount, getItemViewType and onBindViewHolder all read that
 * key list by position. Each key maps to a layout resource ID used directly as the view type,
 * which onCreateViewHolder inflates and pairs with a holder class. Model lookups go through
 * indexOrNull and bind only when it yields an index.
 */
package app.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.news.holder.MoreNewsDescViewHolder
import app.news.holder.MoreNewsGridViewHolder
import app.news.holder.MoreNewsTagsViewHolder
import app.news.viewholder.NewsItemHolder
import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import com.peltetro.peltetro.R

class MoreNewsAdapter(
    private val newsType: NewsTypeEnum,
    private val onMoreNewsListener: OnMoreNewsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a copy of the list given to setModels, so addModels appends to the adapter's own list
     * and the caller's list is left as it was.
     */
    private var models: ArrayList<MoreNewsModel>? = null

    /**
     * One key per row, rebuilt from models by buildItemTypes; getItemCount is its size, so it must
     * be rebuilt before any notify call.
     */
    private val itemTypes = ArrayList<String>()

    /**
     * Returns the adapter's own list rather than a copy, so it reflects every later rebuild.
     */
    fun getItemTypes(): ArrayList<String> {
        return itemTypes
    }

    fun buildItemTypes() {
        itemTypes.clear()

        models?.let {
            when (newsType) {
                // One ARTICLE row per model, so row position equals model index when binding;
                // HOT_ARTICLE reuses the same key.
                NewsTypeEnum.ARTICLE, NewsTypeEnum.HOT_ARTICLE -> {
                    it.forEach { model ->
                        itemTypes.add(NewsTypeEnum.ARTICLE.name)
                    }
                }
                NewsTypeEnum.VIDEO -> {
                    // Videos are shown two per row
                    it.forEachIndexed { index, _ ->
                        if (index % 2 != 0) {
                            itemTypes.add("CONTENT")
                        }
                    }

                    // An odd count leaves a last video without a partner that still needs a row: 5
                    // videos give 2 + 1 = 3 rows.
                    if (it.size % 2 != 0) {
                        itemTypes.add("CONTENT")
                    }
                }
                NewsTypeEnum.COURSE,
                NewsTypeEnum.ONLINE_COURSE,
                NewsTypeEnum.ENROLLABLE_COURSES -> {
                    // Course types get one EVENT row per model, again indexed directly by
                    // position.
                    it.forEach { model ->
                        itemTypes.add("EVENT")
                    }
                }
                else -> {}
            }
        }
    }

    fun setModels(models: ArrayList<MoreNewsModel>) {
        this.models?.clear()
        this.models = ArrayList(models)

        buildItemTypes()

        // Full refresh, because the number of rows can change completely.
        notifyDataSetChanged()
    }

    fun addModels(models: ArrayList<MoreNewsModel>) {
        // Appends only after setModels has created the list; before that models is null and
        // nothing is added, though rows are still rebuilt and a refresh is sent.
        this.models?.addAll(models)

        buildItemTypes()

        notifyDataSetChanged()
    }

    interface OnMoreNewsListener {
        fun onNewsClick(news: MoreNewsModel)
        fun onSectionClick(section: String)
        fun onPositionClick(position: Int)
    }

    override fun getItemCount(): Int {
        return itemTypes.count()
    }

    /**
     * Returns a layout resource ID rather than a small index, so onCreateViewHolder can inflate
     * the view type directly. Unmatched keys fall back to the separator layout.
     */
    override fun getItemViewType(position: Int): Int {
        val key = itemTypes[position]

        return when (key) {
            NewsTypeEnum.ARTICLE.name -> R.layout.item_more_news_article
            "EVENT" -> R.layout.item_more_news_event
            "CONTENT" -> R.layout.item_more_news
            else -> R.layout.item_separator_indent
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)

        // The holder class must match the layout inflated above, because onBindViewHolder checks
        // the holder class before binding.
        return when (viewType) {
            R.layout.item_more_news_event -> MoreNewsDescViewHolder(view, onMoreNewsListener)
            R.layout.item_more_news_article -> MoreNewsTagsViewHolder(view, onMoreNewsListener)
            R.layout.item_more_news -> MoreNewsGridViewHolder(
                view,
                onMoreNewsListener,
                newsType)
            else -> NewsItemHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks the holder class as well as the key, and binds nothing when the two
        // disagree.
        val key = itemTypes[position]

        when (key) {
            NewsTypeEnum.ARTICLE.name -> {
                if (holder is MoreNewsTagsViewHolder) {
                    val model = models?.let { list ->
                        indexOrNull(position, list.size)?.let { list[it] }
                    }

                    model?.let {
                        holder.bind(it)
                    }
                }
            }
            "EVENT" -> {
                if (holder is MoreNewsDescViewHolder) {
                    val model = models?.let { list ->
                        indexOrNull(position, list.size)?.let { list[it] }
                    }

                    model?.let {
                        holder.bind(it)
                    }
                }
            }
            "CONTENT" -> {
                if (holder is MoreNewsGridViewHolder) {
                    models?.let { list ->
                        val leftModel = indexOrNull(position * 2, list.size)?.let { list[it] }
                        val rightModel = indexOrNull(position * 2 + 1, list.size)?.let { list[it] }

                        val dataList = ArrayList<MoreNewsModel>()

                        leftModel?.let {
                            dataList.add(it)
                        }

                        rightModel?.let {
                            dataList.add(it)
                        }

                        // Receives one or two models, or an empty list if neither index yields a
                        // model.
                        holder.bindItems(dataList)
                    }
                }
            }
        }
    }
}

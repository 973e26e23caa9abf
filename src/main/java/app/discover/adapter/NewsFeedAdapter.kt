/*
 * Builds the discover feed from a single NewsModel as a list of sections: banners, enrollable
 * courses, training and VOD course lists, hot and latest articles, and videos. buildItemTypes
 * turns the non-empty parts of news into ordered string keys, often a header, a content row and a
 * separator. getItemViewType maps each key to a layout resource ID that onCreateViewHolder
 * inflates and pairs with a holder, and onBindViewHolder reads the matching part of news again by
 * key. Course rows get a nested horizontal list through bindGroupList. updateNews rebuilds the
 * keys and refreshes, while setNews only stores the model.
 */
package app.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.group.ui.AllGroupsAdapter
import app.group.ui.GroupListAdapter
import app.news.viewholder.ArticleListViewHolder
import app.news.viewholder.BannerListViewHolder
import app.news.viewholder.NewsHeaderViewHolder
import app.news.viewholder.NewsItemHolder
import app.news.viewholder.NewsSectionHolder
import app.news.viewholder.NewsSectionViewHolder
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.news.BannerModel
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.model.discover.news.NewsModel
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import com.peltetro.peltetro.R
import viewholder.GroupHeaderViewHolder
import viewholder.GroupParentViewHolder

class NewsFeedAdapter(
    private val onNewsListener: NewsFeedListener,
    private val onGroupListener: AllGroupsAdapter.GroupListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source for every section; while it is null, buildItemTypes yields no rows.
     */
    private var news: NewsModel? = null

    /**
     * Row keys in display order. A key decides both the view type and which part of news is bound,
     * so the keys must stay in step with news.
     */
    private val itemTypes = ArrayList<String>()

    /**
     * Handed unchanged to each holder this adapter creates; ArticlePagerAdapter takes the same
     * interface.
     */
    interface NewsFeedListener {
        fun onSectionClick(section: String)
        fun onBannerClick(banner: BannerModel)
        fun onHorizontalItemClick(item: NewsHorizontalModel)
        fun onSectionMoreClick(newsType: NewsTypeEnum)
        fun onPositionClick(position: Int)
    }

    init {
        // Runs after news and itemTypes are initialised, which declaration order guarantees. news
        // is still null here, so the list starts with no rows.
        buildItemTypes()
    }

    /**
     * Gives the nested list a new horizontal layout manager and a new GroupListAdapter on every
     * bind, so a recycled holder drops its previous nested list.
     */
    private fun bindGroupList(holder: GroupParentViewHolder, list: List<GroupModel>?) {
        val layoutManager = LinearLayoutManager(
            holder.getChildRecyclerView().context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val adapter = GroupListAdapter(onGroupListener)

        // Groups are assigned only for a non-empty list; otherwise the new adapter's groups are
        // left unset.
        if (list?.isNotEmpty() == true) {
            adapter.groups = list
        }

        holder.getChildRecyclerView().layoutManager = layoutManager
        holder.getChildRecyclerView().adapter = adapter
    }

    /**
     * Adds each section only when its list is non-null and non-empty, in a fixed order. For
     * example, news with only banners and articles gives BANNER, ARTICLE_HEADER, ARTICLE.
     */
    fun buildItemTypes() {
        // Cleared first so that repeated calls do not duplicate rows.
        itemTypes.clear()

        // The banner row gets no header and no separator.
        news?.banners?.let {
            if (it.isNotEmpty()) {
                itemTypes.add("BANNER")
            }
        }

        // Enrollable courses get no header row; their title is set on the section holder when it
        // is bound.
        news?.enrollableCourses?.let {
            if (it.isNotEmpty()) {
                itemTypes.add("ENROLLABLE_COURSES")
                itemTypes.add("SEPARATOR")
            }
        }

        // Training and VOD courses each get a header, a nested group list and a separator.
        news?.trainingCourses?.let {
            if (it.isNotEmpty()) {
                itemTypes.add("TRAINING_COURSES_HEADER")
                itemTypes.add("TRAINING_COURSES")
                itemTypes.add("SEPARATOR")
            }
        }

        news?.vodCourses?.let {
            if (it.isNotEmpty()) {
                itemTypes.add("VOD_COURSES_HEADER")
                itemTypes.add("VOD_COURSES")
                itemTypes.add("SEPARATOR")
            }
        }

        // Hot articles come before latest articles, and each has its own header row.
        news?.hotArticles?.let {
            if (it.isNotEmpty()) {
                itemTypes.add("HOT_ARTICLE_HEADER")
                itemTypes.add("HOT_ARTICLE")
                itemTypes.add("SEPARATOR")
            }
        }

        // No SEPARATOR follows the articles, so the video row comes directly after them.
        news?.articles?.let {
            if (it.isNotEmpty()) {
                itemTypes.add("ARTICLE_HEADER")
                itemTypes.add("ARTICLE")
            }
        }

        // Videos get no header row; the section holder receives its title at bind time.
        news?.videos?.let {
            if (it.isNotEmpty()) {
                itemTypes.add("VIDEO")
                itemTypes.add("SEPARATOR")
            }
        }
    }

    /**
     * Stores the model without rebuilding itemTypes or notifying, so the visible rows change only
     * after a later buildItemTypes and notify, or after updateNews.
     */
    fun setNews(news: NewsModel?) {
        this.news = news
    }

    /**
     * Rebuilds the keys before notifying, so getItemCount already reflects the new model when the
     * list queries it.
     */
    fun updateNews(model: NewsModel) {
        this.news = model

        buildItemTypes()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemTypes.count()
    }

    /**
     * Several keys share one layout; for example, both article headers use item_news_header.
     * onBindViewHolder therefore tells them apart by key, not by view type. SEPARATOR falls
     * through to the separator layout.
     */
    override fun getItemViewType(position: Int): Int {
        val key = itemTypes[position]

        return when (key) {
            "BANNER" -> R.layout.item_news_banner_parent
            "EVENT",
            "ONLINE_EVENT",
            "ENROLLABLE_COURSES" -> R.layout.item_news_event_parent
            "TRAINING_COURSES_HEADER", "VOD_COURSES_HEADER" -> R.layout.item_group_header
            "TRAINING_COURSES", "VOD_COURSES" -> R.layout.item_group_parent
            "HOT_ARTICLE_HEADER", "ARTICLE_HEADER" -> R.layout.item_news_header
            "HOT_ARTICLE", "ARTICLE" -> R.layout.item_news_article_parent
            "VIDEO" -> R.layout.item_news_horizontal_parent
            else -> R.layout.item_separator_indent
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)

        // The holder class follows the layout, so keys that share a layout also share a holder
        // class.
        return when (viewType) {
            R.layout.item_news_event_parent -> NewsSectionViewHolder(view, onNewsListener)
            R.layout.item_news_article_parent -> ArticleListViewHolder(view, onNewsListener)
            R.layout.item_news_banner_parent -> BannerListViewHolder(view, onNewsListener)
            R.layout.item_news_header -> NewsHeaderViewHolder(view, onNewsListener)
            R.layout.item_group_parent -> GroupParentViewHolder(view)
            R.layout.item_news_horizontal_parent -> NewsSectionHolder(view, onNewsListener)
            R.layout.item_group_header -> GroupHeaderViewHolder(view, onGroupListener)
            else -> NewsItemHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks the holder class before binding and leaves a mismatched holder
        // unbound. Lists from news are copied into new ArrayLists before being handed to holders,
        // except the group lists.
        val key = itemTypes[position]

        when (key) {
            "EVENT" -> {
                if (holder is NewsSectionViewHolder) {
                    // Type and title are set on every bind, because a recycled holder may have
                    // shown another section.
                    holder.setNewsType(NewsTypeEnum.COURSE)

                    holder.titleView.text = holder.itemView.context
                        .getString(R.string.events_and_courses)

                    news?.offlineCourses?.let {
                        holder.bindItems(ArrayList(it))
                    }
                }
            }
            "ONLINE_EVENT" -> {
                if (holder is NewsSectionViewHolder) {
                    holder.setNewsType(NewsTypeEnum.ONLINE_COURSE)
                    holder.titleView.text = holder.itemView.context
                        .getString(R.string.online_events)

                    news?.onlineCourses?.let {
                        holder.bindItems(ArrayList(it))
                    }
                }
            }
            "ENROLLABLE_COURSES" -> {
                if (holder is NewsSectionViewHolder) {
                    // Type, title and items are all set here, because enrollable courses have no
                    // separate header row.
                    holder.setNewsType(NewsTypeEnum.ENROLLABLE_COURSES)
                    holder.titleView
                        .text = holder.itemView.context.
                    getString(R.string.sign_up_now)

                    news?.enrollableCourses?.let {
                        holder.bindItems(ArrayList(it))
                    }
                }
            }
            "TRAINING_COURSES_HEADER" -> {
                if (holder is GroupHeaderViewHolder) {
                    holder.getTitleView().text = holder.itemView.context.getString(R.string.training_club_courses)
                    holder.getSubtitleView().text = holder.itemView.context.getString(R.string.fee_kept_by_rq)
                    // Made visible on every bind; both course headers show a subtitle and hide the
                    // action.
                    holder.getSubtitleView().visibility = View.VISIBLE
                    holder.setActionVisible(false)
                }
            }
            "VOD_COURSES_HEADER" -> {
                if (holder is GroupHeaderViewHolder) {
                    holder.getTitleView().text = holder.itemView.context.getString(R.string.vod_courses)
                    holder.getSubtitleView().text = holder.itemView.context.getString(R.string.vod_courses_subtitle)
                    holder.getSubtitleView().visibility = View.VISIBLE
                    holder.setActionVisible(false)
                }
            }
            "TRAINING_COURSES" -> {
                if (holder is GroupParentViewHolder) {
                    news?.trainingCourses?.let {
                        // The nested list is rebuilt on each bind through bindGroupList.
                        bindGroupList(holder, it)
                    }
                }
            }
            "VOD_COURSES" -> {
                if (holder is GroupParentViewHolder) {
                    news?.vodCourses?.let {
                        bindGroupList(holder, it)
                    }
                }
            }
            "BANNER" -> {
                if (holder is BannerListViewHolder) {
                    // Binds only when banners is non-null; the row exists only if buildItemTypes
                    // found banners.
                    news?.banners?.let {
                        holder.bindBanners(ArrayList(it))
                    }
                }
            }
            "VIDEO" -> {
                if (holder is NewsSectionHolder) {
                    // Type and title are set on each bind together with the models, because this
                    // row has no header of its own.
                    holder.setSelectedType(NewsTypeEnum.VIDEO)
                    holder.titleView.text = holder.itemView.context
                        .getString(R.string.featured_videos)

                    news?.videos?.let {
                        holder.bindModels(ArrayList(it))
                    }
                }
            }
            "HOT_ARTICLE_HEADER" -> {
                if (holder is NewsHeaderViewHolder) {
                    // Both article headers share a holder class, and the type and title set here
                    // are what distinguish them.
                    holder.setNewsType(NewsTypeEnum.HOT_ARTICLE)
                    holder.titleView.text = holder.itemView.context
                        .getString(R.string.popular_articles_this_month)
                }
            }
            "ARTICLE_HEADER" -> {
                if (holder is NewsHeaderViewHolder) {
                    holder.setNewsType(NewsTypeEnum.ARTICLE)
                    holder.titleView.text = holder.itemView.context
                        .getString(R.string.latest_articles)
                }
            }
            "HOT_ARTICLE" -> {
                if (holder is ArticleListViewHolder) {
                    // Hot and latest articles use the same holder; only the source list differs.
                    news?.hotArticles?.let {
                        holder.bindArticles(ArrayList(it))
                    }
                }
            }
            "ARTICLE" -> {
                if (holder is ArticleListViewHolder) {
                    news?.articles?.let {
                        holder.bindArticles(ArrayList(it))
                    }
                }
            }
        }
    }
}

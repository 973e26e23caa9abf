/*
 * Shows articles as three pages of up to three each, all inflated from one article layout. The
 * constructor splits the list once into new per-page lists. getItemViewType and onBindViewHolder
 * then pick the list for a position from those three fields.
 */
package app.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.news.viewholder.ArticleViewHolder
import cn.peltetro.rq.api.model.discover.news.ArticleModel
import com.peltetro.peltetro.R

class ArticlePagerAdapter(
    models: ArrayList<ArticleModel>,
    private val onNewsListener: NewsFeedAdapter.NewsFeedListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null when the chunk for that page does not exist: 4 articles chunk into sizes [3, 1], so
     * page2Articles stays null. Articles after the ninth are never placed on any page.
     */
    private var page0Articles: ArrayList<ArticleModel>? = null
    private var page1Articles: ArrayList<ArticleModel>? = null
    private var page2Articles: ArrayList<ArticleModel>? = null

    init {
        // Split the articles into chunks of three, one chunk per page
        val chunkedList = models.chunked(3)

        page0Articles = indexOrNull(0, chunkedList.size)?.let {
            ArrayList(chunkedList[it])
        }

        page1Articles = indexOrNull(1, chunkedList.size)?.let {
            ArrayList(chunkedList[it])
        }

        page2Articles = indexOrNull(2, chunkedList.size)?.let {
            ArrayList(chunkedList[it])
        }
    }

    override fun getItemCount(): Int {
        // Fixed at three even when there are fewer chunks; a page whose list is null is still
        // created and simply left unbound.
        return 3
    }

    override fun getItemViewType(position: Int): Int {
        // The first page and pages with a null list get their own view types, so their holders
        // are never reused for pages bound differently.
        val articles = when (position) {
            1 -> page1Articles
            2 -> page2Articles
            else -> page0Articles
        }
        return when {
            position == 0 -> 0
            articles == null -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArticleViewHolder) {
            when (position) {
                0 -> {
                    page0Articles?.let {
                        holder.bindArticles(it)
                    }

                    // Applied even when page0Articles is null, so the first page always gets the
                    // start margin.
                    holder.applyMarginStart()
                } 1 -> {
                    page1Articles?.let {
                        holder.bindArticles(it)
                    }
                }
                2 -> {
                    page2Articles?.let {
                        holder.bindArticles(it)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_news_article, parent, false)

        // viewType is not read: every page uses the same layout and holder class and differs only
        // in how it is bound.
        return ArticleViewHolder(view, onNewsListener)
    }
}

/*
 * Shows a list of articles as a horizontally scrolling row inside one feed item. The constructor
 * gives the inner RecyclerView a horizontal LinearLayoutManager, and bindArticles passes the list
 * and the feed listener to a new ArticlePagerAdapter.
 */
package app.news.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsArticleParentBinding
import app.discover.adapter.ArticlePagerAdapter
import app.discover.adapter.NewsFeedAdapter.NewsFeedListener
import cn.peltetro.rq.api.model.discover.news.ArticleModel

/**
 * ViewHolder class for the horizontal list of news articles
 */
class ArticleListViewHolder(itemView: View, onNewsListener: NewsFeedListener) :
    RecyclerView.ViewHolder(itemView) {
    private val _binding = NewsArticleParentBinding.bind(itemView)
    private val _listener: NewsFeedListener = onNewsListener

    init {
        _binding.parentRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bindArticles(articles: ArrayList<ArticleModel>) {
        // A new adapter is built on every bind, so a recycled holder replaces the previous list
        // rather than adding to it.
        val adapter = ArticlePagerAdapter(articles, _listener)
        _binding.parentRecyclerView.adapter = adapter
    }
}

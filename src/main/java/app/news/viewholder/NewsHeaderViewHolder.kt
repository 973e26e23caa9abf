/*
 * Holds a section header whose button reports the section's news type to the feed listener.
 * setNewsType has to run during binding, because the click handler sends the last stored type and
 * does nothing while it is null.
 */
package app.news.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsHeaderBinding
import app.discover.adapter.NewsFeedAdapter.NewsFeedListener
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum

/**
 * ViewHolder class for a news section header
 */
class NewsHeaderViewHolder(itemView: View, onNewsListener: NewsFeedListener) :
    RecyclerView.ViewHolder(itemView) {
    private val _binding = NewsHeaderBinding.bind(itemView)
    private val _listener: NewsFeedListener = onNewsListener

    private var _newsType: NewsTypeEnum? = null
    /**
     * It is public so callers can set the title; this class never writes it.
     */
    val titleView: TextView = _binding.titleText
    init {
        //set listener for header
        _binding.headerButton.setOnClickListener{ onHeaderClick(it)}
    }

    private fun onHeaderClick(view: View){
        _newsType?.also {
            _listener.onSectionMoreClick(it)
        }
    }

    fun setNewsType(newsType: NewsTypeEnum?){
        _newsType = newsType
    }
}

/*
 * Shows a news section as a title, a more button and a horizontally scrolling list. The news type
 * from setNewsType decides both whether the button shows and what a tap on it sends to the
 * listener, so it has to be set before bindItems.
 */
package app.news.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsEventParentBinding
import app.discover.adapter.NewsEventAdapter
import app.discover.adapter.NewsFeedAdapter.NewsFeedListener
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum

/**
 * ViewHolder class for a news section with a horizontal item list
 */
class NewsSectionViewHolder(itemView: View, onNewsListener:NewsFeedListener) :
    RecyclerView.ViewHolder(itemView) {
    private val _binding = NewsEventParentBinding.bind(itemView)
    private val _listener: NewsFeedListener = onNewsListener

    private var _newsType: NewsTypeEnum? = null
    val titleView:TextView =_binding.newsEventParentTitleView

    init {
        _binding.apply {
            newsEventParentRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            //set listener
            newsEventParentButton.setOnClickListener { onSectionClick(it) }
        }
    }

    private fun onSectionClick(view: View) {
        _newsType?.also {
            _listener.onSectionMoreClick(it)
        }
    }

    fun setNewsType(newsType: NewsTypeEnum?) {
        _newsType = newsType
    }

    fun bindItems(events: ArrayList<NewsHorizontalModel>) {
        // With no news type stored, the button keeps the visibility it had before. Only the course
        // types with at least six items show it: five course items hide it, six show it, and every
        // other type hides it. INVISIBLE keeps the button's space in the layout.
        _newsType?.also {
            when (it) {
                NewsTypeEnum.COURSE,
                NewsTypeEnum.ONLINE_COURSE,
                NewsTypeEnum.ENROLLABLE_COURSES -> {
                    //only show the button for courses with at least 6 items
                    if(events.size >= 6){
                        _binding.newsEventParentButton.visibility = View.VISIBLE
                    }else{
                        _binding.newsEventParentButton.visibility = View.INVISIBLE
                    }
                }
                else ->{
                    _binding.newsEventParentButton.visibility = View.INVISIBLE
                }
            }
        }


        // Each bind replaces the previous adapter with a new NewsEventAdapter.
        val adapter = NewsEventAdapter(events, _listener)
        _binding.newsEventParentRecyclerView.adapter = adapter
    }

}

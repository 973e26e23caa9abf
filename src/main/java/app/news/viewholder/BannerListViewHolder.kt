/*
 * Shows banners as a horizontally scrolling row inside one feed item. The constructor sets a
 * horizontal LinearLayoutManager, and each bindBanners call replaces the inner adapter with a new
 * BannerAdapter built from the banner list and the shared feed listener.
 */
package app.news.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsBannerParentBinding
import app.discover.adapter.BannerAdapter
import app.discover.adapter.NewsFeedAdapter.NewsFeedListener
import cn.peltetro.rq.api.model.discover.news.BannerModel

/**
 * ViewHolder class banner list item
 */
class BannerListViewHolder(itemView: View, onNewsListener: NewsFeedListener) :
    RecyclerView.ViewHolder(itemView) {
    private val _binding = NewsBannerParentBinding.bind(itemView)
    private val _listener: NewsFeedListener = onNewsListener

    init{
        _binding.parentRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bindBanners(banners: ArrayList<BannerModel>) {
        val adapter = BannerAdapter(banners, _listener)
        _binding.parentRecyclerView.adapter = adapter
    }
}

/*
 * Binds one horizontal feed item (title, subtitle and image) in a card sized so two fit across the
 * screen. bindItem stores the item. A tap on the item view sends the item's toUrl to the listener
 * when it is set, and the item itself when it is not.
 */
package app.news.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsEventBinding
import app.discover.adapter.NewsFeedAdapter.NewsFeedListener
import app.format.RefreshIndicatorFactory
import com.peltetro.peltetro.R
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import com.bumptech.glide.Glide

/**
 * ViewHolder class for horizontal item in news list
 */
class NewsHorizontalViewHolder(itemView: View, onNewsListener: NewsFeedListener) :
    RecyclerView.ViewHolder(itemView) {
    private val _binding = NewsEventBinding.bind(itemView)
    private val _listener: NewsFeedListener = onNewsListener

    private var _item: NewsHorizontalModel? = null

    init {
        //calculate the new width based on screen size, two items per screen
        _binding.newsCard.apply {
            val context = context
            if (context != null) {
                val metrics = context.resources.displayMetrics
                // Screen width in dp minus 40, halved, then converted back to pixels: 1080 px at
                // density 3 gives (360 − 40) / 2 × 3 = 480 px per card.
                val width = (metrics.widthPixels.toFloat() / metrics.density - 40) / 2 * metrics.density
                val params = layoutParams as ViewGroup.LayoutParams
                params.width = width.toInt()
                layoutParams = params
            }
        }
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        _item?.also {
            //open the url if there is one, otherwise the item itself
            it.toUrl?.also{
                _listener.onSectionClick(it)
            } ?: run {
                _listener.onHorizontalItemClick(it)
            }
        }
    }

    fun bindItem(item: NewsHorizontalModel) {
        _item = item
        _binding.apply {
            titleText.text = item.title
            subTitleText.let {
                it.text = item.subTitle
            }
            // With no URL there is no Glide request, so the image keeps what the recycled view
            // showed before; a failed load shows the fallback drawable.
            item.imgUrl?.also {
                Glide.with(newsImage)
                    .load(it).centerCrop().fallback(R.drawable.newsfeed_article_fallback)
                    .placeholder(
                        RefreshIndicatorFactory.createRefreshIndicator(
                            itemView.context
                        )
                    )
                    .error(R.drawable.newsfeed_article_fallback)
                    .into(newsImage)
            }
        }
    }

    fun applyMarginStart() {
        val metrics = itemView.context.resources.displayMetrics
        val marginStart = (16 * metrics.density)
        _binding.newsCard.let {
            // The cast needs newsCard to be laid out in a ConstraintLayout; otherwise it throws.
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.marginStart = marginStart.toInt()
            it.layoutParams = lp
        }
    }

}

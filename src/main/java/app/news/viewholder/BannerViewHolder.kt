/*
 * Shows one banner image in a card sized from the screen width and forwards taps to the feed
 * listener. bindBanner stores the banner that the click handler passes on, so taps before the
 * first bind do nothing.
 */
package app.news.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsBannerBinding
import app.discover.adapter.NewsFeedAdapter.NewsFeedListener
import app.format.RefreshIndicatorFactory
import com.peltetro.peltetro.R
import cn.peltetro.rq.api.model.discover.news.BannerModel
import com.bumptech.glide.Glide

/**
 * ViewHolder class for banner item
 */
class BannerViewHolder(itemView: View, onNewsListener: NewsFeedListener) :
    RecyclerView.ViewHolder(itemView) {
    private val _binding = NewsBannerBinding.bind(itemView)
    private val _listener: NewsFeedListener = onNewsListener

    private var _banner: BannerModel? = null

    init {
        //calculate the new width based on screen size
        _binding.cardView.apply {
            val context = context
            if (context != null) {
                val metrics = context.resources.displayMetrics
                // This equals widthPixels minus 32 dp: 1080 px at density 3 gives (360 − 32) × 3 =
                // 984 px.
                val width = (metrics.widthPixels.toFloat() / metrics.density - 32) * metrics.density
                val params = layoutParams as ViewGroup.LayoutParams
                params.width = width.toInt()
                layoutParams = params
            }
        }
        // The whole item view takes the click, not just the card.
        itemView.setOnClickListener { onBannerClick(it) }
    }
    private fun onBannerClick(view: View) {
        _banner?.also {
           _listener.onBannerClick(it)
        }
    }

    fun bindBanner(banner: BannerModel) {
        _banner = banner
        _binding.apply {
            // Without an image URL no request is made and the image view keeps its previous
            // content; a failed load shows the fallback drawable.
            banner.imgUrl?.also {
                Glide.with(imageView)
                    .load(banner.imgUrl).centerCrop().fallback(R.drawable.newsfeed_article_fallback)
                    .placeholder(
                        RefreshIndicatorFactory.createRefreshIndicator(
                            itemView.context
                        )
                    )
                    .error(R.drawable.newsfeed_article_fallback)
                    .into(imageView)
            }
        }
    }


    fun applyMarginStart() {
        val metrics = itemView.context.resources.displayMetrics
        val marginStart = (16 * metrics.density)
        _binding.cardView.let {
            // The card must be a direct child of a ConstraintLayout, or this cast throws; 16 dp is
            // 48 px at density 3.
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.marginStart = marginStart.toInt()
            it.layoutParams = lp
        }
    }
}

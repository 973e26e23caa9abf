/*
 * Fills one news row with a title, subtitle, description and image. A tap on the content layout is
 * passed to the listener with the item's target URL. The click handler reads the model that bind
 * stores, so bind must run first for a tap to do anything.
 */
package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoreNewsEventBinding
import app.discover.adapter.MoreNewsAdapter
import app.format.RefreshIndicatorFactory
import com.peltetro.peltetro.R
import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import com.bumptech.glide.Glide

class MoreNewsDescViewHolder(itemView: View,
                             private val onMoreNewsListener: MoreNewsAdapter.OnMoreNewsListener) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = MoreNewsEventBinding.bind(itemView)
    /**
     * Null until bind runs, so taps before the first bind are ignored.
     */
    private var model: MoreNewsModel? = null

    init {
        binding.apply {
            contentLayout.setOnClickListener { onItemClicked(it) }
        }
    }

    private fun onItemClicked(
        view: View
    ) {
        // Items without a toUrl swallow the tap silently.
        model?.toUrl?.let {
            onMoreNewsListener.onSectionClick(it)
        }
    }


    fun bind(model: MoreNewsModel) {
        this.model = model
        binding.apply {
            titleTextView.text = model.title
            subTitleTextView.text = model.subTitle
            descriptionTextView.text = model.description
            model.imgUrl?.let {
                Glide.with(imageView)
                    .load(it)
                    .centerCrop()
                    .placeholder(R.drawable.shape_placeholder_news_icon)
                    .placeholder(RefreshIndicatorFactory.createRefreshIndicator(itemView.context))
                    .error(R.drawable.shape_placeholder_news_icon)
                    .into(imageView)
            } ?: run {
                // The pending Glide load is cleared before the placeholder is set, so a load
                // started for an earlier item in this recycled row cannot later overwrite it.
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(R.drawable.shape_placeholder_news_icon)
            }
        }
    }
}

/*
 * Fills a news article row with a title, author line, space-separated tags and an image. A tap on
 * the whole item reports the article's id, converted to Int, to the listener. The tap handler
 * reads the model stored by bind, so nothing happens before the first bind or when the id is null.
 */
package app.news.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoreNewsArticleBinding
import app.discover.adapter.MoreNewsAdapter
import app.format.RefreshIndicatorFactory
import com.peltetro.peltetro.R
import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import com.bumptech.glide.Glide

/**
 * 带Tags
 */
class MoreNewsTagsViewHolder(itemView: View,
                             private val onMoreNewsListener: MoreNewsAdapter.OnMoreNewsListener) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = MoreNewsArticleBinding.bind(itemView)
    private var model: MoreNewsModel? = null

    init {
        itemView.setOnClickListener { onItemClicked(it) }
    }

    private fun onItemClicked(
        view: View,
    ) {
        model?.id?.toInt()?.let {
            onMoreNewsListener.onPositionClick(it)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: MoreNewsModel) {
        this.model = model
        binding.apply {
            moreNewsArticleTextView.text = model.title
            moreNewsAuthorTextView.text = model.subTitle
            // The tags view is reset to VISIBLE first because a recycled row may have hidden it.
            // Null or empty tags then hide it again and keep its space.
            moreNewsTagsTextView.visibility = View.VISIBLE
            model.tags?.let {
                if (it.isEmpty()) {
                    moreNewsTagsTextView.visibility = View.INVISIBLE
                    return@let
                }
                // Each tag is followed by one space, so tags "a" and "b" give "a b " with a
                // trailing space.
                var tagText = ""
                for (i in ArrayList(it)) {
                    tagText += "$i "
                }
                moreNewsTagsTextView.text = tagText
            } ?: run {
                moreNewsTagsTextView.visibility = View.INVISIBLE
            }
            model.imgUrl?.let {
                Glide.with(moreNewsArticleImageView)
                    .load(it)
                    .centerCrop()
                    .placeholder(R.drawable.shape_placeholder_news_icon)
                    .placeholder(RefreshIndicatorFactory.createRefreshIndicator(itemView.context))
                    .error(R.drawable.shape_placeholder_news_icon)
                    .into(moreNewsArticleImageView)
            } ?: run {
                // Clearing the pending load before setting the placeholder stops an earlier item's
                // image from landing in this recycled row.
                Glide.with(moreNewsArticleImageView).clear(moreNewsArticleImageView)
                moreNewsArticleImageView.setImageResource(R.drawable.shape_placeholder_news_icon)
            }
        }
    }
}

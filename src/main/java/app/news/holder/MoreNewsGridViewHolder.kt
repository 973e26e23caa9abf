/*
 * Shows up to two news entries side by side in one row and routes a tap on either cell to the
 * listener according to the row's news type. bindItems stores the list and fills each cell through
 * bindItem. The click handlers later read that same stored list, so a tap resolves to the entry
 * that was drawn in that cell. VIDEO entries pass the whole model, COURSE and ONLINE_COURSE
 * entries pass only their URL when it is set, and any other type ignores the tap.
 */
package app.news.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoreNewsBinding
import app.discover.adapter.MoreNewsAdapter
import app.ext.indexOrNull
import app.format.RefreshIndicatorFactory
import com.peltetro.peltetro.R
import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import com.bumptech.glide.Glide

class MoreNewsGridViewHolder(
    itemView: View,
    private val onMoreNewsListener: MoreNewsAdapter.OnMoreNewsListener,
    private val newsType: NewsTypeEnum,
) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = MoreNewsBinding.bind(itemView)
    /**
     * Set by bindItems and null before the first bind, so early taps do nothing.
     */
    private var models: ArrayList<MoreNewsModel>? = null

    init {
        binding.apply {
            newsLayout1.setOnClickListener {
                onFirstItemClicked(it)
            }

            newsLayout2.setOnClickListener {
                onSecondItemClicked(it)
            }
        }
    }

    private fun onFirstItemClicked(view: View) {
        models?.let {
            // The cell reacts only when indexOrNull yields an index for position 0 within the list
            // size. A null result makes the tap a no-op.
            indexOrNull(0, it.size)?.let { i ->
                val model = it[i]
                when (newsType) {
                    NewsTypeEnum.VIDEO -> {
                        onMoreNewsListener.onNewsClick(model)
                    }
                    NewsTypeEnum.COURSE, NewsTypeEnum.ONLINE_COURSE -> {
                        model.toUrl?.let { url ->
                            onMoreNewsListener.onSectionClick(url)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Same routing as the first cell, but for position 1. With a one-item list indexOrNull gets 1
     * against size 1, and the tap only acts if it returns an index.
     */
    private fun onSecondItemClicked(view: View) {
        models?.let {
            indexOrNull(1, it.size)?.let { i ->
                val model = it[i]
                when (newsType) {
                    NewsTypeEnum.VIDEO -> {
                        onMoreNewsListener.onNewsClick(model)
                    }
                    NewsTypeEnum.COURSE, NewsTypeEnum.ONLINE_COURSE -> {
                        model.toUrl?.let { url ->
                            onMoreNewsListener.onSectionClick(url)
                        }
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * Fills one cell from a model. The caller chooses which cell's views to pass, so both cells
     * share this single path for text, image and VIP badge.
     */
    fun bindItem(
        model: MoreNewsModel,
        imageView: ImageView,
        titleTextView: TextView,
        subTitleTextView: TextView,
        descriptionTextView: TextView,
        cardView: CardView
    ) {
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
            // The pending load is cleared before the placeholder is set, so a recycled cell cannot
            // later receive an image meant for its previous entry.
            Glide.with(imageView).clear(imageView)
            imageView.setImageResource(R.drawable.shape_placeholder_news_icon)
        }
        // The VIP card shows only when authority converts to 2. Any other value, or a null
        // authority, makes it INVISIBLE, which hides it but keeps its layout space.
        model.authority?.let {
            if (it.toInt() == 2) {
                cardView.visibility = View.VISIBLE
            } else {
                cardView.visibility = View.INVISIBLE
            }
        } ?: run {
            cardView.visibility = View.INVISIBLE
        }
    }

    /**
     * Stores the list before binding so the click handlers see the same data. Each cell is filled
     * only when indexOrNull yields an index for it.
     */
    fun bindItems(models: ArrayList<MoreNewsModel>) {
        this.models = models
        val i = indexOrNull(0, models.size)
        val j = indexOrNull(1, models.size)
        i?.let {
            bindItem(
                model = models[it],
                imageView = binding.newsImageView1,
                titleTextView = binding.newsTitleTextView1,
                subTitleTextView = binding.newsSubTitleTextView1,
                descriptionTextView = binding.newsDescriptionTextView1,
                cardView = binding.newsVipCardView1
            )
        }

        j?.let {
            bindItem(
                model = models[it],
                imageView = binding.newsImageView2,
                titleTextView = binding.newsTitleTextView2,
                subTitleTextView = binding.newsSubTitleTextView2,
                descriptionTextView = binding.newsDescriptionTextView2,
                cardView = binding.newsVipCardView2
            )
            // Visibility is set back to VISIBLE because a recycled holder may have hidden this
            // cell for a shorter list earlier.
            binding.newsLayout2.visibility = View.VISIBLE
        } ?: run {
            // With no second entry, for example a one-item list, the second cell is hidden but
            // keeps its space, so the first cell's width does not change.
            binding.newsLayout2.visibility = View.INVISIBLE
        }
    }
}

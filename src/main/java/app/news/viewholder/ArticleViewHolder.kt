/*
 * Binds up to three articles into the three fixed slots of one card and sends taps on each slot to
 * the feed listener. The constructor sizes the card from the screen width and attaches one click
 * handler per slot. bindArticles then fills or clears each slot and stores its article in the
 * matching field. The click handlers read those fields, so a tap reaches the listener only once
 * its slot holds an article with an id.
 */
package app.news.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsArticleBinding
import app.discover.adapter.NewsFeedAdapter.NewsFeedListener
import app.ext.indexOrNull
import app.format.RefreshIndicatorFactory
import com.peltetro.peltetro.R
import cn.peltetro.rq.api.model.discover.news.ArticleModel
import com.bumptech.glide.Glide

/**
 * ViewHolder class for a page of up to three news articles
 */
class ArticleViewHolder(itemView: View, onNewsListener: NewsFeedListener) :
    RecyclerView.ViewHolder(itemView) {
    private val _binding: NewsArticleBinding = NewsArticleBinding.bind(itemView)
    private val _listener: NewsFeedListener = onNewsListener
    /**
     * bindArticles stores each slot's article here and the matching click handler reads it; null
     * means the slot is empty and taps on it are ignored.
     */
    private var _article_1: ArticleModel? = null
    private var _article_2: ArticleModel? = null
    private var _article_3: ArticleModel? = null

    init {
        //calculate the new width based on screen size
        _binding.apply {
            val context = newsArticleLayout.context
            if (context != null) {
                val metrics = context.resources.displayMetrics
                // This equals widthPixels minus 24 dp in pixels: a 1080 px screen at density 3
                // gives (360 − 24) × 3 = 1008 px, so the card is 24 dp narrower than the screen.
                val width = (metrics.widthPixels.toFloat() / metrics.density - 24) * metrics.density
                val params = newsArticleLayout.layoutParams as ViewGroup.LayoutParams
                params.width = width.toInt()
                newsArticleLayout.layoutParams = params
            }
            //set listener
            newsArticleLayout1.setOnClickListener { onFirstArticleClick(it) }
            newsArticleLayout2.setOnClickListener { onSecondArticleClick(it) }
            newsArticleLayout3.setOnClickListener { onThirdArticleClick(it) }
        }
    }

    private fun onFirstArticleClick(view: View) {
        // The listener receives the article id converted with toInt, not a slot or adapter
        // position; a missing article or id makes the tap do nothing.
        _article_1?.id?.also {
            _listener.onPositionClick(it.toInt())
        }
    }

    private fun onSecondArticleClick(view: View) {
        _article_2?.id?.also {
            _listener.onPositionClick(it.toInt())
        }
    }

    private fun onThirdArticleClick(view: View) {
        _article_3?.id?.also {
            _listener.onPositionClick(it.toInt())
        }
    }

    //glide image loader
    private fun loadImage(article: ArticleModel, imageView: ImageView) {
        // With no image URL Glide is not called, so the ImageView keeps whatever it showed before.
        // While the image loads the refresh indicator is shown, and a failed load shows the
        // fallback drawable.
        article.imgUrl?.also {
            Glide.with(imageView)
                .load(it).centerCrop().fallback(R.drawable.newsfeed_article_fallback)
                .placeholder(
                    RefreshIndicatorFactory.createRefreshIndicator(
                        itemView.context
                    )
                )
                .error(R.drawable.newsfeed_article_fallback)
                .into(imageView)
        }
    }

    private fun bindTags(article: ArticleModel, tagTextView: TextView, tagImageView: ImageView) {
        // The text and icon are reset first because the views are recycled. The icon is hidden
        // when tags are null or empty; otherwise each tag is followed by a space, so tags a and b
        // give "a b ".
        tagTextView.text = ""
        tagImageView.visibility = View.VISIBLE
        article.tags?.also {
            if (it.isEmpty()) {
                tagImageView.visibility = View.INVISIBLE
            } else {
                var tagStr = ""

                for (tag in ArrayList(it)) {
                    tagStr += "$tag "
                }
                tagTextView.text = tagStr
            }
        } ?: run {
            tagImageView.visibility = View.INVISIBLE
        }
    }

    private fun bindTitles(article: ArticleModel, titleTextView: TextView, subTitleTextView: TextView) {
        titleTextView.text = article.title
        subTitleTextView.text = article.subTitle
    }

    /**
     * Empties one slot that has no article, so a recycled page does not keep the previous
     * article's image, text or tag icon.
     */
    private fun clearSlot(imageView: ImageView, titleTextView: TextView, subTitleTextView: TextView, tagTextView: TextView, tagImageView: ImageView) {
        // clear puts back the request's placeholder, the spinning indicator, so the slot is
        // emptied after it.
        Glide.with(imageView).clear(imageView)
        imageView.setImageDrawable(null)
        titleTextView.text = ""
        subTitleTextView.text = ""
        tagTextView.text = ""
        tagImageView.visibility = View.INVISIBLE
    }

    fun bindArticles(articles: ArrayList<ArticleModel>) {
        // All three slots follow the same pattern. With an index from indexOrNull, the article is
        // stored in its field and its image, titles and tags are bound. Otherwise the field is set
        // to null and the slot is cleared. Only three slots exist, so each call binds at most
        // three articles.
        indexOrNull(0, articles.size)?.also {
            _article_1 = articles[it]
            //1st
            loadImage(_article_1!!, _binding.newsArticleImageView1)
            bindTitles(_article_1!!, _binding.newsArticleTextView1, _binding.newsAuthorTextView1)
            bindTags(_article_1!!, _binding.newsTagsTextView1, _binding.newsArticleTagImageView1)
        } ?: run {
            _article_1 = null
            clearSlot(_binding.newsArticleImageView1, _binding.newsArticleTextView1, _binding.newsAuthorTextView1, _binding.newsTagsTextView1, _binding.newsArticleTagImageView1)
        }
        indexOrNull(1, articles.size)?.also {
            _article_2 = articles[it]
            //2nd
            loadImage(_article_2!!, _binding.newsArticleImageView2)
            bindTitles(_article_2!!, _binding.newsArticleTextView2, _binding.newsAuthorTextView2)
            bindTags(_article_2!!, _binding.newsTagsTextView2, _binding.newsArticleTagImageView2)
        } ?: run {
            _article_2 = null
            clearSlot(_binding.newsArticleImageView2, _binding.newsArticleTextView2, _binding.newsAuthorTextView2, _binding.newsTagsTextView2, _binding.newsArticleTagImageView2)
        }
        indexOrNull(2, articles.size)?.also {
            _article_3 = articles[it]
            //3rd
            loadImage(_article_3!!, _binding.newsArticleImageView3)
            bindTitles(_article_3!!, _binding.newsArticleTextView3, _binding.newsAuthorTextView3)
            bindTags(_article_3!!, _binding.newsTagsTextView3, _binding.newsArticleTagImageView3)
        } ?: run {
            _article_3 = null
            clearSlot(_binding.newsArticleImageView3, _binding.newsArticleTextView3, _binding.newsAuthorTextView3, _binding.newsTagsTextView3, _binding.newsArticleTagImageView3)
        }
    }


    fun applyMarginStart() {
        val metrics = itemView.context.resources.displayMetrics
        val marginStart = (16 * metrics.density)
        _binding.newsArticleLayout.let {
            // The cast needs newsArticleLayout to sit directly in a RecyclerView; with any other
            // params type it throws. 16 dp becomes 48 px at density 3.
            val rlp = it.layoutParams as RecyclerView.LayoutParams
            rlp.marginStart = marginStart.toInt()
            it.layoutParams = rlp
        }
    }
}

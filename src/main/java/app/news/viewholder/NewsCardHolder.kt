/*
 * Binds one horizontal news card view. The constructor sizes the card and registers the click
 * handler; bindModel stores the model and fills the views. The click handler reads that stored
 * model, so a click before any bindModel call does nothing.
 */
package app.news.viewholder

import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.peltetro.peltetro.R
import app.binding.NewsHorizontalBinding
import app.discover.adapter.NewsFeedAdapter
import app.format.RefreshIndicatorFactory
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import com.bumptech.glide.Glide

class NewsCardHolder(
    itemView: View,
    private val listener: NewsFeedAdapter.NewsFeedListener
) : RecyclerView.ViewHolder(itemView) {

    private val binding = NewsHorizontalBinding.bind(itemView)

    private var model: NewsHorizontalModel? = null

    init {

        binding.cardView.context?.let { context ->
            // 设置卡片的宽度
            val dm: DisplayMetrics = context.resources.displayMetrics
            val screenWidth: Float = dm.widthPixels.toFloat() / dm.density
            // Converts the screen width to dp, takes off 20dp on each side, halves it, and
            // converts back to pixels. For example, 1080px at density 3 is 360dp, (360-40)/2 =
            // 160dp, and 160dp is 480px.
            val width: Float = (screenWidth - 20 * 2) / 2 * dm.density
            binding.cardView.layoutParams = binding.cardView.layoutParams.apply {
                this.width = width.toInt()
            }
        }

        itemView.setOnClickListener {
            onCardClick(it)
        }
    }

    private fun onCardClick(view: View) {
        model?.let {
            val toUrl = it.toUrl
            // A non-null toUrl wins and is sent as a section click; otherwise the whole model goes
            // to onHorizontalItemClick.
            if (toUrl != null) {
                listener.onSectionClick(toUrl)
            } else {
                listener.onHorizontalItemClick(it)
            }
        }
    }

    fun bindModel(model: NewsHorizontalModel) {
        this.model = model

        // 设置认证的view的显示情况
        model.authority?.let {
            // Only an authority value of 2 shows the VIP badge. INVISIBLE keeps the badge's layout
            // space, so the card's size stays the same.
            val vipVisibility = if (it.toInt() == 2) View.VISIBLE else View.INVISIBLE
            binding.vipCardView.visibility = vipVisibility
        } ?: let {
            // Holders are reused, so a null authority must also hide the badge explicitly.
            binding.vipCardView.visibility = View.INVISIBLE
        }

        // 设置title副标题
        binding.titleText.text = model.title
        binding.subTitleText.text = model.subTitle

        // 设置图片
        model.imgUrl.let {
            // Glide shows the refresh indicator while loading, the fallback drawable for a null
            // URL, and the error drawable when loading fails.
            Glide.with(binding.imageView)
                .load(it)
                .centerCrop()
                .fallback(R.drawable.icon_read_course_default_imag)
                .placeholder(RefreshIndicatorFactory.createRefreshIndicator(itemView.context))
                .error(R.drawable.icon_read_course_default_imag)
                .into(binding.imageView)
        }
    }


    fun applyStartMargin() {
        val displayMetrics = itemView.context.resources.displayMetrics
        val dp16 = 16 * displayMetrics.density

        // The cast throws unless the card's parent is a ConstraintLayout.
        val params = binding.cardView.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = dp16.toInt()

        binding.cardView.layoutParams = params
    }
}

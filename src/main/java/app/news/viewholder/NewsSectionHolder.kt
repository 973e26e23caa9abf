/*
 * Shows a titled section with a horizontal list of news cards and a "more" button. Call
 * setSelectedType before bindModels, because the button's visibility and the "more" click both
 * read that type. While the type is null, the button keeps its last visibility and clicks on it do
 * nothing. Each bindModels call builds a fresh adapter from the given models.
 */
package app.news.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsHorizontalParentBinding
import app.discover.adapter.NewsFeedAdapter
import app.discover.adapter.NewsHorizontalAdapter
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum

class NewsSectionHolder(
    itemView: View,
    private val listener: NewsFeedAdapter.NewsFeedListener
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemNewsHorizontalParentBinding.bind(itemView)

    val titleView: TextView = binding.titleTextView

    private var selectedType: NewsTypeEnum? = null

    init {
        val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager

        binding.button.setOnClickListener {
            onMoreClicked(it)
        }
    }


    private fun onMoreClicked(view: View) {
        selectedType?.let {
            listener.onSectionMoreClick(it)
        }
    }

    fun setSelectedType(type: NewsTypeEnum?) {
        selectedType = type
    }

    fun bindModels(models: ArrayList<NewsHorizontalModel>) {
        selectedType?.let {
            // 如果是视频页面显示全部，否则不少于六个显示全部。
            if (it == NewsTypeEnum.VIDEO) {
                // The VIDEO type always shows the button. Other types need at least six models;
                // with five, for example, the button becomes INVISIBLE.
                binding.button.visibility = View.VISIBLE
            } else if (models.size >= 6) {
                binding.button.visibility = View.VISIBLE
            } else {
                binding.button.visibility = View.INVISIBLE
            }
        }

        // The adapter gets the same listener, so card clicks reach the same NewsFeedListener as
        // the "more" button.
        val adapter = NewsHorizontalAdapter(models, listener)
        binding.recyclerView.adapter = adapter
    }
}

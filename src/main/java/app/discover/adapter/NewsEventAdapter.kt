/*
 * Feeds a RecyclerView with at most six horizontal news models, inflating the event layout for
 * each row and giving every holder the shared news listener. A model is bound only when
 * indexOrNull yields an index for the position and list size, and the first row also gets its
 * start margin.
 */
package app.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import com.peltetro.peltetro.R
import app.ext.indexOrNull
import java.util.ArrayList
import app.news.viewholder.NewsHorizontalViewHolder

class NewsEventAdapter(
	private val models: ArrayList<NewsHorizontalModel>,
	private val onNewsListener: NewsFeedAdapter.NewsFeedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Caps the row count at six: nine models show six rows, four models show four.
	 */
	override fun getItemCount(): Int = if (models.size <= 6) models.size else 6

	// The first item has its own view type, so its holder, which keeps the start margin, is never reused.
	override fun getItemViewType(position: Int): Int = if (position == 0) 1 else 0

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is NewsHorizontalViewHolder) {
			indexOrNull(position, models.size)?.let { holder.bindItem(models[it]) }
			if (position == 0) holder.applyMarginStart()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(
			R.layout.item_news_event, parent, false
		)
		return NewsHorizontalViewHolder(view, onNewsListener)
	}
}

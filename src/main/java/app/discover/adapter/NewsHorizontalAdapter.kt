/*
 * Shows at most six horizontal news models as cards in a RecyclerView, each holder inflated from
 * the horizontal news layout with the shared listener. Binding goes through indexOrNull before
 * reading the list, and only the card at position 0 gets applyStartMargin.
 */
package app.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import com.peltetro.peltetro.R
import app.ext.indexOrNull
import java.util.ArrayList
import app.news.viewholder.NewsCardHolder

class NewsHorizontalAdapter(
	private val models: ArrayList<NewsHorizontalModel>,
	private val onNewsListener: NewsFeedAdapter.NewsFeedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Same six-row cap: eight models give six cards, three give three.
	 */
	override fun getItemCount(): Int = if (models.size <= 6) models.size else 6

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is NewsCardHolder) {
			indexOrNull(position, models.size)?.let { holder.bindModel(models[it]) }
			if (position == 0) holder.applyStartMargin()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(
			R.layout.item_news_horizontal, parent, false
		)
		return NewsCardHolder(view, onNewsListener)
	}
}

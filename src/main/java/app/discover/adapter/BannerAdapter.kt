/*
 * Feeds a RecyclerView with banner models, inflating the same banner layout for every row and
 * passing each holder the shared news listener. A banner is bound only when indexOrNull yields an
 * index for the position and list size, and the row at position 0 also gets its start margin.
 */
package app.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.news.BannerModel
import com.peltetro.peltetro.R
import app.ext.indexOrNull
import java.util.ArrayList
import app.news.viewholder.BannerViewHolder

class BannerAdapter(
	private val banners: ArrayList<BannerModel>,
	private val onNewsListener: NewsFeedAdapter.NewsFeedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun getItemCount(): Int = banners.size

	// The first item has its own view type, so its holder, which keeps the start margin, is never reused.
	override fun getItemViewType(position: Int): Int = if (position == 0) 1 else 0

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is BannerViewHolder) {
			indexOrNull(position, banners.size)?.let { holder.bindBanner(banners[it]) }
			if (position == 0) holder.applyMarginStart()
		}
	}

	/**
	 * Both view types inflate the same layout and build the same holder, so viewType is not read
	 * here.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(
			R.layout.item_news_banner, parent, false
		)
		return BannerViewHolder(view, onNewsListener)
	}
}

/*
 * Row holder that shows a title and a detail value. bind keeps an item key, and a row tap passes
 * that key and the detail TextView to onValueTap.
 */
package app.heartrate.ui

import adapters2.HeartRateAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeartRateItemBinding

class HeartRateViewHolder(itemView: View, private val onHeartRateListener: HeartRateAdapter.HeartRateListener) : RecyclerView.ViewHolder(itemView) {
    private val binding: HeartRateItemBinding = HeartRateItemBinding.bind(itemView)
    /**
     * Stays null until the first bind, so a tap before then does nothing.
     */
    private var item: String? = null

    init {
        itemView.setOnClickListener {
            item?.let { onHeartRateListener.onValueTap(it, binding.detailText) }
        }
    }

    fun bind(title: String, detail: String, item: String) {
        binding.titleText.text = title
        binding.detailText.text = detail
        this.item = item
    }
}

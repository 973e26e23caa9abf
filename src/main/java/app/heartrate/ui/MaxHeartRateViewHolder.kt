/*
 * Row holder that binds a title, a detail and an item key. A row tap sends the key and the detail
 * TextView to onValueTap. Its separate info button calls onInfoTap instead.
 */
package app.heartrate.ui

import adapters2.HeartRateAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaxHeartRateItemBinding

class MaxHeartRateViewHolder(itemView: View, private val onHeartRateListener: HeartRateAdapter.HeartRateListener) : RecyclerView.ViewHolder(itemView) {
    private val binding: MaxHeartRateItemBinding = MaxHeartRateItemBinding.bind(itemView)
    /**
     * Stays null until bind runs, and the row click ignores taps while it is null.
     */
    private var item: String? = null

    init {
        itemView.setOnClickListener {
            item?.let { onHeartRateListener.onValueTap(it, binding.detailTextView) }
        }
        // This listener is on the button only, so a tap on the button does not fire the row's
        // onValueTap.
        binding.infoButton.setOnClickListener {
                onHeartRateListener.onInfoTap()
        }
    }

    fun bind(title: String, detail: String, item: String) {
        binding.titleTextView.text = title
        binding.detailTextView.text = detail
        this.item = item
    }
}

/*
 * Row holder for a rest heart-rate value. bind sets the title and detail and keeps an item key,
 * and a row tap passes that key with the detail TextView to onValueTap.
 */
package app.heartrate.ui

import adapters2.HeartRateAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RestHeartRateBinding

class RestHeartRateViewHolder(itemView: View, private val onHeartRateListener: HeartRateAdapter.HeartRateListener) : RecyclerView.ViewHolder(itemView) {
    private val binding: RestHeartRateBinding = RestHeartRateBinding.bind(itemView)
    /**
     * Stays null until bind runs, so a tap before then does nothing.
     */
    private var item: String? = null

    init {
        itemView.setOnClickListener {
            item?.let { onHeartRateListener.onValueTap(it, binding.restHeartRateRateItemDetailTextView) }
        }
        // The info button calls onMaxHeartRateTap on the listener, not onInfoTap.
        binding.restHeartRateRateInfoImageButton.setOnClickListener {
            onHeartRateListener.onMaxHeartRateTap()
        }
    }

    fun bind(title: String, detail: String, item: String) {
        binding.restHeartRateRateItemTitleTextView.text = title
        binding.restHeartRateRateItemDetailTextView.text = detail
        this.item = item
    }
}

/*
 * Row holder that shows a fixed BPM link text. A tap anywhere on the row calls the listener's
 * onRestHeartRateTap.
 */
package app.heartrate.ui

import adapters2.HeartRateAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConnectLinkBinding
import com.peltetro.peltetro.R

class BpmInfoViewHolder(itemView: View, private val onHeartRateListener: HeartRateAdapter.HeartRateListener) : RecyclerView.ViewHolder(itemView) {
    private val binding: ConnectLinkBinding = ConnectLinkBinding.bind(itemView)

    /**
     * The holder has no bind method, so the text and click listener set here stay the same each
     * time the row is reused.
     */
    init {
        binding.linkTextView.text = itemView.context.getString(R.string.bpm_setting_what_is_bpm)
        itemView.setOnClickListener { onHeartRateListener.onRestHeartRateTap() }
    }
}

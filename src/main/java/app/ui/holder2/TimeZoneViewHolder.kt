/*
 * RecyclerView row holder for one TimeZoneEnum: bind stores the zone and shows its string-resource
 * title, and tapping the row passes that zone to the listener.
 */
package app.ui.holder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeZoneItemBinding
import cn.peltetro.rq.api.rq_enum.profile.TimeZoneEnum
import picker.TimeZoneAdapter

class TimeZoneViewHolder(itemView: View,
                         private val listener: TimeZoneAdapter.OnTimeZoneSelectedListener
) :
    RecyclerView.ViewHolder(itemView) {
    private val binding= TimeZoneItemBinding.bind(itemView)
    private var boundTimeZone: TimeZoneEnum? = null
    private var selectedTimeZone: TimeZoneEnum? = null

    /**
     * Set once per holder; the zone is read at click time, so a click before any bind is ignored.
     */
    init {
        itemView.setOnClickListener { v ->
            onItemClick(
                this,
                v
            )
        }
    }

    private fun onItemClick(holder: TimeZoneViewHolder, view: View?) {
        val timeZone = holder.boundTimeZone
        if (timeZone != null) {
            holder.listener.onTimeZoneSelected(timeZone)
        }
    }

    fun bind(timeZone: TimeZoneEnum, selectedTimeZone: TimeZoneEnum?) {
        boundTimeZone = timeZone
        this.selectedTimeZone = selectedTimeZone
        binding.timeZoneTitleText.text = itemView.context.getString(timeZone.stringId)

        // With no selection the check icon keeps the visibility from the row's last bind;
        // otherwise the zone is matched by reference (===).
        if (selectedTimeZone != null) {
            if (timeZone === selectedTimeZone) {
                binding.timeZoneCheckImageView.visibility = View.VISIBLE
            } else {
                binding.timeZoneCheckImageView.visibility = View.INVISIBLE
            }
        }
    }
}

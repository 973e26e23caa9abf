/*
 * RecyclerView adapter with one row per TimeZoneEnum value, in declaration order. Each bind hands
 * the row's value and the current selection to TimeZoneViewHolder, which also holds the listener.
 * Assigning selectedTimeZone redraws every row.
 */
package picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder2.TimeZoneViewHolder
import cn.peltetro.rq.api.rq_enum.profile.TimeZoneEnum
import com.peltetro.peltetro.R

/**
 * Lists every time zone; the picked one gets the check mark. The selection lives here only.
 */
class TimeZoneAdapter(
    private val listener: OnTimeZoneSelectedListener
) : RecyclerView.Adapter<TimeZoneViewHolder>() {
    /**
     * Captured once from values(), so row positions stay fixed for the adapter's lifetime.
     */
    private val timeZones = TimeZoneEnum.values()

    /**
     * Every assignment redraws all rows, even when the same value is assigned again.
     */
    var selectedTimeZone: TimeZoneEnum? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface OnTimeZoneSelectedListener {
        fun onTimeZoneSelected(timeZone: TimeZoneEnum)
    }

    override fun getItemCount(): Int = timeZones.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeZoneViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_time_zone, parent, false)
        return TimeZoneViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: TimeZoneViewHolder, position: Int) {
        holder.bind(timeZones[position], selectedTimeZone)
    }
}

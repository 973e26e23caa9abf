/*
 * Shows a growing list of countdown events in a RecyclerView. Each row uses one layout and an
 * EventViewHolder that shares the single more-listener given to the adapter. New events are only
 * appended, never removed or replaced, and every append redraws the whole list.
 */
package app.training.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events.ui.EventViewHolder
import app.ext.indexOrNull
import cn.peltetro.rq.api.model.training.event.EventModel
import com.peltetro.peltetro.R

class EventCountdownAdapter(private val onCountDownMoreListener: OnCountDownMoreListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val countDowns = ArrayList<EventModel>()

    /**
     * Appends rather than replaces, so calling twice with the same events shows them twice; the
     * full refresh rebinds every row.
     */
    fun addCountDowns(countDowns: ArrayList<EventModel>) {
        this.countDowns.addAll(countDowns)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_countdown_event_item, parent, false)
        // Every holder gets the same listener, which receives the clicked row's event.
        return EventViewHolder(view, onCountDownMoreListener)
    }


    override fun getItemCount(): Int = countDowns.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EventViewHolder) {
            // Binding happens only when indexOrNull yields an index for this position; otherwise
            // the holder keeps whatever it showed before.
            indexOrNull(position, countDowns.size)?.let {
                val eventModel = countDowns[it]
                holder.bindEvent(eventModel)
            }
        }
    }

    interface OnCountDownMoreListener {
        fun onMoreClicked(event: EventModel)
    }
}

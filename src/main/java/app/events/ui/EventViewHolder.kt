/*
 * Binds an EventModel into a countdown list row and reports taps on it. bindEvent stores the event
 * and sets its name. It first hides the date and day-count views, then shows each one only when
 * the event supplies a usable value. The click listener set in init passes the stored event to
 * onMoreClicked.
 */
package app.events.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountDownItemBinding
import app.format.DateHelper
import app.training.ui.EventCountdownAdapter
import cn.peltetro.rq.api.model.training.event.EventModel

class EventViewHolder(itemView: View, private val listener: EventCountdownAdapter.OnCountDownMoreListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = CountDownItemBinding.bind(itemView)

    private var event: EventModel? = null


    init {
        // The event is read when the tap happens, so a tap before any bind is ignored.
        itemView.setOnClickListener { view -> onItemClicked(this, view) }
    }

    private fun onItemClicked(holder: EventViewHolder, view: View) {
        if (holder.event != null) {
            holder.listener.onMoreClicked(holder.event!!)
        }
    }


    fun bindEvent(event: EventModel) {
        this.event = event
        binding.countDownNameText.text = event.name

        // Hiding before the check stops a reused row from keeping the previous event's date.
        binding.countDownDateText.visibility = View.GONE
        event.holdDate?.let {
            if (it.isNotEmpty()) {
                val date =  DateHelper.formatDateString(it, "yyyy-MM-dd")
                binding.countDownDateText.text = date
                binding.countDownDateText.visibility = View.VISIBLE
            }
        }
        binding.countDownDaysText.visibility = View.GONE
        binding.countDownDaysUnitText.visibility = View.GONE
        event.countdownDay?.let {
            // A countdownDay of 0 or less keeps both the number and its unit hidden; 12 shows "12"
            // with the unit label beside it.
            if (it > 0) {
                binding.countDownDaysText.text = it.toString()
                binding.countDownDaysText.visibility = View.VISIBLE
                binding.countDownDaysUnitText.visibility = View.VISIBLE
            }
        }


    }



}

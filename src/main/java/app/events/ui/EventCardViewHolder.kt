/*
 * Fills an event card view from an EventModel and reports taps on it. bindEvent stores the event
 * and writes its photo, name, date and grade into the bound views. The click listener set at
 * construction forwards that stored event to the adapter's listener.
 */
package app.events.ui

import android.view.View
import app.binding.EventItemBinding
import app.common2.Util
import app.format.DateHelper
import app.training.ui.EventsExpandableAdapter
import cn.peltetro.rq.api.model.training.event.EventModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class EventCardViewHolder constructor(itemView: View, private val listener: EventsExpandableAdapter.EventAdapterListener) {

    private val binding = EventItemBinding.bind(itemView)

    private var event: EventModel? = null
    private var itemView: View? = itemView

    init {
        // The listener is attached once but reads the event only at tap time, so a tap before
        // bindEvent does nothing.
        itemView.setOnClickListener { view -> onItemClicked(this, view) }
    }

    private fun onItemClicked(holder: EventCardViewHolder, view: View) {
        if (holder.event != null) {
            holder.listener.onEventClicked(holder.event!!)
        }
    }

    fun bindEvent(event: EventModel) {
        this.event = event
        itemView?.context?.let { context ->
            val bottomRadius = Util.dp2px(context, 6f)
            val roundingTransformation = RoundedCorners(bottomRadius)
            val options = RequestOptions.bitmapTransform(roundingTransformation)
            event.photoUrl?.let {
                // A null or empty photoUrl skips the Glide load entirely.
                if (it.isNotEmpty())
                    Glide.with(binding.photoImageView)
                        .load(it)
                        .apply(options)
                        .into(binding.photoImageView)
            }
        }


        binding.nameTextView.text = event.name

        event.holdDate?.let {
            if (it.isNotEmpty()) {
                // The raw holdDate is handed to DateHelper with the pattern yyyy-MM-dd, and the
                // date view is made visible only for a non-empty value.
                val date = DateHelper.formatDateString(it, "yyyy-MM-dd")
                binding.dateTextView.text = date
                binding.dateTextView.visibility = View.VISIBLE
            }
        }

        event.grade?.let{
            // A null grade leaves the grade text untouched.
            binding.gradeTextView.text = it
        }
    }
}

/*
 * Fills a year header with the year and the number of events in it. Each value is formatted into a
 * string resource that takes it as an argument.
 */
package app.events.ui

import android.view.View
import app.binding.EventCountBinding
import app.common2.ResUtil
import cn.peltetro.rq.api.model.training.event.EventsByYearModel
import com.peltetro.peltetro.R

class YearHeaderViewHolder(itemView: View) {
    private val binding = EventCountBinding.bind(itemView)

    private var itemView: View? = itemView

    fun bindYear(year: EventsByYearModel) {

            // Nothing is written without a context. The year format comes from that context, while
            // the count format goes through ResUtil.
            itemView?.context?.let {
                val format = it.getString(R.string.x_year)
                val text = String.format(format, year.year)
                binding.yearText.text = text

                val countFormat = ResUtil.getString(R.string.run_x_times)
                val countText = String.format(countFormat, year.count)
                binding.countText.text = countText
            }
    }


}

/*
 * Binds one record list row. bind stores the record for the row's click listener, then fills the
 * date, the optional month header, the name, the sport icon and three values, showing a dash for
 * each missing value. The date comes from the first usable source: a timestamp with a GMT offset,
 * a timestamp alone, or the trainingAt string.
 */
package app.records.ui

import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordListItemBinding
import app.format.DateHelper
import app.format.UnitFormatter
import records.RecordListAdapter
import cn.peltetro.rq.api.model.record.list.RecordOfListModel
import cn.peltetro.rq.api.rq_enum.discover.group.SportTypeEnum
import java.util.Date

class RecordViewHolder(
    itemView: View,
    onRecordListListener: RecordListAdapter.RecordListListener
) : RecyclerView.ViewHolder(itemView)
{
    private val binding = RecordListItemBinding.bind(itemView)
    private val listener = onRecordListListener

    //set in bind(), read by the click listener
    private var boundRecord: RecordOfListModel? = null

    init
    {
        // Clicks before the first bind find no record and are ignored.
        itemView.setOnClickListener {
            val record = boundRecord
            if (record != null)
                listener.onRecordClick(record)
        }
    }

    private fun bindTrainingAt(trainingAt : String, bindMonth : Boolean)
    {
        // If the string does not parse, neither the date nor the month label is changed.
        val date = DateHelper.parseDateTime(trainingAt)
        if (date != null)
        {
            if (bindMonth)
                bindMonthLabel(date)
            else
                binding.month.visibility = View.GONE

            binding.recordDate.text = DateHelper.formatRelativeDateTime(date)
        }
    }

    private fun bindDistance(distance: Int)
    {
        // Converts meters to kilometres with up to two decimals, so 5230 gives 5.23.
        binding.value3.text = UnitFormatter.roundToMaxDigits(distance.div(1000.00), 2)
    }

    private fun bindRunlevel(runlevel: Double)
    {
        // Zero or negative levels show a dash; a level of 42.36 shows 42.4.
        if (runlevel > 0)
            binding.value1.text = UnitFormatter.roundToMaxDigits(runlevel, 1)
        else
            binding.value1.text = "－"
    }

    private fun bindSportType(sportType : Int)
    {
        // Unknown sport ids fall back to OTHER, whose image and colour are then used.
        val sportTypeEnum = SportTypeEnum.findByType(sportType) ?: SportTypeEnum.OTHER
        binding.recordTypeImage.setImageResource(sportTypeEnum.imageId)

        val color = ContextCompat.getColor(itemView.context, sportTypeEnum.colorId)
        binding.recordTypeImage.setColorFilter(color)
        //make recordTypeImage visible
        binding.recordTypeImage.visibility = View.VISIBLE
    }

    private fun bindMonthLabel(date: Date)
    {
        val language = UnitFormatter.currentLanguage()
        // Chinese locales get a year-month pattern with Chinese characters, and all others get an
        // abbreviated month and year.
        if (language == "zh-TW" || language == "zh-CN")
            binding.month.text = DateHelper.formatDate(date, "yyyy 年 M 月")
        else
            binding.month.text = DateHelper.formatDate(date, "MMM, yyyy")
        binding.month.visibility = View.VISIBLE
    }

    fun bind(record: RecordOfListModel)
    {
        boundRecord = record

        // Going through Double lets a fractional timestamp be read and truncates it to whole
        // seconds. It is multiplied by 1000 below because Date takes milliseconds.
        val timestamp : Long? = record.timestamp?.toDouble()?.toLong()

        val minutesFromGMT = record.minutesFromGMT

        var parsed = false
        // With both a timestamp and an offset, the date is formatted using that offset in minutes.
        if (timestamp != null && minutesFromGMT != null)
        {
            val date = Date(timestamp * 1000)
            binding.recordDate.text = DateHelper.formatRelativeDateTimeWithOffset(date,
                minutesFromGMT.toInt())

            if (record.isMonth)
                bindMonthLabel(date)
            else
                binding.month.visibility = View.GONE

            parsed = true
        }

        // Without an offset the timestamp is formatted plainly. With no timestamp, trainingAt is
        // parsed instead, and if that is also null the date and month views are left as they were.
        if (!parsed)
        {
            if (timestamp != null)
            {
                val date = Date(timestamp * 1000)
                binding.recordDate.text = DateHelper.formatRelativeDateTime(date)

                if (record.isMonth)
                    bindMonthLabel(date)
                else
                    binding.month.visibility = View.GONE
            }
            else if (record.trainingAt != null)
                bindTrainingAt(record.trainingAt!!, record.isMonth)
        }


        if (record.name != null)
            binding.recordName.text = record.name

        if (record.sportId != null)
            bindSportType(record.sportId!!.toInt())

        if (record.runlevel != null)
            bindRunlevel(record.runlevel!!.toDouble())
        else
            binding.value1.text = "－"

        if (record.totalTime != null)
            binding.value2.text = DateUtils.formatElapsedTime(record.totalTime!!.toInt().toLong())
        else
            binding.value2.text = "－"

        if (record.distance != null)
            bindDistance(record.distance!!.toInt())
        else
            binding.value3.text = "－"
    }
}

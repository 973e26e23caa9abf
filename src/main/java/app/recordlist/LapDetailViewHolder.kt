/*
 * Fills one row of the lap table from a LapV2Model; every text is reset first, and each field is
 * set only when the lap has it.
 */
package app.recordlist

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.RecordDetailLapBinding

import cn.peltetro.rq.api.model.record.LapV2Model

import app.format.UnitFormatter

import com.peltetro.peltetro.R

import kotlin.math.roundToLong

class LapDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: RecordDetailLapBinding = RecordDetailLapBinding.bind(itemView)

    fun bindLap(index: Int, lap: LapV2Model) {
        // Even indexes get the light green background and odd ones are transparent, which gives
        // striped rows.
        if (index % 2 == 0) {
            binding.layout.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context, R.color.green_light
                )
            )
        } else {
            binding.layout.setBackgroundColor(Color.TRANSPARENT)
        }

        // The index is zero-based, so the first lap shows 1.
        binding.numberText.text = (index + 1).toString()

        // Clearing first matters because the holder is reused; without it, a lap lacking a field
        // would show the previous lap's value.
        binding.durationText.text = ""
        binding.distanceText.text = ""
        binding.paceText.text = ""
        binding.heartRateText.text = ""
        binding.cadenceText.text = ""

        lap.duration?.also {
            val secs = it.toDouble()
            // Rounded to whole seconds, so 59.6 shows as 01:00.
            binding.durationText.text = DateUtils.formatElapsedTime(secs.roundToLong())
        }

        lap.distance?.also {
            // Converts metres to kilometres, so 1234 becomes 1.234 before rounding to at most two
            // digits.
            val km = it.toDouble() * 1 / 1000
            binding.distanceText.text = UnitFormatter.roundToMaxDigits(km, 2)
        }

        lap.speed?.also {
            val pace = it.toDouble()
            binding.paceText.text = UnitFormatter.formatPace(pace, false)
        }

        lap.heartRate?.also {
            val heartRate = it.toDouble()
            // toInt truncates, so 152.8 shows as 152; cadence below is truncated the same way.
            val heartRateInt = heartRate.toInt()
            binding.heartRateText.text = heartRateInt.toString()
        }

        lap.cadence?.also {
            val cadence = it.toDouble()
            binding.cadenceText.text = cadence.toInt().toString()
        }
    }
}

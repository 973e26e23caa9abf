/*
 * Renders one lap of a record as a landscape table row with a row number and up to nine metric
 * columns, and toggles that lap's selection on tap. lapPosition must be set before bindLaps,
 * because it chooses which lap is shown. bindLaps turns each LapEnum in the given order into one
 * column through lapValueText, which formats the matching lap field with UnitFormatter or
 * DateUtils. The background depends on the lap's isSelected flag and on row parity. The click
 * handler reads the adapter's record and reports through its onLapLandscapeListener.
 */
package app.recordlist

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LapLandscapeRowBinding
import app.ext.indexOrNull
import app.format.UnitFormatter
import app.laps.LapLandscapeAdapter
import cn.peltetro.rq.api.model.record.LapV2Model
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.LapEnum
import com.peltetro.peltetro.R
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class LapViewHolder(itemView: View, private val adapter: LapLandscapeAdapter) : RecyclerView.ViewHolder(itemView) {

    private val binding = LapLandscapeRowBinding.bind(itemView)
    /**
     * Assigning this also rewrites the row number label, so it must be set before bindLaps uses it
     * to pick a lap.
     */
    var lapPosition: Int = RecyclerView.NO_POSITION
        set(value) { field = value; setPosition(value) }

    fun bindLaps(model: RecordV2Model, lapEnums: ArrayList<LapEnum>) {
        // Placeholders go in first, so an early return below leaves a clean row rather than a
        // recycled row's old values.
        resetValues()
        val laps = model.laps ?: return
        // Binding stops with all placeholders when laps is null or indexOrNull rejects lapPosition
        // for this list size.
        val position = indexOrNull(lapPosition, laps.size) ?: return
        val lap = laps[position]
        val context = itemView.context

        // Columns follow the order of lapEnums. With fewer than nine entries the rest keep the
        // placeholder. Entries past the ninth are still formatted but not shown, because the when
        // has no branch for column 9 or above.
        var column = 0
        for (lapEnum in lapEnums) {
            val text = lapValueText(lap, lapEnum)
            when (column) {
                0 -> binding.column1Text.text = text
                1 -> binding.column2Text.text = text
                2 -> binding.column3Text.text = text
                3 -> binding.column4Text.text = text
                4 -> binding.column5Text.text = text
                5 -> binding.column6Text.text = text
                6 -> binding.column7Text.text = text
                7 -> binding.column8Text.text = text
                8 -> binding.column9Text.text = text
            }
            column++
        }

        // Selected laps get the highlight colour. Unselected ones fall back to the stripe chosen
        // by adapter position.
        if (lap.isSelected) {
            val selectedColor = ContextCompat.getColor(context, R.color.greenRQ)
            itemView.setBackgroundColor(selectedColor)
        } else {
            setRowBackground(adapterPosition)
        }
    }

    /**
     * Maps one lap metric to display text. Any null field gives the placeholder, as does any enum
     * with no branch below. For the count-like metrics, values of zero or below also give the
     * placeholder.
     */
    fun lapValueText(lap: LapV2Model, lapEnum: LapEnum): String {
        // Passes 2 as the digit limit to UnitFormatter.roundToMaxDigits.
        fun doubleToMax2String(value: Double) =
            UnitFormatter.roundToMaxDigits(value, 2)

        return when (lapEnum) {
            // The value is rounded to whole seconds for DateUtils.formatElapsedTime. For example,
            // 125.6 becomes 126 and shows as 02:06.
            LapEnum.TOTAL_DURATION -> {
                val totalDuration = lap.cumulativeDuration ?: return "\uff0d"
                DateUtils.formatElapsedTime(totalDuration.roundToLong())
            }
            LapEnum.DURATION -> {
                val duration = lap.duration ?: return "\uff0d"
                DateUtils.formatElapsedTime(duration.roundToLong())
            }
            // The value is divided by 1000 before rounding, so 5234 becomes 5.234 before the
            // limit-2 rounding. Multiplying by 1.0 makes the division floating-point whatever the
            // field's numeric type.
            LapEnum.TOTAL_DISTANCE -> {
                val totalDistance = lap.cumulativeDistance ?: return "\uff0d"
                doubleToMax2String(totalDistance * 1.0 / 1000)
            }
            LapEnum.DISTANCE -> {
                val distance = lap.distance ?: return "\uff0d"
                doubleToMax2String(distance * 1.0 / 1000)
            }
            // Pace is formatted from the speed fields. If formatPace returns null, the placeholder
            // is shown.
            LapEnum.PACE -> {
                val pace = lap.speed ?: return "\uff0d"
                UnitFormatter.formatPace(pace, false) ?: "\uff0d"
            }
            LapEnum.MAX_PACE -> {
                val pace = lap.maxSpeed ?: return "\uff0d"
                UnitFormatter.formatPace(pace, false) ?: "\uff0d"
            }
            // For heart rate and the other whole-number metrics below, values of zero or less show
            // the placeholder. Positive values round to the nearest integer with ties going up, so
            // 152.5 shows 153.
            LapEnum.HEART_RATE -> {
                val hr = lap.heartRate ?: return "\uff0d"
                if (hr > 0) hr.roundToInt().toString() else "\uff0d"
            }
            LapEnum.HEART_RATE_RESERVE -> {
                val hrr = lap.heartRateReserve ?: return "\uff0d"
                if (hrr > 0) hrr.roundToInt().toString() else "\uff0d"
            }
            LapEnum.MAX_HEART_RATE -> {
                val maxHr = lap.maxHeartRate ?: return "\uff0d"
                if (maxHr > 0) maxHr.roundToInt().toString() else "\uff0d"
            }
            LapEnum.CADENCE -> {
                val cadence = lap.cadence ?: return "\uff0d"
                if (cadence > 0) cadence.roundToInt().toString() else "\uff0d"
            }
            LapEnum.MAX_CADENCE -> {
                val maxCad = lap.maxCadence ?: return "\uff0d"
                if (maxCad > 0) maxCad.roundToInt().toString() else "\uff0d"
            }
            LapEnum.POWER -> {
                val power = lap.power ?: return "\uff0d"
                if (power > 0) power.roundToInt().toString() else "\uff0d"
            }
            LapEnum.MAX_POWER -> {
                val maxPower = lap.maxPower ?: return "\uff0d"
                if (maxPower > 0) maxPower.roundToInt().toString() else "\uff0d"
            }
            LapEnum.FORM_POWER -> {
                val fp = lap.formPower ?: return "\uff0d"
                if (fp > 0) fp.roundToInt().toString() else "\uff0d"
            }
            LapEnum.HORIZONTAL_POWER -> {
                val hp = lap.horizontalPower ?: return "\uff0d"
                if (hp > 0) hp.roundToInt().toString() else "\uff0d"
            }
            // Temperature and the other limit-1 metrics (balance, move, air power, HP percent,
            // LSS, calorie) have no positivity check, so zero and negative values are still shown.
            LapEnum.TEMPERATURE -> {
                val temperature = lap.temperature ?: return "\uff0d"
                UnitFormatter.roundToMaxDigits(temperature, 1)
            }
            LapEnum.STANCE -> {
                val stance = lap.stanceTime ?: return "\uff0d"
                if (stance > 0) stance.roundToInt().toString() else "\uff0d"
            }
            LapEnum.BALANCE -> {
                val balance = lap.balance ?: return "\uff0d"
                UnitFormatter.roundToMaxDigits(balance, 1)
            }
            LapEnum.VERTICAL -> {
                // Vertical uses a digit limit of 0 and, like the limit-1 metrics, still shows zero
                // and negative values.
                lap.vertical?.let { UnitFormatter.roundToMaxDigits(it, 0) } ?: "\uff0d"
            }
            // Unlike distance, this value is not divided before rounding.
            LapEnum.RUNNING_EFFECTIVENESS -> {
                val effective = lap.runningEffectiveness ?: return "\uff0d"
                doubleToMax2String(effective)
            }
            LapEnum.ASCENT -> {
                val ascent = lap.ascent ?: return "\uff0d"
                if (ascent > 0) ascent.roundToInt().toString() else "\uff0d"
            }
            LapEnum.DESCENT -> {
                val descent = lap.descent ?: return "\uff0d"
                if (descent > 0) descent.roundToInt().toString() else "\uff0d"
            }
            LapEnum.STRIDE -> {
                val stride = lap.stride ?: return "\uff0d"
                doubleToMax2String(stride)
            }
            LapEnum.MOVE -> {
                val move = lap.move ?: return "\uff0d"
                UnitFormatter.roundToMaxDigits(move, 1)
            }
            LapEnum.RECOVERY -> {
                // Recovery is capped for display. Zero or less shows the placeholder, 90 or more
                // shows the fixed text 90+, and a value such as 45.4 shows 45.
                val recovery = lap.recoverySeconds ?: return "\uff0d"
                if (recovery <= 0) "\uff0d"
                else if (recovery >= 90.0) "90+"
                else recovery.roundToInt().toString()
            }
            LapEnum.AIR_POWER -> {
                val airPower = lap.airPower ?: return "\uff0d"
                UnitFormatter.roundToMaxDigits(airPower, 1)
            }
            LapEnum.HP_PERCENT -> {
                val hpPercent = lap.hpPercent ?: return "\uff0d"
                UnitFormatter.roundToMaxDigits(hpPercent, 1)
            }
            LapEnum.LSS -> {
                val lss = lap.legSpringStiffness ?: return "\uff0d"
                UnitFormatter.roundToMaxDigits(lss, 1)
            }
            LapEnum.CALORIE -> {
                val calorie = lap.calorie ?: return "\uff0d"
                UnitFormatter.roundToMaxDigits(calorie, 1)
            }
            else -> "\uff0d"
        }
    }

    /**
     * Stripes rows by parity. Even positions such as 0 and 2 get the green_light colour, and odd
     * ones get plain white.
     */
    fun setRowBackground(position: Int) {
        if (position % 2 == 0) {
            val evenColor = ContextCompat.getColor(
                itemView.context,
                R.color.green_light
            )
            itemView.setBackgroundColor(evenColor)
        } else {
            itemView.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Row numbers are shown one-based, so position 0 displays as 1.
     */
    fun setPosition(position: Int) {
        binding.rowNumberText.text = (position + 1).toString()
    }

    /**
     * Fills all nine columns with the placeholder. bindLaps calls this first so a recycled row
     * never shows another lap's values.
     */
    private fun resetValues() {
        binding.column1Text.text = "\uff0d"
        binding.column2Text.text = "\uff0d"
        binding.column3Text.text = "\uff0d"
        binding.column4Text.text = "\uff0d"
        binding.column5Text.text = "\uff0d"
        binding.column6Text.text = "\uff0d"
        binding.column7Text.text = "\uff0d"
        binding.column8Text.text = "\uff0d"
        binding.column9Text.text = "\uff0d"
    }

    /**
     * Selection is stored on the lap object itself, not in the holder, so bindLaps sees it again
     * after recycling. The row is recoloured directly here without notifying the adapter.
     */
    init {
        itemView.setOnClickListener {
            val laps = adapter.record?.laps ?: return@setOnClickListener
            // Taps are ignored when the record or its laps are null, or when indexOrNull rejects
            // adapterPosition.
            val position = indexOrNull(adapterPosition, laps.size) ?: return@setOnClickListener
            val lap = laps[position]

            // Toggle selection
            lap.isSelected = !lap.isSelected

            if (lap.isSelected) {
                val selectedColor = ContextCompat.getColor(
                    itemView.context,
                    R.color.greenRQ
                )
                itemView.setBackgroundColor(selectedColor)
            } else {
                setRowBackground(adapterPosition)
            }

            // Notify the listener
            adapter.onLapLandscapeListener.onLandscapeSelected()
        }
    }
}

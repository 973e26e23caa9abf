/*
 * Shows running power metrics for one record in a list row. bindRecord must run first: it stores
 * the record, fills each metric that has a value, and resets the two flags so the average power
 * and leg spring stiffness fields show absolute values. The two reload buttons then call the
 * toggles, which switch those fields between absolute and per-kilogram values, reading the stored
 * record again each time. The other two buttons only forward taps to the listener.
 */
package app.recordlist

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PowerVipBinding
import app.entity.RecordEntity
import app.format.UnitFormatter
import app.laps.RecordDetailAdapter
import com.peltetro.peltetro.R
import kotlin.math.roundToInt

class RecordPowerViewHolder(
    itemView: View,
    private val listener: RecordDetailAdapter.RecordDetailListener
) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = PowerVipBinding.bind(itemView)

    /**
     * This is null until bindRecord runs, so a toggle tapped before then does nothing.
     */
    private var recordEntity: RecordEntity? = null

    /**
     * These flags are true while the field shows the absolute value, so the next tap switches it
     * to per kilogram. bindRecord sets them back to true.
     */
    private var avgPowerPerKg = true
    private var lssPerKg = true

    init {
        binding.powerVipQuestionButton.setOnClickListener {
            listener.onShareRecord()
        }
        binding.avgPowerReloadButton.setOnClickListener {
            toggleAvgPower()
        }
        binding.lssReloadButton.setOnClickListener {
            toggleLss()
        }
        binding.powerEnterWeightButton.setOnClickListener {
            listener.onLapsClick()
        }
    }

    /**
     * This divides average power by weight, so 250 W at 62.5 kg gives 4.0, formatted with a
     * 2-digit limit. The title changes before the value is known.
     */
    private fun toggleAvgPower() {
        recordEntity?.let {
            if (avgPowerPerKg) {
                avgPowerPerKg = false
                binding.powerVipAvgPowerTitleText.text = itemView.context.getString(R.string.power_weight)
                it.power?.run {
                    avgPower?.toDouble()?.let { avgPower ->
                        weight?.toDouble()?.let { weight ->
                            val avgPowerPerKg = avgPower / weight
                            binding.powerVipAvgPowerText.text =
                                UnitFormatter.roundToMaxDigits(avgPowerPerKg, 2)
                        }
                    }
                } ?: run {
                    binding.powerVipAvgPowerText.text = itemView.context.getString(R.string.no_value)

                }
            } else {
                avgPowerPerKg = true
                binding.powerVipAvgPowerTitleText.text = itemView.context.getString(R.string.avg_power)
                it.power?.run {
                    avgPower?.toDouble()?.let { averagePower ->
                        binding.powerVipAvgPowerText.text =
                            UnitFormatter.roundToMaxDigits(averagePower, 1)
                    }
                } ?: run {
                    binding.powerVipAvgPowerText.text = itemView.context.getString(R.string.no_value)

                }
            }
        }
    }

    /**
     * This follows the same steps as toggleAvgPower with a 3-digit limit, so a stiffness of 9.6 at
     * 60 kg gives 0.16.
     */
    private fun toggleLss() {
        recordEntity?.let {
            if (lssPerKg) {
                lssPerKg = false
                binding.powerVipLssTitleText.text = itemView.context.getString(R.string.lss_kg)
                it.power?.run {
                    legSpringStiffness?.toDouble()?.let { lss ->
                        weight?.toDouble()?.let { weight ->
                            val lssPerKg = lss / weight
                            binding.powerVipLssText.text =
                                UnitFormatter.roundToMaxDigits(lssPerKg, 3)
                        }
                    }
                } ?: run {
                    binding.powerVipLssText.text = itemView.context.getString(R.string.no_value)

                }
            } else {
                lssPerKg = true
                binding.powerVipLssTitleText.text = itemView.context.getString(R.string.lss)
                // Only the switch back to absolute sets the title size to 16 sp. The per-kilogram
                // branch leaves the size as it was.
                binding.powerVipLssTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                it.power?.run {
                    legSpringStiffness?.toDouble()?.let { lss ->
                        binding.powerVipLssText.text =
                            UnitFormatter.roundToMaxDigits(lss, 1)
                    }
                } ?: run {
                    binding.powerVipLssText.text = itemView.context.getString(R.string.no_value)

                }
            }
        }
    }

    fun bindRecord(recordEntity: RecordEntity) {
        this.recordEntity = recordEntity
        // Each metric with a null value sets nothing, so a reused row keeps the earlier record's
        // text for that field.
        recordEntity.power?.run {
            val averagePower = avgPower?.toDouble()
            averagePower?.let {
                binding.powerVipAvgPowerText.text =
                    UnitFormatter.roundToMaxDigits(it, 1)
                binding.powerVipAvgPowerTitleText.text = itemView.context.getString(R.string.avg_power)
                // A flag is reset only when its value exists.
                avgPowerPerKg = true
            }
            stanceTime?.let {
                binding.powerVipStanceText.text = it.toInt().toString()
            }
            verticalOscillation?.let {
                binding.powerVipOscillationText.text =
                    UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
            }
            runningEffectiveness?.let {
                binding.powerVipEffectivenessText.text =
                    UnitFormatter.roundToMaxDigits(it.toDouble(), 2)
            }
            maxPower?.let {
                binding.powerVipMaxPowerText.text = it.toInt().toString()
            }
            legSpringStiffness?.toDouble()?.let { lss ->
                binding.powerVipLssText.text = UnitFormatter.roundToMaxDigits(lss, 1)
                binding.powerVipLssTitleText.text =
                    itemView.context.getString(R.string.lss)
                binding.powerVipLssTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                lssPerKg = true
            }
            // Horizontal power is average minus form power, so 250 and 50 give 200.
            avgPower?.toDouble()?.let { averagePower ->
                formPower?.toDouble()?.let { formPower ->
                    val horizontalPower = averagePower - formPower
                    binding.powerVipHorizontalPowerText.text =
                        UnitFormatter.roundToMaxDigits(horizontalPower, 1)
                }

            }

            formPower?.let {
                binding.powerVipFormPowerText.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
            }
            // horizontal power : form power, both as percent of the average power
            avgPower?.toDouble()?.takeIf { it != 0.0 }?.let { averagePower ->
                formPower?.toDouble()?.let { formPower ->
                    val hpPercent = (averagePower - formPower)/averagePower * 100
                    val fpPercent = formPower/averagePower * 100
                    val text = "${hpPercent.roundToInt()}："+
                            "${fpPercent.roundToInt()}"
                    binding.powerVipHpFpText.text = text
                }
            }

            // A known weight hides the enter-weight button, whose tap calls onLapsClick.
            weight?.toDouble()?.let {
                binding.powerEnterWeightButton.visibility = View.GONE
            }

        }

    }
}

/*
 * Shows a record's average power, stance time and vertical oscillation. It forwards taps on the
 * question button to onShareRecord and taps on the upgrade layout to onClose.
 */
package app.recordlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PowerBasicBinding
import app.entity.RecordEntity
import app.format.UnitFormatter
import app.laps.RecordDetailAdapter.RecordDetailListener

class MetricsViewHolder(itemView: View, private val onRecordDetailListener: RecordDetailListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = PowerBasicBinding.bind(itemView)

    init {
        binding.questionImageButton.setOnClickListener {
            onRecordDetailListener.onShareRecord()
        }
        binding.upgradeLayout.setOnClickListener {
            onRecordDetailListener.onClose()
        }
    }

    fun bindRecord(recordEntity: RecordEntity) {
        // Without power data the method returns early, leaving every text view as it was,
        // including values from an earlier bind.
        val power = recordEntity.power ?: return
        power.avgPower?.run {
            binding.avgPowerTextView.text = UnitFormatter.roundToMaxDigits(power.avgPower, 1)
        }
        power.stanceTime?.run {
            // Stance time goes through toInt, which drops any fraction for a floating type (245.9
            // shows 245). The other two values use roundToMaxDigits with limit 1.
            binding.stanceTextView.text = toInt().toString()
        }
        power.verticalOscillation?.run {
            binding.oscillationTextView.text = UnitFormatter.roundToMaxDigits(power.verticalOscillation, 1)
        }
    }
}

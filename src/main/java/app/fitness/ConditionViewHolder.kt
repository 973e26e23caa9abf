/*
 * Shows one fitness status row: a condition icon chosen from the model's index code, plus
 * condition, fitness and fatigue values and a date from the first condition record. bind always
 * sets the icon first. It then either fills in the values or puts the no-value text in all three
 * fields, based on the model's VIP flag or a one-time loading flag on the shared adapter. Tapping
 * the info button or the row opens the status dialog through the adapter's fragment.
 */
package app.fitness

import androidx.recyclerview.widget.RecyclerView
import app.analysis.FitnessAdapter
import app.binding.ItemFitnessStatusBinding
import app.format.UnitFormatter
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.api.rq_enum.ConditionIndexEnum
import com.peltetro.peltetro.R

class ConditionViewHolder(private val binding: ItemFitnessStatusBinding, private val adapter: FitnessAdapter) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    init {
        binding.infoButton.setOnClickListener {
            adapter.fragment.showFitnessStatusDialog()
        }
        binding.layout.setOnClickListener {
            adapter.fragment.showFitnessStatusDialog()
        }
    }

    /**
     * While adapter.isLoading is set, this returns true and clears the flag, so one bind after
     * loading shows values even when isVIP is false; later binds follow isVIP.
     */
    private fun resolveVip(isVip: Boolean): Boolean {
        return when {
            adapter.isLoading -> {
                val result = adapter.isLoading
                adapter.isLoading = false
                result
            }
            else -> isVip
        }
    }

    private fun showNoValues() {
        val noValue = binding.root.context.resources.getString(R.string.no_value)
        binding.conditionValueTextView.text = noValue
        binding.fitnessValueTextView.text = noValue
        binding.fatigueValueTextView.text = noValue
        binding.dateTextView.text = ""
    }

    private fun bindConditionIcon(model: FitnessModel) {
        // Codes 0 to 4 map to NONE, GOOD, NORMAL, FATIGUE and VERY_TIRED; null or any other code
        // falls back to NONE.
        val conIndex = when (model.conditionIndex?.toInt()) {
            0 -> ConditionIndexEnum.NONE
            1 -> ConditionIndexEnum.GOOD
            2 -> ConditionIndexEnum.NORMAL
            3 -> ConditionIndexEnum.FATIGUE
            4 -> ConditionIndexEnum.VERY_TIRED
            else -> ConditionIndexEnum.NONE
        }

        binding.imageView.setImageResource(conIndex.image)
    }

    private fun bindConditionValues(model: FitnessModel) {
        // Only the first condition record is read, and a null field leaves its view's current text
        // unchanged.
        model.condition?.firstOrNull()?.condition?.let {
            binding.conditionValueTextView.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
        }
        model.condition?.firstOrNull()?.fitness?.let {
            binding.fitnessValueTextView.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
        }
        model.condition?.firstOrNull()?.fatigue?.let {
            binding.fatigueValueTextView.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
        }
        model.condition?.firstOrNull()?.date?.let {
            binding.dateTextView.text = it
        }
    }

    fun bind(model: FitnessModel?) {
        model ?: return
        bindConditionIcon(model)
        when {
            !resolveVip(model.isVIP ?: false) -> showNoValues()
            else -> bindConditionValues(model)
        }
    }
}

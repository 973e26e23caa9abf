/*
 * Shows the condition, fitness and fatigue values and a condition icon for a MeModel. bind always
 * sets the icon first. It then shows the numbers only when the adapter reports a logged-in user or
 * the model is VIP. Otherwise every value shows the no-value text. Taps on the row and on its info
 * button both call onAdClick.
 */
package app.ui.workout

import android.view.View
import adapters.MeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFitnessStatusBinding
import app.format.UnitFormatter
import cn.peltetro.rq.api.model.me.ConditionModel
import cn.peltetro.rq.api.model.me.MeModel
import cn.peltetro.rq.api.rq_enum.ConditionIndexEnum
import com.peltetro.peltetro.R

class MeConditionViewHolder internal constructor(
    itemView: View,
    private val meListener: MeAdapter.OnMeListener,
    private val adapter: MeAdapter
) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemFitnessStatusBinding.bind(itemView)

    init {
        itemView.setOnClickListener { onItemClick(it) }
        binding.infoButton.setOnClickListener { onDetailClick(it) }
    }

    private fun onItemClick(view: View) {
        meListener.onAdClick()
    }

    private fun onDetailClick(view: View) {
        meListener.onAdClick()
    }

    /**
     * Returns true whenever the adapter is logged in, whatever vip is. Otherwise it returns vip.
     * For example, logged out with vip false gives false, so no values are shown.
     */
    private fun resolveVip(vip: Boolean): Boolean {
        val loggedIn = adapter.isLoggedIn
        return if (loggedIn) adapter.isLoggedIn else vip
    }

    private fun showNoValue() {
        val noValue = binding.root.context.resources.getString(R.string.no_value)
        binding.conditionValueTextView.text = noValue
        binding.fitnessValueTextView.text = noValue
        binding.fatigueValueTextView.text = noValue
        // The date is cleared here but never set by bind.
        binding.dateTextView.text = ""
    }

    private fun bindConditionIcon(model: MeModel) {
        // A null index, or any value outside 1 to 4, gives the NONE icon.
        val conditionEnum = when (model.conditionIndex?.toInt()) {
            1 -> ConditionIndexEnum.GOOD
            2 -> ConditionIndexEnum.NORMAL
            3 -> ConditionIndexEnum.FATIGUE
            4 -> ConditionIndexEnum.VERY_TIRED
            else -> ConditionIndexEnum.NONE
        }
        binding.imageView.setImageResource(conditionEnum.image)
    }

    private fun bindConditionValues(model: MeModel) {
        val condition: ConditionModel? = model.condition

        // A null field leaves its text view unchanged, which may still hold a value from an
        // earlier bind.
        condition?.condition?.let { c ->
            binding.conditionValueTextView.text =
                UnitFormatter.roundToMaxDigits(c.toDouble(), 1)
        }

        condition?.fitness?.let { f ->
            binding.fitnessValueTextView.text =
                UnitFormatter.roundToMaxDigits(f.toDouble(), 1)
        }

        condition?.fatigue?.let { fa ->
            binding.fatigueValueTextView.text =
                UnitFormatter.roundToMaxDigits(fa.toDouble(), 1)
        }
    }

    fun bind(model: MeModel) {
        bindConditionIcon(model)

        val vipResolved = resolveVip(model.isVIP ?: false)

        // The icon is already set, so even hidden rows still show the condition icon.
        if (!vipResolved) {
            showNoValue()
            return
        }

        bindConditionValues(model)
    }
}

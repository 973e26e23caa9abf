/*
 * Handles the two-period header of a skill comparison. Each of four date labels opens a date
 * picker seeded with its current text. A pick updates that label, copies both labels of its period
 * into the adapter, and reloads the comparison for all four dates. Every picker and reload first
 * checks the stored login flag and shows the login dialog instead when that flag is false.
 */
package app.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analysis.SkillListAdapter
import app.binding.ItemSkillPeriodBinding
import app.common2.TimePickerDialogs
import app.ext.showLoginDialog
import app.prefs.PrefHelper
import app.util.date.DateUtil

/**
 * Two comparison periods. Period one maps to period1StartDate and period1EndDate, period two to
 * period2StartDate and period2EndDate.
 */
class SkillDualDateViewHolder(itemView: View, private val adapter: SkillListAdapter) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = ItemSkillPeriodBinding.bind(itemView)

    init {
        // seventhTextView and thirdTextView are period one's start and end, and eighthTextView and
        // fourthTextView are period two's; the picker routing below depends on this pairing.
        binding.seventhTextView.setOnClickListener { onStartDate1Click(this, it) }
        binding.thirdTextView.setOnClickListener { onEndDate1Click(this, it) }
        binding.eighthTextView.setOnClickListener { onStartDate2Click(this, it) }
        binding.fourthTextView.setOnClickListener { onEndDate2Click(this, it) }
    }

    private companion object {
        private fun onStartDate1Click(holder: SkillDualDateViewHolder, view: View) {
            holder.pickPeriod1Date(holder.binding.seventhTextView)
        }

        private fun onEndDate1Click(holder: SkillDualDateViewHolder, view: View) {
            holder.pickPeriod1Date(holder.binding.thirdTextView)
        }

        private fun onStartDate2Click(holder: SkillDualDateViewHolder, view: View) {
            holder.pickPeriod2Date(holder.binding.eighthTextView)
        }

        private fun onEndDate2Click(holder: SkillDualDateViewHolder, view: View) {
            holder.pickPeriod2Date(holder.binding.fourthTextView)
        }

        private fun onPeriod1DatePicked(textView: TextView, holder: SkillDualDateViewHolder, time: Long) {
            textView.text = DateUtil.formatDate(time, false)
            // Both labels of period one are copied, so picking only the end still stores the
            // displayed start, and period two's fields stay untouched.
            holder.adapter.period1StartDate = holder.binding.seventhTextView.text.toString()
            holder.adapter.period1EndDate = holder.binding.thirdTextView.text.toString()
            holder.reloadSkills()
        }

        private fun onPeriod2DatePicked(textView: TextView, holder: SkillDualDateViewHolder, time: Long) {
            textView.text = DateUtil.formatDate(time, false)
            holder.adapter.period2StartDate = holder.binding.eighthTextView.text.toString()
            holder.adapter.period2EndDate = holder.binding.fourthTextView.text.toString()
            holder.reloadSkills()
        }
    }

    /**
     * Each call sends all four adapter dates to loadSkillCompare, even when only one date was
     * picked.
     */
    fun reloadSkills() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }
        adapter.fragment.showLoading()
        adapter.fragment.viewModel.loadSkillCompare(adapter.period1StartDate, adapter.period1EndDate, adapter.period2StartDate, adapter.period2EndDate)
    }

    /**
     * Writes the adapter values without reloading, so it only refreshes what is shown.
     */
    fun updateDateLabels() {
        binding.seventhTextView.text = adapter.period1StartDate
        binding.thirdTextView.text = adapter.period1EndDate
        binding.eighthTextView.text = adapter.period2StartDate
        binding.fourthTextView.text = adapter.period2EndDate
    }

    private fun pickPeriod1Date(view: TextView) {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }
        TimePickerDialogs.showDatePickerWithListener(itemView.context, view.text.toString(), view) { onPeriod1DatePicked(view, this, it) }
    }

    private fun pickPeriod2Date(view: TextView) {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }
        TimePickerDialogs.showDatePickerWithListener(itemView.context, view.text.toString(), view) { onPeriod2DatePicked(view, this, it) }
    }
}

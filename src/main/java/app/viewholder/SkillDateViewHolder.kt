/*
 * Drives the single-range header of a skill list. The two date labels open date pickers, and the
 * radio group sets a preset range ending today. Both paths store the range in the adapter and then
 * ask the fragment's view model to reload skills for it. Every action first checks the stored
 * login flag and shows the login dialog instead when that flag is false. updateDateLabels copies
 * the adapter's range back into the labels.
 */
package app.viewholder

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analysis.SkillListAdapter
import app.binding.SkillTimeRangeBinding
import app.common2.TimePickerDialogs
import app.common2.TimeUtil
import app.ext.showLoginDialog
import app.format.DateHelper
import app.prefs.PrefHelper
import app.util.date.DateUtil
import cn.peltetro.rq.page.analysis.SkillFragment
import java.util.Calendar

/**
 * Start and end dates plus quick-range buttons. The adapter holds the range in initialDate (start)
 * and finalDate (end).
 */
class SkillDateViewHolder(itemView: View, private val adapter: SkillListAdapter, private val fragment: SkillFragment) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = SkillTimeRangeBinding.bind(itemView)

    init {
        binding.startDateTextView.setOnClickListener { onStartDateClick(this, it) }
        binding.endDateTextView.setOnClickListener { onEndDateClick(this, it) }
        binding.timeRangeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            onRangeChecked(this, itemView, group, checkedId)
        }
    }

    private companion object {
        private fun onStartDateClick(holder: SkillDateViewHolder, view: View) {
            holder.pickDate(holder.binding.startDateTextView)
        }

        private fun onEndDateClick(holder: SkillDateViewHolder, view: View) {
            holder.pickDate(holder.binding.endDateTextView)
        }

        private fun onRangeChecked(holder: SkillDateViewHolder, itemView: View, group: RadioGroup, checkedId: Int) {
            // Clearing the selection leaves the range and the loaded skills as they are.
            if (checkedId == View.NO_ID) {
                return
            }
            // When logged out, checking an option only shows the login dialog, with no range
            // change and no reload.
            if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                holder.adapter.fragment.showLoginDialog()
                return
            }
            // While the adapter's animatePending is set, a check changes neither the range nor the
            // loaded skills.
            if (holder.adapter.animatePending) {
                return
            }
            // An id matching none of the three buttons leaves the range unchanged, but the labels
            // are still refreshed and the skills reloaded.
            when (checkedId) {
                holder.binding.lastDayRadioButton.id -> holder.setRangeDays(itemView, -1)
                holder.binding.lastWeekRadioButton.id -> holder.setRangeDays(itemView, -7)
                holder.binding.last30DaysRadioButton.id -> holder.setRangeDays(itemView, -30)
            }
            // The labels are refreshed from the adapter because setRangeDays writes only the
            // adapter fields.
            holder.updateDateLabels()
            holder.reloadSkills()
        }

        private fun onDatePicked(textView: TextView, holder: SkillDateViewHolder, time: Long) {
            textView.text = DateUtil.formatDate(time, false)
            // Both labels are read back, so the adapter receives the pair as displayed, including
            // the date the user did not change.
            holder.adapter.initialDate = holder.binding.startDateTextView.text.toString()
            holder.adapter.finalDate = holder.binding.endDateTextView.text.toString()
            holder.reloadSkills()
        }
    }

    fun clearRangeChecks() {
        binding.timeRangeRadioGroup.clearCheck()
    }

    fun updateDateLabels() {
        binding.startDateTextView.text = adapter.initialDate
        binding.endDateTextView.text = adapter.finalDate
    }

    private fun setRangeDays(view: View, days: Int) {
        // The end is today's date from TimeUtil and the start is today shifted by days, so -1 puts
        // the start at yesterday and -30 at thirty days back.
        adapter.finalDate = TimeUtil.calcTimeWithContext(view.context, TimeUtil.datePattern)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        adapter.initialDate = DateHelper.formatDate(calendar.time, "yyyy-MM-dd")
    }

    private fun reloadSkills() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }
        // The loading indicator is shown before loadSkills is requested with the adapter's current
        // range.
        adapter.fragment.showLoading()
        adapter.fragment.viewModel.loadSkills(adapter.initialDate, adapter.finalDate)
    }

    private fun pickDate(view: TextView) {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }
        // The picker opens on the label's current text; a pick is routed to onDatePicked, which
        // formats the time and reloads.
        TimePickerDialogs.showDatePickerWithListener(itemView.context, view.text.toString(), view) { onDatePicked(view, this, it) }
    }
}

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
 * Two comparison periods. Period one maps to compareStartDate and startDate, period two to endDate
 * and athleteName.
 */
class SkillDualDateViewHolder(itemView: View, private val adapter: SkillListAdapter) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = ItemSkillPeriodBinding.bind(itemView)

    init {
        binding.skillStartDate1TextView.setOnClickListener { onStartDate1Click(this, it) }
        binding.skillEndDate1TextView.setOnClickListener { onEndDate1Click(this, it) }
        binding.skillStartDate2TextView.setOnClickListener { onStartDate2Click(this, it) }
        binding.skillEndDate2TextView.setOnClickListener { onEndDate2Click(this, it) }
    }

    private companion object {
        private fun onStartDate1Click(holder: SkillDualDateViewHolder, view: View) {
            holder.pickPeriod1Date(holder.binding.skillStartDate1TextView)
        }

        private fun onEndDate1Click(holder: SkillDualDateViewHolder, view: View) {
            holder.pickPeriod1Date(holder.binding.skillEndDate1TextView)
        }

        private fun onStartDate2Click(holder: SkillDualDateViewHolder, view: View) {
            holder.pickPeriod2Date(holder.binding.skillStartDate2TextView)
        }

        private fun onEndDate2Click(holder: SkillDualDateViewHolder, view: View) {
            holder.pickPeriod2Date(holder.binding.skillEndDate2TextView)
        }

        private fun onPeriod1DatePicked(textView: TextView, holder: SkillDualDateViewHolder, time: Long) {
            textView.text = DateUtil.formatDate(time, false)
            // Both period-one labels are written back, so picking one date still sends the other's
            // current text.
            holder.adapter.compareStartDate = holder.binding.skillStartDate1TextView.text.toString()
            holder.adapter.startDate = holder.binding.skillEndDate1TextView.text.toString()
            holder.reloadSkills()
        }

        private fun onPeriod2DatePicked(textView: TextView, holder: SkillDualDateViewHolder, time: Long) {
            textView.text = DateUtil.formatDate(time, false)
            // Both period-two labels are written back, so the unpicked end keeps its displayed
            // value.
            holder.adapter.endDate = holder.binding.skillStartDate2TextView.text.toString()
            holder.adapter.athleteName = holder.binding.skillEndDate2TextView.text.toString()
            holder.reloadSkills()
        }
    }

    fun reloadSkills() {
        // Logged-out users get the login dialog, and no request is sent.
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }
        adapter.fragment.showLoading()
        // Argument order is period one start and end, then period two start and end.
        adapter.fragment.viewModel.loadSkillCompare(adapter.compareStartDate, adapter.startDate, adapter.endDate, adapter.athleteName)
    }

    /**
     * The reverse of the mapping used when dates are picked, so labels and adapter fields stay in
     * step.
     */
    fun updateDateLabels() {
        binding.skillStartDate1TextView.text = adapter.compareStartDate
        binding.skillEndDate1TextView.text = adapter.startDate
        binding.skillStartDate2TextView.text = adapter.endDate
        binding.skillEndDate2TextView.text = adapter.athleteName
    }

    private fun pickPeriod1Date(view: TextView) {
        // The login check comes before the picker opens, so logged-out users never see the dialog.
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }
        // The current label text seeds the picker, and the result goes only to period one.
        TimePickerDialogs.showDatePickerWithListener(itemView.context, view.text.toString(), view) { onPeriod1DatePicked(view, this, it) }
    }

    private fun pickPeriod2Date(view: TextView) {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }
        // The current label text seeds the picker, and the result goes only to period two.
        TimePickerDialogs.showDatePickerWithListener(itemView.context, view.text.toString(), view) { onPeriod2DatePicked(view, this, it) }
    }
}

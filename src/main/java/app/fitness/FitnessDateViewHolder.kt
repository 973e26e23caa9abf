/*
 * Drives the date-range filter row of the fitness list, which has three preset radio buttons and
 * two tappable date fields. Each change writes start and end strings into the shared
 * FitnessAdapter, shows the fragment's loading state, then asks the adapter's view model to fetch
 * fitness data for that range with the adapter's current period and type. The adapter owns the
 * range and the fields mostly mirror it, except in the picker path, where both fields are read
 * back into the adapter. Each change path checks a stored login flag first and shows a login
 * dialog instead of fetching when it is false.
 */
package app.fitness

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analysis.FitnessAdapter
import app.binding.FitnessDateFilterBinding
import app.common2.TimePickerDialogs
import app.ext.showLoginDialog
import app.format.DateHelper
import app.prefs.PrefHelper
import app.util.date.DateUtil
import com.peltetro.peltetro.R
import java.util.Calendar

class FitnessDateViewHolder(
    itemView: View,
    private val adapter: FitnessAdapter
) : RecyclerView.ViewHolder(itemView), RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private val binding = FitnessDateFilterBinding.bind(itemView)

    /**
     * Routes the radio group's and both date fields' callbacks to this holder's onCheckedChanged
     * and onClick.
     */
    init {
        binding.timeRangeRadioGroup.setOnCheckedChangeListener(this)
        binding.startDateTextView.setOnClickListener(this)
        binding.endDateTextView.setOnClickListener(this)
    }

    /**
     * Mirrors the adapter's range into both fields and then starts a fetch; it runs after a preset
     * has rewritten the adapter's dates.
     */
    private fun reloadDates() {
        binding.startDateTextView.text = adapter.startDate
        // The end date is kept in adapter.endDate.
        binding.endDateTextView.text = adapter.endDate
        adapter.fragment.showLoading()
        adapter.viewModel.fetchFitnessData(adapter.startDate, adapter.endDate, adapter.dataPeriod, adapter.dataType)
    }

    private fun pickDate(view: TextView) {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }
        val initialDate = view.text.toString()
        TimePickerDialogs.showDatePickerWithListener(itemView.context, initialDate, view) { date ->
            view.text = DateUtil.formatDate(date, false)
            // Both dates are read back from the fields, so the one just picked changes and the
            // other keeps its shown value.
            adapter.startDate = binding.startDateTextView.text.toString()
            adapter.endDate = binding.endDateTextView.text.toString()
            adapter.fragment.showLoading()
            adapter.viewModel.fetchFitnessData(adapter.startDate, adapter.endDate, adapter.dataPeriod, adapter.dataType)
        }
    }

    /**
     * RadioGroup reports the cleared state as View.NO_ID, so this triggers no fetch.
     */
    fun clearChecks() {
        binding.timeRangeRadioGroup.clearCheck()
    }

    /**
     * Only refreshes the text; unlike reloadDates it fetches nothing.
     */
    fun showDates() {
        binding.startDateTextView.text = adapter.startDate
        binding.endDateTextView.text = adapter.endDate
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Clearing the selection leaves the range and the loaded data as they are.
        if (checkedId == View.NO_ID) {
            return
        }
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            adapter.fragment.showLoginDialog()
            return
        }

        // While the adapter's isDateBindPending flag is set, the check is ignored, so no range is
        // computed or fetched.
        if (adapter.isDateBindPending) {
            return
        }

        when (checkedId) {
            R.id.fitness_date_last_month_radioButton -> {
                // The calendar moves back one month before the day is set, so if the previous
                // month has 31 days the start is its day 1 and the end its day 31. Start must be
                // formatted before the day moves to the maximum, because the same calendar is
                // reused.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, -1)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                adapter.startDate = DateHelper.formatDate(calendar.time, "yyyy-MM-dd")
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                adapter.endDate = DateHelper.formatDate(calendar.time, "yyyy-MM-dd")
            }
            R.id.fitness_date_recent_180_radioButton -> {
                // End is formatted first because the subtraction mutates the same calendar; the
                // range spans today and the day 180 days earlier.
                val calendar = Calendar.getInstance()
                adapter.endDate = DateHelper.formatDate(calendar.time, "yyyy-MM-dd")
                calendar.add(Calendar.DAY_OF_YEAR, -180)
                adapter.startDate = DateHelper.formatDate(calendar.time, "yyyy-MM-dd")
            }
            R.id.fitness_date_this_month_radioButton -> {
                // The range runs from day 1 of the current month through today.
                val calendar = Calendar.getInstance()
                adapter.endDate = DateHelper.formatDate(calendar.time, "yyyy-MM-dd")
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                adapter.startDate = DateHelper.formatDate(calendar.time, "yyyy-MM-dd")
            }
        }

        // An unmatched id leaves the dates as they were but still refetches.
        reloadDates()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fitness_start_date_textView -> pickDate(binding.startDateTextView)
            R.id.fitness_end_date_textView -> pickDate(binding.endDateTextView)
        }
    }
}

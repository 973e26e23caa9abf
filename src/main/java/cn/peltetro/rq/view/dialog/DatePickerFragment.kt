/*
 * Wraps the platform date picker dialog and passes the picked day to DatePickerListener as a Date.
 * Call setSelectedDate before the dialog is created to preset the date, because onCreateDialog
 * reads it only once.
 */
package cn.peltetro.rq.view.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import app.ext.logTag
import java.util.Calendar
import java.util.Date

class DatePickerFragment(private val listener: DatePickerListener) : DialogFragment(), DatePickerDialog.OnDateSetListener {
    interface DatePickerListener {
        fun onDateSelected(date: Date)
    }

    private var selectedDate: Date? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        selectedDate?.let { calendar.time = it }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Opens on the selected date, or today's date if none was set.
        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    fun setSelectedDate(date: Date?) {
        selectedDate = date
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // Month is zero-based as in Calendar, so the log adds one; month 0 logs as 1.
        Log.d(logTag(), "year: $year, month: ${month + 1}, day: $day")
        val calendar = Calendar.getInstance()
        // Only the date fields change; hour, minute, second and millisecond keep their values from
        // the current time.
        calendar.set(year, month, day)
        listener.onDateSelected(calendar.time )
    }
}

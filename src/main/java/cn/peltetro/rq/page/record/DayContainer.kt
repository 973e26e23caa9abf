package cn.peltetro.rq.page.record

import android.view.View
import app.binding.DayIndicatorItemBinding
import app.format.DateHelper
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.CalendarView
import java.time.ZoneId
import java.util.Date
import com.kizitonwose.calendar.view.ViewContainer

class DayContainer(
    fragment: OverviewFragment,
    calendarView: CalendarView,
    view: View
) : ViewContainer(view) {

    /**
     * Set by the day binder on every bind, before any tap can reach the listener.
     */
    lateinit var day: CalendarDay // Will be set when this container is bound.

    // Initialize the views of the day view.
    val binding = DayIndicatorItemBinding.bind(view)

    init {
        // Handle selection of a date when a user taps on it.
        view.setOnClickListener {
            // Taps on days outside the shown month are ignored.
            if (day.position == DayPosition.MonthDate) {
                // Remember the previously selected date
                val oldDate = fragment.selectedDate

                // Tapping the selected day again clears the selection without fetching. The list
                // keeps that day's records.
                if (oldDate == day.date) {
                    // Selected date is clicked, remove the previous selected date
                    fragment.selectedDate = null
                    calendarView.notifyDateChanged(oldDate)
                } else {
                    // select new date and remove previous selected date
                    fragment.selectedDate = day.date
                    calendarView.notifyDateChanged(day.date)
                    if (oldDate != null)
                        calendarView.notifyDateChanged(oldDate)


                    fragment.selectedDate?.let {
                        val date = it
                            .atStartOfDay(ZoneId.systemDefault())
                            .toInstant()
                            .let(Date::from)

                        val selectedDateText =
                            DateHelper.formatDate(date, "yyyy-MM-dd")
                        // Requests that day's records by its date in the system time zone.
                        fragment.recordListViewModel.fetchRecordList(null, selectedDateText)
                    }

                }
            }
        }
    }
}

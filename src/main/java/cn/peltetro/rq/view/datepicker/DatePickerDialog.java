/*
 * Wraps the platform date dialog. The constructor only stores the context, listener and bounds.
 * Each setSelectedDate call parses its string, builds a new platform dialog opened on that day,
 * applies the bounds and shows it. The picked day goes back to the listener as milliseconds at the
 * start of that day.
 */
package cn.peltetro.rq.view.datepicker;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's date picker: a platform date dialog bounded by minDate..maxDate; it opens on
 * setSelectedDate("yyyy-MM-dd[ HH:mm]") and reports the picked day in milliseconds.
 */
public class DatePickerDialog {
    public interface OnDateSelectedListener {
        void onDateSelected(long time);
    }

    private final Context context;
    private final OnDateSelectedListener listener;
    private final long minDate;
    private final long maxDate;

    public DatePickerDialog(Context context, OnDateSelectedListener listener, long minDate, long maxDate) {
        this.context = context;
        this.listener = listener;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void setShowYear(boolean show) { }

    public void setShowMonth(boolean show) { }

    public void setShowDay(boolean show) { }

    public void setShowTime(boolean show) { }

    public void setSelectedDate(String date) {
        Calendar c = Calendar.getInstance();
        try {
            // parse reads only the leading yyyy-MM-dd and ignores any trailing text, so an
            // appended time does not make it fail. A null string (NullPointerException) or an
            // unparsable one falls back to the current moment.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException | NullPointerException e) {
            c.setTimeInMillis(System.currentTimeMillis());
        }
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context, (view, y, m, d) -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes the time fields, so the reported value is midnight of the picked day
            // in the default time zone. m is zero-based, as Calendar.set expects.
            picked.clear();
            picked.set(y, m, d);
            listener.onDateSelected(picked.getTimeInMillis());
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // A zero or negative minDate, or one not below maxDate, leaves the picker without a lower
        // bound. maxDate is applied in every case.
        if (minDate > 0 && minDate < maxDate) dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }
}

package cn.peltetro.rq.view.datepicker;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker between a first and a last day (written from its callers in TimePickerDialogs):
 * setSelectedDate opens it on that day ("yyyy-MM-dd", optionally with " HH:mm"); the picked day
 * goes to the listener as epoch milliseconds.
 */
public class DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(long time);
    }

    private final Context context;
    private final OnDateSelectedListener listener;
    private final long minDate;
    private final long maxDate;
    private boolean showYear = true;
    private boolean showMonth = true;
    private boolean showDay = true;
    private boolean showTime = true;

    public DatePickerDialog(Context context, OnDateSelectedListener listener, long minDate, long maxDate) {
        this.context = context;
        this.listener = listener;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void setShowYear(boolean show) { showYear = show; }

    public void setShowMonth(boolean show) { showMonth = show; }

    public void setShowDay(boolean show) { showDay = show; }

    public void setShowTime(boolean show) { showTime = show; }

    public void setSelectedDate(String date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(date));
            } catch (ParseException ignored) {
                // an unreadable date opens the picker on today
            }
        }
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context,
                (view, year, month, day) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(year, month, day);
                    listener.onDateSelected(picked.getTimeInMillis());
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate > 0) dialog.getDatePicker().setMinDate(minDate);
        if (maxDate > minDate) dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }
}

/*
 * Builds picker dialogs for dates, durations and full date-times and writes the user's choice into
 * a TextView, some also passing it to a listener. Date selection goes through the app's
 * DatePickerDialog, with DateUtil supplying the bounds and the text; the other dialogs inflate
 * NumberPicker layouts into an AlertDialog whose confirm button reads the pickers. Nothing is kept
 * between calls: each dialog's pickers live only in the listener its confirm button holds.
 * calcSpeed stands apart and turns a pace in minutes and seconds into units per hour.
 */
package app.common2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.util.date.DateUtil;
import cn.peltetro.rq.view.datepicker.DatePickerDialog;

import com.peltetro.peltetro.R;

import java.util.Date;

public class TimePickerDialogs {

    private static String formatHms(int hour, int minute, int second) {
        return String.format("", hour) + "" + String.format("", minute) + ""
                + String.format("", second) + "";
    }

    private static String formatDateTimeParts(int year, int month, int date, int hour, int minute, int second) {
        return String.format("", year) + "" + String.format("", month) + ""
                + String.format("", date) + " " + String.format("", hour) + ""
                + String.format("", minute) + "" + String.format("", second) + "";
    }

    public static void showDatePicker(Context context, String date, final TextView tvDate) {
        long minDate = DateUtil.parseDate("", false);
        // 86400000 ms is one day, so the upper bound is now plus 3650 days, about ten years with
        // leap days not counted.
        long maxDate = System.currentTimeMillis() + 86400000L * 365 * 10;// 10年

        DatePickerDialog sunDatePicker = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSelectedListener() {

                    @Override
                    public void onDateSelected(long time) {
                        // The chosen time is written back through the same DateUtil.formatDate
                        // call used below for the fallback value.
                        tvDate.setText(DateUtil.formatDate(time, false));
                    }
                },
                minDate, maxDate);
        sunDatePicker.setShowYear(true);
        sunDatePicker.setShowMonth(false);
        sunDatePicker.setShowDay(false);
        sunDatePicker.setShowTime(false);

        // A null, blank or "null" date falls back to today, so the picker starts from the current
        // date.
        if (StringChecks.isNullOrEmpty(date)) {
            date = DateUtil.formatDate(System.currentTimeMillis(), false);
        }
        sunDatePicker.setSelectedDate(date);
    }

    /**
     * Differs from showDatePicker: selection goes straight to the caller's listener, the upper
     * bound is now, and only null falls back, so a blank string reaches setSelectedDate as is.
     */
    public static void showDatePickerWithListener(Context context, String date, final TextView tvDate,
                                                  final DatePickerDialog.OnDateSelectedListener dateSelectedListener) {
        long minDate = DateUtil.parseDate("", false);
        long maxDate = System.currentTimeMillis();

        DatePickerDialog sunDatePicker = new DatePickerDialog(context,
                dateSelectedListener,
                minDate, maxDate);
        sunDatePicker.setShowYear(true);
        sunDatePicker.setShowMonth(false);
        sunDatePicker.setShowDay(false);
        sunDatePicker.setShowTime(false);

        if (date == null) {
            date = DateUtil.formatDate(maxDate, false);
        }
        sunDatePicker.setSelectedDate(date);
    }

    /**
     * theme is passed to setTitle(int), so it must be a string resource ID for the title. The hour
     * picker is hidden, leaving a minutes-and-seconds dialog.
     */
    public static void showTimePicker(final Context context, int theme, final TextView tvSelectedTime,
                                      int minute, int second,
                                      final OnTimeSelectedListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the AlertDialog takes the view through setView.
        View layout = inflater.inflate(R.layout.dlg_time_picker, null);
        // 获取NumberPicker实例
        final NumberPicker npHour = (NumberPicker) layout.findViewById(R.id.numberPicker_hour);
        final NumberPicker npMinute = (NumberPicker) layout.findViewById(R.id.numberPicker_min);
        final NumberPicker npSecond = (NumberPicker) layout.findViewById(R.id.numberPicker_sec);
        // Gone removes the hour picker from the layout, but its range is still set; this dialog's
        // confirm handler never reads its value.
        npHour.setVisibility(View.GONE);
        npHour.setMinValue(0);
        npHour.setMaxValue(10);
        // Each range is set before its value because setValue clamps to the current range, which
        // starts as 0 to 0; reversing the order would lose the value.
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        npMinute.setValue(minute);
        npSecond.setMinValue(0);
        npSecond.setMaxValue(59);
        npSecond.setValue(second);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(theme);
        builder.setView(layout);
        builder.setPositiveButton(R.string.finish, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The minute and second values are joined into text for the TextView, and the
                // listener then gets the text read back from it, so both see the same string.
                String picked = String.valueOf(npMinute.getValue()) + ""
                        + String.valueOf(npSecond.getValue()) + "";

                tvSelectedTime.setText(picked);
                listener.onTimeSelected(tvSelectedTime.getText().toString());
            }
        });
        // builder.show creates and shows the dialog in one step and returns it, which is why the
        // window is reachable only from here.
        Dialog dialog = builder.show();
        // After show the dialog window is shrunk to its content; getWindow is checked for null
        // first.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /*
     * show time picker
     */
    public static void showHourMinSecPicker(final Context context, int theme, final TextView tvSelectedTime,
                                            int hour, int minute, int second) {
        // Same layout as showTimePicker, but the hour picker stays visible with a 0 to 99 range,
        // the result goes through formatHms, and no listener is called.
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dlg_time_picker, null);
        // 获取NumberPicker实例
        final NumberPicker npHour = (NumberPicker) layout.findViewById(R.id.numberPicker_hour);
        final NumberPicker npMinute = (NumberPicker) layout.findViewById(R.id.numberPicker_min);
        final NumberPicker npSecond = (NumberPicker) layout.findViewById(R.id.numberPicker_sec);
        npHour.setMinValue(0);
        npHour.setMaxValue(99);
        npHour.setValue(hour);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        npMinute.setValue(minute);
        npSecond.setMinValue(0);
        npSecond.setMaxValue(59);
        npSecond.setValue(second);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(theme);
        builder.setView(layout);
        builder.setPositiveButton(R.string.finish, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvSelectedTime.setText(formatHms(npHour.getValue(),
                        npMinute.getValue(), npSecond.getValue()));
            }
        });
        builder.show().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /*
     * show time picker with callback
     */
    public static void showTimePickerWithCallback(final Context context, int theme, final TextView tvSelectedTime,
                                                  int hour, int minute, int second, final OnTimeSelectedListener listener) {
        // Like showHourMinSecPicker, except the hour range is 0 to 10 and the listener receives
        // the TextView's text after it is set.
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dlg_time_picker, null);
        // 获取NumberPicker实例
        final NumberPicker npHour = (NumberPicker) layout.findViewById(R.id.numberPicker_hour);
        final NumberPicker npMinute = (NumberPicker) layout.findViewById(R.id.numberPicker_min);
        final NumberPicker npSecond = (NumberPicker) layout.findViewById(R.id.numberPicker_sec);
        npHour.setMinValue(0);
        npHour.setMaxValue(10);
        npHour.setValue(hour);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        npMinute.setValue(minute);
        npSecond.setMinValue(0);
        npSecond.setMaxValue(59);
        npSecond.setValue(second);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(theme);
        builder.setView(layout);
        builder.setPositiveButton(R.string.finish, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvSelectedTime.setText(formatHms(npHour.getValue(),
                        npMinute.getValue(), npSecond.getValue()));
                listener.onTimeSelected(tvSelectedTime.getText().toString());
            }
        });
        builder.show().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts a pace of min:sec per unit into units per hour: 5 min 30 s gives 60 / 5.5 =
     * 10.90909..., times 10000 is 109090.9, cut to 109090, so 10.909 is returned.
     */
    public static double calcSpeed(int min, int sec) {
        if (min == 0 && sec == 0) {
            return 0;// 不计算
        }

        // Dividing by 60d keeps the seconds fractional; integer division would turn 30 seconds
        // into 0 minutes.
        double calculated = 60 / (min + sec / 60d);
        // 截断保留小数点后4位
        return ((int) (calculated * 10000)) / 10000d;
    }

    /*
     * show date picker
     */
    public static void showDateTimePicker(final Context context, String title, final TextView tvSelected,
                                          int year, int month, int date, int hour, int minute, int second) {
        // title is a plain string here rather than a resource ID; the pickers cover year, month,
        // day, hour, minute and second, and the result goes through formatDateTimeParts.
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dlg_time_ymdhms_picker, null);

        final NumberPicker npYear = (NumberPicker) layout.findViewById(R.id.numberPicker_year);
        final NumberPicker npMonth = (NumberPicker) layout.findViewById(R.id.numberPicker_month);
        final NumberPicker npDate = (NumberPicker) layout.findViewById(R.id.numberPicker_date);
        final NumberPicker npHour = (NumberPicker) layout.findViewById(R.id.numberPicker_hour);
        final NumberPicker npMinute = (NumberPicker) layout.findViewById(R.id.numberPicker_min);
        final NumberPicker npSecond = (NumberPicker) layout.findViewById(R.id.numberPicker_sec);

        Date today = new Date();
        npYear.setMinValue(2000);
        // Date.getYear counts from 1900, so adding 1900 gives the current calendar year, and the
        // year range runs from 2000 to ten years after it.
        npYear.setMaxValue(today.getYear() + 1900 + 10);
        npYear.setValue(year);
        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 屏蔽输入法

        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setValue(month);
        npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 屏蔽输入法

        npDate.setMinValue(1);
        npDate.setMaxValue(31);
        npDate.setValue(date);
        npDate.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 屏蔽输入法

        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npHour.setValue(hour);
        npHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 屏蔽输入法
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        npMinute.setValue(minute);
        npMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 屏蔽输入法
        npSecond.setMinValue(0);
        npSecond.setMaxValue(59);
        npSecond.setValue(second);
        npSecond.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 屏蔽输入法

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(layout);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvSelected.setText(formatDateTimeParts(npYear.getValue(), npMonth.getValue(),
                        npDate.getValue(), npHour.getValue(), npMinute.getValue(), npSecond.getValue()));
            }
        });
        builder.setNegativeButton("", null);
        builder.show().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Receives the text that was just written to the TextView, not the raw picker values.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

}

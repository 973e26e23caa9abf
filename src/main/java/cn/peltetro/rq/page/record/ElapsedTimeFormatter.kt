/*
 * Chart value formatter that treats each value as seconds, truncates it, and shows elapsed time
 * above one second; 1.9 truncates to 1 and shows "00:00".
 */
package cn.peltetro.rq.page.record

import android.text.format.DateUtils
import com.github.mikephil.charting.formatter.ValueFormatter

class ElapsedTimeFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val seconds = value.toLong()
        return if (seconds > 1)
            DateUtils.formatElapsedTime(seconds)
        else "00:00"
    }
}

/*
 * Bar-value formatter that prints seconds as elapsed time; fractions truncate, so 0.5 passes the
 * check yet shows "00:00", and 90 shows "01:30".
 */
package cn.peltetro.rq.page.record

import android.text.format.DateUtils
import com.github.mikephil.charting.formatter.ValueFormatter

// 只在 > 0 才回傳字串；否則回傳空字串
class OptionalDurationFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value > 0f) { // 嚴格檢查，排除 0 與 < 0
            DateUtils.formatElapsedTime(value.toLong())
        } else {
            ""
        }
    }

}

/*
 * Formats chart values as elapsed seconds, for example 3725 becoming 1:02:05.
 */
package app.fitness

import android.text.format.DateUtils
import com.github.mikephil.charting.formatter.ValueFormatter

class DurationValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = DateUtils.formatElapsedTime(value.toLong())
}

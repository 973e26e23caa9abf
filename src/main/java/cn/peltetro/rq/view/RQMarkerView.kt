/*
 * Draws a single-series line-chart marker: a colour swatch and title taken from the chart type,
 * the entry's x shown as elapsed time, and the entry's y formatted according to that type.
 * `refreshContent` fills every view before delegating to the base class, which then sizes the
 * marker. A null entry leaves the previous time and value text untouched.
 */
package cn.peltetro.rq.view

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import cn.peltetro.rq.api.rq_enum.ChartEnum
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.peltetro.peltetro.R
import app.format.UnitFormatter
import app.common2.TimeUtil
import java.text.NumberFormat
import kotlin.math.roundToLong

class RQMarkerView(
    context: Context, layoutResource: Int,
    private val chartEnum: ChartEnum
) : MarkerView(context, layoutResource) {

    private var offset: MPPointF? = null

    private val titleTextView: TextView = findViewById(R.id.rq_markerView_title_textView)
    private val detailTextView: TextView = findViewById(R.id.rq_markerView_detail_textView)
    private val legendView: View = findViewById(R.id.rq_markerView_legend_view)
    private val timeTextView: TextView = findViewById(R.id.rq_markerView_time_textView)

    private fun refreshLegendAndTitle() {
        legendView.setBackgroundColor(chartEnum.getColor())
        titleTextView.text = chartEnum.getTitle()
    }

    private fun setTimeText(e: Entry?) {
        // `x` is rounded to the nearest second, so 59.6 becomes 60 and is shown as "01:00".
        val x = e?.x?.roundToLong()
        x?.let { timeTextView.text = DateUtils.formatElapsedTime(x) }
    }

    override fun getOffset(): MPPointF? {
        // Computed once and cached, using the height the view has on the first call: 40 px to the
        // right and a full height upward, so the marker sits above and beside the point. Later
        // changes in height do not move it.
        if (offset == null) offset = MPPointF(40f, -height.toFloat())
        return offset
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        setTimeText(e)
        refreshLegendAndTitle()

        when (chartEnum) {
            ChartEnum.DISTANCE -> {
                e?.let {
                    // `y` is truncated to an Int before it reaches the formatter, so any fraction
                    // is lost first.
                    detailTextView.text = UnitFormatter.formatKilometers(e.y.toInt(), 2) +
                            " " + chartEnum.getSubtitle()
                }
            }
            ChartEnum.PACE -> {
                e?.let {
                    // `y` goes in as a speed and comes out as pace text, followed by the per-km
                    // unit string rather than the type's subtitle.
                    detailTextView.text = TimeUtil.formatSpeedAsPace(e.y.toDouble(), false) +
                                 " " + resources.getString(R.string.km_unit)
                }
            }
            ChartEnum.CADENCE, ChartEnum.HEART_RATE -> {
                e?.let {
                    // Truncated, not rounded: 152.8 shows as "152".
                    detailTextView.text = e.y.toInt().toString() + " " + chartEnum.getSubtitle()
                }
            }
            else -> {
                e?.let {
                    // A new default-locale formatter is built on each call. It shows at most one
                    // decimal, so 7.36 becomes "7.4" and 12.0 becomes "12", and it may add
                    // grouping separators, such as "1,234.5".
                    detailTextView.text = NumberFormat.getNumberInstance().apply {
                        maximumFractionDigits = 1
                        minimumFractionDigits = 0
                    }.format(e.y).toString() + " " + chartEnum.getSubtitle()
                }
            }
        }
        super.refreshContent(e, highlight)
    }

}

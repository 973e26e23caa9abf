/*
 * Draws a marker for a chart that overlays two line data sets, each with its own chart type. One
 * highlighted entry fills both halves: the entry's position is found in either set, and the entry
 * at the same position in each set supplies that side's value. This relies on the two sets being
 * aligned by index. Titles and swatches come from the two types, the time comes from the
 * highlighted entry's x, and the base class lays out the marker after all views are filled.
 */
package cn.peltetro.rq.view

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import cn.peltetro.rq.api.rq_enum.ChartEnum
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BaseEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.peltetro.peltetro.R
import app.format.UnitFormatter
import app.common2.TimeUtil
import app.ext.indexOrNull
import java.text.NumberFormat
import kotlin.math.roundToLong

class RQMarkerViewForTwo(
    context: Context,
    layoutResource: Int,
    private val leftType: ChartEnum,
    private val rightType: ChartEnum,
    private val leftDataSet: LineDataSet,
    private val rightDataSet: LineDataSet
) : MarkerView(context, layoutResource) {

    private val titleTextView1: TextView = findViewById(R.id.rq_markerView_for_two_title_textView_1)
    private val titleTextView2: TextView = findViewById(R.id.rq_markerView_for_two_title_textView_2)
    private val detailTextView1: TextView = findViewById(R.id.rq_markerView_for_two_detail_textView_1)
    private val detailTextView2: TextView = findViewById(R.id.rq_markerView_for_two_detail_textView_2)
    private val legendView1: View = findViewById(R.id.rq_markerView_for_two_legend_view_1)
    private val legendView2: View = findViewById(R.id.rq_markerView_for_two_legend_view_2)
    private val timeTextView: TextView = findViewById(R.id.rq_markerView_for_two_time_textView)

    private fun setValueText(chartEnum: ChartEnum, e: Entry?, textView: TextView) {
        var entry: BaseEntry? = null
        e?.let {
            // The highlighted entry may belong to either data set; take the entry at the same index in this type's set
            var index = leftDataSet.getEntryIndex(e)
            if (index < 0) index = rightDataSet.getEntryIndex(e)
            // These branches compare values, not constants. If `leftType` equals `rightType`, the
            // left branch always wins, so both halves show the left set's value.
            when (chartEnum) {
                leftType -> {
                    // The index is checked against this set's entry count. If `indexOrNull` yields
                    // null, `entry` stays null and the text view keeps its previous text. For
                    // example, a highlight at index 5 of the right set fills both views from entry
                    // 5 of each set.
                    val validIndex = indexOrNull(index, leftDataSet.entryCount)
                    validIndex?.let { entry = leftDataSet.getEntryForIndex(it) }
                }
                rightType -> {
                    val validIndex = indexOrNull(index, rightDataSet.entryCount)
                    validIndex?.let { entry = rightDataSet.getEntryForIndex(it) }
                }
                else -> {}
            }
        }
        when(chartEnum) {
            ChartEnum.DISTANCE -> {
                entry?.let {
                    // Truncated to an Int before formatting, the same as in the single-series
                    // marker.
                    textView.text = UnitFormatter.formatKilometers(it.y.toInt(), 2) +
                            " " + chartEnum.getSubtitle()
                }
            }
            ChartEnum.PACE -> {
                entry?.let {
                    // Pace text is followed by the per-km unit string instead of the type's
                    // subtitle.
                    textView.text = TimeUtil.formatSpeedAsPace(it.y.toDouble(), false) +
                            " " + resources.getString(R.string.km_unit)
                }
            }
            ChartEnum.CADENCE, ChartEnum.HEART_RATE -> {
                entry?.let {
                    // Whole numbers only: 98.7 shows as "98".
                    textView.text = it.y.toInt().toString() + " " + chartEnum.getSubtitle()
                }
            }
            else -> {
                entry?.let {
                    // At most one decimal in the default locale, so 3.0 shows as "3" and 4.56
                    // shows as "4.6".
                    textView.text = NumberFormat.getNumberInstance().apply {
                        maximumFractionDigits = 1
                        minimumFractionDigits = 0
                    }.format(it.y).toString() + " " + chartEnum.getSubtitle()
                }
            }
        }
    }

    private fun refreshLegendAndTitle() {
        legendView1.setBackgroundColor(leftType.getColor())
        legendView2.setBackgroundColor(rightType.getColor())
        titleTextView1.text = leftType.getTitle()
        titleTextView2.text = rightType.getTitle()
    }

    private fun setTimeText(e: Entry?) {
        // Rounded to the nearest second before formatting. A null entry leaves the old time.
        val x = e?.x?.roundToLong()
        x?.let { timeTextView.text = DateUtils.formatElapsedTime(x) }
    }

    private var offset: MPPointF? = null

    override fun getOffset(): MPPointF? {
        // Cached on the first call with the height at that moment, placing the marker 40 px right
        // and one full height above the point.
        if (offset == null) offset = MPPointF(40f, -height.toFloat())
        return offset
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        setTimeText(e)
        refreshLegendAndTitle()
        // The same highlighted entry is passed to both calls, and each call resolves its own set's
        // entry at the matching index.
        setValueText(leftType, e, detailTextView1)
        setValueText(rightType, e, detailTextView2)
        super.refreshContent(e, highlight)
    }

}

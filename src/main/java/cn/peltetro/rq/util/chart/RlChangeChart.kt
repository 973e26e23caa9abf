package cn.peltetro.rq.util.chart

import app.util.date.DateUtil
import cn.peltetro.rq.bean.RlChangeChartBean
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

/** Draws the runlevel history as two lines (current and realtime runlevel) over time. */
class RlChangeChart(private val chart: LineChart) {

    // Epoch seconds subtracted from every x so the plotted values stay small enough for float precision.
    private var referenceTime: Long = 0L

    init {
        // x is the entry's time in epoch seconds less referenceTime; it is labelled with its date, as the page's
        // date fields show it, one label a day at most.
        chart.xAxis.granularity = 86400f
        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String =
                DateUtil.formatDate((value.toLong() + referenceTime) * 1000, false)
        }
    }

    fun setChartData(entries: List<RlChangeChartBean>, currentLabel: String, realtimeLabel: String,
                     currentColor: Int, realtimeColor: Int) {
        referenceTime = entries.firstOrNull()?.time?.toLong() ?: 0L
        val current = entries.map { Entry((it.time.toLong() - referenceTime).toFloat(), it.cRl) }
        val realtime = entries.map { Entry((it.time.toLong() - referenceTime).toFloat(), it.iRl) }
        val currentSet = LineDataSet(current, currentLabel).apply { setColor(currentColor); setDrawCircles(false) }
        val realtimeSet = LineDataSet(realtime, realtimeLabel).apply { setColor(realtimeColor); setDrawCircles(false) }
        chart.data = LineData(currentSet, realtimeSet)
        chart.invalidate()
    }
}

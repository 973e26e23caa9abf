/*
 * Each setData call replaces the chart's whole data set and redraws at once. The items' label
 * field is not read here.
 */
package chart

import cn.peltetro.rq.bean.AnalysisRlChartData
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/** Draws the race runlevels as one coloured bar per distance. */
class ChartRenderer(private val chart: BarChart) {

    fun setData(items: List<AnalysisRlChartData>) {
        // Bars take their list index as x, so the third item sits at x = 2.
        val entries = items.mapIndexed { i, item -> BarEntry(i.toFloat(), item.value) }
        // The colour list runs parallel to the entries, so bar i takes items[i].color.
        val set = BarDataSet(entries, "").apply { setColors(items.map { it.color }) }
        chart.data = BarData(set)
        chart.invalidate()
    }
}

/*
 * Draws a bar chart of time spent per zone for one record or fitness item, with a segmented
 * control that switches between pace zones (position 0) and heart-rate zones (position 1). A bind
 * call stores its model, turns the model's numbers into ZoneModel lists and passes both lists to
 * formatChart. formatChart picks one list by the control's position and builds the bar entries,
 * plus the zone labels and percentages that the x-axis formatter reads at draw time. Changing the
 * control calls refreshChart, which rebinds the stored model so the other list is drawn. Chart
 * styling is set once while the holder is built, before any data arrives.
 */
package app.recordlist

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.RecordDetailDurationChartBinding

import app.ext.indexOrNull

import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.model.record.ZoneModel
import cn.peltetro.rq.view.FitnessDurationMarkerView
import cn.peltetro.rq.view.markerView.DurationMarkerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.peltetro.peltetro.R

import java.text.NumberFormat

class DurationChartViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Replaced by a new BarData each time formatChart draws data; it can be read from outside but
     * only this class sets it.
     */
    var barData: BarData = BarData()
        private set
    /**
     * The list currently drawn, chosen from the pace or heart-rate list by the segmented control's
     * position.
     */
    var paceZones: ArrayList<ZoneModel>? = null
        private set
    /**
     * Axis labels and percentage strings are kept in zone-index order, so the x value of a bar
     * finds its own label; both are rebuilt on each draw.
     */
    var zones: ArrayList<String>? = null
        private set
    var percentages: ArrayList<String>? = null
        private set
    /**
     * Sum of the drawn bar values, used as the denominator for every percentage.
     */
    private var totalValue = 0.0
    private var recordModel: RecordV2Model? = null
    private var fitnessModel: FitnessModel? = null
    private var durationMarker: DurationMarkerView?= null
    private var fitnessDurationMarker: FitnessDurationMarkerView?= null

    /**
     * Right-axis labels shown as elapsed time; the float is truncated to whole seconds, so 125.9
     * shows as 02:05.
     */
    private class ElapsedTimeFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return DateUtils.formatElapsedTime(value.toLong())
        }
    }

    /**
     * Bar value labels; zero or negative values print nothing, so an empty zone carries no 00:00
     * label.
     */
    private class WholeElapsedTimeFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value > 0) {
                DateUtils.formatElapsedTime(value.toLong())
            } else {
                ""
            }
        }
    }

    private val binding: RecordDetailDurationChartBinding = RecordDetailDurationChartBinding.bind(itemView)
    /**
     * binding is declared above, so it is already set when setupChart reads binding.rootView.resources
     * for the no-data text; keep this property below binding.
     */
    private val barChart = binding.barChart.also {
        setupChart(it)
    }

    /**
     * Any tab change redraws the chart from the stored model.
     */
    val segmentedButtonGroup = binding.segmentedButtonGroup.also {
        it.setOnPositionChangedListener {
            refreshChart()
        }
    }

    /**
     * Wraps each raw number in a ZoneModel in the same order, so a list index stays the zone
     * index.
     */
    private fun formatResults(results: List<Double>): java.util.ArrayList<ZoneModel> {
        val formatted = arrayListOf<ZoneModel>()
        for (result in results) {
            val zoneModel = ZoneModel()
            zoneModel.value = result
            formatted.add(zoneModel)
        }
        return formatted
    }

    private fun formatRightAxis(rightAxis: YAxis) {
        rightAxis.valueFormatter = ElapsedTimeFormatter()
    }

    /**
     * Clearing both the data and the chart first keeps old bars from showing. A position other
     * than 0 or 1 leaves paceZones as it was, and if paceZones is still null the cleared chart
     * shows its no-data text.
     */
    private fun formatChart(zones: ArrayList<ZoneModel>, hrZones: ArrayList<ZoneModel>) {
        barData.clearValues()
        barChart.clear()
        when (binding.segmentedButtonGroup.position) {
            0 -> paceZones = zones
            1 -> paceZones = hrZones
        }

        paceZones?.also { liveZones ->
            val results = arrayListOf<BarEntry>()
            totalValue = 0.0
            this.zones = arrayListOf<String>()
            // The index is the zone number and becomes the bar's x even when a zone's value is
            // null and no bar is added, so later zones keep their place.
            for ((index, item) in liveZones.withIndex()) {
                // The heart-rate tab shows only the first six zones
                if (binding.segmentedButtonGroup.position == 1 && index == 6) {
                    break
                }
                item.value?.also {
                    val value = it.toDouble()
                    totalValue += value
                    results.add(BarEntry(index.toFloat(), value.toFloat()))
                }
                // A label is added for every zone, null or not, by formatting the zone_only_int
                // resource with the index.
                val labelFormat = binding.rootView.context.resources.getString(R.string.zone_only_int)
                val zone = String.format(labelFormat, index)
                this@DurationChartViewHolder.zones?.add(zone)
            }

            percentages = arrayListOf<String>()

            // Percentages cover every zone in the list, with an empty string for a null value so
            // positions stay aligned. For example, 300 seconds out of a 1200 total gives 0.25,
            // printed in the default locale's percent form, such as 25%.
            for (item in liveZones) {
                item.value?.also {
                    val percentage = it.toDouble() / totalValue
                    val percentString = NumberFormat.getPercentInstance().format(percentage)
                    this@DurationChartViewHolder.percentages?.add(percentString)
                } ?: this@DurationChartViewHolder.percentages?.add("")
            }

            val barDataSet = BarDataSet(results, "")

            setColoredBars(barDataSet)
            barDataSet.valueTextSize = 12f
            setZoneFormatter(barDataSet)
            // Assigning new data and invalidating makes the chart redraw, which reruns the axis
            // formatters against the new zones and percentages.
            barData = BarData(barDataSet)
            barChart.data = barData
            barChart.invalidate()
        }
    }

    private fun setupChart(chart: BarChart) {
        setEmptyText(chart)
        // Both calls take the chart as a parameter because this runs from the barChart
        // initializer, before the barChart property is assigned.
        formatChart(chart)
    }

    private fun setColoredBars(barDataSet: BarDataSet) {
        // Seven colors, one per zone. MPAndroidChart picks bar colors by entry index, and a zone
        // with a null value has no entry, so each entry gets the color of its x, its zone.
        val colorMap = arrayOf<Int>(
            R.color.intensity_0, R.color.intensity_1, R.color.intensity_2,
            R.color.intensity_3, R.color.intensity_4, R.color.intensity_5, R.color.intensity_6
        )

        val colors = arrayListOf<Int>()

        for (i in 0..6) {
            val color = ContextCompat.getColor(itemView.context, colorMap[i])
            colors.add(color)
        }
        // If zones 0 and 2 are drawn and zone 1 is null, the entries have x 0 and 2 and get
        // intensity_0 and intensity_2; the modulo keeps an x of 7 or more inside the seven colors.
        barDataSet.colors = barDataSet.values.map { colors[it.x.toInt() % colors.size] }
    }

    private fun setZoneFormatter(barDataSet: BarDataSet) {
        barDataSet.valueFormatter = WholeElapsedTimeFormatter()
    }

    /**
     * Styling only, no data: it hides the description and legend, turns off double-tap and pinch
     * zoom, and pins the hidden left axis at 0 so bars grow from the base. The parameter shadows
     * the barChart property.
     */
    private fun formatChart(barChart: BarChart) {
        val description = Description().apply {
            isEnabled = false
        }
        barChart.description = description

        barChart.legend.isEnabled = false
        barChart.setDoubleTapToZoomEnabled(false)
        barChart.setPinchZoom(false)


        barChart.extraBottomOffset = 8f
        barChart.extraRightOffset = 30f
        barChart.axisLeft.run {
            isEnabled = false
            axisMinimum = 0f
        }

        barChart.xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textSize = 12f
            setLabelFormatter(this)
        }

        barChart.axisRight.run {
            textSize = 10f
            formatRightAxis(this)
        }
    }

    /**
     * A new marker is built on every record bind and given this holder; it replaces whatever
     * marker the chart had, including a fitness marker.
     */
    private fun attachMarkerView() {
        durationMarker = DurationMarkerView(itemView.context, R.layout.marker_view_duration, this)
        barChart.marker = durationMarker
        durationMarker?.chartView = barChart
    }

    /**
     * Built on every fitness bind, and it replaces a record marker in the same way.
     */
    private fun attachFitnessMarkerView() {
        fitnessDurationMarker = FitnessDurationMarkerView(itemView.context, R.layout.marker_view_duration_2, this)
        barChart.marker = fitnessDurationMarker
        fitnessDurationMarker?.chartView = barChart
    }

    /**
     * Sets the text, black color and 16dp size of what the chart shows when it has no data.
     */
    private fun setEmptyText(barChart: BarChart) {
        barChart.setNoDataText(binding.rootView.resources.getString(R.string.no_data_yet))
        val color = Color.BLACK
        barChart.setNoDataTextColor(color)
        /* Paint to the mChart if there is no data. */
        barChart.getPaint(Chart.PAINT_INFO).run {
            textSize = Utils.convertDpToPixel(16f)
        }
    }

    private fun setLabelFormatter(xAxis: XAxis) {
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {

                // Truncates the axis value to a zone index, so x 2 gives percentages[2] + " / " +
                // zones[2]. A part whose index indexOrNull rejects for that list's size becomes
                // empty.
                val intValue = value.toInt()
                val zoneLabel = zones?.let { list ->
                    indexOrNull(intValue, list.size)?.let { list[it] }
                } ?: ""
                val percent = percentages?.let { list ->
                    indexOrNull(intValue, list.size)?.let { list[it] }
                } ?: ""
                return percent + " / " + zoneLabel
            }
        }
    }

    private fun refreshChart() {
        // A bound fitness model always takes precedence; the record model is used only when no
        // fitness model is stored, and with neither stored nothing is redrawn.
        fitnessModel?.also { fitness ->
            bindFitnessModel(fitness)
        } ?: run {
            recordModel?.also { record ->
                bindRecordModel(record)
            }
        }
    }

    fun bindFitnessModel(fitnessModel: FitnessModel) {
        this.fitnessModel = fitnessModel
        // A null duration skips the redraw and leaves the chart as it was, but the marker is still
        // attached. A null pace or heart-rate list becomes an empty list, which draws no bars.
        fitnessModel.duration?.also { duration ->
            val pace = duration.pace?.let {
                formatResults(it)
            } ?: arrayListOf()
            val hr = duration.heartRate?.let {
                formatResults(it)
            } ?: arrayListOf()
            formatChart(pace, hr)
        }
        attachFitnessMarkerView()
    }

    fun bindRecordModel(recordModel: RecordV2Model) {
        this.recordModel = recordModel
        // A null zones list leaves the chart unchanged. Otherwise only entries keyed pace and hr
        // are used: a later entry with the same key replaces an earlier one, and a missing key
        // leaves an empty list. ArrayList copies the values.
        recordModel.zones?.also { zones ->
            var zonePaces = arrayListOf<ZoneModel>()
            var zoneHrs = arrayListOf<ZoneModel>()
            for (zone in zones) {
                when (zone.key) {
                    "pace" -> zone.values?.let {
                        zonePaces = ArrayList(it)
                    }
                    "hr" -> zone.values?.let {
                        zoneHrs = ArrayList(it)
                    }
                }
            }
            formatChart(zonePaces, zoneHrs)
        }
        attachMarkerView()
    }
}

/*
 * Fills one card of a record detail list with a line chart of pace, altitude or heart rate for a
 * record's track points, along with a title and two stat lines. bind stores the chart type and
 * sets the title. It then starts two database queries keyed by recordId, one for track points and
 * one for the record summary, and fills the best or max line from the model's laps right away.
 * Both query results are posted to the main thread before any view is written. Each chart entry's
 * x is its index in the seconds list, and the x-axis formatter reads that list back to label ticks
 * as durations.
 */
package app.recordlist

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.FragmentRecordDetailLineChartBinding
import app.callbacks3.OnErrorListener
import app.callbacks3.OnItemsLoadedListener
import app.converter.AppExecutors
import app.entity.RecordEntity
import app.entity.TrkptEntity
import app.ext.indexOrNull
import app.format.UnitFormatter
import app.laps.RecordDetailAdapter
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.ChartEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.peltetro.peltetro.R
import kotlin.math.roundToInt

/**
 * When recordId is null neither query runs, so the chart keeps its no-data text and only the title
 * and lap stats are shown.
 */
class RecordDetailViewHolder(
    itemView: View,
    private val recordId: Int?,
    private val listener: RecordDetailAdapter.RecordDetailListener
) : RecyclerView.ViewHolder(itemView) {

    private val binding = FragmentRecordDetailLineChartBinding.bind(itemView)

    private fun onItemClick(v: View) {
        // chartType stays null until bind runs, so a click before the first bind reaches no
        // listener.
        chartType?.let { listener.onChartSelected(it) }
    }

    private val chart = binding.lineChart
    private val xAxis = chart.xAxis
    private var lineData: LineData = LineData()

    private var dataSet: LineDataSet? = null

    private var chartType: ChartEnum? = null
    /**
     * Rebuilt by each extractEntries call with one value per kept entry, in entry order, so index
     * i gives the label for x = i; while null, every x label is empty.
     */
    private var seconds: ArrayList<Int>? = null

    private fun setupChart() {
        setupNoData()
        setupDescription()
        setupXAxis()
        chart.axisLeft.textSize = 14f
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
        chart.isDoubleTapToZoomEnabled = false
        chart.isHighlightPerTapEnabled = false
        chart.isHighlightPerDragEnabled = false
        chart.highlightValue(null)
        chart.setPinchZoom(false)
    }

    init {
        setupChart()
        binding.landscapeButton.setOnClickListener(::onItemClick)
    }

    private fun createDataSet(entries: ArrayList<Entry>, chartType: ChartEnum) {
        val tempDataSet = LineDataSet(entries, chartType.getTitle())
        tempDataSet.setDrawCircles(false)
        dataSet = tempDataSet
        dataSet?.setDrawValues(false)

        // Any chart type other than altitude or heart rate, pace included, uses the pace line
        // color.
        val chartColor = when (chartType) {
            ChartEnum.ALTITUDE -> R.color.altitudeChartLine
            ChartEnum.HEART_RATE -> R.color.heartRateChartLine
            else -> R.color.paceChartLine
        }
        dataSet?.color = ContextCompat.getColor(
            binding.root.context,
            chartColor
        )
    }

    private fun setupDescription() {
        val desc = Description()
        desc.isEnabled = false
        chart.description = desc
    }

    /**
     * Scans every lap for the largest maxSpeed and maxHeartRate; for example, laps reporting 150
     * and 172 bpm give maxHr 172. If model.laps is null, nothing is written and the text views
     * keep what they held.
     */
    private fun bindStats(chartType: ChartEnum, model: RecordV2Model) {
        var best = 0.0
        var maxHr = 0
        model.laps?.let { laps ->
            laps.forEach { lap ->
                lap.maxSpeed?.let { maxSpeed ->
                    if (maxSpeed.toDouble() > best) {
                        best = maxSpeed.toDouble()
                    }
                }
                lap.maxHeartRate?.let { heartRate ->
                    if (heartRate.toDouble() > maxHr) {
                        // The Double is truncated to Int, so a fractional heart rate loses its
                        // decimals.
                        maxHr = heartRate.toDouble().toInt()
                    }
                }
            }
            when (chartType) {
                ChartEnum.PACE -> {
                    // If no lap has a maxSpeed, best is still 0.0 and is formatted as it stands.
                    val bestText = UnitFormatter.formatPace(best, false)
                    binding.maxTextView.text = String.format(itemView.context.getString(R.string.best_format), bestText)
                }
                ChartEnum.HEART_RATE -> {
                    if (maxHr > 0) {
                        binding.maxTextView.text = String.format(itemView.context.getString(R.string.max_format), maxHr)
                    } else {
                        // No lap reported a heart rate above zero, so the label is shown with a
                        // full-width dash in place of a number.
                        binding.maxTextView.text = "${itemView.context.getString(R.string.max)} \uff0d"
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun setupNoData() {
        chart.setNoDataText(binding.root.resources.getString(R.string.no_data_yet))
        chart.setNoDataTextColor(Color.BLACK)
        chart.getPaint(Chart.PAINT_INFO).textSize = Utils.convertDpToPixel(16f)
    }

    private fun bindTitle(chartType: ChartEnum) {
        when (chartType) {
            ChartEnum.PACE -> {
                binding.titleTextView.text = itemView.context.getString(R.string.pace_chart_title)

            }
            ChartEnum.ALTITUDE -> {
                binding.titleTextView.text = itemView.context.getString(R.string.altitude_chart_title)
            }
            ChartEnum.HEART_RATE -> {
                binding.titleTextView.text = itemView.context.getString(R.string.hr_chart_title)
            }
            else -> {
            }
        }
    }

    private fun setupXAxis() {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps ticks on whole x values, which are the entry indices the seconds
        // list is keyed by.
        xAxis.granularity = 1f
        xAxis.textSize = 14f
        chart.setExtraBottomOffset(8f)

        setupXFormatter()
    }

    private fun setupXFormatter() {
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The tick value is rounded to the nearest index, so 2.4 with seconds [0, 5, 10]
                // formats 10; when indexOrNull yields no index, the label is empty.
                return getSeconds()?.let { list ->
                    indexOrNull(value.roundToInt(), list.size)?.let { index ->
                        UnitFormatter.formatDuration(list[index])
                    }
                } ?: ""
            }
        }
    }

    private fun setupYFormatter(chartType: ChartEnum) {
        chart.axisLeft.valueFormatter = AxisValueFormatter(chartType)
    }

    /**
     * Pace values go through formatPace, and altitude and heart rate are rounded to whole numbers,
     * so 71.6 shows as "72". Any other chart type gets empty labels.
     */
    class AxisValueFormatter(private val chartType: ChartEnum) :
            ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            when (chartType) {
                ChartEnum.PACE -> {
                    return UnitFormatter.formatPace(value.toDouble(), false) ?: ""
                }
                ChartEnum.ALTITUDE -> return value.roundToInt().toString()
                ChartEnum.HEART_RATE -> return value.roundToInt().toString()
                else -> {
                }
            }
            return ""
        }
    }

    fun getDataSet() = dataSet

    /**
     * Only the pace branch filters by value range. Altitude and heart rate keep every point that
     * has both a value and a second, and any other chart type returns no entries and an empty
     * seconds list.
     */
    fun extractEntries(points: List<TrkptEntity>, chartType: ChartEnum): ArrayList<Entry> {
        val tempEntries = ArrayList<Entry>()
        // Reset here so that stale labels from an earlier chart type never pair with new entries.
        seconds = ArrayList()
        when (chartType) {
            ChartEnum.PACE -> {
                points.forEach { point ->
                    val value = point.speed?.toDouble()
                    // pace values outside 0..30 are skipped
                    if (value != null && point.second != null && value >= 0.0 && value <= 30.0) {
                        // x is the count of points kept so far, so it matches the entry's position
                        // in the seconds list. For example, if point 1 is skipped, entries sit at
                        // x = 0 and 1.
                        val entry = Entry(tempEntries.size.toFloat(), value.toFloat())
                        tempEntries.add(entry)
                        // Only points with a second are kept, so each entry has a seconds value.
                        point.second?.toInt()?.let { seconds?.add(it) }
                    }
                }
            }
            // The x values follow the same scheme as in the pace branch: an entry's x is the
            // number of entries already kept.
            ChartEnum.ALTITUDE -> {
                points.forEach { point ->
                    val value = point.altitude?.toDouble()
                    if (value != null && point.second != null) {
                        val entry = Entry(tempEntries.size.toFloat(), value.toFloat())
                        tempEntries.add(entry)
                        point.second?.toInt()?.let { seconds?.add(it) }
                    }
                }
            }
            ChartEnum.HEART_RATE -> {
                points.forEach { point ->
                    val value = point.heartRate?.toDouble()
                    if (value != null && point.second != null) {
                        val entry = Entry(tempEntries.size.toFloat(), value.toFloat())
                        tempEntries.add(entry)
                        point.second?.toInt()?.let { seconds?.add(it) }
                    }
                }
            }
            else -> {
            }
        }
        return tempEntries
    }

    fun getSeconds(): ArrayList<Int>? {
        return seconds
    }

    /**
     * chartType is set first so the landscape button reports the right type. The two loads finish
     * asynchronously, after bindStats, so for altitude the summary result later overwrites
     * maxTextView.
     */
    fun bind(chartType: ChartEnum, model: RecordV2Model) {
        this.chartType = chartType
        bindTitle(chartType)
        loadPoints(chartType)
        loadSummary(chartType)
        bindStats(chartType, model)
    }

    /**
     * A null record leaves both text views unchanged. Heart rate is rounded to zero digits.
     * Altitude writes ascent into the average line and descent into the max line, which replaces
     * whatever bindStats put there.
     */
    private fun updateStats(record: RecordEntity?, chartType: ChartEnum, holder: RecordDetailViewHolder) {
        if (record != null) {
            when (chartType) {
                ChartEnum.PACE -> {
                    val value = record.avgSpeed?.toDouble()
                    if (value != null) {
                        val pace = UnitFormatter.formatPace(value, false)
                        holder.binding.averageTextView.text = String.format(holder.itemView.context.getString(R.string.avg_format), pace)
                    }
                }
                ChartEnum.HEART_RATE -> {
                    val hr = UnitFormatter.roundToMaxDigits(record.avgHr, 0)
                    holder.binding.averageTextView.text = String.format(holder.itemView.context.getString(R.string.avg_format), hr)
                }
                ChartEnum.ALTITUDE -> {
                    var text = String.format(holder.itemView.context.getString(R.string.total_ascent_altitude), record.ascent)
                    holder.binding.averageTextView.text = text
                    text = String.format(holder.itemView.context.getString(R.string.total_descent_altitude), record.descent)
                    holder.binding.maxTextView.text = text
                }
                else -> {
                }
            }
        }
    }

    /**
     * Carries the chart type along with the query, and passes the record it receives to
     * updateStats on the main thread, because that method writes views.
     */
    class ChartStatsCallback(private val chartType: ChartEnum, private val holder: RecordDetailViewHolder) : OnErrorListener {
        override fun onError(record: RecordEntity?) {
            AppExecutors.getInstance().mainThread().execute {
                holder.updateStats(record, chartType, holder)
            }
        }
    }

    private fun loadSummary(chartType: ChartEnum) {
        this.recordId?.let {
            // The callback holds this holder, so the result is written to whichever holder started
            // the query.
            AsyncDatabaseAccess.queryRecordByIdAsync(it, ChartStatsCallback(chartType, this))
        }
    }

    private fun loadPoints(chartType: ChartEnum) {
        this.recordId?.let { id ->
            AsyncDatabaseAccess.queryTrkptsByRecordIdAsync(id, object :
                OnItemsLoadedListener {
                override fun onItemsLoaded(items: List<TrkptEntity>?) {
                    // A null or empty result returns before anything is posted, so the chart keeps
                    // its no-data text and the landscape button keeps its earlier visibility.
                    items?.let {
                        if (it.isEmpty()) {
                            return
                        }
                        AppExecutors.getInstance().mainThread().execute {
                            updatePoints(this@RecordDetailViewHolder, it, chartType)
                        }
                    }
                }
            })
        }
    }

    /**
     * The extracted entries can still be empty, for example when every pace value lies outside
     * 0..30; then the chart is cleared and the landscape button hidden.
     */
    private fun updatePoints(holder: RecordDetailViewHolder, points: List<TrkptEntity>, chartType: ChartEnum) {
        val chartData = holder.extractEntries(points, chartType)
        holder.createDataSet(chartData, chartType)
        if (chartData.size > 0) {
            // getDataSet() is non-null here because createDataSet assigned it just above.
            holder.lineData = LineData(holder.getDataSet()!!)
            holder.chart.data = holder.lineData
            holder.chart.invalidate()
            holder.binding.landscapeButton.visibility = View.VISIBLE
        } else {
            holder.chart.clear()
            holder.chart.invalidate()
            holder.binding.landscapeButton.visibility = View.INVISIBLE
        }

        // Set on every load so that the y labels match the chart type of the latest points.
        holder.setupYFormatter(chartType)
    }

}

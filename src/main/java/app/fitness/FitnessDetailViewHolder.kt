/*
 * Shows one fitness metric as a bar chart, with a period spinner, a metric-type spinner and
 * average and maximum text. Spinner choices write dataPeriod or dataType into the shared
 * FitnessAdapter and ask its view model for training detail over the adapter's date range. The
 * result comes back through bindModel, which rebuilds bar entries whose x position is the index
 * into the parallel timestamps and values lists. The x-axis formatter, the marker view and the
 * summary text all read those lists and the adapter's current dataType or dataPeriod, so bindModel
 * refreshes them before redrawing.
 */
package app.fitness

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analysis.FitnessAdapter
import app.binding.FitnessDetailBinding
import app.ext.showLoginDialog
import app.format.DateHelper
import app.format.UnitFormatter
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.api.rq_enum.DataPeriodEnum
import cn.peltetro.rq.api.rq_enum.DataTypeEnum
import cn.peltetro.rq.view.markerView.TrainingDetailMarkerView
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.peltetro.peltetro.R
import java.util.Date

class FitnessDetailViewHolder(itemView: View, val adapter: FitnessAdapter) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = FitnessDetailBinding.bind(itemView)
    private val chart = binding.barChart
    private val xAxis = chart.xAxis
    /**
     * Epoch seconds, one per bar, so the bar at x = i is labelled from index i. The list is
     * replaced only when a model carries timestamps.
     */
    var timestamps: ArrayList<Double>? = null
        private set
    /**
     * Raw bar heights as doubles, kept for the average and maximum text.
     */
    private var values: ArrayList<Double>? = null
    private var markerView: TrainingDetailMarkerView? = null

    // Swallows the first spinner selection callback fired after the spinners are set up
    private var suppressSelection = true

    init {
        setupSpinners()
        setupChart()
    }

    /**
     * Used for TIME, where axis values are seconds.
     */
    private fun createValueFormatter() = DurationValueFormatter()

    /**
     * Clearing the formatter lets the chart use its default number labels; types outside the
     * listed ones keep whatever formatter was set before.
     */
    private fun updateValueFormatter() {
        when (adapter.dataType) {
            DataTypeEnum.FAT, DataTypeEnum.CARBOHYDRATE, DataTypeEnum.DISTANCE, DataTypeEnum.POINT -> {
                chart.axisLeft.valueFormatter = null
            }
            DataTypeEnum.TIME -> {
                chart.axisLeft.valueFormatter = createValueFormatter()
            }
            else -> {}
        }
    }

    /**
     * Does nothing until bindModel has filled values. Average and maximum are passed through
     * roundToMaxDigits with 1 and get a unit chosen by dataType: grams, the km string, none, or
     * elapsed time for TIME. With an empty list maxOrNull is null, so the max text keeps its
     * previous content.
     */
    private fun updateSummaryText() {
        val dataValues = values ?: return
        val average = UnitFormatter.roundToMaxDigits(dataValues.average(), 1)
        val averageText = itemView.context.getString(R.string.average)
        val maxText = itemView.context.getString(R.string.max)
        when (adapter.dataType) {
            DataTypeEnum.FAT, DataTypeEnum.CARBOHYDRATE -> {
                binding.averageTextView.text = "$averageText $average g"
                dataValues.maxOrNull()?.let {
                    binding.maxTextView.text = "$maxText ${UnitFormatter.roundToMaxDigits(it, 1)} g"
                }
            }
            DataTypeEnum.DISTANCE -> {
                val km = itemView.context.getString(R.string.km_ch)
                binding.averageTextView.text = "$averageText $average $km"
                dataValues.maxOrNull()?.let {
                    binding.maxTextView.text = "$maxText ${UnitFormatter.roundToMaxDigits(it, 1)} $km"
                }
            }
            DataTypeEnum.POINT -> {
                binding.averageTextView.text = "$averageText $average"
                dataValues.maxOrNull()?.let {
                    binding.maxTextView.text = "$maxText ${UnitFormatter.roundToMaxDigits(it, 1)}"
                }
            }
            // TIME values are seconds, and the average is truncated to whole seconds, e.g. 90.7
            // becomes 90, shown as 01:30.
            DataTypeEnum.TIME -> {
                binding.averageTextView.text =
                    "$averageText ${DateUtils.formatElapsedTime(dataValues.average().toLong())}"
                dataValues.maxOrNull()?.let {
                    binding.maxTextView.text = "$maxText ${DateUtils.formatElapsedTime(it.toLong())}"
                }
            }
            else -> {}
        }
    }

    /**
     * The left axis starts at 0 so bar heights are comparable, and double-tap and pinch zoom are
     * turned off.
     */
    private fun setupChart() {
        configureNoData()
        setupDescription()
        setupXAxis()
        chart.axisLeft.textSize = 14f
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
        chart.axisLeft.axisMinimum = 0f
        chart.isDoubleTapToZoomEnabled = false
        chart.setPinchZoom(false)
        setupMarker()
    }

    private fun setupDescription() {
        val description = Description()
        description.isEnabled = false
        chart.description = description
    }

    /**
     * The marker gets the chart as chartView right after creation; bindModel and resetToDistance
     * later feed it the data type and timestamps.
     */
    private fun setupMarker() {
        markerView = TrainingDetailMarkerView(
            itemView.context,
            R.layout.marker_view_training_detail, adapter
        )
        chart.marker = markerView
        markerView?.chartView = chart
    }

    /**
     * Sets the text, color and size shown when the chart has no data, with the size converted from
     * 16 dp to pixels.
     */
    private fun configureNoData() {
        chart.setNoDataText(itemView.resources.getString(R.string.no_data_yet))
        chart.setNoDataTextColor(Color.BLACK)
        // Paint 7 draws the no-data text
        chart.getPaint(Chart.PAINT_INFO).textSize = Utils.convertDpToPixel(16f)
    }

    /**
     * The local ArrayAdapter shadows the adapter property, so the listener reaches the
     * FitnessAdapter through this@FitnessDetailViewHolder. Index 1 is selected first, which the
     * listener maps to WEEK.
     */
    private fun setupTimeRangeSpinner() {
        val adapter = ArrayAdapter.createFromResource(
            itemView.context,
            R.array.fitness_time_range,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.periodSpinner.adapter = adapter
        binding.periodSpinner.setSelection(1)
        binding.periodSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Any highlighted bar and its marker are dropped first, even when the guards below
                // stop the fetch.
                chart.highlightValue(null)
                // While the adapter's isHeartRateBindPending flag is set, a selection changes
                // nothing else.
                if (this@FitnessDetailViewHolder.adapter.isHeartRateBindPending) {
                    return
                }
                // This flag is shared with the type spinner, so only the first callback that
                // reaches either listener is swallowed.
                if (suppressSelection) {
                    suppressSelection = false
                    return
                }
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    this@FitnessDetailViewHolder.adapter.fragment.showLoginDialog()
                    return
                }
                // Positions map 0 to DAY, 1 to WEEK and 2 to MONTH; any other position keeps the
                // old period but still fetches.
                when (position) {
                    0 -> this@FitnessDetailViewHolder.adapter.dataPeriod = DataPeriodEnum.DAY
                    1 -> this@FitnessDetailViewHolder.adapter.dataPeriod = DataPeriodEnum.WEEK
                    2 -> this@FitnessDetailViewHolder.adapter.dataPeriod = DataPeriodEnum.MONTH
                }
                this@FitnessDetailViewHolder.adapter.fragment.showLoading()
                this@FitnessDetailViewHolder.adapter.viewModel.fetchTrainingDetail(
                    this@FitnessDetailViewHolder.adapter.startDate,
                    this@FitnessDetailViewHolder.adapter.endDate,
                    this@FitnessDetailViewHolder.adapter.dataPeriod,
                    this@FitnessDetailViewHolder.adapter.dataType
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupSpinners() {
        setupTimeRangeSpinner()
        setupTypeSpinner()
    }

    /**
     * Index 0 is selected first, which the listener below maps to DISTANCE; the listener checks
     * its guards in the same order as the period spinner's.
     */
    private fun setupTypeSpinner() {
        val adapter = ArrayAdapter.createFromResource(
            itemView.context, R.array.fitness_type_range, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.typeSpinner.adapter = adapter
        binding.typeSpinner.setSelection(0)
        binding.typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                chart.highlightValue(null)
                if (this@FitnessDetailViewHolder.adapter.isHeartRateBindPending) {
                    return
                }
                if (suppressSelection) {
                    suppressSelection = false
                    return
                }
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    this@FitnessDetailViewHolder.adapter.fragment.showLoginDialog()
                    return
                }
                // Positions 0 to 4 map to DISTANCE, POINT, TIME, FAT and CARBOHYDRATE; any other
                // position keeps the old type but still fetches.
                when (position) {
                    0 -> this@FitnessDetailViewHolder.adapter.dataType = DataTypeEnum.DISTANCE
                    1 -> this@FitnessDetailViewHolder.adapter.dataType = DataTypeEnum.POINT
                    2 -> this@FitnessDetailViewHolder.adapter.dataType = DataTypeEnum.TIME
                    3 -> this@FitnessDetailViewHolder.adapter.dataType = DataTypeEnum.FAT
                    4 -> this@FitnessDetailViewHolder.adapter.dataType = DataTypeEnum.CARBOHYDRATE
                }
                this@FitnessDetailViewHolder.adapter.fragment.showLoading()
                this@FitnessDetailViewHolder.adapter.viewModel.fetchTrainingDetail(
                    this@FitnessDetailViewHolder.adapter.startDate,
                    this@FitnessDetailViewHolder.adapter.endDate,
                    this@FitnessDetailViewHolder.adapter.dataPeriod,
                    this@FitnessDetailViewHolder.adapter.dataType
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Granularity 1 keeps labels on whole x values, which are the bar indexes, and the extra
     * bottom offset leaves room for the larger label text.
     */
    private fun setupXAxis() {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.textSize = 14f
        chart.extraBottomOffset = 8f

        setupXAxisFormatter()
    }

    private fun setupXAxisFormatter() {
        xAxis.valueFormatter = object : ValueFormatter() {

            override fun getFormattedValue(value: Float): String {

                // Truncation turns an axis value into a bar index, e.g. 2.0 reads timestamps[2].
                // With three timestamps, 3.0 falls outside and gets an empty label, as does any
                // value while timestamps is null.
                val index = value.toInt()

                timestamps?.let {
                    if (index < 0 || index >= it.size) {
                        return ""
                    }

                    val timestamp = it[index].toLong()
                    // Seconds are multiplied by 1000 to give Date's milliseconds. MONTH uses a
                    // month-only pattern and other periods use month/day; a null format result
                    // falls through to the empty label.
                    val date = Date(timestamp * 1000)
                    var formatted = DateHelper.formatDate(date, "M/d")
                    if (adapter.dataPeriod == DataPeriodEnum.MONTH) {
                        formatted = DateHelper.formatDate(date, "M月")
                    }
                    if (formatted != null) {
                        return formatted
                    }
                }
                return ""
            }
        }
    }

    /**
     * Sets the period spinner back to index 1; if that changes the selection, its listener runs
     * with its usual guards. The marker switches to DISTANCE and any highlight is cleared, but the
     * type spinner and adapter.dataType stay as they are.
     */
    fun resetToDistance() {
        binding.periodSpinner.setSelection(1)
        markerView?.setDataTypeEnum(DataTypeEnum.DISTANCE)
        chart.highlightValue(null)
    }

    /**
     * A model without trainingDetail2 changes nothing. Missing timestamps keep the previous list,
     * and missing values keep the previous chart data and summary values, yet the marker,
     * formatter and summary are still refreshed.
     */
    fun bindModel(model: FitnessModel) {

        model.trainingDetail2?.let { detailModel ->

            detailModel.timestamps?.let {
                timestamps = ArrayList(it)
            }

            // Each value becomes a bar at x = its index and is also stored as a double, so values,
            // timestamps and bar x positions share indexes.
            detailModel.values?.let { valueList ->
                val yValues = ArrayList<BarEntry>()
                values = ArrayList()
                var index = 0
                for (value in valueList) {
                    val doubleValue = value.toDouble()
                    yValues.add(BarEntry(index.toFloat(), doubleValue.toFloat()))
                    values?.add(doubleValue)
                    index++
                }
                // The dataset label and color come from the dataType's string and color resources;
                // with no dataType the label is empty and the default color stays.
                val itemName = adapter.dataType?.let { itemView.context.getString(it.string) }
                    ?: ""

                markerView?.setDataTypeEnum(adapter.dataType)
                val barDataSet = BarDataSet(yValues, itemName)
                barDataSet.setDrawValues(false)

                adapter.dataType?.let {
                    barDataSet.color = ContextCompat.getColor(itemView.context, it.color)
                }

                val barData = BarData(barDataSet)
                chart.data = barData
            }

            // The marker, formatter and summary are updated before invalidate so the redraw uses
            // them.
            markerView?.setTimestampsArray(timestamps)

            updateValueFormatter()
            updateSummaryText()

            chart.invalidate()
        }
    }
}

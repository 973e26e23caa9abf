/*
 * Draws a landscape line chart of one recorded activity's track points, with metric values plotted
 * against elapsed seconds and a left and a right slot, one per y axis. Once the view is created,
 * the points for the record id from the intent load asynchronously. They are split into one entry
 * list per metric, and the initial metric from the intent is drawn on the left axis. The menu is
 * then filled with every metric that has data. Menu callbacks add a metric to the left slot when
 * it is free and to the right slot otherwise, or remove one; each change rebuilds the shared
 * LineData, the title and the marker. The intent extras are read in onCreate, before the view
 * setup that depends on them.
 */
package cn.peltetro.rq.page.recordDetail

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.ChartMenuAdapter
import app.binding.ChartLandscapeBinding
import app.callbacks3.OnItemsLoadedListener
import app.common2.ResUtil
import app.common2.TimeUtil
import app.entity.TrkptEntity
import app.format.UnitFormatter
import math.MathUtil
import app.prefs.PrefHelper

import cn.peltetro.rq.api.rq_enum.ChartEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.activity.UpgradeActivity
import cn.peltetro.rq.view.RQMarkerView
import cn.peltetro.rq.view.RQMarkerViewForTwo

import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.firebase.analytics.FirebaseAnalytics
import com.peltetro.peltetro.R

class ChartLandscapeFragment : BaseFragment(), ChartMenuAdapter.ChartMenuListener {
    /**
     * Set in onCreateView and cleared in onDestroyView. bindingProperty throws if it is read
     * outside that window, which is why the async callback checks binding for null first.
     */
    private var binding: ChartLandscapeBinding? = null
    private val bindingProperty get() = binding!!

    /**
     * Read from the intent, where 0 is the default when the extra is missing; loadRecordPoints
     * treats 0 as no record.
     */
    private var recordId: Int? = null
    private var initialChartEnum: ChartEnum? = null
    /**
     * The two chart slots. A null slot is empty, and addChart fills the left slot before the right
     * one.
     */
    private var leftChartEnum: ChartEnum? = null
    private var rightChartEnum: ChartEnum? = null
    /**
     * Holds the data sets currently drawn. addChart, removeChart and onPointsReceived all change
     * or replace it.
     */
    private var lineData: LineData = LineData()
    /**
     * One entry list per metric. Each stays null until addPoint receives a point with a value for
     * that metric, so a null or empty list means the metric has no data.
     */
    private var altitudeEntries: MutableList<Entry>? = null
    private var paceEntries: MutableList<Entry>? = null
    private var distanceEntries: MutableList<Entry>? = null
    private var cadenceEntries: MutableList<Entry>? = null
    private var heartRateEntries: MutableList<Entry>? = null
    private var leftDataSet: LineDataSet? = null
    private var rightDataSet: LineDataSet? = null
    private var isMyRecord: Boolean? = null
    private var isCoach: Boolean? = null
    private var isVip: Boolean? = null
    private lateinit var adapter: ChartMenuAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var verticalOscillationEntries: MutableList<Entry>? = null
    private var stanceTimeEntries: MutableList<Entry>? = null
    private var powerEntries: MutableList<Entry>? = null
    private var formPowerEntries: MutableList<Entry>? = null
    private var legSpringEntries: MutableList<Entry>? = null
    private var airPowerEntries: MutableList<Entry>? = null
    private var analytics: FirebaseAnalytics? = null

    private fun showInitialTitle() {
        // Fills the title before any data loads, so the initial metric's name shows during
        // loading.
        initialChartEnum?.let {
            bindingProperty.titleText.text = it.getName()
        }
    }

    private fun setupView() {
        bindingProperty.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        bindingProperty.imageButton.setOnClickListener {
            showChartHint()
        }

        setupChart()
        setupRecycler()
        showInitialTitle()
    }

    private fun setupXAxis() {
        bindingProperty.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 keeps labels on whole values, so each label maps to one whole second.
        bindingProperty.chart.xAxis.granularity = 1f
        bindingProperty.chart.xAxis.setDrawGridLines(false)

        // The axis value is the elapsed time in seconds; the label is that time formatted
        bindingProperty.chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The axis value holds the elapsed seconds. For example, 125 seconds is
                // formatted as "02:05".
                val second = MathUtil.floatToLong(value)
                return DateUtils.formatElapsedTime(second)
            }
        }
    }

    /**
     * The formatter is cleared first so that an axis reused for another metric does not keep a
     * pace or distance formatter from before. Only pace and distance get custom labels.
     */
    private fun configureYAxis(axis: YAxis, chartEnum: ChartEnum) {
        axis.valueFormatter = null
        if (chartEnum == ChartEnum.PACE)
            axis.valueFormatter = createPaceFormatter()
        else if (chartEnum == ChartEnum.DISTANCE) {
            axis.valueFormatter = createDistanceFormatter()
        }
        axis.isEnabled = true
    }

    private fun showChartHint() {
        AlertDialog.Builder(context).apply {
            setTitle(getString(R.string.hint))
            setMessage(getString(R.string.chart_hint))
            setPositiveButton(getString(R.string.i_know), null)
        }.show()
    }

    /**
     * Called by addChart and removeChart after the slot data has changed. It sets the title, hands
     * the shared LineData to the chart, redraws, and dismisses the loading shown at the start of
     * those methods.
     */
    private fun refreshChart() {
        updateTitleText()
        bindingProperty.chart.data = lineData
        bindingProperty.chart.invalidate()
        dismissLoading()
    }

    private fun updateTitleText() {
        // The title follows the filled slots. For example, a left slot named "A" and a right slot
        // named "B" give "A & B", and a single filled slot shows only its own name.
        if (leftChartEnum == null && rightChartEnum == null) {
            bindingProperty.titleText.text = ""
        } else if (leftChartEnum != null && rightChartEnum == null) {
            bindingProperty.titleText.text = leftChartEnum!!.getName()
        } else if (leftChartEnum == null && rightChartEnum != null) {
            bindingProperty.titleText.text = rightChartEnum!!.getName()
        } else if (leftChartEnum != null && rightChartEnum != null) {
            bindingProperty.titleText.text =
                leftChartEnum!!.getName() + " & " + rightChartEnum!!.getName()
        }
    }

    /**
     * Installs a marker that matches the slots: a two-value marker when both are filled, a single
     * marker otherwise. When both slots are empty no marker is set; the callbacks have already
     * cleared the old one.
     */
    private fun updateMarker() {
        if (leftChartEnum != null && rightChartEnum != null) {
            showDualMarker()
        } else if (leftChartEnum != null) {
            showMarker(leftChartEnum!!)
        } else if (rightChartEnum != null) {
            showMarker(rightChartEnum!!)
        }
    }

    /**
     * Menu callback that shows the premium dialog and logs an analytics event, using the metric's
     * URL as the source.
     */
    override fun showChartSettings(chartEnum: ChartEnum) {
        showPremiumDialog()
        logUpgradeEvent("切換橫向圖表－${chartEnum.getUrl()}")
    }

    private fun showPremiumDialog() {
        AlertDialog.Builder(context).apply {
            setTitle(getString(R.string.premium_only))
            setMessage(getString(R.string.upgrade_note_for_chart))
            setPositiveButton(getString(R.string.go_premium)) { _, _ -> openUpgradePage() }
            setNegativeButton(getString(R.string.i_know), null)
        }.show()
    }

    /**
     * Menu callback for a viewer. The dialog it shows has only a dismiss button and no way to
     * upgrade.
     */
    override fun showUpgradePrompt() {
        showViewerPremiumDialog()
    }

    private fun showViewerPremiumDialog() {
        AlertDialog.Builder(context).apply {
            setTitle(getString(R.string.premium_only))
            setMessage(getString(R.string.upgrade_note_for_chart_from_viewer))
            setPositiveButton(getString(R.string.i_know), null)
        }.show()
    }

    fun openUpgradePage() {
        Intent(context, UpgradeActivity::class.java).also {
            startActivity(it)
        }
    }

    /**
     * If the left slot is empty the metric goes there on the left axis; otherwise it goes to the
     * right slot and right axis. For example, with the initial metric already in the left slot,
     * the next one added lands on the right axis.
     */
    private fun addChart(chartEnum: ChartEnum) {
        showLoading()

        if (leftChartEnum == null) {
            leftChartEnum = chartEnum
            leftDataSet = createDataSet(chartEnum)
            leftDataSet?.let { addDataSetToChart(it, YAxis.AxisDependency.LEFT) }
            val axis = bindingProperty.chart.axisLeft
            configureYAxis(axis, chartEnum)
        } else {
            rightChartEnum = chartEnum
            rightDataSet = createDataSet(chartEnum)
            rightDataSet?.let { addDataSetToChart(it, YAxis.AxisDependency.RIGHT) }
            val axis = bindingProperty.chart.axisRight
            configureYAxis(axis, chartEnum)
        }

        refreshChart()
        updateMarker()
    }

    /**
     * The chart is cleared and the LineData emptied, then rebuilt from the remaining slot data
     * sets. The other slot keeps its position: removing the left metric leaves the right one on
     * the right axis, and the next addChart fills the left slot again.
     */
    private fun removeChart(chartEnum: ChartEnum) {
        showLoading()

        lineData.clearValues()
        bindingProperty.chart.clear()
        if (leftChartEnum == chartEnum) {
            leftChartEnum = null
            leftDataSet = null
            // Hides the axis of the slot that was emptied. configureYAxis enables it again when
            // that slot is filled.
            bindingProperty.chart.axisLeft.isEnabled = false
        } else if (rightChartEnum == chartEnum) {
            rightChartEnum = null
            rightDataSet = null
            bindingProperty.chart.axisRight.isEnabled = false
        }

        leftDataSet?.let { lineData.addDataSet(it) }
        rightDataSet?.let { lineData.addDataSet(it) }

        refreshChart()
        updateMarker()
    }

    /**
     * A point is used only if it has both an elapsed second and a value. The second becomes x and
     * the value becomes y. For example, second 60 with a heart rate of 150 appends Entry(60f,
     * 150f) to heartRateEntries.
     */
    private fun addPoint(trkpt: TrkptEntity, data: Double?, chartEnum: ChartEnum) {
        // Lists are created on first use, so a metric that never has a value keeps a null list and
        // stays out of the menu.
        if (trkpt.second != null && data != null) {
            val entry = Entry(trkpt.second!!.toFloat(), data.toFloat())
            when (chartEnum) {
                ChartEnum.DISTANCE -> {
                    if (distanceEntries == null)
                        distanceEntries = mutableListOf()
                    distanceEntries?.add(entry)
                }

                ChartEnum.PACE -> {
                    if (paceEntries == null)
                        paceEntries = mutableListOf()
                    paceEntries?.add(entry)
                }

                ChartEnum.ALTITUDE -> {
                    if (altitudeEntries == null)
                        altitudeEntries = mutableListOf()
                    altitudeEntries?.add(entry)
                }

                ChartEnum.HEART_RATE -> {
                    if (heartRateEntries == null)
                        heartRateEntries = mutableListOf()
                    heartRateEntries?.add(entry)
                }

                ChartEnum.CADENCE -> {
                    if (cadenceEntries == null)
                        cadenceEntries = mutableListOf()
                    cadenceEntries?.add(entry)
                }

                ChartEnum.STANCE_TIME -> {
                    if (stanceTimeEntries == null)
                        stanceTimeEntries = mutableListOf()
                    stanceTimeEntries?.add(entry)
                }

                ChartEnum.POWER -> {
                    if (powerEntries == null)
                        powerEntries = mutableListOf()
                    powerEntries?.add(entry)
                }

                ChartEnum.VERTICAL_OSCILLATION -> {
                    if (verticalOscillationEntries == null)
                        verticalOscillationEntries = mutableListOf()
                    verticalOscillationEntries?.add(entry)
                }

                ChartEnum.FORM_POWER -> {
                    if (formPowerEntries == null)
                        formPowerEntries = mutableListOf()
                    formPowerEntries?.add(entry)
                }

                ChartEnum.LEG_SPRING_STIFFNESS -> {
                    if (legSpringEntries == null)
                        legSpringEntries = mutableListOf()
                    legSpringEntries?.add(entry)
                }

                ChartEnum.AIR_POWER -> {
                    if (airPowerEntries == null)
                        airPowerEntries = mutableListOf()
                    airPowerEntries?.add(entry)
                }

                else -> {}
            }
        }
    }

    /**
     * The preference flag is set before the hint is shown, so the hint appears only the first time
     * this stored flag is found unset.
     */
    private fun showChartTipOnce() {
        val isShow = PrefHelper.getBoolean("IS_SHOW_CHART_TIP", false)
        if (!isShow) {
            PrefHelper.putBoolean("IS_SHOW_CHART_TIP", true)
            showChartHint()
        }
    }

    private fun createDistanceFormatter(): ValueFormatter {
        return object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The value is cut to an integer before formatting; for example, 1234.9 is passed
                // as 1234.
                return UnitFormatter.formatKilometers(value.toInt(), 2)
            }
        }
    }

    /**
     * Logs the event with the given source under a single bundle key.
     */
    private fun logUpgradeEvent(source: String) {
        val bundle = Bundle().apply {
            putString("來源", source)
        }
        analytics?.logEvent("橫向圖表進入升級會員", bundle)
    }

    /**
     * The query runs only for a non-zero id. With no id in the intent the default 0 applies, and
     * loading is simply dismissed without querying.
     */
    private fun loadRecordPoints() {
        if (recordId != null && recordId != 0) {
            recordId?.let {
                AsyncDatabaseAccess.queryTrkptsByRecordIdAsync(it, object : OnItemsLoadedListener {
                    override fun onItemsLoaded(points: List<TrkptEntity>?) {
                        // A null result still has to end the loading indicator, and that must
                        // happen on the UI thread.
                        if (points == null) {
                            activity?.runOnUiThread { dismissLoading() }
                            return
                        }
                        onPointsReceived(points)
                    }
                })
            }
        } else {
            dismissLoading()
        }
    }

    /**
     * The initial metric's data set is built before the UI post. On the UI thread it is styled and
     * drawn on its own, and the menu is refilled with the metrics that have data.
     */
    private fun onPointsReceived(points: List<TrkptEntity>) {
        collectPoints(points)
        // The entry lists are built on the callback's thread. Only the view and menu updates are
        // posted to the UI thread, because this callback is not assumed to run there.
        leftDataSet = createDataSet(initialChartEnum)

        activity?.runOnUiThread {
            dismissLoading()
            // The view may have been destroyed while the query ran; bindingProperty would throw
            // then.
            if (binding == null) return@runOnUiThread
            updateAvailableCharts()
            leftDataSet?.let {
                styleDataSet(it)
                // Replaces the shared LineData with one holding only the initial set. Later
                // addChart and removeChart calls build on this object.
                lineData = LineData(it)
                bindingProperty.chart.data = lineData
                bindingProperty.chart.invalidate()
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun collectPoints(points: List<TrkptEntity>) {
        // Each point adds one entry to every metric list it has a value for, so the lists share x
        // values wherever the points carry several metrics.
        points.forEach {
            // Only speeds within 0..30 are plotted as pace
            if (it.speed != null && it.speed!! in 0.0..30.0) {
                val pace = it.speed!!.toDouble()
                addPoint(it, pace, ChartEnum.PACE)
            }
            addPoint(it, it.distance, ChartEnum.DISTANCE)
            addPoint(it, it.altitude, ChartEnum.ALTITUDE)
            addPoint(it, it.heartRate, ChartEnum.HEART_RATE)
            // Cadence and stance time are turned into Double so that addPoint can handle every
            // metric the same way.
            addPoint(it, it.cadence?.toDouble(), ChartEnum.CADENCE)
            addPoint(it, it.stanceTime?.toDouble(), ChartEnum.STANCE_TIME)
            addPoint(it, it.power, ChartEnum.POWER)
            addPoint(it, it.verticalOscillation, ChartEnum.VERTICAL_OSCILLATION)
            addPoint(it, it.formPower, ChartEnum.FORM_POWER)
            addPoint(it, it.lss, ChartEnum.LEG_SPRING_STIFFNESS)
            addPoint(it, it.airPower, ChartEnum.AIR_POWER)
        }
    }

    /**
     * Rebuilds the menu list from scratch, so the shown metrics are exactly those with at least
     * one entry, in the order written below.
     */
    private fun updateAvailableCharts() {
        adapter.getChartMenuItems().clear()
        if (!altitudeEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.ALTITUDE)
        if (!paceEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.PACE)
        if (!distanceEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.DISTANCE)

        if (!cadenceEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.CADENCE)
        if (!heartRateEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.HEART_RATE)
        if (!verticalOscillationEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.VERTICAL_OSCILLATION)
        if (!stanceTimeEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.STANCE_TIME)
        if (!powerEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.POWER)
        if (!formPowerEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.FORM_POWER)
        if (!legSpringEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.LEG_SPRING_STIFFNESS)
        if (!airPowerEntries.isNullOrEmpty())
            adapter.getChartMenuItems().add(ChartEnum.AIR_POWER)
    }

    /**
     * The marker and highlight are cleared before the data changes, so no marker built for the old
     * data sets stays on screen. removeChart and updateMarker then install a fitting one.
     */
    override fun onChartRemoved(chartEnum: ChartEnum) {
        bindingProperty.chart.marker = null
        bindingProperty.chart.highlightValue(null)
        adapter.notifyDataSetChanged()
        removeChart(chartEnum)
    }

    /**
     * Clears the marker and highlight for the same reason as onChartRemoved before addChart
     * rebuilds the data.
     */
    override fun onChartAdded(chartEnum: ChartEnum) {
        bindingProperty.chart.marker = null
        bindingProperty.chart.highlightValue(null)
        adapter.notifyDataSetChanged()
        addChart(chartEnum)
    }

    /**
     * Only the initial metric is shown at first, on the left axis, so the right axis starts
     * hidden. The left axis gets the same pace or distance formatter that configureYAxis would
     * choose.
     */
    private fun setupChart() {
        setupNoDataText()
        setupXAxis()

        bindingProperty.chart.setPinchZoom(true)
        bindingProperty.chart.axisRight.isEnabled = false
        setupDescription()

        if (initialChartEnum == ChartEnum.PACE)
            bindingProperty.chart.axisLeft.valueFormatter = createPaceFormatter()
        else if (initialChartEnum == ChartEnum.DISTANCE)
            bindingProperty.chart.axisLeft.valueFormatter = createDistanceFormatter()

        initialChartEnum?.let { showMarker(it) }
    }

    private fun setupDescription() {
        val description = Description()
        description.isEnabled = false
        bindingProperty.chart.description = description
    }

    private fun createPaceFormatter(): ValueFormatter {
        return object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return UnitFormatter.formatPace(value.toDouble(), false)
            }
        }
    }

    private fun addDataSetToChart(
        data: LineDataSet,
        dependency: YAxis.AxisDependency
    ) {
        styleDataSet(data)
        // Ties the set to the left or right y axis, so two metrics with different ranges are each
        // scaled on their own axis.
        data.axisDependency = dependency
        lineData.addDataSet(data)
    }

    /**
     * Turns off the point circles and value labels and keeps only the vertical highlight line. The
     * app's green colour is used for it when a context is available.
     */
    private fun styleDataSet(data: LineDataSet) {
        data.setDrawCircles(false)
        data.setDrawValues(false)
        data.setDrawHorizontalHighlightIndicator(false)
        context?.let {
            data.highLightColor =
                ContextCompat.getColor(it, R.color.greenRQ)
        }
    }

    /**
     * Maps a metric to its entry list and wraps it in a data set with the metric's title and
     * colour. A null metric, or one not handled below, gives null, and callers skip a null set.
     */
    private fun createDataSet(chartEnum: ChartEnum?): LineDataSet? {
        var dataSet: LineDataSet? = null
        chartEnum?.let {
            dataSet = when (it) {
                ChartEnum.DISTANCE -> {
                    LineDataSet(distanceEntries, it.getTitle())
                }

                ChartEnum.PACE -> {
                    LineDataSet(paceEntries, it.getTitle())
                }

                ChartEnum.ALTITUDE -> {
                    LineDataSet(altitudeEntries, it.getTitle())
                }

                ChartEnum.HEART_RATE -> {
                    LineDataSet(heartRateEntries, it.getTitle())
                }

                ChartEnum.CADENCE -> {
                    LineDataSet(cadenceEntries, it.getTitle())
                }

                ChartEnum.STANCE_TIME -> {
                    LineDataSet(stanceTimeEntries, it.getTitle())
                }

                ChartEnum.POWER -> {
                    LineDataSet(powerEntries, it.getTitle())
                }

                ChartEnum.VERTICAL_OSCILLATION -> {
                    LineDataSet(verticalOscillationEntries, it.getTitle())
                }

                ChartEnum.FORM_POWER -> {
                    LineDataSet(formPowerEntries, it.getTitle())
                }

                ChartEnum.LEG_SPRING_STIFFNESS -> {
                    LineDataSet(legSpringEntries, it.getTitle())
                }

                ChartEnum.AIR_POWER -> {
                    LineDataSet(airPowerEntries, it.getTitle())
                }

                else -> {
                    null
                }
            }
            dataSet?.color = it.getColor()
        }
        return dataSet
    }

    /**
     * The marker is given the metric so it can show values for that metric, and it is tied to the
     * chart view. Without a context no marker is set.
     */
    private fun showMarker(chartEnum: ChartEnum) {
        context?.let { context ->
            val mv = RQMarkerView(context, R.layout.view_rq_marker, chartEnum)
            mv.chartView = bindingProperty.chart
            bindingProperty.chart.marker = mv
        }
    }

    private fun showDualMarker() {
        // The mutable properties are copied into locals so that the null checks below allow smart
        // casts. If any of them is null, no dual marker is installed.
        val context = context
        val myLeftChartEnum = leftChartEnum
        val myRightChartEnum = rightChartEnum
        val myLeftDataSet = leftDataSet
        val myRightDataSet = rightDataSet

        if (context != null && myLeftChartEnum != null && myRightChartEnum != null && myLeftDataSet != null && myRightDataSet != null) {
            val mv = RQMarkerViewForTwo(
                context, R.layout.view_rq_marker_for_two,
                myLeftChartEnum, myRightChartEnum, myLeftDataSet, myRightDataSet
            )
            mv.chartView = bindingProperty.chart
            bindingProperty.chart.marker = mv
        }
    }

    private fun setupNoDataText() {
        bindingProperty.chart.setNoDataText(ResUtil.getString(R.string.no_data_yet))
        val color = ResUtil.getColor(R.color.text_e0000000)
        bindingProperty.chart.setNoDataTextColor(color)
    }

    /**
     * The menu scrolls horizontally. The adapter gets the record ownership, coach and VIP flags.
     */
    private fun setupRecycler() {
        linearLayoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        bindingProperty.recyclerView.layoutManager = linearLayoutManager
        if (isMyRecord != null && isCoach != null && isVip != null) {
            adapter = ChartMenuAdapter(
                this,
                isMyRecord!!,
                isCoach!!,
                isVip!!
            )
            bindingProperty.recyclerView.adapter = adapter
        }

        // Marks the initial metric as selected so the menu matches what is drawn in the left slot.
        initialChartEnum?.let { adapter.getSelectedCharts().add(it) }
    }

    /**
     * Missing extras fall back to 0 or false. The initial metric also goes into the left slot, so
     * the first metric added later goes to the right slot.
     */
    private fun readIntentExtras() {
        activity?.intent?.let {
            recordId = it.getIntExtra("recordId", 0)
            isCoach = it.getBooleanExtra("isCoach", false)
            isMyRecord = it.getBooleanExtra("isMyRecord", false)
            isVip = it.getBooleanExtra("isVIP", false)

            // Only a value that casts to ChartEnum is used; anything else leaves the initial
            // metric null and the chart starts empty.
            val chartEnum = it.extras?.get("CHART_ENUM") as? ChartEnum
            initialChartEnum = chartEnum
            leftChartEnum = chartEnum
        }

        context?.let {
            analytics = FirebaseAnalytics.getInstance(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the extras before any view exists, because setupView and loadRecordPoints both
        // depend on them.
        readIntentExtras()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChartLandscapeBinding.inflate(inflater, container, false)
        return bindingProperty.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The order matters. The adapter must exist before points load, because onPointsReceived
     * updates it. Loading is shown first and dismissed once the points have been handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        setupView()
        loadRecordPoints()
        showChartTipOnce()
    }
}

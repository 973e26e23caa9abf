/*
 * Draws a pie chart of a model's values across seven intensity zones, with one toggle button and
 * one divider per zone, and exposes a legend list to other code. bindModel loads every point into
 * allEntries and draws all valued points. onClick toggles one zone, and refreshChart rebuilds the
 * pie from allEntries using only enabled zones that have values. resetZones re-enables every zone.
 * Each slice is labelled as a share of the summed drawn values. The root layout and zone buttons
 * respond only for logged-in users, and zone toggling works only with VIP set; other users get the
 * login dialog or the adapter's loading request.
 */
package app.fitness

import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analysis.FitnessAdapter
import app.binding.FitnessIntensityTrainingIndexBinding
import app.ext.indexOrNull
import app.ext.showLoginDialog
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.view.markerView.TrainingIndexMarkerView
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.peltetro.peltetro.R
import java.text.NumberFormat

class TrainingIndexViewHolder(itemView: View, private val adapter: FitnessAdapter, private val onFitnessListener: FitnessAdapter.OnFitnessListener) :
    RecyclerView.ViewHolder(
        itemView
    ), View.OnClickListener {
    private val binding = FitnessIntensityTrainingIndexBinding.bind(itemView)
    /**
     * onClick tells zone buttons apart by their view tag, parsed as a zone index, not by which
     * field holds them.
     */
    private val zone0Button: Button = binding.item1Button
    private val zone1Button: Button = binding.item2Button
    private val zone2Button: Button = binding.item3Button
    private val zone3Button: Button = binding.item4Button
    private val zone4Button: Button = binding.item5Button
    private val zone5Button: Button = binding.item6Button
    private val zone6Button: Button = binding.item7Button

    /**
     * Divider i is painted with zoneColorIds[i] when zone i is enabled and with border_intensity_i
     * when it is disabled, so this array, zoneColorIds and the border array in onClick must keep
     * the same zone order and length seven.
     */
    private val zoneViews: Array<View> = arrayOf(
        binding.item2Divider,
        binding.item3Divider,
        binding.item4Divider,
        binding.item5Divider,
        binding.item6Divider,
        binding.item7Divider,
        binding.item8Divider
    )
    private val zoneColorIds = arrayOf(
        R.color.intensity_0,
        R.color.intensity_1,
        R.color.intensity_2,
        R.color.intensity_3,
        R.color.intensity_4,
        R.color.intensity_5,
        R.color.intensity_6
    )

    private var markerView: TrainingIndexMarkerView? = null
    /**
     * selectedEntries, selectedColors and totalValue are rebuilt from scratch by each refreshChart
     * call and hold only enabled zones with non-null entries.
     */
    private var selectedEntries: ArrayList<PieEntry>? = null
    private var totalValue: Double = 0.0;
    private var selectedColors: ArrayList<Int>? = null
    private val pieChart: PieChart = binding.pieChart
    private var pieData: PieData = PieData();
    /**
     * One flag per zone. Every zone starts enabled, and a toggled zone stays toggled across
     * bindModel calls until resetZones.
     */
    private val zoneEnabled = Array(7) { true }
    /**
     * One slot per model point, in point order, holding null where the point had no value, so a
     * slot's index is its zone index.
     */
    private val allEntries: ArrayList<PieEntry?> = ArrayList()
    var legendItems = ArrayList<ZoneLegendItem>()
        private set

    /**
     * Chart styling is set once per holder; bindModel and refreshChart only replace the data.
     */
    init {
        setZoneClickListeners()
        setupChart()
        binding.rootLayout.setOnClickListener {
            if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                adapter.fragment.showLoginDialog()
            } else {
                onFitnessListener.onLoadingRequested()
            }
        }
    }

    /**
     * An enabled zone gets a solid fill of its colour; a disabled one gets its border drawable
     * instead.
     */
    private fun setZoneBackground(isSelected: Boolean, zoneView: View, backgroundColorId: Int, borderDrawableId: Int) {
        when {
            isSelected -> {
                zoneView.setBackgroundColor(ContextCompat.getColor(itemView.context, backgroundColorId))
            }
            else -> {
                zoneView.background = ContextCompat.getDrawable(itemView.context, borderDrawableId)
            }
        }
    }

    /**
     * Only an enabled zone with a non-null entry adds a slice, its colour and its legend item and
     * counts toward totalValue, so legend item i is slice i's zone.
     */
    private fun addSelectedEntry(isSelected: Boolean, pieEntry: PieEntry?, colorId: Int, index: Int) {
        val context = itemView.context
        val titleFormat: String = context.getString(R.string.intensity_zone_int)
        if (isSelected && pieEntry != null) {
            selectedEntries?.add(pieEntry)
            // totalValue sums only the slices drawn, so percentages are of what is shown: with
            // zones of 10, 30 and 60 and the 60 zone disabled, the total is 40 and the 10 slice
            // reads 25%.
            totalValue += pieEntry.value.toDouble()
            // The title is formatted with the zone index, not the slice position.
            val title: String = java.lang.String.format(titleFormat, index)
            val color = ContextCompat.getColor(context, colorId)
            legendItems.add(ZoneLegendItem(title, color))
            selectedColors?.add(color)
        }
    }

    private fun getZoneColors(): ArrayList<Int> {
        val result = ArrayList<Int>()
        for (index in zoneColorIds.indices) {
            result.add(ContextCompat.getColor(itemView.context, zoneColorIds[index]))
        }
        return result
    }

    private fun setZoneClickListeners() {
        zone0Button.setOnClickListener(this)
        zone1Button.setOnClickListener(this)
        zone2Button.setOnClickListener(this)
        zone3Button.setOnClickListener(this)
        zone4Button.setOnClickListener(this)
        zone5Button.setOnClickListener(this)
        zone6Button.setOnClickListener(this)
    }

    /**
     * Configure pie chart appearance
     */
    private fun setupChart() {
        setupNoDataText()
        setupDescription()

        pieChart.apply {
            setDrawEntryLabels(false)
            legend.apply {
                isEnabled = false
            }
        }

        setupMarker()
    }

    /**
     * Configure dataset appearance
     */
    private fun styleDataSet(dataSet: PieDataSet) {
        // Keeps zone i's colour only when allEntries has a non-null slot i, so colours line up
        // with the entry list, which skips null points: values 5, null and 3 give the colours of
        // zones 0 and 2.
        dataSet.apply {
            // Set color scheme
            colors = getZoneColors().filterIndexed { i, _ -> allEntries.getOrNull(i) != null }
            valueTextSize = 14f
        }
    }

    private fun setupDescription() {
        // No description text
        pieChart.description = Description().apply {
            isEnabled = false
        }
    }

    /**
     * equals and hashCode compare both title and colour, so two items with the same zone title and
     * colour are equal.
     */
    class ZoneLegendItem(val title: String, val color: Int) {
        override fun hashCode(): Int {
            return title.hashCode() * 31 + color.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ZoneLegendItem) return false
            if (title != other.title) return false
            if (color != other.color) return false
            return true
        }

        override fun toString(): String {
            return "TrainingPointModel(title=$title, color=$color)"
        }
    }

    /**
     * Every point adds a slot to allEntries, even a null one, but only a non-null entry adds a
     * legend item, coloured by its zone index.
     */
    private fun addZoneEntry(index: Int, pieEntry: PieEntry?) {
        val context = itemView.context
        val titleFormat: String = context.getString(R.string.intensity_zone_int)
        val title: String = java.lang.String.format(titleFormat, index)
        allEntries.add(pieEntry)
        // zoneColorIds has seven colours, so a point at index seven or above throws here; the
        // point array is expected to hold at most seven points.
        if (pieEntry != null) legendItems.add(ZoneLegendItem(title, ContextCompat.getColor(context, zoneColorIds[index])))
    }

    /**
     * Configure marker view to show when clicking on data
     */
    private fun setupMarker() {
        // Passes this holder to the marker view and attaches the marker to the chart both as its
        // marker and through chartView.
        markerView =
            TrainingIndexMarkerView(itemView.context, R.layout.marker_view_training_index, this)
        pieChart.setMarker(markerView)
        markerView?.chartView = pieChart

    }

    /**
     * Configure no data text appearance
     */
    private fun setupNoDataText() {
        pieChart
            .setNoDataText(binding.root.resources.getString(R.string.no_data_yet))
        pieChart.setNoDataTextColor(Color.BLACK)
        pieChart.getPaint(Chart.PAINT_INFO)
            .textSize = Utils.convertDpToPixel(16f)
    }
    /**
     * Shows each slice as a fraction of the given total and blanks any slice at or below 5%: with
     * a total of 200, a value of 8 gives 0.04 and no label, and a value of 20 gives 0.1 and a
     * locale-formatted 10%.
     */
    private class PercentValueFormatter(private val percentOfTotal: Double) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val percentage = value / percentOfTotal
            return if (percentage > 0.05) {
                NumberFormat.getPercentInstance().format(percentage)
            } else {
                ""
            }
        }
    }

    private fun applyPercentFormatter(totalValue: Double) {
        pieData.setValueFormatter(PercentValueFormatter(totalValue))
    }

    /**
     * Clears the old values, chart and legend, then walks allEntries in zone order, so legendItems
     * lists only the drawn slices; it reuses the pieData that bindModel last built.
     */
    private fun refreshChart() {
        pieData.clearValues()
        pieChart.clear()
        legendItems.clear()
        selectedEntries = ArrayList<PieEntry>()
        totalValue = 0.0;
        selectedColors = ArrayList()
        // zoneEnabled and zoneColorIds both have size seven and are read by slot index, so this
        // loop also relies on allEntries having at most seven slots.
        for (index in allEntries.indices) {
            addSelectedEntry(zoneEnabled[index], allEntries[index], zoneColorIds[index], index)
        }
        val dataSet = PieDataSet(selectedEntries, "")
        dataSet.apply {
            colors = selectedColors
            valueTextSize = 14f
        }
        pieData.addDataSet(dataSet)
        applyPercentFormatter(totalValue)
        pieChart.data = pieData
        pieChart.invalidate()
    }

    /**
     * Does not rebuild the chart; slices of previously disabled zones return only after the next
     * refreshChart or bindModel.
     */
    fun resetZones() {
        for (index in zoneEnabled.indices) {
            zoneEnabled[index] = true
        }
        // Repaints every divider with its solid colour to match the enabled state, then clears any
        // highlighted slice.
        zoneViews.forEachIndexed { index, view -> view.setBackgroundColor(ContextCompat.getColor(itemView.context, zoneColorIds[index])) }
        pieChart.highlightValue(null)
    }

    fun bindModel(model: FitnessModel?) {
        when {
            // With IS_VIP set, the root layout is hidden and the chart is filled; otherwise only
            // the root layout is shown and the chart keeps what it had.
            PrefHelper.getBoolean("IS_VIP", false) -> {
                binding.rootLayout.visibility = View.GONE

                if (model == null) return

                // A null pointArray leaves the chart and allEntries unchanged.
                model.pointArray?.let { pointArray ->
                    var totalVal = 0.0
                    allEntries.clear()
                    val entries = ArrayList<PieEntry>()
                    legendItems.clear()
                    for ((index, point) in pointArray.withIndex()) {
                        val title = point.label
                        // A point with a null value gets no PieEntry but still takes its slot
                        // through addZoneEntry.
                        val entry = point.value?.let { it ->
                            val doubleValue = it.toDouble()
                            PieEntry(
                                doubleValue.toFloat(),
                                title
                            ).apply {
                                entries.add(this)
                                totalVal += doubleValue
                            }
                        }
                        addZoneEntry(index, entry)
                    }
                    // Builds a fresh PieData from all valued points regardless of zoneEnabled,
                    // with percentages of their full sum.
                    PieDataSet(entries, "").apply {
                        styleDataSet(this)
                        pieData = PieData()
                        pieData.addDataSet(this)
                        applyPercentFormatter(totalVal)
                        pieChart.data = pieData
                        pieChart.invalidate()
                    }
                }
            }
            else -> {
                binding.rootLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        when {
            // The checks run in order: a user who is not logged in gets the login dialog, a
            // logged-in user without VIP triggers the loading request, and only a VIP user can
            // toggle a zone.
            !PrefHelper.getBoolean("IS_LOGIN_3", false) -> {
                adapter.fragment.showLoginDialog()
            }
            !PrefHelper.getBoolean("IS_VIP", false) -> {
                onFitnessListener.onLoadingRequested()
            }
            else -> {
                // Kept in the same zone order as zoneViews and zoneColorIds.
                val borderDrawableIds = arrayOf<Int>(
                    R.drawable.border_intensity_0,
                    R.drawable.border_intensity_1,
                    R.drawable.border_intensity_2,
                    R.drawable.border_intensity_3,
                    R.drawable.border_intensity_4,
                    R.drawable.border_intensity_5,
                    R.drawable.border_intensity_6
                )

                // A view whose tag is missing or is not a whole number is ignored; otherwise the
                // zone is flipped, its divider repainted and the chart rebuilt.
                v?.let { it.tag.toString().toIntOrNull() }?.let { index ->
                    indexOrNull(index, zoneEnabled.size)?.let { validIndex ->
                        zoneEnabled[validIndex] = !zoneEnabled[validIndex]
                        setZoneBackground(
                            isSelected = zoneEnabled[validIndex],
                            zoneView = zoneViews[index],
                            backgroundColorId = zoneColorIds[index],
                            borderDrawableId = borderDrawableIds[index]
                        )
                        refreshChart()
                    }
                }
            }
        }
    }
}

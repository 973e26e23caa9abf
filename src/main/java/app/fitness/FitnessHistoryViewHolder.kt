/*
 * Draws a line chart of up to three series (condition, fitness and fatigue) inside a RecyclerView
 * item, and shows it only when the stored VIP flag is set. The init block attaches the toggle
 * buttons to onClick and configures the chart, axes, marker and empty-state text once. bindModel
 * turns the model's chart list into LineDataSet fields and the xValues label list, then plots
 * them. onClick flips one series flag, restyles its swatch and calls refreshChart, which refills
 * the shared lineData with only the series whose flags are on. The x axis formatter reads xValues
 * on every redraw, so the labels follow the most recent bind.
 */
package app.fitness

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analysis.FitnessAdapter
import app.binding.FitnessHistoryBinding
import app.ext.logTag
import app.ext.showLoginDialog
import app.format.DateHelper
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.fitness.ConditionChartModel
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.view.markerView.TrainingHistoryMarkerView
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.peltetro.peltetro.R
import java.util.Date

class FitnessHistoryViewHolder(
	itemView: View,
	private val fitnessAdapter: FitnessAdapter,
	private val onFitnessListener: FitnessAdapter.OnFitnessListener,
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
	
	private val binding = FitnessHistoryBinding.bind(itemView)
	
	/**
	 * These are readable from outside but set only by createDataSet; setupMarker hands this holder
	 * to the marker view.
	 */
	var conditionDataSet: LineDataSet? = null
		private set
	var fitnessDataSet: LineDataSet? = null
		private set
	var fatigueDataSet: LineDataSet? = null
		private set
	/**
	 * Element i is the raw x of the item plotted at entry x = i, and the axis formatter reads it
	 * as Unix seconds.
	 */
	var xValues: ArrayList<Int>? = null
		private set
	
	/**
	 * These flags decide which series refreshChart adds to the chart; all three start on.
	 */
	var isConditionOn: Boolean = true
		private set
	var isFitnessOn: Boolean = true
		private set
	var isFatigueOn: Boolean = true
		private set
	
	private var markerView: TrainingHistoryMarkerView? = null
	
	private val lineChart: LineChart = binding.lineChart
	private val xAxis: XAxis = lineChart.xAxis
	
	/**
	 * bindModel and refreshChart share this object, and refreshChart empties and refills it on
	 * every call.
	 */
	private var lineData: LineData = LineData()


	init {
		setClickListener()
		setupChart()
		
		// A tap on the upgrade prompt requests loading directly, without the login check that
		// onClick makes.
		binding.upgradeLayout.setOnClickListener { onFitnessListener.onLoadingRequested() }
	}
	

	
	
	/**
	 * This restores the three flags and their solid swatches but does not redraw; the next
	 * refreshChart, such as the one inside bindModel, applies the flags.
	 */
	fun resetToggles() {
		isConditionOn = true
		isFitnessOn = true
		isFatigueOn = true
		
		binding.conditionView.setBackgroundColor(
			ContextCompat.getColor(itemView.context, R.color.condition))
		binding.fitnessView.setBackgroundColor(
			ContextCompat.getColor(itemView.context, R.color.fitness))
		binding.fatigueView.setBackgroundColor(
			ContextCompat.getColor(itemView.context, R.color.fatigue))
		
		lineChart.highlightValue(null)
	}
	
	
	fun bindModel(fitnessModel: FitnessModel?) {
		
		// The chart is only shown to VIP users; others see the upgrade prompt
		if(PrefHelper.getBoolean("IS_VIP", false)){
			binding.upgradeLayout.visibility = View.GONE
		} else {
			binding.upgradeLayout.visibility = View.VISIBLE
			// Returning here leaves the chart's existing data object untouched.
			return
		}
		
		// A null model or chart list skips the rebuild entirely.
		fitnessModel?.conditionChart?.let {
			buildDataSets(it)
			lineData = LineData(collectDataSets())
			lineChart.setData(lineData)
			lineChart.invalidate()
			// This filters the freshly built data down to the series whose flags are on, so a
			// hidden series stays hidden after a rebind.
			refreshChart()
		}
	}
	
	
	/**
	 * Login is checked before VIP, so a user who is not logged in always gets the login dialog. An
	 * unmatched view id still falls through to refreshChart.
	 */
	override fun onClick(v: View?) {
		// Check login status first
		if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
			fitnessAdapter.fragment.showLoginDialog()
			return
		}
		
		// Check VIP status
		if (!PrefHelper.getBoolean("IS_VIP", false)) {
			onFitnessListener.onLoadingRequested()
			return
		}
		
		// Handle button toggles when VIP
		when (v?.id) {
			R.id.fitness_history_condition_button -> {
				isConditionOn = !isConditionOn
				Log.d(logTag, "isConditionOn: $isConditionOn")
				applyToggleStyle(
					isConditionOn, binding.conditionView,
					R.color.condition, R.drawable.border_condition
				)
			}
			R.id.fitness_history_fitness_button -> {
				isFitnessOn = !isFitnessOn
				Log.d(logTag, "isFitnessOn: $isFitnessOn")
				applyToggleStyle(
					isFitnessOn, binding.fitnessView,
					R.color.fitness, R.drawable.border_fitness
				)
			}
			R.id.fitness_history_fatigue_button -> {
				isFatigueOn = !isFatigueOn
				Log.d(logTag, "isFatigueOn: $isFatigueOn")
				applyToggleStyle(
					isFatigueOn, binding.fatigueView,
					R.color.fatigue, R.drawable.border_fatigue
				)
			}
		}
		
		refreshChart()
	}
	
	/**
	 * An active series gets a solid fill colour, and an inactive one gets the bordered outline
	 * drawable.
	 */
	private fun applyToggleStyle(on: Boolean, view: View, colorId: Int, drawableId: Int) {
		if (on) {
			view.setBackgroundColor(
				ContextCompat.getColor(itemView.context, colorId)
			)
		} else {
			view.background = ContextCompat.getDrawable(
				itemView.context, drawableId
			)
		}
	}
	
	/**
	 * The sets are collected in the order condition, fitness, fatigue; null fields are skipped, so
	 * the list holds zero to three sets.
	 */
	private fun collectDataSets(): ArrayList<ILineDataSet> {
		return arrayListOf<ILineDataSet>().apply {
			conditionDataSet?.let(::add)
			fitnessDataSet?.let(::add)
			fatigueDataSet?.let(::add)
		}
	}
	
	private fun setClickListener() {
		binding.apply {
			conditionButton.setOnClickListener(this@FitnessHistoryViewHolder)
			fitnessButton.setOnClickListener(this@FitnessHistoryViewHolder)
			fatigueButton.setOnClickListener(this@FitnessHistoryViewHolder)
		}
	}
	
	/**
	 * An entry's x is its item position among the items that have an x value, not its timestamp.
	 * An item with no x adds no entry. An item with no y adds no entry, but the positions after it
	 * still advance.
	 */
	private fun buildDataSets(chartModels: List<ConditionChartModel>) {
		chartModels.forEach { model ->
			val name = model.key.orEmpty()
			model.values?.let { values ->
				val entries = arrayListOf<Entry>()
				val labels = arrayListOf<Int>()
				// The list is assigned before it is filled, so the field and the local refer to
				// the same list. Each model that has values replaces it, which means the last such
				// model sets the labels.
				xValues = labels
				// For example, the items (x=100, y=5), (x=200, y=null) and (x=300, y=7) give
				// entries (0, 5) and (2, 7) and labels [100, 200, 300].
				values.forEach { item ->
					item.x?.let { x ->
						item.y?.let { y -> entries.add(Entry(labels.size.toFloat(), y.toDouble().toFloat())) }
						labels.add(x.toInt())
					}
				}
				
				// A key that createDataSet does not match adds no series.
				createDataSet(name, entries)
			}
		}
	}
	
	/**
	 * The three literal keys map to the condition, fitness and fatigue fields. A later model with
	 * the same key replaces the earlier set.
	 */
	private fun createDataSet(name: String, entries: ArrayList<Entry>) {
		when (name) {
			"狀況" -> {
				conditionDataSet = LineDataSet(entries, name)
				styleDataSet(conditionDataSet, R.color.condition)
			}
			"體能" -> {
				fitnessDataSet = LineDataSet(entries, name)
				styleDataSet(fitnessDataSet, R.color.fitness)
			}
			"疲勞" -> {
				fatigueDataSet = LineDataSet(entries, name)
				styleDataSet(fatigueDataSet, R.color.fatigue)
			}
		}
	}
	
	/**
	 * Point circles and value text are turned off, so only the coloured line is drawn.
	 */
	private fun styleDataSet(dataSet: LineDataSet?, colorRes: Int) {
		dataSet?.setDrawCircles(false)
		dataSet?.setDrawValues(false)
		dataSet?.color = ContextCompat.getColor(binding.root.context, colorRes)
	}
	
	/**
	 * This runs once from init. It keeps only the bottom x axis and the left axis, and turns off
	 * the legend and the zoom gestures.
	 */
	private fun setupChart() {
		setupNoData()
		
		hideDescription()
		setupXAxis()
		
		
		lineChart.axisLeft.apply {
			textSize = 14f
		}
		
		lineChart.axisRight.apply {
			isEnabled = false
		}
		
		lineChart.legend.apply {
			isEnabled = false
		}
		
		lineChart.isDoubleTapToZoomEnabled = false
		lineChart.setPinchZoom(false)
		
		setupMarker()
	}
	
	private fun hideDescription() {
		lineChart.description = Description().apply {
			isEnabled = false
		}
	}
	
	/**
	 * The holder is passed to the marker, and chartView gives the marker the chart it is placed
	 * in.
	 */
	private fun setupMarker() {
		markerView = TrainingHistoryMarkerView(
			binding.root.context,
			R.layout.marker_view_training_history,
			this
		)
		lineChart.marker = markerView
		markerView?.chartView = lineChart
	}
	
	private fun setupNoData() {
		lineChart.setNoDataText(binding.root.resources.getString(R.string.no_data_yet))
		lineChart.setNoDataTextColor(Color.BLACK)
		// The info paint draws the no-data text; 16 dp is converted to pixels here.
		lineChart.getPaint(Chart.PAINT_INFO).textSize = Utils.convertDpToPixel(16f)
	}
	
	private fun setupXAxis() {
		xAxis.apply {
			position = XAxis.XAxisPosition.BOTTOM
			setDrawGridLines(false)
			// A granularity of 1 keeps labels at whole x positions, which are the indices into
			// xValues.
			granularity = 1f
			textSize = 14f
		}
		
		lineChart.setExtraBottomOffset(8f)
		
		setupValueFormatter()
	}
	
	private fun setupValueFormatter() {
		xAxis.valueFormatter = object : ValueFormatter() {
			override fun getFormattedValue(value: Float): String {
				// The value is truncated to an integer; any index outside xValues gets a blank
				// label.
				val index = value.toInt()
				
				return xValues?.let {
					if (index < 0 || index >= it.size) return ""
					// The seconds value is multiplied by 1000 for Date, so 86400 becomes
					// Date(86400000).
					val date = Date(it[index].toLong() * 1000)
					return DateHelper.formatDate(date, "M/d") ?: ""
				} ?: ""
			}
		}
	}
	
	/**
	 * Clearing the chart first forces it to take the rebuilt data. Sets are re-added in the order
	 * condition, fitness, fatigue, and only for the flags that are on.
	 */
	private fun refreshChart() {
		lineData.clearValues()
		lineChart.clear()
		
		if (isConditionOn) lineData.addDataSet(conditionDataSet)
		if (isFitnessOn) lineData.addDataSet(fitnessDataSet)
		if (isFatigueOn) lineData.addDataSet(fatigueDataSet)
		
		lineChart.data = lineData
		lineChart.invalidate()
	}
	
}

/*
 * Draws a grouped bar chart of pace and heart-rate values over six zones inside a RecyclerView
 * item, and shows it only when the stored VIP flag is set. The init block attaches the toggle
 * buttons to onClick, configures the chart and builds the zone labels used by the x axis
 * formatter. bindModel rebuilds both BarDataSet fields from the model, groups them side by side
 * when both exist, fixes the x range and plots them. onClick flips a series flag, restyles its
 * swatch and calls refreshChart, which refills the shared barData from the flags. The left axis
 * shows each value as an elapsed time.
 */
package app.fitness

import android.graphics.Color
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analysis.FitnessAdapter
import app.binding.FitnessIntensityPeriodBinding
import app.ext.logTag
import app.ext.showLoginDialog
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.ValueX
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.view.markerView.IntensityPeriodMarkerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.peltetro.peltetro.R

class FitnessIntensityViewHolder(
    itemView: View,
    private val fitnessAdapter: FitnessAdapter,
    private val onFitnessListener: FitnessAdapter.OnFitnessListener
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    
    private val binding: FitnessIntensityPeriodBinding = FitnessIntensityPeriodBinding.bind(itemView)
    
    private var paceDataSet: BarDataSet? = null
    
    private var heartRateDataSet: BarDataSet? = null
    
    /**
     * This list holds twelve labels, two per zone, indexed by the truncated x value.
     */
    private var xAxisZoneList: ArrayList<String>? = null
    
    var isPaceOn = true
        private set
    
    var isHeartRateOn = true
        private set
    
    /**
     * The marker is given this holder; getBarData exposes the chart data to it or to any other
     * caller.
     */
    private var markerView: IntensityPeriodMarkerView? = null
    
    private val barChart: BarChart = binding.chart
    private val xAxis: XAxis = barChart.getXAxis()
    private var barData = BarData()
    
	init {
        setClickListener()
        setupChart()
		
		createXAxisZoneList()
		
		// The prompt asks for login first; unlike onClick, it does not check the VIP flag before
		// requesting loading.
		binding.upgradeLayout.setOnClickListener {
			if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
				fitnessAdapter.fragment.showLoginDialog()
				return@setOnClickListener
			}
			onFitnessListener.onLoadingRequested()
		}
	}
	
	/**
	 * This resets the flags and solid swatches and clears any highlight, but it does not redraw.
	 */
	fun resetToggles() {
		isPaceOn = true
		isHeartRateOn = true

		binding.paceView.setBackgroundColor(
			ContextCompat.getColor(itemView.context, R.color.pace))
		binding.heartRateView.setBackgroundColor(
			ContextCompat.getColor(itemView.context, R.color.heart_rate))

		barChart.highlightValue(null)
	}
	
	fun bindModel(fitnessModel: FitnessModel?) {
		// The chart is only shown to VIP users; others see the upgrade prompt
		if(PrefHelper.getBoolean("IS_VIP", false)){
			binding.upgradeLayout.visibility = View.GONE
		} else {
			binding.upgradeLayout.visibility = View.VISIBLE
			return
		}
		
		fitnessModel?.intensityPeriod?.let { chartModels ->
			paceDataSet = null
			heartRateDataSet = null
			for (chartModel in chartModels) {
				// A model with a null key is skipped.
				val name: String = chartModel.key ?: continue
				val values: List<ValueX>? = chartModel.values
				val barEntries = arrayListOf<BarEntry>()
				// The index is incremented before each entry is created, so the first value sits
				// at x = 1.
				var index = 0
				if (values != null) {
					for (value in values) {
						// The x position advances even when a value is missing
						index++
						val fValue = value.value
						// Values are truncated to whole numbers. For example, the values 10.7,
						// null and 30 give the entries (1, 10) and (3, 30).
						fValue?.let { barEntries.add(BarEntry(index.toFloat(), it.toInt().toFloat())) }
					}
				}
				// A name that createDataSet does not match produces no set.
				createDataSet(name, barEntries)
			}
			
			barData.clearValues()
			barData.addDataSet(paceDataSet)
			barData.addDataSet(heartRateDataSet)
			// MPAndroidChart's groupBars needs at least two sets. Starting at x = 0, it places the
			// bars of each x side by side, with 0.15 between groups and 0.05 between bars.
			if (barData.dataSetCount > 1) {
				barData.groupBars(0f, 0.15f, 0.05f)
			}
			
			xAxis.setAxisMaximum(12f)
			// The half-bar margins keep the outer bars inside the twelve label slots. With a bar
			// width of 0.5, the range runs from -0.25 to 11.75, and only this final maximum stays
			// in effect.
			xAxis.setAxisMinimum(barData.barWidth / -2f)
			xAxis.setAxisMaximum(12 - barData.barWidth / 2f)
			
			barChart.setData(barData)
			barChart.invalidate()
		}
	}
	
	
	/**
	 * Login is checked before VIP; only a logged-in VIP user can toggle a series.
	 */
	override fun onClick(view: View?) {
		// Gate on login
		if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
			fitnessAdapter.fragment.showLoginDialog()
			return
		}
		
		// Gate on VIP
		if (!PrefHelper.getBoolean("IS_VIP", false)) {
			onFitnessListener.onLoadingRequested()
			return
		}
		
		// Toggle plotted series
		when (view?.id) {
			R.id.fitness_intensity_period_pace_button -> {
				isPaceOn = !isPaceOn
				Log.d(logTag, "isPaceOn: $isPaceOn")
				applyToggleStyle(
					isPaceOn, binding.paceView,
					R.color.pace, R.drawable.border_pace
				)
			}
			R.id.fitness_intensity_period_heart_rate_button -> {
				isHeartRateOn = !isHeartRateOn
				Log.d(logTag, "isHeartRateOn: $isHeartRateOn")
				applyToggleStyle(
					isHeartRateOn, binding.heartRateView,
					R.color.heart_rate, R.drawable.border_heart_rate
				)
			}
		}
		
		refreshChart()
	}
	
	/**
	 * An active series gets a solid colour, and an inactive one gets the bordered outline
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
	
	private fun setClickListener() {
		binding.apply {
			paceButton.setOnClickListener(this@FitnessIntensityViewHolder)
			heartRateButton.setOnClickListener(this@FitnessIntensityViewHolder)
		}
	}
	
	/**
	 * The two literal keys select the pace set or the heart-rate set; a repeated key replaces the
	 * earlier set.
	 */
	private fun createDataSet(name: String, barEntries: ArrayList<BarEntry>) {
		when (name) {
			"配速" -> {
				paceDataSet = BarDataSet(barEntries, name)
				styleDataSet(paceDataSet, R.color.pace)
			}
			"心率" -> {
				heartRateDataSet = BarDataSet(barEntries, name)
				styleDataSet(heartRateDataSet, R.color.heart_rate)
			}
		}
	}
	
	/**
	 * Value text is turned off and the bars take the series colour.
	 */
	private fun styleDataSet(dataSet: BarDataSet?, colorRes: Int) {
		dataSet?.apply {
			setDrawValues(false)
			color = ContextCompat.getColor(itemView.context, colorRes)
		}
	}
	
	/**
	 * This runs once from init. The left axis starts at 0 and shows elapsed time, and the right
	 * axis, legend and zoom gestures are off.
	 */
	private fun setupChart() {
		setupNoData()
		
		hideDescription()
		setupXAxis()
		
		
		barChart.axisLeft.apply {
			textSize = 14f
		}
		
		barChart.axisRight.apply {
			isEnabled = false
		}
		
		barChart.legend.apply {
			isEnabled = false
		}
		
		barChart.axisLeft.apply {
			axisMinimum = 0f
		}
		
		barChart.isDoubleTapToZoomEnabled = false
		barChart.setPinchZoom(false)
		
		setupLeftAxisFormatter()
		setupMarker()
	}
	
	private fun hideDescription() {
		barChart.description = Description().apply {
			isEnabled = false
		}
	}
	
	private fun setupMarker() {
		markerView = IntensityPeriodMarkerView(
			itemView.context,
			R.layout.marker_view_intensity_period,
			this
		)
		barChart.setMarker(markerView)
		markerView?.chartView = barChart
	}
	
	private fun setupNoData() {
		barChart.setNoDataText(itemView.resources.getString(R.string.no_data_yet))
		barChart.setNoDataTextColor(Color.BLACK)
		barChart.getPaint(Chart.PAINT_INFO).textSize = Utils.convertDpToPixel(16f)
	}
	
	private fun setupXAxis() {

		xAxis.apply {
			position = XAxis.XAxisPosition.BOTTOM
			setDrawGridLines(false)
			granularity = 1f
			textSize = 14f
			// Labels are centred between x positions, which suits grouped bars spread across a
			// slot.
			setCenterAxisLabels(true)
		}
		
		barChart.setExtraBottomOffset(8f)
		
		setupValueFormatter()
	}
	
	/**
	 * This returns the same object the chart draws and refreshChart mutates, not a copy.
	 */
	fun getBarData(): BarData = barData
	
	/**
	 * The loop over 1..6 adds each formatted label twice, so indices 0 and 1 both show zone 1 and
	 * indices 10 and 11 show zone 6.
	 */
	private fun createXAxisZoneList() {
		xAxisZoneList = ArrayList()
		val formatString = itemView.context.resources.getString(R.string.zone_only_int)
		
		for (i in 1..6) {
			// Each zone label is added twice, one per grouped bar slot
			val label = String.format(formatString, i)
			xAxisZoneList?.add(label)
			xAxisZoneList?.add(label)
		}
	}
	
	private fun setupValueFormatter() {
		xAxis.valueFormatter = object : ValueFormatter() {
			override fun getFormattedValue(value: Float): String {
				// toInt truncates toward zero, so 2.5 gives index 2 (zone 2) and -0.4 gives index
				// 0.
				val index = value.toInt()
				
				return xAxisZoneList?.let {
					if (index < 0 || index >= it.size) return ""
					return it[index]
				} ?: ""
			}
		}
	}
	
	private fun setupLeftAxisFormatter() {
		barChart.axisLeft.apply {
			valueFormatter = ElapsedTimeFormatter()
		}
	}
	
	/**
	 * Only the sets whose flags are on are re-added, pace first, and grouping is not applied again
	 * here.
	 */
	private fun refreshChart() {
		barData.clearValues()
		barChart.clear()
		
		if (isPaceOn) barData.addDataSet(paceDataSet)
		if (isHeartRateOn) barData.addDataSet(heartRateDataSet)
		
		barChart.data = barData
		barChart.invalidate()
	}
	
	/**
	 * The value is read as seconds and formatted as MM:SS, or H:MM:SS from one hour up, so 330
	 * becomes "05:30".
	 */
	class ElapsedTimeFormatter : ValueFormatter() {
		override fun getFormattedValue(value: Float): String {
			return DateUtils.formatElapsedTime(value.toLong())
		}
	}
}

/*
 * Shows a fat and carbohydrate record as two formatted amounts and a two-slice pie chart, with an
 * info button that forwards taps to optional listeners. The chart style is set once when the
 * holder is created. After that, bind fills the text and replaces the chart data for each item.
 * The unit choice from setUseKilograms is read only inside bind, so it has to be set before bind
 * is called.
 */
package app.viewholders

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analysis.FitnessAdapter
import app.binding.RecordDetailFatBinding
import app.format.UnitFormatter
import app.laps.RecordDetailAdapter
import cn.peltetro.rq.api.model.record.FatModel
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.peltetro.peltetro.R
import kotlin.math.roundToInt

class FatViewHolder(
    itemView: View,
    private val recordDetailListener: RecordDetailAdapter.RecordDetailListener? = null,
    private val fitnessListener: FitnessAdapter.OnFitnessListener? = null
) : RecyclerView.ViewHolder(itemView) {

    private val binding = RecordDetailFatBinding.bind(itemView)

    /**
     * When false, amounts are shown in grams with one digit. When true, they are divided by 1000
     * and shown in kilograms.
     */
    private var isKG = false

    init {
        binding.fatInfoButton.setOnClickListener { onDetailClick(this, it) }
        initChart()
    }

    private fun onDetailClick(holder: FatViewHolder, view: View) {
        holder.recordDetailListener?.onCommentClick()
        holder.fitnessListener?.onRetry()
    }

    private fun configureChart() {
        configureNoDataText()

        configureDescription()

        binding.fatPieChart.legend.isEnabled = false

        // This makes a donut chart with no translucent ring around the hole.
        binding.fatPieChart.holeRadius = 40F
        binding.fatPieChart.transparentCircleRadius = 0F

        // Slice labels show each slice's share of the total, so scaling the entries does not
        // change what is shown.
        binding.fatPieChart.setUsePercentValues(true)
    }

    private fun configureDescription() {
        val description = Description()
        description.isEnabled = false

        binding.fatPieChart.description = description
    }

    private fun configureNoDataText() {
        binding.fatPieChart.setNoDataText(binding.root.resources.getString(R.string.no_data_yet))
        binding.fatPieChart.setNoDataTextColor(Color.BLACK)
        binding.fatPieChart.getPaint(Chart.PAINT_INFO).textSize =
            Utils.convertDpToPixel(16F)
    }

    /**
     * This only stores the flag. Text that is already shown stays the same until the next bind.
     */
    fun setUseKilograms(value: Boolean) {
        isKG = value
    }

    /**
     * This is called from init. Calling it again only reapplies the same style.
     */
    fun initChart() {
        configureChart()
    }

    fun bind(item: FatModel) {
        // Both amounts must be non-null. If either is missing, the text views keep whatever they
        // showed before, which may be an earlier item's values in a recycled row.
        item.fat?.toDouble()?.let { fat ->
            item.carbohydrate?.toDouble()?.let { carb ->

                if (isKG) {
                    // For example, a fat value of 1500 becomes 1.5 before it is formatted with at
                    // most two digits.
                    binding.fatValueTextView.text =
                        UnitFormatter.roundToMaxDigits(fat / 1000.0, 2)
                    binding.carbValueTextView.text =
                        UnitFormatter.roundToMaxDigits(carb / 1000.0, 2)
                    binding.fatUnitTextView.text = "kg"
                    binding.sugarUnitTextView.text = "kg"
                } else {
                    binding.fatValueTextView.text = UnitFormatter.roundToMaxDigits(fat, 1)
                    binding.carbValueTextView.text = UnitFormatter.roundToMaxDigits(carb, 1)
                    binding.fatUnitTextView.text = "g"
                    binding.sugarUnitTextView.text = "g"
                }
            }
        }

        item.fatRatio?.toDouble()?.let { fat ->
            item.carbRatio?.toDouble()?.let { carb ->
                val sum = fat + carb

                // The chart is drawn only when the ratio sum is greater than 0 and at most 1. For
                // example, 0.3 and 0.5 sum to 0.8 and are drawn, while 0.6 and 0.6 sum to 1.2 and
                // are skipped, leaving any earlier chart data in place.
                if (!(sum <= 0.0) && !(sum > 1.0)) {
                    val fatRatio = (fat).toFloat()
                    val carbRatio = (carb).toFloat()

                    val entries = mutableListOf<PieEntry>()
                    // The carbohydrate slice is added first, so it takes the first color
                    // (green_dark) and fat takes the second.
                    entries.add(PieEntry(carbRatio * 100, ""))
                    entries.add(PieEntry(fatRatio * 100, ""))

                    val pieSet = PieDataSet(entries, "")
                    pieSet.valueTextSize = 16F
                    pieSet.valueTextColor = Color.WHITE

                    val firstColor = ContextCompat.getColor(binding.root.context, R.color.green_dark)
                    val secondColor = ContextCompat.getColor(binding.root.context, R.color.green_main)

                    val colors = mutableListOf<Int>()
                    colors.add(firstColor)
                    colors.add(secondColor)
                    pieSet.colors = colors

                    val pieData = PieData(pieSet)
                    // Labels are rounded percentages of the slice total. Shares of 0.3 and 0.5
                    // give 37.5 and 62.5, which show as 38% and 63%.
                    pieData.setValueFormatter(object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return "${value.roundToInt()}%"
                        }
                    })
                    binding.fatPieChart.data = pieData
                    // The chart is redrawn because new data was assigned.
                    binding.fatPieChart.invalidate()
                }
            }
        }
    }
}

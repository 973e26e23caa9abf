/*
 * Fills the marker of a line chart with condition, fitness and fatigue history. On each highlight
 * it shows the point's date and the values of all three series at the same x, and it hides the
 * rows of series the view holder has switched off. The view holder supplies the timestamps in
 * seconds, the three data sets and their on flags. The entry's x indexes both the timestamps and
 * each data set's values, so all of them must line up by position.
 */
package cn.peltetro.rq.view.markerView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import app.binding.TrainingHistoryMarkerViewBinding
import app.fitness.FitnessHistoryViewHolder
import app.format.DateHelper
import app.format.UnitFormatter
import java.util.Date

class TrainingHistoryMarkerView(
    context: Context,
    layoutResource: Int,
    val viewHolder: FitnessHistoryViewHolder
): MarkerView(context, layoutResource) {

    private val binding = TrainingHistoryMarkerViewBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Reads the value by position in the data set, not by x value, so the data set must hold an
     * entry at valueIndex.
     */
    private fun formatValue(signalDataSet: LineDataSet, valueIndex: Int):String{
        // LineDataSet (IDataSet) Line chart
        // BaseEntry: Entry(),CandleEntry(),RadarEntry(), BubbleEntry(), BarEntry() ,PieEntry
        val s = signalDataSet.values[valueIndex]
        return UnitFormatter.roundToMaxDigits(s.y.toDouble(),digits = 1)
    }

    /**
     * A row's color view, title and value are toggled together; GONE takes them out of the layout,
     * so the marker shrinks instead of leaving a gap.
     */
    fun setRowVisible(isVisible: Boolean, view: View, titleTextView:TextView, valueTextView:TextView){
        if (isVisible){
            view.visibility = View.VISIBLE
            titleTextView.visibility = View.VISIBLE
            valueTextView.visibility = View.VISIBLE
        }else{
            view.visibility = View.GONE
            titleTextView.visibility = View.GONE
            valueTextView.visibility = View.GONE
        }
    }

    private fun updateSections(){

        // apply makes the flag itself the receiver, so this is the Boolean passed as isVisible.
        viewHolder.isConditionOn.apply {
            setRowVisible(this
                , binding.conditionView
                , binding.conditionTitle
                , binding.conditionValue)
        }

        viewHolder.isFitnessOn.apply {
            setRowVisible(this
                , binding.fitnessView
                , binding.fitnessTitle
                , binding.fitnessValue)
        }

        viewHolder.isFatigueOn.apply {
            setRowVisible(this
                , binding.fatigueView
                , binding.fatigueTitle
                , binding.fatigueValue)
        }

    }

    private fun setDate(e: Entry?){
        viewHolder.xValues?.apply {
            e?.let {
                val i: Int = e.x.toInt()
                // An x beyond xValues leaves the previous date unchanged rather than reading out
                // of range.
                if (i in indices) {
                    val time: Long = (get(i)).toLong() * 1000  // seconds to milliseconds
                    val date = Date(time)
                    val dateString = DateHelper.formatDate(date, "M/d")
                    dateString?.let {
                        binding.date.text = dateString
                    }
                }
            }
        }


    }

    private fun setValue(e: Entry?){

        // The same index i is used for all three series, so a series whose row is hidden still has
        // its text filled.
        e?.let {
            val i: Int = e.x.toInt()

            // A null data set leaves that row's text as it was.
            viewHolder.conditionDataSet?.let {
                val s = formatValue(it,i)
                binding.conditionValue.text = s
            }
            viewHolder.fitnessDataSet?.let {
                val s = formatValue(it,i)
                binding.fitnessValue.text = s
            }
            viewHolder.fatigueDataSet?.let {
                val s = formatValue(it,i)
                binding.fatigueValue.text = s
            }
        }
    }

    override fun getOffset(): MPPointF {
        return MPPointF(
            (-(width / 2)).toFloat()
            , (-height).toFloat()   // the offset will be sticking up offset of the marker over the selected value
        )

    }
    /**
     * Values and visibility are both set before super.refreshContent, so the layout pass that
     * follows measures the marker with its hidden rows removed.
     */
    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        setDate(e)

        setValue(e)

        updateSections()

        // this will perform necessary layout operations for the marker view so that the view can
        // change display accordingly
        super.refreshContent(e, highlight)
    }

}

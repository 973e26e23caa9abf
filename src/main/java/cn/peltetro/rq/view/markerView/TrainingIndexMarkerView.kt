/*
 * Fills the training index chart's marker with the highlighted value followed by a points label,
 * plus the color and title of the legend item at the highlight's x. Legend items come from the
 * view holder and are looked up by the truncated x, so their order must follow the x positions.
 */
package cn.peltetro.rq.view.markerView

import android.content.Context
import android.view.LayoutInflater
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.peltetro.peltetro.R
import app.binding.TrainingIndexMarkerBinding
import app.fitness.TrainingIndexViewHolder
import app.format.UnitFormatter
import app.ext.indexOrNull

class TrainingIndexMarkerView (
    context: Context,
    layoutResource: Int,
    val viewHolder: TrainingIndexViewHolder,
) : MarkerView(context, layoutResource){

    private val binding = TrainingIndexMarkerBinding.inflate(LayoutInflater.from(context),this,true)
    private val typeView = binding.typeView
    private val typeTextView = binding.typeTextView
    private val valueTextView = binding.valueTextView

    private fun setValue(e: Entry?){
        e?.let {
            // The value is rounded by UnitFormatter to at most one digit, then the points string
            // is appended after a space.
            val s = (UnitFormatter.roundToMaxDigits(e.y.toDouble(), 1))
            val string = context.getString(R.string.points)
            val t = "$s $string"
            valueTextView.text = t
        }
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        setValue(e)

        highlight?.apply {
            // x is truncated, so 2.0 selects legendItems[2]; indexOrNull is bounded by the list
            // size, and a null result skips the legend update.
            val i = x.toInt()
            indexOrNull(i, viewHolder.legendItems.size)?.apply {
                // Within apply, color and title belong to the legend item, which is the receiver
                // here.
                viewHolder.legendItems[this].apply {
                    typeView.setBackgroundColor(color)
                    typeTextView.text = title
                }
            }
        }

        // this will perform necessary layout operations for the marker view so that the view can
        // change display accordingly
        super.refreshContent(e, highlight)
    }

}

/*
 * Fills a chart marker for the intensity-period bar chart: on each highlight it shows the bar's
 * value as elapsed time, a zone title built from the entry's position in its data set, and a pace
 * or heart-rate label with a matching color. The label depends on the view holder's isPaceOn and
 * isHeartRateOn flags together with the highlight's data set index, so those flags must agree with
 * the data sets in getBarData(). The value is updated whenever an entry is given. The title and
 * type are updated only when a highlight is also given.
 */
package cn.peltetro.rq.view.markerView

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.peltetro.peltetro.R
import app.binding.IntensityPeriodMarkerBinding
import app.fitness.FitnessIntensityViewHolder

class IntensityPeriodMarkerView(
    context: Context,
    layoutResource: Int,
    val viewHolder: FitnessIntensityViewHolder,
): MarkerView(context, layoutResource) {

    /**
     * Inflating with attachToParent true puts the layout inside this marker; the three fields
     * below cache its children so each refresh does not look them up again.
     */
    private val binding = IntensityPeriodMarkerBinding.inflate(LayoutInflater.from(context),this,true)
    private val typeTextView = binding.typeTextView
    private val typeView = binding.typeView
    private val titleTextView = binding.titleTextView

    /**
     * With both series shown, data set 0 is taken as pace and any other index as heart rate. With
     * only one series on, that series is used whatever the index. With both off, no branch matches
     * and the previous label and color stay.
     */
    private fun setType(entryIndex: Int){
        val pace = context.resources.getString(R.string.pace)
        val heartRate = context.resources.getString(R.string.heart_rate)

        val paceColor = ContextCompat.getColor(context, R.color.pace)
        val heartRateColor = ContextCompat.getColor(context, R.color.heart_rate)
        when {
            viewHolder.isPaceOn && viewHolder.isHeartRateOn->{
                if (entryIndex == 0){
                    typeTextView.text = pace
                    typeView.setBackgroundColor(paceColor)
                }else{
                    typeTextView.text = heartRate
                    typeView.setBackgroundColor(heartRateColor)
                }
            }
            viewHolder.isPaceOn && !viewHolder.isHeartRateOn -> {
                typeTextView.text = pace
                typeView.setBackgroundColor(paceColor)
            }
            !viewHolder.isPaceOn && viewHolder.isHeartRateOn->{
                typeTextView.text = heartRate
                typeView.setBackgroundColor(heartRateColor)
            }
        }

    }

    private fun setValue(e: Entry?){
        e?.let {
            // y is read as seconds, so 3725 is shown as "01:02:05".
            val t = DateUtils.formatElapsedTime(e.y.toLong())
            binding.valueTextView.text = t
        }
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        setValue(e)
        val resource = context.getString(R.string.intensity_zone_int)
        var entryIndex = 0
        highlight?.let {
            run {
                // entryIndex stays 0 when no data set holds the entry. e must be a BarEntry or the
                // cast throws.
                for (dataSet in viewHolder.getBarData().dataSets){
                    if (e != null) {
                        val index = dataSet.getEntryIndex(e as BarEntry)
                        // Data sets are scanned in order, and a later match at a position above 0
                        // replaces an earlier one.
                        if ( index > 0) entryIndex = index
                    }
                }
            }
            // The resource string gets the one-based position, so an entry at position 2 is titled
            // with 3.
            String.format(resource,entryIndex + 1).apply {
                titleTextView.text = this
            }
            setType( highlight.dataSetIndex)
        }

        // this will perform necessary layout operations for the marker view so that the view can
        // change display accordingly
        super.refreshContent(e, highlight)
    }

}

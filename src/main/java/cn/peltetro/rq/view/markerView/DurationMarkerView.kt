package cn.peltetro.rq.view.markerView

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.peltetro.peltetro.R
import app.binding.MarkerViewDurationBinding
import app.format.PaceUtils
import app.format.UnitFormatter
import app.recordlist.DurationChartViewHolder
import app.ext.indexOrNull

/**
 * Marker for the duration bar chart. Every field it shows is looked up by the bar's position, so
 * the chart's bars, percentStrings, paceZones and the colors below must share one order.
 */
class DurationMarkerView(
    context: Context,
    layoutResource: Int,
    val viewHolder: DurationChartViewHolder,
) : MarkerView(context, layoutResource) {

    private val binding = MarkerViewDurationBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Returns 0 when highlight or entry is null or no data set holds the entry, so a missed lookup
     * shows the first zone. e must be a BarEntry or the cast throws.
     */
    private fun findEntryIndex(highlight: Highlight?,e: Entry?): Int{
        var index = 0
        highlight?.let {
            for (dataSet in viewHolder.barData.dataSets){
                if (e != null) {
                    val x = dataSet.getEntryIndex(e as BarEntry)
                    // the last data set that contains the entry wins; a zone with a null value has
                    // no entry, so the entry's x, not its index, is its zone
                    if ( x >= 0) index = e.x.toInt()
                }
            }
        }
        return index
    }

    private fun setDuration(entry: Entry?){
        entry?.let {
            // y is taken as whole seconds; 754.9 is truncated to 754 and shown as "12:34".
            val time = DateUtils.formatElapsedTime(entry.y.toLong())
            binding.durationTextView.text = time.toString()
        }
    }

    private fun setPercent(entryIndex: Int){
        // entryIndex must be a valid index into percentStrings.
        viewHolder.percentages
            ?.let { binding.percentTextView.text = it[entryIndex] }
    }

    private fun setRange(entryIndex: Int){
        viewHolder.paceZones?.let{ zones->
            var text: String
            val zoneIndex = entryIndex+1

            var hasStart = false  // whether the zone has a start value
            var end: String // later append unit (bpm or /km)

            // Position 0 shows pace bounds and position 1 heart-rate bounds. Any other position
            // leaves hasStart false, so the range is hidden.
            when (viewHolder.segmentedButtonGroup.position) {
                0 ->{
                    val start = zones[entryIndex].lower
                    if (start != null){
                        text = PaceUtils.formatPace(start.toDouble())
                        hasStart = true
                    }else{
                        text = "0"
                    }
                    // the finish pace is the start of the next zone
                    val endZone = indexOrNull(zoneIndex,zones.size)
                    end = if(endZone == null){
                        "－"
                    }else{
                        zones[endZone].lower?.let { PaceUtils.formatPace(it.toDouble()) }?:"－"
                    }
                    end += " /km"
                }

                1 ->{

                    val start = zones[entryIndex].lower
                    if( start != null ){
                        hasStart = true
                        text = UnitFormatter.roundToMaxDigits( start.toDouble(), digits = 0)
                    }else{
                        text = "0"
                    }

                    // As for pace, the end is the next zone's lower bound. With lowers 120 and 140
                    // the text reads "120 ~ 140 bpm".
                    val endZone = indexOrNull(zoneIndex,zones.size)
                    end = if(endZone == null){
                        "－"
                    }else{
                        zones[endZone].lower?.let { UnitFormatter.roundToMaxDigits( it.toDouble(), digits = 0) }?:"－"
                    }
                    end += " bpm"
                }
                else ->{
                    end = "－"
                    text = "0"
                }

            }
            text += " ~ $end"

            binding.rangeTextView.text = text
            // the range is hidden when the zone has no start value
            binding.rangeTextView.visibility = if (hasStart) View.VISIBLE else View.GONE

        }
    }

    private fun setZoneTextView(entryIndex: Int){
        context.getString(R.string.zone_only_int).apply {
            // The zone number is the zero-based entry index, with no offset added.
            String.format(this,entryIndex).apply {
                binding.zoneTextView.text = this
            }
        }
    }


    private fun setZoneView(entryIndex: Int){

        // There are seven colors, so entryIndex must lie in 0..6 or the lookup throws.
        val colorIds = arrayOf(R.color.intensity_0,
            R.color.intensity_1,
            R.color.intensity_2,
            R.color.intensity_3,
            R.color.intensity_4,
            R.color.intensity_5,
            R.color.intensity_6)

        val intColors = mutableListOf<Int>()
        colorIds.forEach {
            intColors += ContextCompat.getColor(binding.root.context, it)
        }
        binding.zoneView.setBackgroundColor(intColors[entryIndex])
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        // index of the highlighted bar entry
        val entryIndex = findEntryIndex(highlight,e)

        // update zone
        setZoneView( entryIndex )
        setZoneTextView( entryIndex )

        setPercent(entryIndex)

        setDuration(e)

        setRange(entryIndex)

        // this will perform necessary layout operations for the marker view so that the view can
        // change display accordingly
        super.refreshContent(e, highlight)
    }

}

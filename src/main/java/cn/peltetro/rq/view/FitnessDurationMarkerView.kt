/*
 * Fills a bar-chart marker for a highlighted duration bar: a zone index is worked out from the
 * entry, then drives the colour swatch, the zone label and the percentage, while the entry's value
 * is shown as elapsed time. `refreshContent` runs these setters first and calls the base class
 * last, so the library measures and lays out the marker only after the new text is in place. Zone
 * data comes from the shared view holder's bar data and percentage list.
 */
package cn.peltetro.rq.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.peltetro.peltetro.R
import app.binding.DurationMarkerBinding
import app.recordlist.DurationChartViewHolder

/**
 * **Description**: 设置区间颜色、区间文字、百分比、持续时间。
 */
@SuppressLint("ViewConstructor")
class FitnessDurationMarkerView(
    context: Context?,
    layoutResource: Int,
    val viewHolder: DurationChartViewHolder
) : MarkerView(context, layoutResource) {

    /**
     * Inflated with attachToParent set to true, so the binding's views sit inside this marker
     * alongside whatever the layout resource added.
     */
    private val binding = DurationMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns 0 when nothing matches or when either argument is null. When several data sets
     * contain the entry, the last one wins.
     */
    private fun findEntryIndex(highlight: Highlight?, e: Entry?): Int {
        var index = 0
        highlight?.let {
            viewHolder.barData.dataSets.forEach { dataSet ->
                e?.let {
                    // The cast assumes every highlighted entry is a `BarEntry`. `getEntryIndex`
                    // returns a negative value when this data set does not hold the entry.
                    val i = dataSet.getEntryIndex(e as BarEntry)
                    // A zone with a null value has no entry, so the entry's x, not its index, is
                    // its zone.
                    if (i >= 0) index = e.x.toInt()
                }
            }
        }
        return index
    }

    private fun setDuration(e: Entry?) {
        e ?: return
        // `y` is treated as seconds and the fraction is dropped. For example, 125.9 becomes 125,
        // which is shown as "02:05".
        binding.durationText.text = DateUtils.formatElapsedTime(e.y.toLong())
    }

    private fun setPercent(index: Int) {
        val list = viewHolder.percentages ?: return
        // `index` must be a valid position in the percentage list. When the list is null, the
        // previous percentage text stays.
        binding.percentText.text = list[index]
    }

    private fun setZoneTextView(index: Int) {
        // The zone number is passed as an integer argument to the localized format string.
        binding.zoneText.text = String.format(
            context.getString(R.string.zone_only_int),
            index
        )
    }

    private fun setZoneView(index: Int) {
        val colorIntArray = intArrayOf(
            R.color.intensity_0,
            R.color.intensity_1,
            R.color.intensity_2,
            R.color.intensity_3,
            R.color.intensity_4,
            R.color.intensity_5,
            R.color.intensity_6
        )

        val colorList = arrayListOf<Int>()
        // The range 0..6 matches the seven colour resources above, so `index` must fall between 0
        // and 6 for the lookup below.
        for (i in 0..6) {
            colorList.add(ContextCompat.getColor(binding.root.context, colorIntArray[i]))
        }
        binding.zoneView.setBackgroundColor(colorList[index])
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val index = findEntryIndex(highlight, e)
        setZoneView(index)
        setZoneTextView(index)
        setPercent(index)
        setDuration(e)
        super.refreshContent(e, highlight)
    }
}

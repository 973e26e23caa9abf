/*
 * Fills the marker of a training detail chart with the date, a colored type label and the value of
 * the highlighted point. The owner first hands over the data type and a list of timestamps in
 * seconds. The entry's x then indexes those timestamps, and the data type picks the label, the
 * color and how the value is formatted. The date shows day and month unless the adapter's period
 * is MONTH, in which case only the month is shown.
 */
package cn.peltetro.rq.view.markerView

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import app.analysis.FitnessAdapter
import androidx.core.content.ContextCompat
import cn.peltetro.rq.api.rq_enum.DataPeriodEnum
import cn.peltetro.rq.api.rq_enum.DataTypeEnum
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import app.binding.TrainingDetailMarkerBinding
import app.format.DateHelper
import app.format.UnitFormatter
import java.util.Date

class TrainingDetailMarkerView(
    context: Context,
    layoutResource: Int,
    val adapter: FitnessAdapter
) : MarkerView(context, layoutResource){

    /**
     * Seconds since the epoch, indexed by entry x; while null, setDate leaves the date text
     * unchanged.
     */
    private var timestamps: ArrayList<Double>? = null // timeStamp for detail chart
    /**
     * Starts as DISTANCE and changes only through setDataTypeEnum.
     */
    private var dataTypeEnum: DataTypeEnum = DataTypeEnum.DISTANCE  // dataType for detail chart

    private val binding = TrainingDetailMarkerBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * A null argument keeps the current type instead of clearing it.
     */
    fun setDataTypeEnum(dataTypeEnum: DataTypeEnum?){
        if (dataTypeEnum!= null) this.dataTypeEnum= dataTypeEnum
    }
    fun setTimestampsArray(timestampList: ArrayList<Double>?){
        this.timestamps = timestampList
    }

    private fun updateTypeColor(){
        val color = ContextCompat.getColor(
            binding.root.context
            , dataTypeEnum.color)
        binding.trainingDetailMarkerViewTypeView.setBackgroundColor(color)
    }

    private  fun updateTypeLabel(){
        val text = resources.getString(dataTypeEnum.string)
        binding.trainingDetailMarkerViewTypeTextView.text = text
    }

    private fun setDate(e: Entry?){
        timestamps?.let { ts->
            e?.let {
                val i: Int = e.x.toInt()
                // x is truncated, so x 3.7 reads ts[3]; an x outside the list leaves the previous
                // date on screen.
                if (i in ts.indices) {
                    // For example, 1.7E9 seconds becomes 1.7E12 milliseconds for Date.
                    val time: Long = (ts[i]).toLong() * 1000  // seconds to milliseconds
                    val date = Date(time)
                    var dateString = DateHelper.formatDate(date, "M/d")

                    adapter.dataPeriod.let {
                        // For a MONTH period the pattern keeps only the month, since such a point
                        // stands for a whole month rather than one day.
                        if (it == DataPeriodEnum.MONTH)  dateString = DateHelper.formatDate(date,"M月")
                    }
                    // If formatDate returns null, the old date text stays.
                    dateString?.let {
                        binding.trainingDetailMarkerViewDateTextView.text = it
                    }
                }
            }
        }
    }

    private fun setValue(e: Entry?){
        e?.let {
            // s is built for every type but used only by the branches other than TIME, rounded by
            // UnitFormatter to at most one digit.
            val s = (UnitFormatter.roundToMaxDigits(e.y.toDouble(), 1))
            when (dataTypeEnum) {
                DataTypeEnum.DISTANCE -> {
                    binding.trainingDetailMarkerViewValueTextView.text = s
                }
                DataTypeEnum.TIME -> {
                    // TIME values are seconds, so 2700 is shown as "45:00".
                    val t = DateUtils.formatElapsedTime(e.y.toLong())
                    binding.trainingDetailMarkerViewValueTextView.text = t
                }
                DataTypeEnum.FAT -> {
                    binding.trainingDetailMarkerViewValueTextView.text = s
                }
                DataTypeEnum.CARBOHYDRATE -> {
                    binding.trainingDetailMarkerViewValueTextView.text = s
                }
                DataTypeEnum.POINT -> {
                    binding.trainingDetailMarkerViewValueTextView.text = s
                }
                else -> {}
            }
        }
    }

    /**
     * Shifts the marker left by half its width and up by its full height, so it sits centered
     * above the selected point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(
            (-(width / 2)).toFloat()
            , (-height).toFloat()   // the offset will be sticking up offset of the marker over the selected value
        )

    }

    /**
     * Color and label are read from dataTypeEnum on every refresh, so a type set through
     * setDataTypeEnum shows at the next highlight.
     */
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        setDate(e)
        updateTypeColor()
        updateTypeLabel()
        setValue(e)
        // this will perform necessary layout operations for the marker view so that the view can
        // change display accordingly
        super.refreshContent(e, highlight)
    }

}

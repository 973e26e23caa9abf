/*
 * Controls the runlevel-history row, which has a date-range picker, a 30/90/180 preset group and a
 * line chart of current and realtime runlevel. The adapter owns the shared state: start and end
 * dates, history, hasData, adEnabled and historyEnum. This holder writes dates into that state and
 * then asks the listener either to load through onHistoryClicked or, when a range is gated, to
 * open a detail screen through onDetailClicked. refresh copies the adapter's dates and history
 * back into the views.
 */
package app.analysis.runlevel

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analysis.AnalysisRunlevelAdapter
import app.binding.AnalysisRunlevelHistoryBinding
import app.common2.TimePickerDialogs
import app.common2.TimeUtil
import app.prefs.PrefHelper
import app.util.date.DateUtil
import cn.peltetro.rq.api.model.RunlevelHistoryModel
import cn.peltetro.rq.api.rq_enum.RunlevelHistoryEnum
import cn.peltetro.rq.bean.RlChangeChartBean
import cn.peltetro.rq.util.chart.RlChangeChart
import com.github.mikephil.charting.charts.LineChart
import com.peltetro.peltetro.R
import kotlin.math.abs

class RunlevelHistoryViewHolder(view: View, private val runlevelAdapter: AnalysisRunlevelAdapter, private val listener: AnalysisRunlevelAdapter.OnAnalysisRunlevelListener) : RecyclerView.ViewHolder(view),
    RadioGroup.OnCheckedChangeListener,View.OnClickListener {
    private val binding=AnalysisRunlevelHistoryBinding.bind(view)

    private val startDateTextView:TextView=binding.analysisRunlevelHistoryStartDateTextView
    private val endDateTextView:TextView=binding.analysisRunlevelHistoryEndDateTextView
    val daysRadioGroup: RadioGroup = binding.analysisRunlevelHistoryDaysRadioGroup
    private val lineChart:LineChart=binding.analysisRunlevelHistoryLineChart
    /**
     * The chart is null only until init assigns it, and showChart reaches it through a safe call.
     */
    private var changeChart:RlChangeChart?=null

    init {
       binding.analysisRunlevelHistoryLandscapeButton.setOnClickListener {
           // Passes the loaded history to the listener for the landscape view. Nothing happens
           // while the adapter's history is null.
           runlevelAdapter.history?.let { history->listener.onHistoryLoaded(history) }
       }

        changeChart=RlChangeChart(lineChart)
        daysRadioGroup.setOnCheckedChangeListener(this)
        startDateTextView.setOnClickListener(this)
        endDateTextView.setOnClickListener(this)
        // Tapping the chart does not highlight points.
        lineChart.setHighlightPerTapEnabled(false)
    }

    private fun pickDate(textView: TextView){
       // The current text seeds the picker, so both date views must hold dates in the datePattern
       // that is parsed below.
       val currentDate=textView.text.toString()
        TimePickerDialogs.showDatePickerWithListener(itemView.context,currentDate,textView,object :
            cn.peltetro.rq.view.datepicker.DatePickerDialog.OnDateSelectedListener{
            override fun onDateSelected(date: Long) {
                textView.text=DateUtil.formatDate(date,false)
                // The adapter keeps the start date through setStartDate and the end date
                // through setEndDate. Both are re-read from the text views, so either pick
                // updates the pair.
                runlevelAdapter.startDate = startDateTextView.text.toString()
                runlevelAdapter.endDate = endDateTextView.text.toString()
                val start=TimeUtil.parseToMillis(runlevelAdapter.startDate, TimeUtil.datePattern)
                val end=TimeUtil.parseToMillis(runlevelAdapter.endDate, TimeUtil.datePattern)
                // The span in whole days is the same whichever date is later, and it is truncated.
                // For a 50-day gap, 4,320,000,000 ms divided by 1000 gives 4,320,000 s, and
                // dividing by 60, 60 and 24 gives 50. That is above 42, so the gated branch runs
                // for a non-VIP user without data. A gap of 42 days and some hours still counts as
                // 42.
                val retroactiveDays=abs((end-start).toFloat()) / 1000.0f
                val s=60.0f
                val day =  (retroactiveDays / s / s / 24).toInt()
                val vip=PrefHelper.getBoolean("IS_VIP",false)
                // Ranges over 42 days need VIP or unlocked access
                if(day>42 && !vip && !runlevelAdapter.hasData){
                    // The chosen dates stay in the adapter even though this branch requests no
                    // load.
                    runlevelAdapter.historyEnum = RunlevelHistoryEnum.DAYS_MORE_42
                    listener.onDetailClicked()
                }else{
                    listener.onHistoryClicked()
                }
            }
        })
    }

    private fun showChart(historyList: List<RunlevelHistoryModel>){
        // One point cannot form a line, so a list of 0 or 1 entries leaves both the chart and the
        // landscape button unchanged.
        if(historyList.size<=1)return
        binding.analysisRunlevelHistoryLandscapeButton.visibility=View.VISIBLE
        val rlChartEntries= arrayListOf<RlChangeChartBean>()
        historyList.forEach { rlBeanEntry->
            val entry=RlChangeChartBean()
            // A null field keeps the bean's default value rather than dropping the entry, so each
            // model always produces one chart point.
            rlBeanEntry.currentRunlevel?.let { entry.cRl=it.toFloat() }
            rlBeanEntry.realtimeRunlevel?.let { entry.iRl=it.toFloat() }
            rlBeanEntry.timestamp?.let { entry.time=it.toLong() }
            rlChartEntries.add(entry)
        }
        // The first label and colour belong to the current-runlevel series, and the second label
        // and colour belong to the realtime series.
        changeChart?.setChartData(rlChartEntries,
            itemView.context.resources.getString(R.string.current_run_level),
            itemView.context.resources.getString(R.string.realtime_runlevel),
            ContextCompat.getColor(itemView.context, R.color.bg_ffff7f0c),
            ContextCompat.getColor(itemView.context, R.color.bg_ff1f77b6))
    }


    fun refresh(){
        // Pushes the adapter's dates into the text views, and redraws the chart only when history
        // is present.
        startDateTextView.text=runlevelAdapter.startDate
        endDateTextView.text=runlevelAdapter.endDate
        runlevelAdapter.history?.let { showChart(it) }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // With ads enabled only the 30 option is allowed, so the group is snapped back and nothing
        // else runs. If 30 is already checked, check does not fire this listener again.
        if(runlevelAdapter.adEnabled){
            daysRadioGroup.check(R.id.rb_rl_change_chat_30)
            return
        }
        // The chart is cleared before any branch runs, so a gated choice also leaves it empty
        // until refresh redraws it.
        lineChart.clear()
        lineChart.invalidate()
        val vip=PrefHelper.getBoolean("IS_VIP",false)
        when(checkedId){
            R.id.rb_rl_change_chat_30 ->{
                // The end date is today in datePattern, and the start date is that end shifted by
                // 1, 3 or 6 months for the 30, 90 and 180 options.
                runlevelAdapter.endDate =  TimeUtil.calcTimeWithContext(itemView.context, TimeUtil.datePattern)
                runlevelAdapter.startDate =    TimeUtil.shiftDateMonths(runlevelAdapter.endDate, 1)
                listener.onHistoryClicked()
            }
            R.id.rb_rl_change_chat_90-> {
                // This option is gated for non-VIP users without data. check(30) re-enters this
                // listener synchronously, so the 30 branch resets the dates and calls
                // onHistoryClicked before onDetailClicked runs.
                if((!vip) && !runlevelAdapter.hasData){
                    runlevelAdapter.historyEnum = RunlevelHistoryEnum.DAYS_90
                    daysRadioGroup.check(R.id.rb_rl_change_chat_30)
                    listener.onDetailClicked()
                }else {
                    runlevelAdapter.endDate =    TimeUtil.calcTimeWithContext(itemView.context, TimeUtil.datePattern)
                    runlevelAdapter.startDate =    TimeUtil.shiftDateMonths(runlevelAdapter.endDate, 3)
                    listener.onHistoryClicked()
                }
            }
            R.id.rb_rl_change_chat_180->{
                // Uses the same gate and re-entry as the 90 option but records DAYS_180.
                if((!vip) && !runlevelAdapter.hasData){
                    runlevelAdapter.historyEnum = RunlevelHistoryEnum.DAYS_180
                    daysRadioGroup.check(R.id.rb_rl_change_chat_30)
                    listener.onDetailClicked()
                }else {
                    runlevelAdapter.endDate =    TimeUtil.calcTimeWithContext(itemView.context, TimeUtil.datePattern)
                    runlevelAdapter.startDate =    TimeUtil.shiftDateMonths(runlevelAdapter.endDate, 6)
                    listener.onHistoryClicked()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            // Each date view opens the picker on itself, and clicks on any other view are ignored.
            R.id.analysis_runlevel_history_start_date_textView->{
                pickDate(startDateTextView)
            }
            R.id.analysis_runlevel_history_end_date_textView->{
                pickDate(endDateTextView)
            }
        }
    }
}

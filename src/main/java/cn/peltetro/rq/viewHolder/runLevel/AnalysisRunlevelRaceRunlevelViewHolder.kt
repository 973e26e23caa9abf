/*
 * Shows race grades and runlevel values for six distances (1600 m to marathon) in one list item,
 * either as a text list or as a bar chart. The adapter calls bind with a RaceRunlevelArray, which
 * fills the grade views, fills the runlevel views and rebuilds the chart data, in that order. A
 * radio group switches between list and chart, and only allows the chart when the "IS_VIP"
 * preference is true when the switch is made. updateVisibility and updateType set up the header
 * area, and every click is passed to the adapter's listener.
 */
package cn.peltetro.rq.viewHolder.runLevel

import android.graphics.Color
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.analysis.AnalysisRunlevelAdapter
import app.binding.CompetitionAnalysisBinding
import app.prefs.PrefHelper
import com.peltetro.peltetro.R
import cn.peltetro.rq.api.model.RaceRunlevelArray
import cn.peltetro.rq.bean.AnalysisRlChartData
import chart.ChartRenderer
import textlinks.TextLink
import textlinks.TextLinkifier

import java.text.DecimalFormat
import java.util.TimerTask

class AnalysisRunlevelRaceRunlevelViewHolder(
    itemView: View,
    private val listener: AnalysisRunlevelAdapter.OnAnalysisRunlevelListener
) : RecyclerView.ViewHolder(itemView) {
    /**
     * All view fields below come from this one binding of itemView, so they stay valid for the
     * holder's whole lifetime.
     */
    private val binding = CompetitionAnalysisBinding.bind(itemView)

    // 成绩文本视图
    private val pbMarathonText = binding.pbMaTextView
    private val pbHalfMarathonText = binding.pbHalfMaTextView
    private val pb10kmText = binding.pb10kmTextView
    private val pb5kmText = binding.pb5kmTextView
    private val pb3kmText = binding.pb3kmTextView
    private val pb1600Text = binding.pb1600TextView

    // 跑力值文本视图
    private val rlMarathonText = binding.rlMaTextView
    private val rlHalfMarathonText = binding.rlHalfMaTextView
    private val rl10kmText = binding.rl10kmTextView
    private val rl5kmText = binding.rl5kmTextView
    private val rl3kmText = binding.rl3kmTextView
    private val rl1600Text = binding.rl1600TextView

    private val typeNameText = binding.typeTextView
    private val typeDescText = binding.typeDescTextView
    private val modeRadioGroup = binding.typeRadioGroup
    private val listLayout = binding.analysisListLayout
    private val barChart = binding.barChart
    private val upgradeLayout = binding.upgradeLayout
    /**
     * Set once in init, before bind can be called, so buildChartData always has a renderer to push
     * data into.
     */
    private lateinit var chartRenderer: ChartRenderer

    init {
        // The info button calls onRefresh and the upgrade area calls onUpgradeClicked.
        binding.infoButton.setOnClickListener { onDetailClick(it) }
        upgradeLayout.setOnClickListener { onUpgradeClick(it) }
        chartRenderer = ChartRenderer(barChart)
        // Runs last in init, after the chart renderer exists, so a mode change never finds an
        // unset renderer.
        setupModeSwitch(itemView)
    }

    private fun onDetailClick(view: View) {
        listener.onRefresh()
    }

    private fun onUpgradeClick(view: View) {
        listener.onUpgradeClicked()
    }

    /**
     * Positive values get at most one decimal, e.g. 45.67 becomes "45.7" and 45.0 becomes "45".
     * Zero or negative values show a fixed placeholder instead of a number.
     */
    private fun formatRunlevel(runlevel: Double): String {
        val runlelvelFormat = DecimalFormat("#.#")
        return when {
            runlevel > 0 -> runlelvelFormat.format(runlevel)
            else -> "\uff0d"
        }
    }

    /**
     * Adds one bar per distance in ascending distance order, each with its own label and color. A
     * distance is skipped when its model is null, its runlevel is null, or the value is not above
     * zero. For example, with only 5 km = 50 and marathon = 0, the chart gets a single 5 km bar.
     */
    private fun buildChartData(raceRunlevelArray: RaceRunlevelArray) {
        val chartData = mutableListOf<AnalysisRlChartData>()
        raceRunlevelArray.n1mileRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let {
                if (it > 0) {
                    chartData.add(
                        AnalysisRlChartData(
                            itemView.context.resources.getString(R.string.one_point_six_km),
                            it.toFloat(),
                            ContextCompat.getColor(itemView.context, R.color.bg_ff4a90e2)
                        )
                    )
                }
            }
        }
        raceRunlevelArray.n3kmRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let {
                if (it > 0) {
                    chartData.add(
                        AnalysisRlChartData(
                            itemView.context.resources.getString(R.string.three_km),
                            it.toFloat(),
                            ContextCompat.getColor(itemView.context, R.color.bg_ff00a99c)
                        )
                    )
                }
            }
        }
        raceRunlevelArray.n5kmRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let {
                if (it > 0) {
                    chartData.add(
                        AnalysisRlChartData(
                            itemView.context.resources.getString(R.string.five_km),
                            it.toFloat(),
                            ContextCompat.getColor(itemView.context, R.color.greenRQ)
                        )
                    )
                }
            }
        }
        raceRunlevelArray.n10kmRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let {
                if (it > 0) {
                    chartData.add(
                        AnalysisRlChartData(
                            itemView.context.resources.getString(R.string.ten_km),
                            it.toFloat(),
                            ContextCompat.getColor(itemView.context, R.color.bg_fffed800)
                        )
                    )
                }
            }
        }
        raceRunlevelArray.halfMarathonRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let {
                if (it > 0) {
                    chartData.add(
                        AnalysisRlChartData(
                            itemView.context.resources.getString(R.string.half_marathon),
                            it.toFloat(),
                            ContextCompat.getColor(itemView.context, R.color.bg_fff5a623)
                        )
                    )
                }
            }
        }
        raceRunlevelArray.marathonRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let {
                if (it > 0) {
                    chartData.add(
                        AnalysisRlChartData(
                            itemView.context.resources.getString(R.string.marathon_name),
                            it.toFloat(),
                            ContextCompat.getColor(itemView.context, R.color.bg_ffdb5e5e)
                        )
                    )
                }
            }
        }
        // The list is passed even when empty, so the renderer's data is replaced on every bind and
        // not left over from an earlier item.
        chartRenderer.setData(chartData)
    }

    /**
     * A null model or null grade leaves that view's current text unchanged. Grades are shown as
     * given, with no formatting.
     */
    private fun bindGrades(raceRunlevelArray: RaceRunlevelArray) {
        raceRunlevelArray.marathonRaceRunlevelModel?.run {
            grade?.let { pbMarathonText.text = it }
        }
        raceRunlevelArray.halfMarathonRaceRunlevelModel?.run {
            grade?.let { pbHalfMarathonText.text = it }
        }
        raceRunlevelArray.n10kmRaceRunlevelModel?.run {
            grade?.let { pb10kmText.text = it }
        }
        raceRunlevelArray.n5kmRaceRunlevelModel?.run {
            grade?.let { pb5kmText.text = it }
        }
        raceRunlevelArray.n3kmRaceRunlevelModel?.run {
            grade?.let { pb3kmText.text = it }
        }
        raceRunlevelArray.n1mileRaceRunlevelModel?.run {
            grade?.let { pb1600Text.text = it }
        }
    }

    /**
     * Unlike the chart, zero or negative runlevels are still written here and appear as the
     * placeholder from formatRunlevel. A null model or runlevel leaves the old text in place.
     */
    private fun bindRunlevels(raceRunlevelArray: RaceRunlevelArray) {
        raceRunlevelArray.marathonRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let { rlMarathonText.text = formatRunlevel(it) }
        }
        raceRunlevelArray.halfMarathonRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let { rlHalfMarathonText.text = formatRunlevel(it) }
        }
        raceRunlevelArray.n10kmRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let { rl10kmText.text = formatRunlevel(it) }
        }
        raceRunlevelArray.n5kmRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let { rl5kmText.text = formatRunlevel(it) }
        }
        raceRunlevelArray.n3kmRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let { rl3kmText.text = formatRunlevel(it) }
        }
        raceRunlevelArray.n1mileRaceRunlevelModel?.run {
            runlevel?.toDouble()?.let { rl1600Text.text = formatRunlevel(it) }
        }
    }

    private fun setupModeSwitch(view: View) {
        // 默认选中列表形式
        modeRadioGroup.check(R.id.rb_analysis_rl_native_competition_rl_analysis_list)
        modeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            onModeChecked(view, group, checkedId)
        }
    }

    /**
     * The list mode uses INVISIBLE instead of GONE, so the hidden view keeps its space and
     * switching modes does not change the item's height.
     */
    private fun onModeChecked(itemView: View, group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_analysis_rl_native_competition_rl_analysis_list -> {
                listLayout.visibility = View.VISIBLE
                barChart.visibility = View.INVISIBLE
            }

            R.id.rb_analysis_rl_native_competition_rl_analysis_chart -> {
                // 非 VIP：通知监听器、提示并切回列表形式
                if (PrefHelper.getBoolean("IS_VIP", false)) {
                    listLayout.visibility = View.INVISIBLE
                    barChart.visibility = View.VISIBLE
                } else {
                    listener.onUpgradeClicked()
                    Toast.makeText(itemView.context, R.string.this_function_for_vip_only, Toast.LENGTH_LONG).show()
                    // Checking the list button fires this listener again with the list id, and
                    // that call is what shows the list and hides the chart.
                    group.check(R.id.rb_analysis_rl_native_competition_rl_analysis_list)
                }
            }
        }
    }

    /**
     * Callers should call this for each item shown. It relies on bindGrades and bindRunlevels
     * leaving views unchanged for missing data.
     */
    fun bind(raceRunlevelArray: RaceRunlevelArray) {
        bindGrades(raceRunlevelArray)
        bindRunlevels(raceRunlevelArray)
        buildChartData(raceRunlevelArray)
    }

    fun updateType(index: Int) {
        // The index must be valid for both rrl_type and rrl_type_desc, or the array lookup throws.
        // The two arrays are read by the same index, so their entries must stay in matching order.
        typeNameText.text = itemView.context.resources.getStringArray(R.array.rrl_type)[index]
        val desc = itemView.context.resources.getStringArray(R.array.rrl_type_desc)[index]
        typeDescText.text = desc

        // Only type 0 turns its description into a link. Other types show plain description text.
        if (index == 0) {
            val link = TextLink(desc).setColor(Color.parseColor("#00AB7B")).setUnderlined(false).setOnLinkClickListener {
                // The click reaches the listener after 100 ms on the UI thread.
                typeDescText.postDelayed(DelayedCallTask(this), 100L)
            }
            TextLinkifier.of(typeDescText).addLink(link).build()
        }
    }

    /**
     * The upgrade area and the type texts are always shown in opposite states: VIP users see the
     * type texts, and other users see only the upgrade area.
     */
    fun updateVisibility() {
        if (PrefHelper.getBoolean("IS_VIP", false)) {
            upgradeLayout.visibility = View.GONE
            typeNameText.visibility = View.VISIBLE
            typeDescText.visibility = View.VISIBLE
        } else {
            upgradeLayout.visibility = View.VISIBLE
            typeNameText.visibility = View.GONE
            typeDescText.visibility = View.GONE
        }
    }

    /**
     * TimerTask implements Runnable, so View.postDelayed accepts it and runs run on the view's
     * thread. No Timer is involved.
     */
    private class DelayedCallTask(private val holder: AnalysisRunlevelRaceRunlevelViewHolder) : TimerTask() {
        override fun run() {
            // Reaches the holder's private listener, which a nested class may read.
            holder.listener.onRaceRunlevelClicked()
        }
    }
}

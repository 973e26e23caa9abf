/*
 * Renders the runlevel analysis screen as a RecyclerView of sections whose order comes from
 * sectionKeys. Each key maps to a layout resource id that doubles as the view type:
 * onCreateViewHolder inflates that layout and picks the matching holder, and onBindViewHolder
 * refreshes the holder from the adapter's public fields. Those fields are plain properties, so a
 * caller that changes them or sectionKeys has to notify the adapter before the rows rebind.
 * Holders get the listener, and some also get this adapter.
 */
package app.analysis

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analysis.runlevel.AdBannerViewHolder
import app.analysis.runlevel.AnalysisRunlevelViewHolder
import app.analysis.runlevel.PaceZoneViewHolder
import app.analysis.runlevel.RunlevelHistoryViewHolder
import app.analysis.runlevel.RunlevelViewHolder
import app.common2.TimeUtil
import cn.peltetro.rq.api.model.RaceRunlevelArray
import cn.peltetro.rq.api.model.RunlevelDetailModel
import cn.peltetro.rq.api.model.RunlevelHistoryModel
import cn.peltetro.rq.api.rq_enum.RunlevelHistoryEnum
import cn.peltetro.rq.viewHolder.runLevel.AnalysisRunlevelRaceRunlevelViewHolder
import com.peltetro.peltetro.R

class AnalysisRunlevelAdapter(private val listener: OnAnalysisRunlevelListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 按展示顺序排列的分区 key */
    val sectionKeys: ArrayList<String> = ArrayList()

    // 各分区的绑定数据
    var raceRunlevel: RaceRunlevelArray? = null
    var paceZoneDetail: RunlevelDetailModel? = null
    var personalBestDetail: RunlevelDetailModel? = null
    var historyEnum: RunlevelHistoryEnum? = null
    /**
     * When true, binding the pace-zone and personal-best rows also calls their load methods after
     * the static data is applied.
     */
    var shouldAnimate: Boolean = false
    var hasData: Boolean = false
    /**
     * Applied to the race row only when non-null; null leaves the holder's current type as it is.
     */
    var raceRunlevelIndex: Int? = null
    var adEnabled: Boolean = false

    var history: List<RunlevelHistoryModel>? = null

    var startDate: String? = null
    var endDate: String? = null
    var isLoading: Boolean = false

    init {
        // Builds the default five-row order at construction, so getItemCount is 5 before any data
        // arrives; AD_BANNER is not part of it.
        resetSectionKeys()
    }

    /**
     * 重置分区 key 列表。
     */
    fun resetSectionKeys() {
        // Clearing first keeps repeated calls from duplicating keys; positions may shift, so the
        // caller must notify the RecyclerView afterwards.
        sectionKeys.clear()
        sectionKeys.add("CURRENT_RUNLEVEL")
        sectionKeys.add("RUNLEVEL_HISTORY")
        sectionKeys.add("PACE_ZONE")
        sectionKeys.add("PERSONAL_BEST")
        sectionKeys.add("RACE_RUNLEVEL")
    }

    override fun getItemCount(): Int = sectionKeys.size

    /**
     * Unknown keys fall back to the current-runlevel layout, so any unlisted key still gets a row
     * of that type, but onBindViewHolder binds nothing for it.
     */
    override fun getItemViewType(position: Int): Int = when (sectionKeys[position]) {
        "AD_BANNER" -> R.layout.item_google_ad_banner
        "CURRENT_RUNLEVEL" -> R.layout.item_analysis_runlevel_current
        "RUNLEVEL_HISTORY" -> R.layout.item_analysis_runlevel_history
        "PACE_ZONE" -> R.layout.item_analysis_runlevel_pace_zone
        "PERSONAL_BEST" -> R.layout.item_analysis_runlevel_personal_best
        "RACE_RUNLEVEL" -> R.layout.item_analysis_runlevel_race_runlevel
        else -> R.layout.item_analysis_runlevel_current
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // endDate holds today's date in TimeUtil.datePattern, and startDate is that date
        // shifted by one month. Both are computed once per attach.
        val date = TimeUtil.calcTimeWithContext(
            recyclerView.context, TimeUtil.datePattern
        )
        // Runs on every attach, so re-attaching overwrites any dates a caller set in between.
        endDate = date
        startDate = TimeUtil.shiftDateMonths(date, 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts safely and returns when the holder is of another type, leaving that
        // row unbound instead of throwing.
        when (sectionKeys[position]) {
            "CURRENT_RUNLEVEL" -> {
                val vh = holder as? AnalysisRunlevelViewHolder ?: return
                vh.updateRunlevel()
            }

            "RUNLEVEL_HISTORY" -> {
                val vh = holder as? RunlevelHistoryViewHolder ?: return
                vh.refresh()
            }

            "PACE_ZONE" -> {
                val vh = holder as? PaceZoneViewHolder ?: return
                // Inputs are reset on every bind before paceZoneDetail is applied, so a recycled
                // holder with null detail shows reset inputs.
                vh.resetInputs()
                paceZoneDetail?.let { vh.updatePaceZones(it) }
                if (shouldAnimate) vh.loadUserRunlevel()
            }

            "PERSONAL_BEST" -> {
                val vh = holder as? RunlevelViewHolder ?: return
                personalBestDetail?.let { vh.bindRunlevel(it) }
                if (shouldAnimate) vh.loadPersonalBests()
            }

            "RACE_RUNLEVEL" -> {
                val vh = holder as? AnalysisRunlevelRaceRunlevelViewHolder ?: return
                vh.updateVisibility()
                raceRunlevel?.let { vh.bind(it) }
                raceRunlevelIndex?.let { vh.updateType(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id from getItemViewType, inflated without attaching so
        // RecyclerView can add the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_analysis_runlevel_current -> AnalysisRunlevelViewHolder(view)
            R.layout.item_analysis_runlevel_history -> RunlevelHistoryViewHolder(view, this, listener)
            R.layout.item_analysis_runlevel_pace_zone -> PaceZoneViewHolder(view, listener)
            R.layout.item_analysis_runlevel_personal_best -> RunlevelViewHolder(view, this, listener)
            R.layout.item_analysis_runlevel_race_runlevel -> AnalysisRunlevelRaceRunlevelViewHolder(view, listener)
            R.layout.item_google_ad_banner -> AdBannerViewHolder(view, listener)
            else -> AnalysisRunlevelViewHolder(view)
        }
    }

    /**
     * The adapter invokes none of these itself; it only hands the listener to holders created in
     * onCreateViewHolder.
     */
    interface OnAnalysisRunlevelListener {
        fun onUpgradeClicked()
        fun onRefresh()
        fun onHistoryClicked()
        fun onHistoryLoaded(history: List<RunlevelHistoryModel>)
        fun onDetailClicked()
        fun onPaceZoneChanged(runlevel: Double)
        fun onPersonalBestChanged(runlevel: Double)
        fun onRaceRunlevelClicked()
        fun onRetry()
        fun onShareClicked()
        fun onAdClicked()
    }
}

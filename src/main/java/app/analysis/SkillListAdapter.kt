/*
 * Feeds a RecyclerView with a list of skill-metric cards in one of two modes: a table mode that
 * shows six zone values per metric, and a compare mode that shows each metric for two periods. A
 * list of string keys, rebuilt from tableMode by resetItems, drives every step. getItemViewType
 * maps each key to a layout resource, onCreateViewHolder inflates that layout and picks the holder
 * class from it, and onBindViewHolder dispatches on the key again to bind a title, a unit and data
 * from tableModel or compareModel. Callers change the mode or the models and then call reload.
 */
package app.analysis

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common2.TimeUtil
import app.format.DateHelper
import app.format.UnitFormatter
import app.viewholder.SegmentViewHolder
import app.viewholder.SkillCompareViewHolder
import app.viewholder.SkillDateViewHolder
import app.viewholder.SkillDualDateViewHolder
import app.viewholder.SkillTableViewHolder
import app.viewholder.TableViewHolder
import cn.peltetro.rq.api.model.skill.compare.SkillAllCompareModel
import cn.peltetro.rq.api.model.skill.table.SkillAllTableModel
import cn.peltetro.rq.api.model.skill.table.SkillTableDoubleModel
import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel
import cn.peltetro.rq.api.model.skill.table.SkillUIModel
import cn.peltetro.rq.page.analysis.SkillFragment
import com.peltetro.peltetro.R
import java.util.Calendar

/**
 * fragment is handed only to the date holder and listener only to the table and compare holders;
 * the adapter itself is passed to most holders, so they can reach its public fields.
 */
class SkillListAdapter(
    val fragment: SkillFragment, private val listener: OnSkillListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only by resetItems, so assigning it has no visible effect until reload is called.
     */
    var tableMode: Boolean = true
    /**
     * When null, table cards still get their title and unit bound but no zone values.
     */
    var tableModel: SkillAllTableModel? = null
    var showCharts: Boolean = true
    /**
     * When null, compare cards show only their header; each metric field is also null-checked on
     * its own.
     */
    var compareModel: SkillAllCompareModel? = null
    /**
     * Set to one month before now on every attach; the yyyy-MM-dd format here differs from
     * finalDate, which uses TimeUtil.datePattern.
     */
    var initialDate: String? = null
    var period1EndDate: String? = null
    var period2StartDate: String? = null
    var period1StartDate: String? = null
    var period2EndDate: String? = null
    /**
     * A one-shot flag: the first DATE bind that sees it true calls clearRangeChecks and then
     * clears it, so later rebinds skip that step.
     */
    var animatePending: Boolean = false
    var finalDate: String? = null

    /**
     * Keys in display order; position 0 is always "SWITCH_CHART", followed by nine mode-specific
     * keys, giving ten rows in either mode.
     */
    private val items = ArrayList<String>()

    /**
     * Must stay below the declaration of items, because property initializers and init blocks run
     * top to bottom; with tableMode still true, the first list is the table list.
     */
    init { resetItems() }

    /**
     * Every key added here needs a matching case in getItemViewType and onBindViewHolder;
     * otherwise it falls through to the segment layout with no binding.
     */
    private fun addTableItems() {
        items.add("DATE")
        items.add("CADENCE_TABLE")
        items.add("STANCE_TABLE")
        items.add("MOVE_TABLE")
        items.add("FLY_TABLE")
        items.add("FLY_RATIO_TABLE")
        items.add("STANCE_BALANCE_TABLE")
        items.add("STRIDE_TABLE")
        items.add("VERTICAL_TABLE")
    }

    /**
     * Mirrors addTableItems one for one, with "PERIOD" in place of "DATE" as the header row.
     */
    private fun addCompareItems() {
        items.add("PERIOD")
        items.add("CADENCE_COMPARE")
        items.add("STANCE_COMPARE")
        items.add("MOVE_COMPARE")
        items.add("FLY_COMPARE")
        items.add("FLY_RATIO_COMPARE")
        items.add("STANCE_BALANCE_COMPARE")
        items.add("STRIDE_COMPARE")
        items.add("VERTICAL_COMPARE")
    }

    /**
     * Clears the list before refilling it, so repeated calls never duplicate rows.
     */
    private fun resetItems() {
        items.clear()
        items.add("SWITCH_CHART")
        if (tableMode) addTableItems() else addCompareItems()
    }

    fun reload() {
        resetItems()
        // A full refresh is used because switching modes replaces every row after the first.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The layout resource id itself serves as the view type, which lets onCreateViewHolder inflate
     * it directly. "SWITCH_CHART" reaches the else branch and gets the segment layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        "DATE" -> R.layout.item_skill_date
        "PERIOD" -> R.layout.item_skill_period
        "CADENCE_TABLE", "STANCE_TABLE", "MOVE_TABLE",
        "FLY_TABLE", "FLY_RATIO_TABLE", "STANCE_BALANCE_TABLE",
        "STRIDE_TABLE", "VERTICAL_TABLE" -> R.layout.item_skill_table

        "STANCE_BALANCE_COMPARE" -> R.layout.item_skill_compare_stance

        "CADENCE_COMPARE", "STANCE_COMPARE", "MOVE_COMPARE",
        "FLY_COMPARE", "FLY_RATIO_COMPARE",
        "STRIDE_COMPARE", "VERTICAL_COMPARE" -> R.layout.item_skill_compare

        else -> R.layout.item_skill_segment
    }

    /**
     * The dates are recomputed on each attach, overwriting any values a caller set before; the
     * RecyclerView's context is used, so both TimeUtil calls run.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        initInitialDate(recyclerView.context)
        initDates(recyclerView.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks the holder class first; if the type does not match, the row is
        // silently left unbound. "SWITCH_CHART" has no branch, so its segment holder is never
        // bound here.
        when (items[position]) {
            "DATE" -> if (holder is SkillDateViewHolder) {
                holder.apply {
                    updateDateLabels()
                    if (animatePending) {
                        clearRangeChecks()
                        animatePending = false
                    }
                }
            }
            "PERIOD" -> if (holder is SkillDualDateViewHolder) {
                holder.updateDateLabels()
            }
            "STANCE_BALANCE_COMPARE" -> if (holder is SkillTableViewHolder) {
                // This key inflates item_skill_compare_stance, for which onCreateViewHolder
                // creates a SkillTableViewHolder, hence the different class check from the other
                // compare rows.
                val title = holder.itemView.context.getString(R.string.stance_balance_chart)
                val unit = holder.itemView.context.getString(R.string.left_right_ratio)
                // Each compare key uses the same title, unit and integer as its table counterpart
                // (here 115 in both STANCE_BALANCE branches), so a metric keeps its header when
                // the mode switches.
                val uiModel = SkillUIModel(title, unit, 115)
                holder.bindUiModel(uiModel)
                compareModel?.stanceBalance?.let { holder.bindCompare(it) }
            }
            "MOVE_COMPARE" -> if (holder is SkillCompareViewHolder) {
                val title = holder.itemView.context.getString(R.string.move_chart)
                val uiModel = SkillUIModel(title, "%", 37)
                holder.bindUiModel(uiModel)
                compareModel?.move?.let { holder.bindCompare(it) }
            }
            "FLY_COMPARE" -> if (holder is SkillCompareViewHolder) {
                val title = holder.itemView.context.getString(R.string.fly_chart)
                val unit = holder.itemView.context.getString(R.string.millisecond)
                val uiModel = SkillUIModel(title, unit, 120)
                holder.bindUiModel(uiModel)
                compareModel?.fly?.let { holder.bindCompare(it) }
            }
            "FLY_RATIO_COMPARE" -> if (holder is SkillCompareViewHolder) {
                val title = holder.itemView.context.getString(R.string.fly_ratio_chart)
                val unit = holder.itemView.context.getString(R.string.contact_fly)
                val uiModel = SkillUIModel(title, unit, 120)
                holder.bindUiModel(uiModel)
                // Fly ratio and stride pass 2 here, just as their table rows call formatTable with
                // 2 digits; all other metrics use the default on both sides.
                compareModel?.flyRatio?.let { holder.bindCompare(it, 2) }
            }
            "STRIDE_COMPARE" -> if (holder is SkillCompareViewHolder) {
                val title = holder.itemView.context.getString(R.string.stride_chart)
                val unit = holder.itemView.context.getString(R.string.meter)
                val uiModel = SkillUIModel(title, unit, 157)
                holder.bindUiModel(uiModel)
                compareModel?.stride?.let { holder.bindCompare(it, 2) }
            }
            "VERTICAL_COMPARE" -> if (holder is SkillCompareViewHolder) {
                val title = holder.itemView.context.getString(R.string.vertical_table)
                val unit = holder.itemView.context.getString(R.string.millimeter)
                val uiModel = SkillUIModel(title, unit, 174)
                holder.bindUiModel(uiModel)
                compareModel?.vertical?.let { holder.bindCompare(it) }
            }
            "CADENCE_COMPARE" -> if (holder is SkillCompareViewHolder) {
                val title = holder.itemView.context.getString(R.string.cadence_chart)
                val unit = holder.itemView.context.getString(R.string.step_min)
                val uiModel = SkillUIModel(title, unit, 89)
                holder.bindUiModel(uiModel)
                compareModel?.cadence?.let { holder.bindCompare(it) }
            }
            "STANCE_COMPARE" -> if (holder is SkillCompareViewHolder) {
                val title = holder.itemView.context.getString(R.string.stance_chart)
                val unit = holder.itemView.context.getString(R.string.millisecond)
                val uiModel = SkillUIModel(title, unit, 48)
                holder.bindUiModel(uiModel)
                compareModel?.stance?.let { holder.bindCompare(it) }
            }
            "STANCE_TABLE" -> if (holder is TableViewHolder) {
                val title = holder.itemView.context.getString(R.string.stance_chart)
                val unit = holder.itemView.context.getString(R.string.millisecond)
                val uiModel = SkillUIModel(title, unit, 48)
                holder.bindUiModel(uiModel)
                // Stance and the other numeric table rows go through formatTable, which turns six
                // doubles into six strings.
                tableModel?.stance?.let { holder.bindTable(formatTable(it)) }
            }
            "STANCE_BALANCE_TABLE" -> if (holder is TableViewHolder) {
                val title = holder.itemView.context.getString(R.string.stance_balance_chart)
                val unit = holder.itemView.context.getString(R.string.left_right_ratio)
                val uiModel = SkillUIModel(title, unit, 115)
                holder.bindUiModel(uiModel)
                // Stance balance is the only table row that is not rounded: its zones are already
                // strings, and each one goes through replaceDash instead.
                tableModel?.stanceBalance?.let {
                    val s = SkillTableStringModel(
                        replaceDash(it.zone1),
                        replaceDash(it.zone2),
                        replaceDash(it.zone3),
                        replaceDash(it.zone4),
                        replaceDash(it.zone5),
                        replaceDash(it.zone6)
                    )
                    holder.bindTable(s)
                }
            }
            "FLY_TABLE" -> if (holder is TableViewHolder) {
                val title = holder.itemView.context.getString(R.string.fly_chart)
                val unit = holder.itemView.context.getString(R.string.millisecond)
                val uiModel = SkillUIModel(title, unit, 120)
                holder.bindUiModel(uiModel)
                tableModel?.fly?.let { holder.bindTable(formatTable(it)) }
            }
            "MOVE_TABLE" -> if (holder is TableViewHolder) {
                val title = holder.itemView.context.getString(R.string.move_chart)
                val uiModel = SkillUIModel(title, "%", 37)
                holder.bindUiModel(uiModel)
                tableModel?.move?.let { holder.bindTable(formatTable(it)) }
            }
            "FLY_RATIO_TABLE" -> if (holder is TableViewHolder) {
                val title = holder.itemView.context.getString(R.string.fly_ratio_chart)
                val unit = holder.itemView.context.getString(R.string.contact_fly)
                val uiModel = SkillUIModel(title, unit, 120)
                holder.bindUiModel(uiModel)
                // Two digits instead of the default one, matching the 2 passed in
                // FLY_RATIO_COMPARE.
                tableModel?.flyRatio?.let { holder.bindTable(formatTable(it, 2)) }
            }
            "STRIDE_TABLE" -> if (holder is TableViewHolder) {
                val title = holder.itemView.context.getString(R.string.stride_chart)
                val unit = holder.itemView.context.getString(R.string.meter)
                val uiModel = SkillUIModel(title, unit, 157)
                holder.bindUiModel(uiModel)
                tableModel?.stride?.let { holder.bindTable(formatTable(it, 2)) }
            }
            "VERTICAL_TABLE" -> if (holder is TableViewHolder) {
                val title = holder.itemView.context.getString(R.string.vertical_table)
                val unit = holder.itemView.context.getString(R.string.millimeter)
                val uiModel = SkillUIModel(title, unit, 174)
                holder.bindUiModel(uiModel)
                tableModel?.vertical?.let { holder.bindTable(formatTable(it)) }
            }
            "CADENCE_TABLE" -> if (holder is TableViewHolder) {
                val title = holder.itemView.context.getString(R.string.cadence_chart)
                val unit = holder.itemView.context.getString(R.string.step_min)
                val uiModel = SkillUIModel(title, unit, 89)
                holder.bindUiModel(uiModel)
                tableModel?.cadence?.let { holder.bindTable(formatTable(it)) }
            }
        }
    }

    // Values containing a hyphen are shown as a single full-width dash
    fun replaceDash(input: String?): String? = if (input?.contains("-") == true) "－" else input

    /**
     * Builds the display model zone by zone with UnitFormatter.roundToMaxDigits, using the same
     * digit count for all six zones; it is called with the default 1 except for fly ratio and
     * stride.
     */
    fun formatTable(skill: SkillTableDoubleModel, digits: Int = 1): SkillTableStringModel = SkillTableStringModel(
        UnitFormatter.roundToMaxDigits(skill.zone1, digits),
        UnitFormatter.roundToMaxDigits(skill.zone2, digits),
        UnitFormatter.roundToMaxDigits(skill.zone3, digits),
        UnitFormatter.roundToMaxDigits(skill.zone4, digits),
        UnitFormatter.roundToMaxDigits(skill.zone5, digits),
        UnitFormatter.roundToMaxDigits(skill.zone6, digits)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id from getItemViewType; attachToRoot is false because
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_skill_date         -> SkillDateViewHolder(view, this, fragment)
            R.layout.item_skill_period       -> SkillDualDateViewHolder(view, this)
            R.layout.item_skill_table        -> TableViewHolder(view, listener)
            R.layout.item_skill_compare      -> SkillCompareViewHolder(view, this, listener)
            R.layout.item_skill_compare_stance -> SkillTableViewHolder(view, this, listener)
            R.layout.item_skill_segment      -> SegmentViewHolder(view, this)
            else                             -> SegmentViewHolder(view, this)
        }
    }

    // Both period dates default to one month ago, the compare start to two months ago
    fun initDates(context: Context?) {
        val cal = Calendar.getInstance()
        // With a null context, period2EndDate keeps its previous value, which is null on the first
        // run, while the other three dates are still computed.
        context?.let {
            period2EndDate = TimeUtil.calcTimeWithContext(it, TimeUtil.datePattern)
        }
        // Calendar month arithmetic clamps the day of month, so a day past the end of the previous
        // month becomes that month's last day.
        cal.add(Calendar.MONTH, -1)
        // Formatting happens before the second shift; reordering these lines would move
        // period1EndDate and period2StartDate back two months.
        period1EndDate = DateHelper.formatDate(cal.time, "yyyy-MM-dd")
        // Period one ends on the day period two starts.
        period2StartDate   = DateHelper.formatDate(cal.time, "yyyy-MM-dd")
        // This shifts the already shifted calendar, so period1StartDate lands two months before
        // today.
        cal.add(Calendar.MONTH, -1)
        period1StartDate = DateHelper.formatDate(cal.time, "yyyy-MM-dd")
    }

    fun initInitialDate(context: Context?) {
        val cal = Calendar.getInstance()
        context?.let {
            // With a null context, finalDate is not assigned, but initialDate below is still
            // computed.
            finalDate = TimeUtil.calcTimeWithContext(it, TimeUtil.datePattern)
        }
        // Same one-month offset as period1EndDate in initDates, computed from a separate Calendar
        // instance.
        cal.add(Calendar.MONTH, -1)
        initialDate = DateHelper.formatDate(cal.time, "yyyy-MM-dd")
    }

    /**
     * The adapter never calls this itself; it passes the listener to TableViewHolder,
     * SkillCompareViewHolder and SkillTableViewHolder.
     */
    interface OnSkillListener {
        fun onSkillSelected(position: Int)
    }
}

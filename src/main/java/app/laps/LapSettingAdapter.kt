/*
 * Lists lap metrics as setting rows in a RecyclerView. Construction fills a sorted master list, a
 * default set and a power set. updateFromRecord collects the metrics present in a record's laps.
 * resetVisibleLapEnums sets visibleLapEnums to the master metrics absent from that record, and
 * removeHiddenLapEnums then drops some of those absent metrics from the master list that the rows
 * show. The calls must run in that order, because each one reads the list the previous one filled.
 * Rows are bound from the master list by position.
 */
package app.laps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.recordlist.LapEnumViewHolder
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.LapEnum
import com.peltetro.peltetro.R

class LapSettingAdapter(
    val listener: LapSettingListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var showTotals: Boolean = false
    var showHeader: Boolean = false
    var showAdvanced: Boolean = false

    /**
     * Master list, sorted by order. It backs the row count and binding, and after init only
     * removeHiddenLapEnums shrinks it; nothing adds back to it.
     */
    private val allLapEnums: ArrayList<LapEnum> = ArrayList()
    var selectedLapEnums: ArrayList<LapEnum> = ArrayList()
    /**
     * Recovery, move and running effectiveness, filled once at construction.
     */
    val defaultLapEnums: ArrayList<LapEnum> = ArrayList()
    /**
     * Despite the name, this holds the master metrics the last record lacks, rebuilt on each
     * resetVisibleLapEnums call.
     */
    val visibleLapEnums: ArrayList<LapEnum> = ArrayList()
    /**
     * Metrics grouped as power data, filled once and handed out by getPowerLapEnums.
     */
    private val powerLapEnums: ArrayList<LapEnum> = ArrayList()
    /**
     * Metrics found in the record's laps, with one entry per lap that has them, so duplicates are
     * normal.
     */
    private val recordLapEnums: ArrayList<LapEnum> = ArrayList()

    /**
     * Builds only the fixed lists. recordLapEnums and visibleLapEnums stay empty until the
     * record-based calls run.
     */
    init {
        initAllLapEnums()
        initDefaultLapEnums()
        initPowerLapEnums()
    }

    /**
     * Adds each metric once, then sorts by each LapEnum's order, so rows appear in that order
     * whatever order the adds use.
     */
    private fun initAllLapEnums() {
        allLapEnums.clear()
        allLapEnums.add(LapEnum.DURATION)
        allLapEnums.add(LapEnum.DISTANCE)
        allLapEnums.add(LapEnum.PACE)
        allLapEnums.add(LapEnum.MAX_PACE)
        allLapEnums.add(LapEnum.HEART_RATE)
        allLapEnums.add(LapEnum.MAX_HEART_RATE)
        allLapEnums.add(LapEnum.HEART_RATE_RESERVE)
        allLapEnums.add(LapEnum.CADENCE)
        allLapEnums.add(LapEnum.MAX_CADENCE)
        allLapEnums.add(LapEnum.RECOVERY)
        allLapEnums.add(LapEnum.STRIDE)
        allLapEnums.add(LapEnum.VERTICAL)
        allLapEnums.add(LapEnum.MOVE)
        allLapEnums.add(LapEnum.STANCE)
        allLapEnums.add(LapEnum.ASCENT)
        allLapEnums.add(LapEnum.DESCENT)
        allLapEnums.add(LapEnum.BALANCE)
        allLapEnums.add(LapEnum.POWER)
        allLapEnums.add(LapEnum.MAX_POWER)
        allLapEnums.add(LapEnum.FORM_POWER)
        allLapEnums.add(LapEnum.HORIZONTAL_POWER)
        allLapEnums.add(LapEnum.HP_PERCENT)
        allLapEnums.add(LapEnum.AIR_POWER)
        allLapEnums.add(LapEnum.LSS)
        allLapEnums.add(LapEnum.RUNNING_EFFECTIVENESS)
        allLapEnums.add(LapEnum.TEMPERATURE)
        allLapEnums.add(LapEnum.TOTAL_DURATION)
        allLapEnums.add(LapEnum.TOTAL_DISTANCE)

        allLapEnums.sortWith(LapEnumComparator())
    }

    private fun initPowerLapEnums() {
        powerLapEnums.clear()
        powerLapEnums.add(LapEnum.VERTICAL)
        powerLapEnums.add(LapEnum.STANCE)
        powerLapEnums.add(LapEnum.MOVE)
        powerLapEnums.add(LapEnum.POWER)
        powerLapEnums.add(LapEnum.MAX_POWER)
        powerLapEnums.add(LapEnum.FORM_POWER)
        powerLapEnums.add(LapEnum.HORIZONTAL_POWER)
        powerLapEnums.add(LapEnum.HP_PERCENT)
        powerLapEnums.add(LapEnum.AIR_POWER)
    }

    private fun initDefaultLapEnums() {
        defaultLapEnums.clear()
        defaultLapEnums.add(LapEnum.RECOVERY)
        defaultLapEnums.add(LapEnum.MOVE)
        defaultLapEnums.add(LapEnum.RUNNING_EFFECTIVENESS)
    }

    /**
     * Collects every metric that has data in any lap. A null lap list leaves the previous record's
     * metrics in place, because the clear happens only inside the let. For example, three laps
     * that all have heart rate add HEART_RATE three times; later steps only use contains and
     * remove, so the repeats change nothing.
     */
    fun updateFromRecord(record: RecordV2Model) {
        record.laps?.let { laps ->
            recordLapEnums.clear()
            for (lap in laps) {
                if (lap.duration != null) recordLapEnums.add(LapEnum.DURATION)
                if (lap.distance != null) recordLapEnums.add(LapEnum.DISTANCE)
                if (lap.speed != null) recordLapEnums.add(LapEnum.PACE)
                if (lap.maxSpeed != null) recordLapEnums.add(LapEnum.MAX_PACE)
                if (lap.heartRate != null) recordLapEnums.add(LapEnum.HEART_RATE)
                if (lap.heartRateReserve != null) recordLapEnums.add(LapEnum.HEART_RATE_RESERVE)
                if (lap.maxHeartRate != null) recordLapEnums.add(LapEnum.MAX_HEART_RATE)
                if (lap.cadence != null) recordLapEnums.add(LapEnum.CADENCE)
                if (lap.maxCadence != null) recordLapEnums.add(LapEnum.MAX_CADENCE)
                // Recovery counts only when its seconds exceed zero, so a null or zero value is
                // skipped.
                if ((lap.recoverySeconds ?: 0.0) > 0.0) recordLapEnums.add(LapEnum.RECOVERY)
                if (lap.stride != null) recordLapEnums.add(LapEnum.STRIDE)
                if (lap.vertical != null) recordLapEnums.add(LapEnum.VERTICAL)
                if (lap.move != null) recordLapEnums.add(LapEnum.MOVE)
                if (lap.stanceTime != null) recordLapEnums.add(LapEnum.STANCE)
                if (lap.ascent != null) recordLapEnums.add(LapEnum.ASCENT)
                if (lap.descent != null) recordLapEnums.add(LapEnum.DESCENT)
                if (lap.balance != null) recordLapEnums.add(LapEnum.BALANCE)
                if (lap.power != null) recordLapEnums.add(LapEnum.POWER)
                if (lap.maxPower != null) recordLapEnums.add(LapEnum.MAX_POWER)
                if (lap.formPower != null) recordLapEnums.add(LapEnum.FORM_POWER)
                if (lap.horizontalPower != null) recordLapEnums.add(LapEnum.HORIZONTAL_POWER)
                if (lap.hpPercent != null) recordLapEnums.add(LapEnum.HP_PERCENT)
                if (lap.airPower != null) recordLapEnums.add(LapEnum.AIR_POWER)
                if (lap.legSpringStiffness != null) recordLapEnums.add(LapEnum.LSS)
                if (lap.runningEffectiveness != null) recordLapEnums.add(LapEnum.RUNNING_EFFECTIVENESS)
                if (lap.temperature != null) recordLapEnums.add(LapEnum.TEMPERATURE)

                // Totals are added for every lap whatever its data. With at least one lap they are
                // never treated as absent, while an empty lap list leaves every metric absent.
                recordLapEnums.add(LapEnum.TOTAL_DURATION)
                recordLapEnums.add(LapEnum.TOTAL_DISTANCE)
            }
        }
    }

    /**
     * visibleLapEnums is cleared first, so each call refills it from allLapEnums.
     */
    fun resetVisibleLapEnums() {
        visibleLapEnums.clear()
        visibleLapEnums.addAll(allLapEnums)
        // Removes each metric the record has and keeps the ones it lacks. For example, a record
        // with only duration and distance data leaves every master metric except duration,
        // distance and the two totals.
        for (lapEnum in recordLapEnums) {
            if (visibleLapEnums.contains(lapEnum)) {
                visibleLapEnums.remove(lapEnum)
            }
        }
    }

    /**
     * Drops from the master list whichever of these fourteen metrics the record lacks, so their
     * rows disappear. Other absent metrics, such as heart rate, stay listed. It reads
     * visibleLapEnums, so resetVisibleLapEnums must run first. The drop is permanent for this
     * adapter, and the method does not notify the RecyclerView.
     */
    fun removeHiddenLapEnums() {
        if (visibleLapEnums.contains(LapEnum.VERTICAL)) allLapEnums.remove(LapEnum.VERTICAL)
        if (visibleLapEnums.contains(LapEnum.MOVE)) allLapEnums.remove(LapEnum.MOVE)
        if (visibleLapEnums.contains(LapEnum.STANCE)) allLapEnums.remove(LapEnum.STANCE)
        if (visibleLapEnums.contains(LapEnum.BALANCE)) allLapEnums.remove(LapEnum.BALANCE)
        if (visibleLapEnums.contains(LapEnum.POWER)) allLapEnums.remove(LapEnum.POWER)
        if (visibleLapEnums.contains(LapEnum.MAX_POWER)) allLapEnums.remove(LapEnum.MAX_POWER)
        if (visibleLapEnums.contains(LapEnum.FORM_POWER)) allLapEnums.remove(LapEnum.FORM_POWER)
        if (visibleLapEnums.contains(LapEnum.HORIZONTAL_POWER)) allLapEnums.remove(LapEnum.HORIZONTAL_POWER)
        if (visibleLapEnums.contains(LapEnum.HP_PERCENT)) allLapEnums.remove(LapEnum.HP_PERCENT)
        if (visibleLapEnums.contains(LapEnum.AIR_POWER)) allLapEnums.remove(LapEnum.AIR_POWER)
        if (visibleLapEnums.contains(LapEnum.LSS)) allLapEnums.remove(LapEnum.LSS)
        if (visibleLapEnums.contains(LapEnum.RUNNING_EFFECTIVENESS)) allLapEnums.remove(LapEnum.RUNNING_EFFECTIVENESS)
        if (visibleLapEnums.contains(LapEnum.TEMPERATURE)) allLapEnums.remove(LapEnum.TEMPERATURE)
        if (visibleLapEnums.contains(LapEnum.MAX_PACE)) allLapEnums.remove(LapEnum.MAX_PACE)
    }

    /*********
     * Generic
     *********/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lap_setting, parent, false)
        // The holder receives the adapter itself, which gives it the adapter's public lists, flags
        // and listener.
        return LapEnumViewHolder(view, this)
    }

    /**
     * The row count follows the master list, so it shrinks after removeHiddenLapEnums.
     */
    override fun getItemCount(): Int = allLapEnums.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LapEnumViewHolder) {
            // A null result from indexOrNull leaves the holder unbound.
            indexOrNull(position, allLapEnums.size)?.let {
                holder.bindLapEnum(allLapEnums[it])
            }
        }
    }

    /*********
     * Listener
     *********/
    interface LapSettingListener {
        fun onSelectAll()

        fun onDeselectAll()

        fun onSave()

        fun onClose()
    }

    /***********
     * Comparison
     ***********/
    class LapEnumComparator : Comparator<LapEnum> {
        /**
         * Sorts ascending by order. sortWith is stable, so metrics with equal order keep their add
         * order.
         */
        override fun compare(o1: LapEnum, o2: LapEnum) = compareValues(o1.order, o2.order)
    }

    /******
     * Get
     ******/
    fun getPowerLapEnums(): ArrayList<LapEnum> {
        return powerLapEnums
    }
}

package app.analysis

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFitnessStatusBinding
import app.binding.ItemFitnessSummaryBinding
import app.common2.TimeUtil
import app.fitness.ConditionViewHolder
import app.fitness.FitnessDateViewHolder
import app.fitness.FitnessDetailViewHolder
import app.fitness.FitnessHistoryViewHolder
import app.fitness.FitnessIntensityViewHolder
import app.fitness.TrainingIndexViewHolder
import app.fitness.TrainingSummaryViewHolder
import app.format.DateHelper
import app.prefs.PrefHelper
import app.recordlist.DurationChartViewHolder
import app.viewholders.ButtonsViewHolder
import app.viewholders.FatViewHolder
import app.viewholders.ReasonViewHolder
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.api.rq_enum.DataPeriodEnum
import cn.peltetro.rq.api.rq_enum.DataTypeEnum
import cn.peltetro.rq.page.analysis.FitnessFragment
import cn.peltetro.rq.viewHolder.fitness.FitnessHeartRateZonesViewHolder
import cn.peltetro.rq.viewModel.analysis.FitnessViewModel
import com.peltetro.peltetro.R
import java.util.Calendar

/**
 * FitnessAdapter
 * RecyclerView adapter responsible for rendering and managing Fitness screen sections.
 * Each section (date, summary, status, history, etc.) is represented by a ViewHolder.
 */
class FitnessAdapter(
    val viewModel: FitnessViewModel,
    val fragment: FitnessFragment,
    private val listener: OnFitnessListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Keys representing the order of sections displayed in the RecyclerView */
    private val sectionKeys: ArrayList<String> = ArrayList()

    // ---------------------------------------------------------------------
    // Pending data-binding flags (control lazy binding of certain sections)
    // ---------------------------------------------------------------------
    var isDateBindPending = false
        private set
    /**
     * Pending flags start false and are set only by resetBindFlags. Each flag is a one-shot reset
     * used up by the next bind of its section. The heart-rate flag is the exception and is cleared
     * on a timer instead.
     */
    private var isHistoryBindPending = false
    var isHeartRateBindPending = false
        private set
    private var isIntensityIndexBindPending = false
    private var isIntensityPeriodBindPending = false

    // ---------------------------------------------------------------------
    // Backing data models shared across multiple sections
    // ---------------------------------------------------------------------
    var fitnessModel: FitnessModel? = null
    /**
     * startDate is in yyyy-MM-dd form, 42 days before the last range update, and endDate holds
     * today's date in TimeUtil.datePattern. Both stay null until the adapter is attached or
     * resetBindFlags runs.
     */
    var startDate: String? = null
    var dataPeriod: DataPeriodEnum? = null
    var dataType: DataTypeEnum? = null
    var endDate: String? = null
    /**
     * resetSectionKeys only ever sets this to true, never back to false.
     */
    var fatUnlocked = false
    var isExpanded = false
    var isLoading = false

    init {
        resetSectionKeys()
    }

    // -------------------------------------------------------------------------
    // Pending-flag management
    // -------------------------------------------------------------------------

    /**
     * Clears the pending flag of the detail section; run after a delay once it has been reset.
     */
    private fun clearHeartRateBindPending() {
        isHeartRateBindPending = false
    }

    /**
     * Updates the current date text and sets the start date to 42 days ago.
     */
    private fun updateDateRange(context: Context?) {
        // With a null context, endDate keeps its previous value, but startDate is still recomputed.
        if (context != null)
            endDate = TimeUtil.calcTimeWithContext(context, TimeUtil.datePattern)

        // This uses the device's default time zone; 42 days is six weeks, counted back from the
        // current moment.
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, -42)
        startDate = DateHelper.formatDate(c.time, "yyyy-MM-dd")
    }

    /**
     * Resets the date range, the selected type and period, and all pending-bind flags
     * so that all interactive sections rebind.
     */
    fun resetBindFlags() {
        // fragment.context is null while the fragment is detached, and updateDateRange then only
        // refreshes startDate.
        updateDateRange(fragment.context)
        dataType = null
        dataPeriod = null

        // Each interactive section performs its one-time reset on its next bind after this.
        isDateBindPending = true
        isHistoryBindPending = true
        isHeartRateBindPending = true
        isIntensityIndexBindPending = true
        isIntensityPeriodBindPending = true
    }

    // -------------------------------------------------------------------------
    // Section key configuration
    // -------------------------------------------------------------------------

    /**
     * Clears and rebuilds the ordered list of sectionKeys.
     * Controls which UI sections appear and their vertical ordering.
     */
    fun resetSectionKeys() {
        // The fat row depends on fitnessModel at call time, so the keys reflect the model only as
        // of the last call.
        sectionKeys.clear()

        sectionKeys.add("DATE")            // Date selector
        sectionKeys.add("SUMMARY")         // Training summary
        sectionKeys.add("DETAIL")

        sectionKeys.add("STATUS")          // Training status
        sectionKeys.add("HISTORY")         // Training history
        sectionKeys.add("DURATION")        // Duration chart

        sectionKeys.add("INTENSITY_TRAINING_INDEX")

        // Body fat section depends on fat data availability and the stored VIP flag.
        fitnessModel?.fat?.hasFat?.let { hasFat ->
            if (hasFat) {
                // A stored VIP flag unlocks the full fat row. Once unlocked it stays unlocked for
                // this adapter, even if the flag later reads false.
                val isVip = PrefHelper.getBoolean("IS_VIP", false)
                if (isVip) fatUnlocked = true

                if (fatUnlocked) {
                    sectionKeys.add("FAT")          // Full body-fat analysis
                } else {
                    sectionKeys.add("HAS_FAT")
                }
            } else {
                // This is reached only when hasFat is false. A null model, fat or hasFat adds no
                // fat-related row at all.
                sectionKeys.add("NO_FAT")           // Explanation why fat section is unavailable
            }
        }

        // Heart-rate zones always come last, after any fat row.
        sectionKeys.add("HEART_RATE_ZONES")
    }

    // -------------------------------------------------------------------------
    // RecyclerView adapter overrides
    // -------------------------------------------------------------------------

    /**
     * Total number of visible sections.
     */
    override fun getItemCount(): Int = sectionKeys.size

    /**
     * Returns a layout ID representing the section type.
     */
    override fun getItemViewType(position: Int): Int = when (sectionKeys[position]) {
        "DATE" -> R.layout.item_fitness_date
        "DETAIL" -> R.layout.item_fitness_detail
        "HAS_FAT" -> R.layout.item_record_detail_has_fat
        "NO_FAT" -> R.layout.item_record_detail_no_fat
        "FAT" -> R.layout.item_record_detail_fat
        "STATUS" -> R.layout.item_fitness_status
        "HISTORY" -> R.layout.item_fitness_history
        "SUMMARY" -> R.layout.item_fitness_summary
        "DURATION" -> R.layout.item_record_detail_duration_chart
        "INTENSITY_TRAINING_INDEX" -> R.layout.item_fitness_intensity_training_index
        "INTENSITY_PERIOD" -> R.layout.item_fitness_intensity_period
        "HEART_RATE_ZONES" -> R.layout.item_fitness_heart_rate_zone
        else -> R.layout.item_fitness_date
    }

    /**
     * Captures the initial date range when the adapter is first attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This sets endDate and startDate without touching the pending flags.
        updateDateRange(recyclerView.context)
    }

    /**
     * Binds data to each ViewHolder based on its section key.
     * Applies “pending bind” logic so data is bound only once or when needed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (sectionKeys[position]) {

            "DATE" -> {
                (holder as? FitnessDateViewHolder)?.let {
                    it.showDates()
                    // showDates runs on every bind, while initDates runs only once per
                    // resetBindFlags.
                    if (isDateBindPending) {
                        it.clearChecks()
                        isDateBindPending = false
                    }
                }
            }

            "DETAIL" -> {
                (holder as? FitnessDetailViewHolder)?.let {
                    fitnessModel?.let { model -> it.bindModel(model) }
                    // The flag stays set for 1000 ms rather than being cleared here, so any rebind
                    // within that second also resets to distance.
                    if (isHeartRateBindPending) {
                        it.resetToDistance()
                        it.itemView.postDelayed({
                            clearHeartRateBindPending()
                        }, 1000)
                    }
                }
            }

            "STATUS" -> {
                (holder as? ConditionViewHolder)?.bind(fitnessModel)
            }

            "HISTORY" -> {
                (holder as? FitnessHistoryViewHolder)?.let {
                    // bindModel receives fitnessModel even when it is null, unlike the sections
                    // that skip binding on a null model.
                    it.bindModel(fitnessModel)
                    if (isHistoryBindPending) {
                        // Toggles reset once per resetBindFlags, and later binds only pass the
                        // model again.
                        it.resetToggles()
                        isHistoryBindPending = false
                    }
                }
            }

            "SUMMARY" -> {
                (holder as? TrainingSummaryViewHolder)?.let {
                    fitnessModel?.let { model -> it.bind(model.trainingSummary) }
                }
            }

            "DURATION" -> {
                (holder as? DurationChartViewHolder)?.let {
                    fitnessModel?.let { model -> it.bindFitnessModel(model) }
                }
            }

            "HAS_FAT" -> {
                (holder as? ButtonsViewHolder)?.let {}
            }

            "NO_FAT" -> {
                (holder as? ReasonViewHolder)?.let {
                    fitnessModel?.fat?.noFatReason?.let { reason -> it.setReason(reason) }
                }
            }

            "FAT" -> {
                (holder as? FatViewHolder)?.let {
                    // Kilograms are set on every bind, but fat data is bound only while
                    // fatUnlocked is true.
                    it.setUseKilograms(true)
                    if (fatUnlocked) {
                        fitnessModel?.fat?.let { fat -> it.bind(fat) }
                    }
                }
            }

            "INTENSITY_TRAINING_INDEX" -> {
                (holder as? TrainingIndexViewHolder)?.let {
                    it.bindModel(fitnessModel)
                    if (isIntensityIndexBindPending) {
                        it.resetZones()
                        isIntensityIndexBindPending = false
                    }
                }
            }

            "INTENSITY_PERIOD" -> {
                (holder as? FitnessIntensityViewHolder)?.let {
                    it.bindModel(fitnessModel)
                    // This is the same one-shot reset as in the training-index section.
                    if (isIntensityPeriodBindPending) {
                        it.resetToggles()
                        isIntensityPeriodBindPending = false
                    }
                }
            }

            "HEART_RATE_ZONES" -> {
                (holder as? FitnessHeartRateZonesViewHolder)?.let {
                    fitnessModel?.let { model -> it.bindHeartRateZones(model) }
                }
            }
        }
    }

    /**
     * Creates ViewHolder instances for each layout ID returned
     * by getItemViewType().
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout ID from getItemViewType, so it is inflated directly. Unknown keys
        // map to the date layout there and to FitnessDateViewHolder here.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.item_fitness_date ->
                FitnessDateViewHolder(itemView, this)

            R.layout.item_record_detail_has_fat -> {
                ButtonsViewHolder(
                    itemView,
                    null,
                    listener
                )
            }

            R.layout.item_record_detail_no_fat -> {
                ReasonViewHolder(
                    itemView,
                    null,
                    listener
                )
            }

            R.layout.item_record_detail_fat ->
                FatViewHolder(
                    itemView,
                    null,
                    listener
                )

            R.layout.item_fitness_detail ->
                FitnessDetailViewHolder(itemView, this)

            R.layout.item_fitness_status -> {
                val binding = ItemFitnessStatusBinding.inflate(inflater, parent, false)
                ConditionViewHolder(binding, this)
            }

            R.layout.item_fitness_summary -> {
                val binding = ItemFitnessSummaryBinding.inflate(inflater, parent, false)
                TrainingSummaryViewHolder(binding)
            }

            R.layout.item_fitness_history ->
                FitnessHistoryViewHolder(itemView, this, listener)

            R.layout.item_record_detail_duration_chart ->
                DurationChartViewHolder(itemView)

            R.layout.item_fitness_intensity_training_index ->
                TrainingIndexViewHolder(itemView, this, listener)

            R.layout.item_fitness_intensity_period ->
                FitnessIntensityViewHolder(itemView, this, listener)

            R.layout.item_fitness_heart_rate_zone ->
                FitnessHeartRateZonesViewHolder(itemView, listener)

            else -> FitnessDateViewHolder(itemView, this)
        }
    }

    /**
     * Callback interface used to receive user interactions.
     */
    interface OnFitnessListener {
        fun onLoadingRequested()
        fun onIntensityClicked()
        fun onStatusClicked()
        fun onRetry()
        fun onHistoryClicked()
        fun onDetailClicked()
    }
}

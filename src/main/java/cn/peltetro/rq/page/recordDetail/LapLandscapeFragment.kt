/*
 * Shows a record's laps as a landscape table of up to nine metric columns, with a row of column
 * titles, a row of totals over all laps and a row of totals over only the laps the user has
 * selected. The view model fetches the record named in the navigation arguments. When the record
 * arrives, the observer fills in cumulative distance and duration, works out which metrics the
 * laps carry, and picks the columns either from the saved preference or from the lap data, then
 * draws the titles and the all-lap totals. The LapLandscapeAdapter is the shared state: its
 * selectedLaps decide the columns, its record feeds the all-lap totals, and its lapSelectModel
 * holds the selected-lap totals that formatLapValue reads. Column choices from the settings screen
 * come back as a fragment result and redraw every row, while selecting laps in the list only
 * recomputes the selected-lap row through onLandscapeSelected.
 */
package cn.peltetro.rq.page.recordDetail

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import nav.args.LapLandscapeFragmentArgs
import app.binding.LapLandscapeBinding
import cn.peltetro.rq.api.model.lap.SelectedLapsModel
import cn.peltetro.rq.api.model.record.LapSelectModel
import cn.peltetro.rq.api.model.record.LapTotalModel
import cn.peltetro.rq.api.model.record.LapV2Model
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.LapEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.RecordDetailViewModel
import com.peltetro.peltetro.R
import com.squareup.moshi.Moshi
import app.ext.indexOrNull
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.ext.showLoginDialog
import app.format.UnitFormatter
import app.json.EnumJsonAdapterFactory
import app.laps.LapLandscapeAdapter
import app.navigation.NavActions
import app.prefs.PrefHelper
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Implements OnLapLandscapeListener so the adapter can report lap selection changes back here.
 * Every binding!! access below assumes it runs while the view exists, that is between onCreateView
 * and onDestroyView.
 */
class LapLandscapeFragment : BaseFragment(), LapLandscapeAdapter.OnLapLandscapeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a reference
     * to a destroyed view hierarchy.
     */
    private var binding: LapLandscapeBinding? = null
    /**
     * Created once in registerLapSettingListener. Its selectedLaps, record and lapSelectModel are
     * read and written by nearly every method here, so its contents are the single source for
     * which columns exist and what they show.
     */
    var adapter: LapLandscapeAdapter? = null
        private set

    /**
     * Metrics treated as premium. It is filled by initPremiumLapEnums and checked by
     * containsPremiumLap when deciding whether a saved column set needs the upgrade dialog.
     */
    private var premiumLapEnums = ArrayList<LapEnum>()

    /**
     * The model argument may be null. In that case onViewCreated skips the fetch and the table
     * keeps its inflated state.
     */
    val navArgs: LapLandscapeFragmentArgs by navArgs()
    val viewModel: RecordDetailViewModel by viewModels()
    /**
     * Metrics actually present in the laps of the loaded record, gathered by
     * collectAvailableLapEnums. These are candidates only; the columns shown live in
     * adapter.selectedLaps. Saved selections are filtered against this list. Nothing in this class
     * clears it, so its entries persist for the life of the fragment instance.
     */
    private var selectedLapEnums = ArrayList<LapEnum>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = LapLandscapeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Forces landscape every time the fragment resumes. The back button and navigateToUpgrade
     * switch back to portrait before leaving.
     */
    override fun onResume() {
        super.onResume()
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before initViews, because it creates the adapter that setupRecyclerView
        // attaches. Reversing the two would attach a null adapter to the RecyclerView.
        registerLapSettingListener()

        initViews()

        // Loading is only shown when a fetch actually starts. Both observers registered earlier
        // call dismissLoading.
        val model = navArgs.model ?: return
        showLoading()
        viewModel.fetchLaps(model)
    }


    /**
     * Besides the settings-result listener, this also registers the view model observers and fills
     * the premium list. Because observeViewModel uses viewLifecycleOwner, it has to be called from
     * onViewCreated or later.
     */
    fun registerLapSettingListener() {

        observeViewModel()

        initPremiumLapEnums()

        adapter = LapLandscapeAdapter(this)
        // The settings screen delivers its result under this request key, with the chosen columns
        // stored under "LapSettingModel". A missing model or a null selectedLapEnums leaves the
        // table unchanged. The new column list is not written to preferences here.
        setFragmentResultListener("LapApplySetting") { _, bundle ->
            val lapSettingModel =
                bundle.getParcelable<LapSettingModel>("LapSettingModel") ?: return@setFragmentResultListener
            lapSettingModel.selectedLapEnums?.let { it1 ->
                adapter?.selectedLaps = it1

                // 更新汇总段：列标题 + 总数 + 分段均值
                refreshLapSummary()
            }
        }

    }

    /**
     * Redraws the summary and the list for the current lap selection. Labels are reset first so
     * that columns beyond the new, possibly shorter, selection fall back to the placeholder.
     * Totals are computed last.
     */
    private fun refreshLapSummary() {
        resetLapLabels()
        updateHeaderLabels()
        updateColumnLabels()
        computeSelectedTotals()
        // A full refresh is needed because the set and order of columns in every list row may have
        // changed, not just their values.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Uses the adapter instance created in registerLapSettingListener, so the list and the summary
     * rows share one selectedLaps list.
     */
    private fun setupRecyclerView() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding!!.recyclerView.adapter = adapter
    }

    /**
     * Builds the selected-lap row. Distance, ascent, descent and calorie are plain sums. maxSpeed,
     * maxHeartRate and maxCadence keep the largest value. Every other metric is averaged with each
     * lap weighted by its share of the selected duration. For example, with selected laps of 300 s
     * at 150 bpm and 600 s at 160 bpm, heartRate = 150*300/900 + 160*600/900 = 50 + 106.67 =
     * 156.67, which is shown as 157.
     */
    private fun computeSelectedTotals() {
        val adapter = adapter ?: return
        val record = adapter.record ?: return
        val laps = record.laps ?: return

        // 计算上面总和合计行所需所有数据
        var totalDuration: Double? = 0.0
        // Despite its name, this holds the duration of the lap currently being processed, and that
        // duration is the weight used for the lap's averages.
        var averageDuration = 0.0
        var totalDistance = 0.0
        var maxSpeed = 0.0
        var heartRate = 0.0
        var heartRateReserve = 0.0
        var maxHeartRate = 0.0
        var cadence = 0.0
        var maxCadence = 0.0
        var recoverySeconds = 0.0
        var stride = 0.0
        var vertical = 0.0
        var move = 0.0
        var stanceTime = 0.0
        var ascent = 0.0
        var descent = 0.0
        var balance = 0.0
        var power = 0.0
        var maxPower = 0.0
        var formPower = 0.0
        var hp = 0.0
        var hpPercent = 0.0
        var airPower = 0.0
        var lss = 0.0
        var runningEffectiveness = 0.0
        var temperature = 0.0
        var calorie = 0.0

        // 选中分段的总时长
        for (i in laps) {
            if (i.isSelected) {
                // The first pass must finish before the second pass, because each weighted term
                // below divides by the complete selected total.
                i.duration?.let { totalDuration = totalDuration!! + it }
            }
        }

        //  计算所有上表行数据
        var shouldCalculateSubtotal = false
        // Laps without isSelected contribute nothing. shouldCalculateSubtotal records whether at
        // least one lap is selected.
        for (i in laps) {
            if (!i.isSelected) continue
            shouldCalculateSubtotal = true

            i.duration?.let { averageDuration = it } // 用于计算各项均值
            totalDistance += i.distance ?: 0.0

            i.maxSpeed?.let {
                if (it > maxSpeed) maxSpeed = it
            }
            heartRate += i.heartRate?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            heartRateReserve += i.heartRateReserve?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            i.maxHeartRate?.let {
                if (it > maxHeartRate) maxHeartRate = it
            }
            cadence += i.cadence?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            i.maxCadence?.let {
                if (it > maxCadence) maxCadence = it
            }
            recoverySeconds += i.recoverySeconds?.times(averageDuration)?.div(totalDuration!!) ?: 0.0

            stride += i.stride?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            vertical += i.vertical?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            move += i.move?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            stanceTime += i.stanceTime?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            ascent += i.ascent ?: 0.0
            descent += i.descent ?: 0.0

            balance += i.balance?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            power += i.power?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            // maxPower is averaged by duration like power, rather than taking the largest lap
            // value.
            maxPower += i.maxPower?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            formPower += i.formPower?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            hp += i.horizontalPower?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            hpPercent += i.hpPercent?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            airPower += i.airPower?.times(averageDuration)?.div(totalDuration!!) ?: 0.0

            lss += i.legSpringStiffness?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            runningEffectiveness +=
                i.runningEffectiveness?.times(averageDuration)?.div(totalDuration!!) ?: 0.0

            temperature += i.temperature?.times(averageDuration)?.div(totalDuration!!) ?: 0.0
            calorie += i.calorie ?: 0.0
        }

        // 没有选中的分段时显示占位符
        if (!shouldCalculateSubtotal) {
            binding!!.column1SubtotalTextView.text = "－"
            binding!!.column2SubtotalTextView.text = "－"
            binding!!.column3SubtotalTextView.text = "－"
            binding!!.column4SubtotalTextView.text = "－"
            binding!!.column5SubtotalTextView.text = "－"
            binding!!.column6SubtotalTextView.text = "－"
            binding!!.column7SubtotalTextView.text = "－"
            binding!!.column8SubtotalTextView.text = "－"
            binding!!.column9SubtotalTextView.text = "－"
            return
        }

        // A fresh model is created on each run, so no value from an earlier selection carries
        // over. formatLapValue reads it back through adapter.lapSelectModel.
        var lapsTotalModel = LapSelectModel()
        adapter.lapSelectModel = lapsTotalModel

        // 给 图表显示 赋值
        lapsTotalModel.duration = totalDuration
        lapsTotalModel.distance = totalDistance
        lapsTotalModel.maxSpeed = maxSpeed
        lapsTotalModel.heartRate = heartRate
        lapsTotalModel.heartRateReserve = heartRateReserve
        // Maximums, ascent, descent and calorie are assigned only when positive; otherwise they
        // stay as the new LapSelectModel holds them.
        if (maxHeartRate > 0) lapsTotalModel.maxHR = maxHeartRate
        lapsTotalModel.cadence = cadence
        if (maxCadence > 0) lapsTotalModel.maxCadence = maxCadence
        lapsTotalModel.recoverySeconds = recoverySeconds
        lapsTotalModel.stride = stride
        lapsTotalModel.vertical = vertical
        lapsTotalModel.move = move
        lapsTotalModel.stanceTime = stanceTime
        if (ascent > 0) lapsTotalModel.ascent = ascent
        if (descent > 0) lapsTotalModel.descent = descent
        lapsTotalModel.balance = balance

        lapsTotalModel.power = divideOrNull(power, 0.0)
        lapsTotalModel.power = power
        lapsTotalModel.maxPower = maxPower
        lapsTotalModel.formPower = formPower
        lapsTotalModel.horizontalPower = hp
        lapsTotalModel.hpPercent = hpPercent
        lapsTotalModel.airPower = airPower
        lapsTotalModel.legSpringStiffness = lss
        lapsTotalModel.runningEffectiveness = runningEffectiveness
        lapsTotalModel.temperature = temperature
        if (calorie > 0) lapsTotalModel.calorie = calorie

        // 更新 汇总图 每列的总和显示
        adapter.selectedLaps.forEachIndexed { index, lapEnum ->
            when (index) {
                0 -> binding!!.column1SubtotalTextView.text = formatLapValue(lapEnum)
                1 -> binding!!.column2SubtotalTextView.text = formatLapValue(lapEnum)
                2 -> binding!!.column3SubtotalTextView.text = formatLapValue(lapEnum)
                3 -> binding!!.column4SubtotalTextView.text = formatLapValue(lapEnum)
                4 -> binding!!.column5SubtotalTextView.text = formatLapValue(lapEnum)
                5 -> binding!!.column6SubtotalTextView.text = formatLapValue(lapEnum)
                6 -> binding!!.column7SubtotalTextView.text = formatLapValue(lapEnum)
                7 -> binding!!.column8SubtotalTextView.text = formatLapValue(lapEnum)
                8 -> binding!!.column9SubtotalTextView.text = formatLapValue(lapEnum)
            }
        }
    }

    /**
     * 把所有列的标题、合计和汇总都重置为占位符
     */
    private fun resetLapLabels() {
        // refreshLapSummary calls this before repopulating the rows. The observer path in
        // observeViewModel does not call it.
        binding!!.column1TitleTextView.text = "－"
        binding!!.column2TitleTextView.text = "－"
        binding!!.column3TitleTextView.text = "－"
        binding!!.column4TitleTextView.text = "－"
        binding!!.column5TitleTextView.text = "－"
        binding!!.column6TitleTextView.text = "－"
        binding!!.column7TitleTextView.text = "－"
        binding!!.column8TitleTextView.text = "－"
        binding!!.column9TitleTextView.text = "－"
        binding!!.column1TotalTextView.text = "－"
        binding!!.column2TotalTextView.text = "－"
        binding!!.column3TotalTextView.text = "－"
        binding!!.column4TotalTextView.text = "－"
        binding!!.column5TotalTextView.text = "－"
        binding!!.column6TotalTextView.text = "－"
        binding!!.column7TotalTextView.text = "－"
        binding!!.column8TotalTextView.text = "－"
        binding!!.column9TotalTextView.text = "－"
        binding!!.column1SubtotalTextView.text = "－"
        binding!!.column2SubtotalTextView.text = "－"
        binding!!.column3SubtotalTextView.text = "－"
        binding!!.column4SubtotalTextView.text = "－"
        binding!!.column5SubtotalTextView.text = "－"
        binding!!.column6SubtotalTextView.text = "－"
        binding!!.column7SubtotalTextView.text = "－"
        binding!!.column8SubtotalTextView.text = "－"
        binding!!.column9SubtotalTextView.text = "－"
    }

    /**
     *  按照已选的 lap 更新第 labelIndex 列的标题。
     */
    private fun updateHeaderLabel(labelIndex: Int) {
        val adapter = adapter ?: return
        val labels = adapter.selectedLaps
        val index = indexOrNull(labelIndex, labels.size)?.toInt() ?: return

        val labelResId = labels[index].title

        val labelNames = context?.getString(labelResId)

        when (index) {
            0 -> binding!!.column1TitleTextView.text = labelNames
            1 -> binding!!.column2TitleTextView.text = labelNames
            2 -> binding!!.column3TitleTextView.text = labelNames
            3 -> binding!!.column4TitleTextView.text = labelNames
            4 -> binding!!.column5TitleTextView.text = labelNames
            5 -> binding!!.column6TitleTextView.text = labelNames
            6 -> binding!!.column7TitleTextView.text = labelNames
            7 -> binding!!.column8TitleTextView.text = labelNames
            8 -> binding!!.column9TitleTextView.text = labelNames
        }
    }

    /**
     * 用于更新 所有header label
     */
    private fun updateHeaderLabels() {
        // Covers all nine title views. Indices at or beyond selectedLaps.size are skipped inside
        // updateHeaderLabel.
        for (i in 0..8) {
            updateHeaderLabel(i)
        }
    }

    /**
     * 更新每列的合计显示
     */
    private fun updateColumnLabels() {
        // Depends on adapter.record being set; without it every column reads the placeholder. Each
        // formatLapTotalValue call rebuilds the all-lap totals, so one pass rebuilds them once per
        // shown column.
        val adapter = adapter ?: return

        adapter.selectedLaps.forEachIndexed { index, lapEnum ->
            when (index) {
                0 -> binding!!.column1TotalTextView.text = formatLapTotalValue(lapEnum)
                1 -> binding!!.column2TotalTextView.text = formatLapTotalValue(lapEnum)
                2 -> binding!!.column3TotalTextView.text = formatLapTotalValue(lapEnum)
                3 -> binding!!.column4TotalTextView.text = formatLapTotalValue(lapEnum)
                4 -> binding!!.column5TotalTextView.text = formatLapTotalValue(lapEnum)
                5 -> binding!!.column6TotalTextView.text = formatLapTotalValue(lapEnum)
                6 -> binding!!.column7TotalTextView.text = formatLapTotalValue(lapEnum)
                7 -> binding!!.column8TotalTextView.text = formatLapTotalValue(lapEnum)
                8 -> binding!!.column9TotalTextView.text = formatLapTotalValue(lapEnum)
            }
        }
    }

    /**
     * Formats one column of the selected-lap row from adapter.lapSelectModel, returning the
     * placeholder when that model or the field is missing. The when has no else branch, so it must
     * cover every LapEnum constant, and adding a constant requires a new branch here and in
     * formatLapTotalValue.
     */
    private fun formatLapValue(lap: LapEnum): String {
        val selectedTotals = adapter?.lapSelectModel ?: return "－"

        return when (lap) {

            LapEnum.DURATION, LapEnum.TOTAL_DURATION -> {
                // formatElapsedTime takes whole seconds. For example, 3725.4 rounds to 3725 and is
                // shown as 1:02:05.
                selectedTotals.duration?.let { DateUtils.formatElapsedTime(it.roundToLong()) } ?: "－"
            }

            LapEnum.DISTANCE, LapEnum.TOTAL_DISTANCE -> {
                selectedTotals.distance?.let {
                    if (it > 0) {
                        // The summed distance is divided by 1000 before rounding to two places.
                        // For example, 12345 becomes 12.345. Zero or negative distances show the
                        // placeholder.
                        UnitFormatter.roundToMaxDigits(it.times(1.0).div(1000), 2)
                    } else "－"
                } ?: "－"
            }

            // Converts summed distance over summed duration into per-hour units before formatting.
            // For example, 5000 over 1500 s gives 3.333 per second, which times 3600/1000 gives
            // 12.0.
            LapEnum.PACE -> {
                selectedTotals.distance?.let { distance ->
                    selectedTotals.duration?.let { duration ->
                        UnitFormatter.formatPace(distance / duration * 60 * 60 / 1000, false)
                    }
                } ?: "－"
            }

            // Unlike PACE, the stored maxSpeed goes to formatPace with no unit conversion.
            LapEnum.MAX_PACE -> selectedTotals.maxSpeed?.let { UnitFormatter.formatPace(it, false) } ?: "－"

            LapEnum.HEART_RATE -> selectedTotals.heartRate?.roundToInt()?.toString() ?: "－"
            LapEnum.HEART_RATE_RESERVE -> selectedTotals.heartRateReserve?.roundToInt()?.toString()
                ?: "－"

            LapEnum.MAX_HEART_RATE -> selectedTotals.maxHR?.roundToInt()?.toString() ?: "－"
            LapEnum.CADENCE -> selectedTotals.cadence?.roundToInt()?.toString() ?: "－"
            LapEnum.MAX_CADENCE -> selectedTotals.maxCadence?.roundToInt()?.toString() ?: "－"

            // Values of 90 or more collapse to "90+". For example, 95.2 shows "90+" while 42.6
            // shows "43".
            LapEnum.RECOVERY -> selectedTotals.recoverySeconds?.takeIf { it >= 90 }?.let { "90+" }
                ?: selectedTotals.recoverySeconds?.roundToInt()?.toString() ?: "－"

            LapEnum.STRIDE -> selectedTotals.stride?.let { UnitFormatter.roundToMaxDigits(it, 2) } ?: "－"
            LapEnum.VERTICAL -> selectedTotals.vertical?.let { UnitFormatter.roundToMaxDigits(it, 0) } ?: "－"
            LapEnum.MOVE -> selectedTotals.move?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
            LapEnum.STANCE -> selectedTotals.stanceTime?.roundToInt()?.toString() ?: "－"
            LapEnum.ASCENT -> selectedTotals.ascent?.roundToInt()?.toString() ?: "－"
            LapEnum.DESCENT -> selectedTotals.descent?.roundToInt()?.toString() ?: "－"
            LapEnum.BALANCE -> selectedTotals.balance?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"

            LapEnum.POWER -> selectedTotals.power?.roundToInt()?.toString() ?: "－"
            LapEnum.MAX_POWER -> selectedTotals.maxPower?.roundToInt()?.toString() ?: "－"
            LapEnum.FORM_POWER -> selectedTotals.formPower?.roundToInt()?.toString() ?: "－"

            LapEnum.HORIZONTAL_POWER -> selectedTotals.horizontalPower?.roundToInt()?.toString()
                ?: "－"

            LapEnum.HP_PERCENT -> selectedTotals.hpPercent?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
            LapEnum.AIR_POWER -> selectedTotals.airPower?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
            LapEnum.LSS -> selectedTotals.legSpringStiffness?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"

            LapEnum.RUNNING_EFFECTIVENESS -> selectedTotals.runningEffectiveness?.let {
                UnitFormatter.roundToMaxDigits(it, 2)
            } ?: "－"
            LapEnum.TEMPERATURE -> selectedTotals.temperature?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
            LapEnum.CALORIE -> selectedTotals.calorie?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
        }
    }

    /**
     * Formats one column of the all-lap row. Before reading, it recomputes record.lapTotal from
     * all laps with buildLapTotal, replacing any lapTotal the record arrived with.
     */
    private fun formatLapTotalValue(lap: LapEnum): String {
        val adapter = adapter ?: return "－"
        val record = adapter.record ?: return "－"

        // The total is assigned through adapter.record and read back through the local record,
        // which is the same reference obtained a line earlier.
        record.laps?.let { laps ->
            adapter.record?.lapTotal = buildLapTotal(laps)
        }

        val lapDetail = record.lapTotal ?: return "－"

        return when (lap) {

            LapEnum.DURATION, LapEnum.TOTAL_DURATION -> {
                lapDetail.duration?.let { DateUtils.formatElapsedTime(it.roundToLong()) } ?: "－"
            }

            LapEnum.DISTANCE, LapEnum.TOTAL_DISTANCE -> {
                lapDetail.distance?.let {
                    if (it > 0) {
                        UnitFormatter.roundToMaxDigits(it.times(1.0).div(1000), 2)
                    } else "－"
                } ?: "－"
            }

            LapEnum.PACE -> {
                // Pace comes from the record's own avgSpeed, not from the lap sums, and is shown
                // only when positive.
                record.avgSpeed?.takeIf { it > 0 }?.let { UnitFormatter.formatPace(it, false) } ?: "－"
            }

            LapEnum.MAX_PACE -> lapDetail.maxSpeed?.let { UnitFormatter.formatPace(it, false) } ?: "－"

            LapEnum.HEART_RATE -> lapDetail.heartRate?.roundToInt()?.toString() ?: "－"
            LapEnum.HEART_RATE_RESERVE -> lapDetail.heartRateReserve?.roundToInt()?.toString()
                ?: "－"

            LapEnum.MAX_HEART_RATE -> lapDetail.maxHR?.roundToInt()?.toString() ?: "－"
            LapEnum.CADENCE -> lapDetail.cadence?.roundToInt()?.toString() ?: "－"
            LapEnum.MAX_CADENCE -> lapDetail.maxCadence?.roundToInt()?.toString() ?: "－"

            LapEnum.RECOVERY -> lapDetail.recoverySeconds?.takeIf { it >= 90 }?.let { "90+" }
                ?: lapDetail.recoverySeconds?.roundToInt()?.toString() ?: "－"

            LapEnum.STRIDE -> lapDetail.stride?.let { UnitFormatter.roundToMaxDigits(it, 2) } ?: "－"
            LapEnum.VERTICAL -> lapDetail.vertical?.let { UnitFormatter.roundToMaxDigits(it, 0) } ?: "－"
            LapEnum.MOVE -> lapDetail.move?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
            LapEnum.STANCE -> lapDetail.stanceTime?.roundToInt()?.toString() ?: "－"
            LapEnum.ASCENT -> lapDetail.ascent?.roundToInt()?.toString() ?: "－"
            LapEnum.DESCENT -> lapDetail.descent?.roundToInt()?.toString() ?: "－"
            LapEnum.BALANCE -> lapDetail.balance?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"

            LapEnum.POWER -> lapDetail.power?.roundToInt()?.toString() ?: "－"
            LapEnum.MAX_POWER -> lapDetail.maxPower?.roundToInt()?.toString() ?: "－"
            LapEnum.FORM_POWER -> lapDetail.formPower?.roundToInt()?.toString() ?: "－"

            LapEnum.HORIZONTAL_POWER -> lapDetail.horizontalPower?.roundToInt()?.toString()
                ?: "－"

            LapEnum.HP_PERCENT -> lapDetail.hpPercent?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
            LapEnum.AIR_POWER -> lapDetail.airPower?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
            LapEnum.LSS -> lapDetail.legSpringStiffness?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
            LapEnum.RUNNING_EFFECTIVENESS -> lapDetail.runningEffectiveness?.let {
                UnitFormatter.roundToMaxDigits(it, 2)
            } ?: "－"
            LapEnum.TEMPERATURE -> lapDetail.temperature?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
            LapEnum.CALORIE -> lapDetail.calorie?.let { UnitFormatter.roundToMaxDigits(it, 1) } ?: "－"
        }
    }

    private fun setClickListeners() {
        binding!!.backButton.setOnClickListener {
            // Portrait is restored before popping back, because onResume forced landscape on this
            // screen.
            activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding!!.settingButton.setOnClickListener {
            val record = adapter?.record ?: return@setOnClickListener
            // Passes the record and the current column list to the settings screen. The edited
            // list returns through the "LapApplySetting" result registered in
            // registerLapSettingListener. The button does nothing until a record has been loaded.
            val lapSettingModel = LapSettingModel(record, adapter?.selectedLaps)
            findNavController().navigateIfActionExists(
                LapLandscapeDirections.actionToLapSetting(lapSettingModel)
            )
        }
    }

    /**
     * Derives move as vertical / 10 / (stride * 100) * 100. For example, vertical 80 and stride
     * 1.2 give 8 / 120 * 100 = 6.67. It writes into the lap and offers the MOVE column only when
     * both inputs are positive.
     */
    private fun computeMove(model: LapV2Model) {
        val vertical = model.vertical ?: return
        val stride = model.stride ?: return
        if (vertical > 0 && stride > 0) {
            model.move = vertical.div(10).div(stride * 100) * 100
            addLapToAdapter(LapEnum.MOVE)
        }
    }

    /**
     * Overwrites the lap's stride with distance / cadence / duration * 60. For example, 1000, 180
     * and 300 give 1000 / 180 / 300 * 60 = 1.11. In updateLapFields' default path this is the only
     * place STRIDE is offered, so laps without a positive cadence, a duration or a distance add no
     * stride column there.
     */
    private fun computeStride(model: LapV2Model) {
        val cadence = model.cadence ?: return
        if (cadence > 0) {
            val duration = model.duration ?: return
            val distance = model.distance ?: return
            model.stride = distance.div(cadence).div(duration) * 60
            addLapToAdapter(LapEnum.STRIDE)
        }
    }

    // 最多显示 9 列
    private fun addLapToAdapter(lapEnum: LapEnum) {
        val adapter = adapter ?: return
        // Skips duplicates and stops at nine columns. Because the cap applies in insertion order,
        // updateLapFields' default path keeps the first nine candidates it meets, and only then
        // sorts them.
        if (!adapter.selectedLaps.contains(lapEnum) && adapter.selectedLaps.size < 9) {
            adapter.selectedLaps.add(lapEnum)
        }
    }

    /**
     * Horizontal power is total power minus form power. For example, 250 - 60 = 190. It is set
     * only when both values are positive.
     */
    private fun computeHorizontalPower(model: LapV2Model) {
        val power = model.power ?: return
        val formPower = model.formPower ?: return
        if (power > 0 && formPower > 0) {
            model.horizontalPower = (power - formPower)
            addLapToAdapter(LapEnum.HORIZONTAL_POWER)
        }
    }

    /**
     * The share of horizontal power in total power, as a percentage. For example, 190 / 250 * 100
     * = 76. It runs whenever both values are present, including a horizontalPower already written
     * by collectAvailableLapEnums.
     */
    private fun computeHpPercent(model: LapV2Model) {
        val hp = model.horizontalPower ?: return
        val power = model.power ?: return
        model.hpPercent = (hp / power * 100)
        addLapToAdapter(LapEnum.HP_PERCENT)
    }

    /**
     * Returns true as soon as any entry is one of the premium metrics in premiumLapEnums.
     */
    private fun containsPremiumLap(lapEnums: ArrayList<LapEnum>): Boolean {
        for (lap in lapEnums) {
            if (premiumLapEnums.contains(lap)) {
                return true
            }
        }
        return false
    }

    /**
     * Clearing HAS_APPLY_LAPS makes updateLapFields take its default path. The column list is
     * emptied first so that the rebuilt columns replace the old ones instead of being appended
     * after them.
     */
    private fun onLapSettingReset() {
        PrefHelper.putBoolean("HAS_APPLY_LAPS", false)
        val record = adapter?.record
        adapter?.selectedLaps?.clear()
        record?.let { updateLapFields(it) }
        refreshLapSummary()
    }

    /**
     * The dialog cannot be dismissed without a choice. One button leads to the upgrade flow; the
     * other drops the saved columns through onLapSettingReset.
     */
    private fun showPremiumDialog() {
        AlertDialog.Builder(context).setTitle(getString(R.string.lap_fields_include_premium))
            .setMessage(getString(R.string.lap_info_need_upgrade_note))
            .setPositiveButton(resources.getString(R.string.got_it)) { _, _ ->
                navigateToUpgrade()
            }.setNegativeButton(getString(R.string.delete)) { _, _ ->
                onLapSettingReset()
            }.setCancelable(false).create().show()
    }

    /**
     * These three are also the metrics gated on isVIP in collectAvailableLapEnums and in
     * updateLapFields' default path, so the lists should be kept aligned.
     */
    private fun initPremiumLapEnums() {
        premiumLapEnums.clear()
        premiumLapEnums.add(LapEnum.RECOVERY)
        premiumLapEnums.add(LapEnum.MOVE)
        premiumLapEnums.add(LapEnum.RUNNING_EFFECTIVENESS)
    }

    /**
     * Returns the quotient only when both operands are positive; otherwise it returns null.
     */
    private fun divideOrNull(value: Double, count: Double): Double? {
        return if (value > 0 && count > 0) value / count else null
    }

    /**
     * Writes running sums into each lap in list order. For example, durations 300, 310 and 290
     * give cumulative values 300, 610 and 900. A lap with a null duration or distance gets no
     * cumulative value for that field and does not advance that sum.
     */
    private fun setCumulativeValues(record: RecordV2Model) {
        val laps = record.laps ?: return
        var cumulativeDuration = 0.0
        var cumulativeDistance = 0.0
        for (i in laps) {
            i.duration?.let {
                cumulativeDuration += it
                i.cumulativeDuration = cumulativeDuration
            }
            i.distance?.let {
                cumulativeDistance += it
                i.cumulativeDistance = cumulativeDistance
            }
        }
    }

    /**
     * Keeps the list free of duplicates. There is no cap here, unlike addLapToAdapter.
     */
    private fun addSelectedLap(lapEnum: LapEnum) {
        if (!selectedLapEnums.contains(lapEnum)) {
            selectedLapEnums.add(lapEnum)
        }
    }

    /**
     * Lists every metric some lap carries, so that saved column choices can be filtered to what
     * this record supports. It also writes horizontalPower and hpPercent into the laps as a side
     * effect. RECOVERY, MOVE and RUNNING_EFFECTIVENESS are listed only for VIP records, and the
     * two total metrics are added only if there is at least one lap.
     */
    private fun collectAvailableLapEnums(model: RecordV2Model) {
        val isVIP = model.isVIP ?: false
        val laps = model.laps ?: return
        for (i in laps) {
            if (i.duration != null) addSelectedLap(LapEnum.DURATION)
            if (i.distance != null) addSelectedLap(LapEnum.DISTANCE)
            if (i.speed != null) addSelectedLap(LapEnum.PACE)
            if (i.maxSpeed != null) addSelectedLap(LapEnum.MAX_PACE)
            if (i.heartRate != null) addSelectedLap(LapEnum.HEART_RATE)
            if (i.heartRateReserve != null) addSelectedLap(LapEnum.HEART_RATE_RESERVE)
            if (i.maxHeartRate != null) addSelectedLap(LapEnum.MAX_HEART_RATE)
            if (i.cadence != null) addSelectedLap(LapEnum.CADENCE)
            if (i.maxCadence != null) addSelectedLap(LapEnum.MAX_CADENCE)
            if (isVIP && (i.recoverySeconds ?: 0.0) > 0.0) addSelectedLap(LapEnum.RECOVERY)
            if (i.stride != null) addSelectedLap(LapEnum.STRIDE)
            if (i.vertical != null) addSelectedLap(LapEnum.VERTICAL)
            if (isVIP && i.move != null) addSelectedLap(LapEnum.MOVE)
            if (i.stanceTime != null) addSelectedLap(LapEnum.STANCE)
            if (i.ascent != null) addSelectedLap(LapEnum.ASCENT)
            if (i.descent != null) addSelectedLap(LapEnum.DESCENT)
            if (i.balance != null) addSelectedLap(LapEnum.BALANCE)
            if (i.power != null) addSelectedLap(LapEnum.POWER)
            if (i.maxPower != null) addSelectedLap(LapEnum.MAX_POWER)
            if (i.formPower != null) addSelectedLap(LapEnum.FORM_POWER)
            val power = i.power
            val formPower = i.formPower
            if (power != null && formPower != null && power > 0 && formPower > 0) {
                i.horizontalPower = power - formPower
                addSelectedLap(LapEnum.HORIZONTAL_POWER)
            }
            val hp = i.horizontalPower
            val power2 = i.power
            if (hp != null && power2 != null) {
                i.hpPercent = (hp / power2 * 100)
                addSelectedLap(LapEnum.HP_PERCENT)
            }
            if (i.airPower != null) addSelectedLap(LapEnum.AIR_POWER)
            if (i.legSpringStiffness != null) addSelectedLap(LapEnum.LSS)
            if (isVIP && i.runningEffectiveness != null) addSelectedLap(LapEnum.RUNNING_EFFECTIVENESS)
            if (i.temperature != null) addSelectedLap(LapEnum.TEMPERATURE)
            if (i.calorie != null) addSelectedLap(LapEnum.CALORIE)
            addSelectedLap(LapEnum.TOTAL_DURATION)
            addSelectedLap(LapEnum.TOTAL_DISTANCE)
        }
    }

    /**
     * Runs after the adapter exists. The click listeners read adapter state only when tapped.
     */
    private fun initViews() {
        setupRecyclerView()
        setClickListeners()
    }

    /**
     * The order inside the record observer matters. Cumulative values and available metrics are
     * prepared first, because updateLapFields filters saved columns against selectedLapEnums.
     * Titles depend only on selectedLaps. adapter.record must be set before updateColumnLabels, or
     * every total reads the placeholder. The selected-lap row is not computed here.
     */
    fun observeViewModel() {
        viewModel.recordV2Model.observe(viewLifecycleOwner) { record ->
            setCumulativeValues(record)
            collectAvailableLapEnums(record)
            updateLapFields(record)

            updateHeaderLabels()

            adapter?.record = record
            updateColumnLabels()

            adapter?.notifyDataSetChanged()

            dismissLoading()
        }

        // Any fetch error hides the loading indicator and shows the message in an info dialog.
        viewModel.apiError.observe(viewLifecycleOwner) { errorMessage ->
            dismissLoading()
            showInfoDialog(null, errorMessage)
        }
    }

    /**
     * Users who are not logged in get the login dialog instead. Otherwise portrait is restored
     * before navigating away, mirroring the back button.
     */
    fun navigateToUpgrade() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            return showLoginDialog()
        }

        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        findNavController().navigateIfActionExists(NavActions.upgradeIntroAction())
    }

    /**
     * Totals over every lap regardless of selection, using the same rules as
     * computeSelectedTotals, except that most weighted metrics and calories skip values that are
     * zero or negative, while balance is always added. For example, laps of 600 s and 400 s at
     * cadence 170 and 180 give 170*0.6 + 180*0.4 = 102 + 72 = 174.
     */
    private fun buildLapTotal(laps: List<LapV2Model>): LapTotalModel {
        val lapTotal = LapTotalModel()
        val lapsList = ArrayList(laps)
        var totalSeconds = 0.0

        var distance = 0.0
        var duration = 0.0
        var maxSpeed = 0.0
        var heartRate = 0.0
        var heartRateReserve = 0.0
        var maxHeartRate = 0.0
        var cadence = 0.0
        var maxCadence = 0.0
        var recoverySeconds = 0.0

        var stride = 0.0
        var vertical = 0.0
        var move = 0.0
        var stanceTime = 0.0
        var ascent = 0.0
        var descent = 0.0

        var balance = 0.0
        var power = 0.0
        var maxPower = 0.0

        var formPower = 0.0
        var hp = 0.0
        var hpPercent = 0.0
        var airPower = 0.0

        var lss = 0.0
        var runningEffectiveness = 0.0
        var temperature = 0.0
        var calorie = 0.0

        // The weights below divide by this grand total, so it has to be complete before the second
        // loop starts.
        for (i in lapsList) {
            i.duration?.let {
                totalSeconds += it
            }
        }

        // 按分段时长加权计算各项均值
        for (i in lapsList) {
            i.distance?.let { distance += it }
            i.duration?.let {
                // Holds the weight for the current lap's averages.
                duration = it
            }
            i.maxSpeed?.let {
                if (it > maxSpeed) maxSpeed = it
            }
            i.heartRate?.let {
                if (it > 0) {
                    heartRate += it * duration / totalSeconds
                }
            }
            i.heartRateReserve?.let {
                if (it > 0) {
                    heartRateReserve += it * duration / totalSeconds
                }
            }
            i.maxHeartRate?.let {
                if (it > 0 && it > maxHeartRate) maxHeartRate = it
            }
            i.cadence?.let {
                if (it > 0) {
                    cadence += it * duration / totalSeconds
                }
            }
            i.maxCadence?.let {
                if (it > maxCadence) maxCadence = it
            }
            i.recoverySeconds?.let {
                if (it > 0) {
                    recoverySeconds += it * duration / totalSeconds
                }
            }
            i.stride?.let {
                if (it > 0) {
                    stride +=
                        it * duration / totalSeconds
                }
            }
            i.vertical?.let {
                if (it > 0) {
                    vertical +=
                        it * duration / totalSeconds
                }
            }
            i.move?.let {
                if (it > 0) move +=
                    it * duration / totalSeconds
            }
            i.stanceTime?.let {
                if (it > 0) stanceTime +=
                    it * duration / totalSeconds
            }
            i.ascent?.let { ascent += it }
            i.descent?.let { descent += it }

            i.balance?.let { balance += it * duration / totalSeconds }
            i.power?.let {
                if (it > 0) power +=
                    it * duration / totalSeconds

            }
            i.maxPower?.let { if (it > 0) maxPower += it * duration / totalSeconds }
            i.formPower?.let {
                if (it > 0) formPower +=
                    it * duration / totalSeconds

            }
            i.horizontalPower?.let { if (it > 0) hp += it * duration / totalSeconds }
            i.hpPercent?.let { if (it > 0) hpPercent += it * duration / totalSeconds }
            i.airPower?.let { if (it > 0) airPower += it * duration / totalSeconds }
            i.legSpringStiffness?.let {
                if (it > 0) lss += it * duration / totalSeconds
            }
            i.runningEffectiveness?.let {
                if (it > 0) runningEffectiveness +=
                    it * duration / totalSeconds
            }
            i.temperature?.let {
                if (it > 0) temperature += it * duration / totalSeconds
            }
            i.calorie?.let { if (it > 0) calorie += it }
        }

        lapTotal.distance = distance
        // The reported duration is the sum of all lap durations, not the last weight.
        lapTotal.duration = totalSeconds
        // The three maximums are written only when positive; the others are written even when
        // zero.
        if (maxSpeed > 0) lapTotal.maxSpeed = maxSpeed
        lapTotal.heartRate = heartRate
        lapTotal.heartRateReserve = heartRateReserve
        if (maxHeartRate > 0) lapTotal.maxHR = maxHeartRate
        lapTotal.cadence = cadence
        if (maxCadence > 0) lapTotal.maxCadence = maxCadence
        lapTotal.recoverySeconds = recoverySeconds
        lapTotal.stride = stride
        lapTotal.vertical = vertical
        lapTotal.move = move
        lapTotal.stanceTime = stanceTime
        lapTotal.ascent = ascent
        lapTotal.descent = descent

        lapTotal.balance = balance
        lapTotal.power = power
        lapTotal.maxPower = maxPower
        lapTotal.formPower = formPower
        lapTotal.horizontalPower = hp
        lapTotal.hpPercent = hpPercent
        lapTotal.airPower = airPower
        lapTotal.legSpringStiffness = lss
        lapTotal.runningEffectiveness = runningEffectiveness
        lapTotal.temperature = temperature
        lapTotal.calorie = calorie

        return lapTotal
    }

    /**
     * Chooses the columns. If a selection was saved earlier, the saved list is restored, minus
     * metrics this record lacks, and sorted by order. Otherwise columns are offered lap by lap
     * from the fields present, capped at nine, then sorted. Premium metrics are offered only to
     * VIP records in the default path.
     */
    private fun updateLapFields(record: RecordV2Model) {
        val isCoach = record.isCoach ?: false
        val showPremium = record.isVIP ?: false

        if (PrefHelper.getBoolean("HAS_APPLY_LAPS", false)) {
            // 上次使用过 selectLap
            val json = PrefHelper.getString("SELECTED_LAPS", "")
            val moshi: Moshi =
                Moshi.Builder().add(EnumJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(SelectedLapsModel::class.java)
            val selectedLaps = jsonAdapter.fromJson(json)

            // This local shadows the field of the same name, which is why the filter below uses
            // this.selectedLapEnums for the metrics available in the record. If nothing can be
            // read, the method returns without touching the columns.
            val selectedLapEnums = selectedLaps?.lapEnums ?: return
            val savedLapEnums = ArrayList(selectedLapEnums)

            // 去掉当前记录中没有的选项
            val selectedLapEnumsCopy = ArrayList(savedLapEnums)
            // Iterates the unfiltered list while removing from a separate copy, so the list being
            // iterated is never changed.
            for (selectLap in savedLapEnums) {
                if (!this.selectedLapEnums.contains(selectLap)) {
                    selectedLapEnumsCopy.remove(selectLap)
                }
            }

            when {
                // Coach records take the filtered saved set with no premium check.
                isCoach -> {
                    adapter?.selectedLaps = selectedLapEnumsCopy

                    adapter?.selectedLaps?.sortBy { item ->
                        item.order
                    }
                }

                // VIP records, or saved sets without any premium metric, are applied directly.
                showPremium || (!showPremium && !containsPremiumLap(savedLapEnums)) -> {
                    adapter?.selectedLaps = selectedLapEnumsCopy
                    adapter?.selectedLaps?.sortBy { item ->
                        item.order
                    }
                }

                else -> {
                    // The dialog does not block, so the filtered saved set is applied and shown at
                    // once. Choosing delete later resets it through onLapSettingReset.
                    showPremiumDialog()
                    adapter?.selectedLaps = selectedLapEnumsCopy
                    adapter?.selectedLaps?.sortBy { item ->
                        item.order
                    }
                }
            }

        } else {
            // Adds to whatever adapter.selectedLaps already holds; onLapSettingReset empties it
            // first. Each lap may contribute columns, and addLapToAdapter removes duplicates.
            record.laps?.let { laps ->
                for (i in laps) {

                    if (i.duration != null) addLapToAdapter(LapEnum.DURATION)
                    if (i.distance != null) addLapToAdapter(LapEnum.DISTANCE)

                    if (i.speed != null) addLapToAdapter(LapEnum.PACE)
                    if (i.maxSpeed != null) addLapToAdapter(LapEnum.MAX_PACE)

                    if (i.heartRate != null) addLapToAdapter(LapEnum.HEART_RATE)
                    if (i.heartRateReserve != null) addLapToAdapter(LapEnum.HEART_RATE_RESERVE)
                    if (i.maxHeartRate != null) addLapToAdapter(LapEnum.MAX_HEART_RATE)
                    if (i.cadence != null) addLapToAdapter(LapEnum.CADENCE)
                    if (i.maxCadence != null) addLapToAdapter(LapEnum.MAX_CADENCE)
                    if (showPremium) {
                        if ((i.recoverySeconds ?: 0.0) > 0.0) addLapToAdapter(LapEnum.RECOVERY)
                    }

                    // The derivation helpers both fill lap fields and offer their column, so their
                    // position in this sequence decides whether they make the nine-column cut.
                    computeStride(i)

                    if (i.vertical != null) addLapToAdapter(LapEnum.VERTICAL)

                    if (showPremium) {
                        computeMove(i)
                    }

                    if (i.stanceTime != null) addLapToAdapter(LapEnum.STANCE)
                    if (i.ascent != null) addLapToAdapter(LapEnum.ASCENT)
                    if (i.descent != null) addLapToAdapter(LapEnum.DESCENT)
                    if (i.balance != null) addLapToAdapter(LapEnum.BALANCE)
                    if (i.power != null) addLapToAdapter(LapEnum.POWER)
                    if (i.maxPower != null) addLapToAdapter(LapEnum.MAX_POWER)
                    if (i.formPower != null) addLapToAdapter(LapEnum.FORM_POWER)

                    computeHorizontalPower(i)
                    computeHpPercent(i)

                    if (i.airPower != null) addLapToAdapter(LapEnum.AIR_POWER)
                    if (i.legSpringStiffness != null) addLapToAdapter(LapEnum.LSS)

                    if (showPremium) {
                        if (i.runningEffectiveness != null) addLapToAdapter(LapEnum.RUNNING_EFFECTIVENESS)
                    }
                    if (i.temperature != null) addLapToAdapter(LapEnum.TEMPERATURE)
                    if (i.calorie != null) addLapToAdapter(LapEnum.CALORIE)

                    // Added for every lap but kept only once, and only if there is still room
                    // within the nine columns.
                    addLapToAdapter(LapEnum.TOTAL_DURATION)
                    addLapToAdapter(LapEnum.TOTAL_DISTANCE)
                }
            }
            // Sorting happens after the cap, so order changes the column positions but never which
            // columns were kept.
            adapter?.selectedLaps?.sortBy { item ->
                item.order
            }
        }
    }

    /**
     * Called by the adapter through OnLapLandscapeListener. It recomputes only the selected-lap
     * row from the laps' isSelected flags, leaving the titles and the all-lap totals as they are.
     */
    override fun onLandscapeSelected() {
        computeSelectedTotals()
    }
}

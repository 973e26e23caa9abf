/*
 * Shows the runlevel history line chart in landscape and lets the user pick either a preset range
 * (30, 90 or 180 days) or custom start and end dates. Every range change stores the dates in the
 * shared viewModel as selectedKey (start) and selectedName (end) and calls loadRunlevelHistory.
 * The runlevelHistory observer then draws the result. Longer ranges need IS_VIP or
 * IS_REWARD_FOR_RUNLEVEL_CHANGE; otherwise the attempted range is kept in historyEnum and a
 * premium dialog is shown. If the user picks the reward ad there, the dates go to PrefHelper, and
 * onResume restores them and replays the range through applyPendingRange.
 */
package cn.peltetro.rq.page.analysis

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.RunlevelHistoryLandscapeBinding
import app.common2.TimePickerDialogs
import app.common2.TimeUtil
import app.ext.logTag
import app.navigation.NavActions
import app.prefs.PrefHelper
import app.ui.RunlevelHistoryLandscapeFragmentArgs
import app.util.date.DateUtil
import cn.peltetro.rq.api.model.RunlevelHistoryModel
import cn.peltetro.rq.api.rq_enum.RunlevelHistoryEnum
import cn.peltetro.rq.bean.RlChangeChartBean
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.activity.MainTabActivity
import cn.peltetro.rq.util.chart.RlChangeChart
import cn.peltetro.rq.viewModel.analysis.AnalysisRunlevelViewModel
import com.peltetro.peltetro.R
import kotlin.math.abs

class RunlevelHistoryLandscapeFragment : BaseFragment() {
    private var _binding: RunlevelHistoryLandscapeBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the dates and historyEnum outlive this view and are shared with
     * other fragments of the same activity.
     */
    val viewModel by activityViewModels<AnalysisRunlevelViewModel>()
    private var chart: RlChangeChart? = null

    val navArgs by navArgs<RunlevelHistoryLandscapeFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RunlevelHistoryLandscapeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        Log.d(logTag(), "onResume")
        // This is set on every resume.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // This flag is cleared by the runlevelHistory observer once data arrives, so the restore
        // below runs only until a fetch completes. Because onResume runs after onViewCreated,
        // these saved dates replace the defaults that initParameters wrote.
        if (PrefHelper.getBoolean("IS_REWARD_FOR_RUNLEVEL_CHANGE", false)){
            viewModel.selectedKey = PrefHelper.getString("START_DATE_FOR_RUNLEVEL_CHANGE",null)
            viewModel.selectedName = PrefHelper.getString("END_DATE_FOR_RUNLEVEL_CHANGE",null)
            setDateTexts()
            applyPendingRange()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParameters()
        setupViews()
        // Models passed in through navigation arguments are drawn right away, without a fetch.
        navArgs.models?.let {
            updateChart(it.toList())
        }
    }

    // ==================== 初始化 ====================

    fun initParameters() {
        // Must run from onViewCreated or later, because observeViewModel uses viewLifecycleOwner.
        Log.d(logTag(), "setParameter")
        observeViewModel()
        // The default range: selectedName is set from the current time and selectedKey is derived
        // from it with a one-month shift, the same as the 30-day button.
        viewModel.selectedName =
            TimeUtil.calcTimeWithContext(context, TimeUtil.datePattern)
        viewModel.selectedKey =
            TimeUtil.shiftDateMonths(viewModel.selectedName, 1)
        // The text is written only while the start field is empty.
        if (binding.startDateView.text.isEmpty()) {
            setDateTexts()
        }
    }

    fun setupViews() {
        bindRangeListener()
        bindDateClickListeners()
        chart = RlChangeChart(binding.lineChart)
        binding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    // ==================== ViewModel观察 ====================

    private fun observeViewModel() {
        // The date fields are refreshed even when histories is null; in that case only the loading
        // indicator is dismissed.
        viewModel.runlevelHistory.observe(viewLifecycleOwner) { histories ->
            Log.d(logTag(),"setViewModel getRunlevelHistory")
            setDateTexts()
            histories?.let {
                updateChart(it)
                // The reward unlock is spent here, so later long ranges need the dialog again.
                viewModel.clearRunlevelHistory()
                if (PrefHelper.getBoolean("IS_REWARD_FOR_RUNLEVEL_CHANGE", false)){
                    PrefHelper.putBoolean("IS_REWARD_FOR_RUNLEVEL_CHANGE",false)
                }
            }
            dismissLoading()
        }
        viewModel.apiError.observe(viewLifecycleOwner) { error ->
            dismissLoading()
            error?.let { showSnackbar(it) }
        }
    }

    // ==================== 事件绑定 ====================

    private fun bindRangeListener() {
        // RadioGroup.check() also fires this listener when the checked id changes, so both the
        // code paths below and applyPendingRange pass through here.
        binding.daysRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.lineChart.clear()
            binding.lineChart.invalidate()
            val isVip = PrefHelper.getBoolean("IS_VIP", false)
            val rewardForRunlevelChange = PrefHelper.getBoolean("IS_REWARD_FOR_RUNLEVEL_CHANGE", false)
            when (checkedId) {
                binding.days30RadioButton.id -> {
                    viewModel.selectedName =
                        TimeUtil.calcTimeWithContext(context, TimeUtil.datePattern)
                    viewModel.selectedKey =
                        TimeUtil.shiftDateMonths(viewModel.selectedName, 1)
                    setDateTexts()
                    fetchRunlevelHistory()
                }

                binding.days90RadioButton.id -> {
                    if (isVip||rewardForRunlevelChange){
                        viewModel.selectedName =
                            TimeUtil.calcTimeWithContext(context, TimeUtil.datePattern)
                        viewModel.selectedKey =
                            TimeUtil.shiftDateMonths(viewModel.selectedName, 3)
                        fetchRunlevelHistory()
                    }else{
                        viewModel.historyEnum = RunlevelHistoryEnum.DAYS_90
                        // Checking the 30-day button again re-enters this listener, which resets
                        // the dates to the one-month range and fetches that range while the dialog
                        // is open.
                        binding.daysRadioGroup.check(binding.days30RadioButton.id)
                        showPremiumDialog()
                    }
                }

                binding.days180RadioButton.id -> {
                    if (isVip||rewardForRunlevelChange){
                        viewModel.selectedName =
                            TimeUtil.calcTimeWithContext(context, TimeUtil.datePattern)
                        viewModel.selectedKey =
                            TimeUtil.shiftDateMonths(viewModel.selectedName, 6)
                        fetchRunlevelHistory()
                    }else{
                        viewModel.historyEnum = RunlevelHistoryEnum.DAYS_180
                        binding.daysRadioGroup.check(binding.days30RadioButton.id)
                        showPremiumDialog()
                    }

                }
            }
        }
    }

    private fun bindDateClickListeners() {
        binding.startDateView.setOnClickListener { showDatePicker(binding.startDateView) }
        binding.endDateView.setOnClickListener { showDatePicker(binding.endDateView) }
    }

    private fun showDatePicker(view: TextView) {
        val date = view.text.toString()
        TimePickerDialogs.showDatePickerWithListener(
            context,
            date,
            view
        ) { getTime: Long ->
            view.text = DateUtil.formatDate(getTime, false)
            // Both fields are read back after the picked one has been updated, so the range always
            // contains the new date together with the untouched one.
            viewModel.selectedKey = binding.startDateView.text.toString()
            viewModel.selectedName = binding.endDateView.text.toString()
            val d = TimeUtil.parseToMillis(viewModel.selectedKey, TimeUtil.datePattern)
            val d1 = TimeUtil.parseToMillis(viewModel.selectedName, TimeUtil.datePattern)

            // The order of the dates is ignored. For example, dates 43 days apart differ by
            // 3,715,200,000 ms, which gives 3,715,200 s and then 43 days, more than 42, so a user
            // without VIP or the reward flag gets the dialog instead of a fetch.
            val myInterval = abs(d1 - d).toFloat() / 1000
            val day = (myInterval / 60 / 60 / 24).toInt()
            val isVip = PrefHelper.getBoolean("IS_VIP", false)
            val rewardForRunlevelChange = PrefHelper.getBoolean("IS_REWARD_FOR_RUNLEVEL_CHANGE", false)
            if (day > 42 && !(isVip||rewardForRunlevelChange)) {
                viewModel.historyEnum = RunlevelHistoryEnum.DAYS_MORE_42
                showPremiumDialog()
            } else {
                fetchRunlevelHistory()
            }
        }
    }

    // ==================== 功能方法 ====================

    private fun showPremiumDialog() {
        // The method returns with no dialog when the fragment is detached or hosted outside
        // MainTabActivity, because the ad call below needs that activity.
        val ctx = context ?: return
        val activity = activity?:return
        if (activity !is MainTabActivity)return
        val premiumOnly = getString(R.string.premium_only)
        // Show upgrade prompt
        val runlevelHistoryUpgradeNote = getString(R.string.runlevel_history_upgrade_note)
        val goPremium = getString(R.string.go_premium)
        val watchAdUnlockOnce = getString(R.string.watch_ad_unlock_once)
        AlertDialog.Builder(ctx)
            .setTitle(premiumOnly)
            .setMessage(
                runlevelHistoryUpgradeNote
            )
            .setPositiveButton(goPremium) { _, _ ->
                val action = NavActions.upgradeIntroAction()
                findNavController().navigate(action)
            }
            .setNegativeButton(
                watchAdUnlockOnce
            ) { _, _ ->
                val startDate = viewModel.selectedKey
                val endDate = viewModel.selectedName
                if (startDate != null && endDate != null) {
                    PrefHelper.putString("START_DATE_FOR_RUNLEVEL_CHANGE", startDate)
                    PrefHelper.putString("END_DATE_FOR_RUNLEVEL_CHANGE", endDate)
                }
                activity.showRewardAdForRunlevel()
            }
            .create().show()
    }

    private fun fetchRunlevelHistory() {
        val startDate = viewModel.selectedKey
        val endDate = viewModel.selectedName
        // Nothing is fetched and no loading indicator is shown while either date is null.
        if (startDate != null && endDate != null) {
            showLoading()
            viewModel.loadRunlevelHistory(startDate, endDate)
        }
    }

    private fun updateChart(runlevelHistory: List<RunlevelHistoryModel>) {

        // With zero or one point no line can be drawn, so the chart keeps its current contents.
        if (runlevelHistory.size <= 1) return
        val data = buildList {
            runlevelHistory.forEach { item ->
                val rlHistory = RlChangeChartBean()
                // A null field leaves the RlChangeChartBean default for that value, and the item
                // is still added.
                item.currentRunlevel?.let { rlHistory.cRl = it.toFloat() }
                item.realtimeRunlevel?.let { rlHistory.iRl = it.toFloat() }
                item.timestamp?.let { rlHistory.time = it.toLong() }
                add(rlHistory)
            }
        }.toMutableList()
        (context)?.let { ctx ->
            chart?.setChartData(
                data, // 数据列表
                getString(R.string.current_run_level),
                getString(R.string.realtime_runlevel),
                ContextCompat.getColor(ctx, R.color.bg_ffff7f0c),
                ContextCompat.getColor(ctx, R.color.bg_ff1f77b6)
            )
        }
    }

    private fun setDateTexts() {
        binding.startDateView.text = viewModel.selectedKey
        binding.endDateView.text = viewModel.selectedName
    }


    /**
     * historyEnum is the range that was blocked before the reward ad. Checking the 90- or 180-day
     * button fires bindRangeListener, which now passes the access check because the reward flag is
     * set.
     */
    private fun applyPendingRange() {
        if (viewModel.historyEnum == null) return
        when (viewModel.historyEnum) {
            RunlevelHistoryEnum.DAYS_90 -> binding.daysRadioGroup.check(binding.days90RadioButton.id)
            RunlevelHistoryEnum.DAYS_180 -> binding.daysRadioGroup.check(binding.days180RadioButton.id)
            // A custom range has no button, so the dates restored in onResume are fetched
            // directly.
            RunlevelHistoryEnum.DAYS_MORE_42 -> fetchRunlevelHistory()
            else -> {}
        }
        // The pending range is cleared so a later resume does not replay it.
        viewModel.historyEnum = null
    }

    companion object {
    }
}

/*
 * Shows the runlevel analysis screen as a vertical recycler list driven by a view model: LiveData
 * results are copied into adapter fields and the list is redrawn. Adapter callbacks check the
 * stored login flag, then start loads, open upgrade or reward-ad dialogs, or navigate through the
 * parent fragment. Reward-ad results arrive as EventBus events and adjust adapter flags. The
 * binding is created in onCreateView, observers, views and the bus registration are set up in
 * onViewCreated, data loads on each resume while logged in, and onDestroyView drops the binding
 * and unregisters from the bus.
 */
package cn.peltetro.rq.page.analysis

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analysis.AnalysisRunlevelAdapter
import app.analysis.runlevel.RunlevelHistoryViewHolder
import app.binding.AnalysisRunlevelBinding
import app.browser.BrowserLauncher
import app.common2.TimeUtil
import app.converter.AppExecutors
import app.event.EstimatedPBRewardAdEvent
import app.event.RunlevelHistoryRewardAdEvent
import app.ext.logTag
import app.ext.showLoginDialog
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.RunlevelHistoryModel
import cn.peltetro.rq.api.rq_enum.RunlevelDetailCategoryEnum
import cn.peltetro.rq.api.rq_enum.RunlevelHistoryEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.activity.MainTabActivity
import cn.peltetro.rq.viewModel.analysis.AnalysisRunlevelViewModel
import com.peltetro.peltetro.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AnalysisRunlevelFragment : BaseFragment(),
    AnalysisRunlevelAdapter.OnAnalysisRunlevelListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: AnalysisRunlevelBinding? = null

    /**
     * Throws a NullPointerException if called outside the view lifecycle, so observer callbacks
     * and view-holder lookups rely on the view still existing.
     */
    private fun requireBinding(): AnalysisRunlevelBinding = binding!!
    private var adapter: AnalysisRunlevelAdapter? = null
    /**
     * Remembers which detail request is in flight so observeRunlevelDetail knows which adapter
     * field the next result belongs in.
     */
    private var detailCategory: RunlevelDetailCategoryEnum? = null
    val viewModel: AnalysisRunlevelViewModel by viewModels()

    /**
     * Only the first resume shows the loading indicator; later resumes reload quietly.
     */
    private var isFirstResume = true

    private fun observeApiError() {
        // Any error clears the loading indicator first, and a snackbar appears only when the error
        // value is non-null.
        viewModel.apiError.observe(viewLifecycleOwner) { error ->
            dismissLoading()
            error?.let {
                showSnackbar(it)
            }
        }
    }

    private fun observeRunlevel() {
        viewModel.runlevelModel.observe(viewLifecycleOwner) { model ->
            adapter?.resetSectionKeys()

            model.runlevelArray?.let {
                adapter?.history = it
            }
            // The one detail model seeds both the pace-zone and personal-best sections; later
            // detail loads replace just one of them.
            model.runlevelDetailModel?.let {
                adapter?.paceZoneDetail = it
                adapter?.personalBestDetail = it
            }
            model.raceRunlevelArray?.let {
                adapter?.raceRunlevel = it
            }

            model.raceRunlevelType?.let {
                adapter?.raceRunlevelIndex = it.type
            }

            adapter?.shouldAnimate = true
            adapter?.notifyDataSetChanged()
            // Animation is turned on for the full rebind, and the reset is posted so it runs on a
            // later main-thread turn instead of straight after notifyDataSetChanged.
            requireBinding().recyclerView.post { adapter?.shouldAnimate = false }
            // Ads stay disabled after each full load until the next pull-to-refresh turns them
            // back on.
            adapter?.adEnabled = false

            dismissLoading()
            requireBinding().refreshLayout.isRefreshing = false
        }
    }

    private fun observeRunlevelDetail() {
        viewModel.runlevelDetail.observe(viewLifecycleOwner) { model ->
            detailCategory?.let { category ->
                when (category) {
                    RunlevelDetailCategoryEnum.PACE_ZONE -> {
                        adapter?.paceZoneDetail = model
                    }
                    RunlevelDetailCategoryEnum.PERSONAL_BEST -> {
                        adapter?.personalBestDetail = model
                    }
                    else -> {
                    }
                }
            }

            adapter?.notifyDataSetChanged()

            dismissLoading()
            requireBinding().refreshLayout.isRefreshing = false
        }
    }

    private fun observeRunlevelHistory() {
        // A history result replaces only the history list and leaves the other sections untouched.
        viewModel.runlevelHistory.observe(viewLifecycleOwner) { models ->
            adapter?.history = models
            adapter?.notifyDataSetChanged()

            dismissLoading()
            requireBinding().refreshLayout.isRefreshing = false
        }
    }

    private fun observeAll() {
        observeViewModel()
    }

    private fun setupRecyclerView() {
        requireBinding().recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = AnalysisRunlevelAdapter(this)
        requireBinding().recyclerView.adapter = adapter
    }

    private fun setupSwipeRefresh() {
        requireBinding().refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        requireBinding().refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        requireBinding().refreshLayout.setOnRefreshListener {
            // When logged out, refreshing just stops the spinner and loads nothing.
            if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                adapter?.isLoading = false
                // The refresh resets the date window to end at the current formatted date.
                adapter?.endDate = TimeUtil.calcTimeWithContext(
                    context,
                    TimeUtil.DATE_FORMAT
                )
                // startDate must be computed after endDate is set, since it is derived from
                // it.
                adapter?.let {
                    it.startDate =
                        TimeUtil.shiftDateMonths(it.endDate, 1)
                }
                adapter?.adEnabled = true
                // indexOf returns -1, not null, for a missing key, so this block still runs and
                // historyEnum is cleared either way; the radio group resets to the 30-day choice
                // only when that row's holder is on screen.
                adapter?.sectionKeys?.indexOf("RUNLEVEL_HISTORY")?.let { index ->
                    (requireBinding().recyclerView.findViewHolderForAdapterPosition(index) as? RunlevelHistoryViewHolder)?.let { viewHolder ->
                        viewHolder.daysRadioGroup.check(R.id.rb_rl_change_chat_30)
                    }

                    adapter?.historyEnum = null
                }

                // Null arguments request the default runlevel load, whose result arrives through
                // observeRunlevel.
                viewModel.loadRunlevel(null, null)
            } else {
                requireBinding().refreshLayout.isRefreshing = false
            }
        }
    }

    private fun setupViews() {
        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun observeViewModel() {
        observeRunlevel()
        observeRunlevelHistory()
        observeRunlevelDetail()
        observeApiError()
    }

    private fun showPremiumDialog() {
        // The dialog appears only when both context and activity exist and the activity is a
        // MainTabActivity; return@let leaves just the inner block.
        context?.let { context ->
            activity?.let { activity ->
                if (activity !is MainTabActivity) return@let
                val premiumText = getString(R.string.please_choose)
                val upgradeText = getString(R.string.go_premium)
                val adText = getString(R.string.watch_ad_unlock_once)
                AlertDialog.Builder(context).setTitle(premiumText)
                    .setPositiveButton(upgradeText) { _, _ ->
                        (requireParentFragment() as? AnalysisTopFragment)?.navigateToSummary()
                    }
                    .setNegativeButton(adText) { _, _ ->
                        activity.showRewardAdForCoupon()
                    }
                    .create()
                    .show()
            }
        }
    }

    /**
     * Same gating as showPremiumDialog, but it adds an explanatory message and its ad button
     * unlocks runlevel history instead of a coupon.
     */
    private fun showPremiumOnlyDialog() {
        context?.let { context ->
            activity?.let { activity ->
                if (activity !is MainTabActivity) return@let
                val premiumOnlyText = getString(R.string.premium_only)
                val noteText = getString(R.string.runlevel_history_upgrade_note)
                val upgradeText = getString(R.string.go_premium)
                val adText = getString(R.string.watch_ad_unlock_once)

                AlertDialog.Builder(context)
                    .setTitle(premiumOnlyText)
                    .setMessage(noteText)
                    .setPositiveButton(upgradeText) { _, _ ->
                        (requireParentFragment() as? AnalysisTopFragment)?.navigateToSummary()
                    }
                    .setNegativeButton(adText) { _, _ ->
                        activity.showRewardAdForRunlevel()
                    }
                    .create()
                    .show()
            }
        }
    }

    private fun updateHistorySelection() {
        // The selection is applied only when the history row's holder is on screen; if it is not,
        // the early return leaves historyEnum set.
        adapter?.sectionKeys?.indexOf("RUNLEVEL_HISTORY")?.let { index ->
            val viewHolder =
                requireBinding().recyclerView.findViewHolderForAdapterPosition(index) as? RunlevelHistoryViewHolder
                    ?: return
            // With no pending selection there is nothing to apply, so the function returns without
            // changes.
            adapter?.historyEnum ?: return
            when (adapter?.historyEnum) {
                RunlevelHistoryEnum.DAYS_90 -> viewHolder.daysRadioGroup.check(R.id.rb_rl_change_chat_90)
                RunlevelHistoryEnum.DAYS_180 -> viewHolder.daysRadioGroup.check(R.id.rb_rl_change_chat_180)
                // This option reloads the whole runlevel data instead of checking a radio button.
                RunlevelHistoryEnum.DAYS_MORE_42 -> viewModel.loadRunlevel(null, null)
                else -> {
                }
            }

            // The pending selection is consumed once, so a later reward event cannot apply it
            // again.
            adapter?.historyEnum = null
        }
    }

    /**
     * Logged-out users get the login dialog; everyone else gets the premium-only dialog for
     * history.
     */
    override fun onDetailClicked() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        showPremiumOnlyDialog()
    }

    override fun onRefresh() {
        // Opens a fixed article page in the browser while the fragment has an activity.
        activity?.let {
            BrowserLauncher.openUrl(
                it,
                "https://www.articles.example/article/single/118"
            )
        }
    }

    override fun onAdClicked() {
        activity?.let {
            BrowserLauncher.openUrl(
                it,
                "https://www.articles.example/article/single/234"
            )
        }
    }

    override fun onRetry() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        // Logged-in users get the choice between upgrading and watching an ad for a coupon.
        showPremiumDialog()
    }

    override fun onRaceRunlevelClicked() {
        // Navigation is handed to the main-thread executor rather than run inline inside the
        // adapter callback.
        AppExecutors.getInstance().mainThread().execute {
            parentFragment?.let {
                (it as? AnalysisTopFragment)?.navigateToLevel(true)
            }
        }
    }

    /**
     * The loaded history list goes to the parent, which opens it in its own view.
     */
    override fun onHistoryLoaded(models: List<RunlevelHistoryModel>) {
        Log.d(logTag(this), "onRunlevelHistoryLandscapeTap")
        parentFragment?.let {
            (it as? AnalysisTopFragment)?.navigateToHistory(models)
        }
    }

    override fun onShareClicked() {
    }

    override fun onUpgradeClicked() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        (requireParentFragment() as? AnalysisTopFragment)?.navigateToSummary()
    }

    override fun onPersonalBestChanged(personalBest: Double) {
        // The category is set before the request so the detail observer routes the result to
        // personalBestDetail; this path passes an extra "adunlock" argument and has no login
        // check.
        detailCategory = RunlevelDetailCategoryEnum.PERSONAL_BEST
        showLoading()
        viewModel.loadRunlevelDetail(
            personalBest,
            detailCategory!!,
            "adunlock"
        )
    }

    override fun onPaceZoneChanged(pace: Double) {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        // The category is recorded after the login check, so a logged-out tap leaves the previous
        // category in place.
        detailCategory = RunlevelDetailCategoryEnum.PACE_ZONE
        showLoading()
        viewModel.loadRunlevelDetail(pace, detailCategory!!)
    }

    override fun onHistoryClicked() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        val startDate = adapter?.startDate
        val endDate = adapter?.endDate

        // No request is made until the adapter holds both dates, which pull-to-refresh sets.
        if (startDate != null && endDate != null) {
            showLoading()
            viewModel.loadRunlevelHistory(startDate, endDate)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AnalysisRunlevelBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the adapter is created; LiveData delivers only once the
        // view lifecycle is started, after onViewCreated returns, so the adapter exists by then.
        observeAll()
        setupViews()

        // Registration here is paired with unregistration in onDestroyView; EventBus refuses a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads while logged in, so returning to the screen refreshes its data.
        if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            if (isFirstResume) {
                isFirstResume = false
                showLoading()
            }
            viewModel.loadRunlevel(null, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEstimatedPBRewardAdEvent(event: EstimatedPBRewardAdEvent) {
        Log.d(logTag(this), "onEstimatedPBRewardAdEvent")
        // The reward result is stored in isLoading and only adapter position 3 is rebound.
        adapter?.isLoading = event.isRewarded()
        adapter?.notifyItemChanged(3)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRunlevelHistoryRewardAdEvent(event: RunlevelHistoryRewardAdEvent) {
        // hasData carries the reward result only while updateHistorySelection runs and is reset to
        // false straight after.
        adapter?.hasData = event.isRewarded()
        updateHistorySelection()
        adapter?.hasData = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy, and requireBinding fails after this
        // point.
        binding = null

        EventBus.getDefault().unregister(this)
    }
}

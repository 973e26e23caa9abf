/*
 * Shows a fitness analysis list in a RecyclerView through FitnessAdapter, filled from
 * FitnessViewModel's LiveData and refreshed by swipe or EventBus events. A locked section, tracked
 * by the adapter's fatUnlocked flag, opens at once for users with the IS_VIP preference, or once
 * for others after a rewarded ad is watched to the end. The ad path is: loadRewardedAd stores a
 * loaded ad and attaches callbacks through showRewardedAd, then showRewardAd shows it from the
 * premium dialog. The reward listener sets rewardEarned, and the dismissal callback reads that
 * flag to unlock. EventBus registration happens in onViewCreated and is undone in onDestroyView,
 * so each view lifecycle pairs them.
 */
package cn.peltetro.rq.page.analysis

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analysis.FitnessAdapter
import app.binding.FitnessFragmentBinding
import app.browser.BrowserLauncher
import app.event.FitnessStatusRewardEvent
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.navigation.NavActions
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.fitness.AnalysisTrainingDetailModel
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.view.alert.FitnessStatusDialog
import cn.peltetro.rq.viewModel.analysis.FitnessViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.peltetro.peltetro.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FitnessFragment : BaseFragment(), FitnessAdapter.OnFitnessListener {

    private var _binding: FitnessFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    val viewModel: FitnessViewModel by viewModels()
    lateinit var adapter: FitnessAdapter
    private var rewardedAd: RewardedAd? = null
    /**
     * Set by the reward listener while the ad is on screen, then read and cleared when the ad is
     * dismissed.
     */
    var rewardEarned = false // Flag to check if the reward was earned

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer lambdas use adapter, which setupViews assigns on the next line; LiveData
        // only delivers once the view lifecycle is started, which is after this method returns.
        setupObservers()
        setupViews()
        // Data is fetched only when the IS_LOGIN_3 preference is true; otherwise the list stays
        // empty.
        if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            viewModel.loadFitness()
        }
        // Non-VIP users get an ad preloaded so the premium dialog's watch-ad button can show it
        // without waiting.
        if (!PrefHelper.getBoolean("IS_VIP", false)) {
            loadRewardedAd()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FitnessFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Pairs with the register call in setupObservers, so a recreated view does not register
        // the same subscriber twice.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFitnessStatusInAnalysisRewardEvent(event: FitnessStatusRewardEvent) {
        adapter.isLoading = event.isLoading
        // Refreshes only the row at adapter position 3 instead of rebinding the whole list.
        adapter.notifyItemChanged(3)
    }

    private fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        context?.let { ctx ->
            RewardedAd.load(
                ctx, "ca-app-pub-0000000000000000/0000000000", adRequest, object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        Log.d(logTag(), "Ad was loaded.")
                        this@FitnessFragment.rewardedAd = rewardedAd
                        // Attaches the full-screen callbacks to the ad just stored; despite its
                        // name, this does not display the ad.
                        showRewardedAd()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(logTag(), adError.message)
                        // This is the fragment's property, so showRewardAd will fall back to the
                        // not-ready dialog.
                        rewardedAd = null
                    }
                })
        }
    }

    private fun showRewardedAd() {
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                Log.d(logTag(), "Ad was dismissed.")
                // Check if the reward was earned
                if (rewardEarned) {
                    adapter.fatUnlocked = true
                    rewardEarned = false
                    Log.d(logTag(), "call API for Fat")
                    // Section keys are reset before notifying so the adapter rebuilds its sections
                    // with the unlocked state.
                    adapter.resetSectionKeys()
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d(logTag(), "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Log.d(logTag(), "Ad showed fullscreen content.")
                // A shown ad cannot be shown again, so it is dropped and a replacement load starts
                // right away.
                rewardedAd = null
                loadRewardedAd()
            }
        }
    }

    private fun setupObservers() {
        observeViewModel()
        EventBus.getDefault().register(this)
    }

    private fun setupViews() {
        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = FitnessAdapter(viewModel, this, this)
        binding.recyclerView.adapter = adapter
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // Pulling to refresh goes through refreshData, which stops the spinner itself when the
        // user is not logged in.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }
    }

    private fun observeViewModel() {
        viewModel.fitness.observe(viewLifecycleOwner) { fitnessModel: FitnessModel ->
            adapter.fitnessModel = fitnessModel
            adapter.resetSectionKeys()
            // A new fitness model replaces the old one wholesale, so the full list is rebound,
            // then loading and refresh indicators are cleared.
            adapter.notifyDataSetChanged()
            dismissLoading()
            binding.swipeRefreshLayout.isRefreshing = false
        }
        viewModel.trainingDetail.observe(viewLifecycleOwner) { trainingDetail: AnalysisTrainingDetailModel ->
            adapter.fitnessModel?.trainingDetail2 = trainingDetail
            adapter.resetSectionKeys()
            adapter.notifyDataSetChanged()
            dismissLoading()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun refreshData() {
        if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoading()
            // Bind flags are cleared before reloading so rows bind again when fresh data arrives.
            adapter.resetBindFlags()
            viewModel.loadFitness()
        } else {
            // Without login nothing is loaded, so the spinner must be stopped here or it would
            // keep spinning.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onHistoryClicked() {
        activity?.let { act ->
            BrowserLauncher.openArticle(act, 12)
        }
    }

    override fun onDetailClicked() {
        activity?.let { act ->
            BrowserLauncher.openUrl(act, "https://www.fitlab.example/tools/mhr")
        }
    }

    override fun onIntensityClicked() {
        val action = NavActions.heartRateAction()
        findNavController().navigateIfActionExists(action)
    }

    override fun onStatusClicked() {
        // VIP users unlock without the dialog or an ad.
        if (PrefHelper.getBoolean("IS_VIP", false)) {
            adapter.fatUnlocked = true
            adapter.resetSectionKeys()
            adapter.notifyDataSetChanged()
        } else {
            showPremiumDialog()
        }
    }

    override fun onRetry() {
        showInfoDialog(null, getString(R.string.fat_note))
    }

    private fun showPremiumDialog() {
        context?.let { ctx ->
            val builder = AlertDialog.Builder(ctx)
                .setTitle(getString(R.string.premium_only))
                .setMessage(getString(R.string.go_premium_for_fat))
                .setPositiveButton(getString(R.string.go_premium)) { _: DialogInterface?, _: Int ->
                    openPremiumPurchase()
                }
                .setNegativeButton(getString(R.string.watch_ad_unlock_once)) { _: DialogInterface?, _: Int ->
                    showRewardAd()
                }
                .setNeutralButton(getString(R.string.cancel), null)
            val alert = builder.create()
            alert.show()
        }
    }

    private fun showRewardAd() {
        // The field is null before the first load finishes, after a failed load, or just after an
        // ad was shown while its replacement is still loading.
        if (rewardedAd != null) {

            activity?.let { act ->
                rewardedAd?.show(act, object : OnUserEarnedRewardListener {
                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        // Handle the reward.
                        Log.d(logTag(), "User earned the reward.")
                        // Only the flag is set here; the unlock waits for
                        // onAdDismissedFullScreenContent.
                        rewardEarned = true // Set the flag to true
                    }
                })
            }
        } else {
            Log.d(logTag(), "The rewarded ad wasn't ready yet.")
            showInfoDialog(getString(R.string.can_t_show_ad), getString(R.string.can_t_show_ad_note))
        }
    }

    override fun onLoadingRequested() {
        // This throws if the fragment is not nested, and any parent other than AnalysisTopFragment
        // is ignored.
        val fragment = requireParentFragment()
        if (fragment is AnalysisTopFragment) {
            fragment.navigateToSummary()
        }
    }

    fun openPremiumPurchase() {
        val action = NavActions.upgradeIntroAction()
        findNavController().navigateIfActionExists(action)
    }

    fun showFitnessStatusDialog() {
        // The null check runs first so requireActivity cannot throw when the fragment is detached.
        if (activity == null || requireActivity().isFinishing) {
            return // Nothing to show without a running activity
        }
        val dialogFragment = FitnessStatusDialog.newInstance(true)
        dialogFragment.show(childFragmentManager, FitnessStatusDialog.logTag())
    }

    companion object
}

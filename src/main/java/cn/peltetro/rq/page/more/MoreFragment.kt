/*
 * Shows a list of menu entries and turns each tap, which arrives as a string key in
 * onMoreItemTapped, into one action: opening a web page, launching YouTube or a Facebook page,
 * sending a report email, or navigating to another destination. Every entry that navigates inside
 * the app first checks a stored login flag and shows a login dialog instead when the flag is
 * false. Each resume asks the view model to fetch the user, and a true result observed on user
 * redraws the whole list. Navigation arguments can redirect once, on the first view creation, to
 * the personal best or redemption screen.
 */
package cn.peltetro.rq.page.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.MoreAdapter
import app.args3.MoreFragmentArgs
import app.binding.FragmentMoreBinding
import androidx.navigation.fragment.navArgs
import app.browser.BrowserLauncher
import app.ext.navigateIfActionExists
import app.ext.showLoginDialog
import app.navigation.NavActions
import app.prefs.PrefHelper
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.more.UserViewModel
import androidx.navigation.fragment.findNavController

class MoreFragment : BaseFragment(), MoreAdapter.MoreListener {
    private val viewModel by viewModels<UserViewModel>()
    private val navArgs by navArgs<MoreFragmentArgs>()
    /**
     * Holds the view binding only between onCreateView and onDestroyView; outside that window it
     * is null.
     */
    private var binding: FragmentMoreBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so it must
     * only be used while the view exists.
     */
    private val getBinding: FragmentMoreBinding get() = binding!!
    private lateinit var adapter: MoreAdapter
    /**
     * Being a fragment field, not view state, it survives onDestroyView; when the user comes back
     * from the redirected screen, onViewCreated runs again but does not redirect a second time.
     */
    private var shouldNavigate = true

    private fun openFacebook() {
        activity?.let { BrowserLauncher.openUrl(it, "https://www.facebook.com/100000000000000") }
    }

    private fun openYoutube() {
        // Targets the installed YouTube app through its own URI scheme; webIntent opens the same
        // channel as a web page.
        val appIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("vnd.youtube:UC0000000000000000000000")
        )
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")
        )

        // Fall back to the browser when the YouTube app is not installed
        try {
            startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(webIntent)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        return getBinding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment, which can outlive its view on the back stack, does
        // not keep the destroyed view hierarchy alive.
        binding = null
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so the list can refresh each time the
        // screen returns to the foreground.
        viewModel.fetchUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order is workable even though the observer uses the lateinit adapter, which is only
        // assigned inside setupClickListeners: LiveData does not dispatch until the view lifecycle
        // reaches STARTED, and that happens after onViewCreated returns.
        setupObservers()
        setupClickListeners()

        // Follow the navigation requested by the arguments only on the first view creation
        if (shouldNavigate) {
            shouldNavigate = false

            // The first true branch wins: if both isEnterRace and isGoToCoupon are true, only the
            // personal best screen opens and the coupon code is ignored.
            when {
                navArgs.isEnterRace -> findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toPersonalBestFragment()
                )
                navArgs.isGoToCoupon -> findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toRedemptionFragment(navArgs.couponCode)
                )
                else -> { }
            }
        }
    }

    private fun setupObservers() {
        observeDataChanges()
    }
    private fun setupClickListeners() {
        getBinding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // A new RecyclerView comes with each view creation, so this layout manager and the divider
        // below are attached once per view and do not pile up.
        getBinding.settingRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        getBinding.settingRecyclerView.addItemDecoration(DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL
        ))
        // Passing this as the listener routes every row tap back into onMoreItemTapped.
        adapter = MoreAdapter(this)
        getBinding.settingRecyclerView.adapter = adapter

    }


    /**
     * Keys with no matching branch do nothing, because this when is used as a statement with no
     * else branch.
     */
    override fun onMoreItemTapped(moreItem: String) {

        when(moreItem) {
            "ACCOUNT" -> {
                // A missing preference counts as logged out because of the false default, and the
                // return leaves the whole method, so no navigation happens.
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toAccountFragment()
                )
            }
            "PROFILE" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                // Unlike the other entries, this one navigates with an action from NavActions
                // rather than from MoreFragmentDirections.
                findNavController().navigateIfActionExists(
                    NavActions.profileAction()
                )
            }
            "CONNECT" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toConnectFragment()
                )
            }
            "INVITE" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toInviteFragment()
                )
            }
            "HEART_RATE" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    NavActions.heartRateAction()
                )
            }
            "FAQ" -> {
                // This entry and the other web pages open without a login check, and nothing
                // happens if the fragment is not attached to an activity.
                activity?.let{
                    BrowserLauncher.openUrl(
                        it,
                        "https://support.example/support"
                    )
                }
            }
            "UPGRADE" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toUpgradeIntroFragment()
                )
            }
            "SHOES" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toMyShoesFragment()
                )
            }
            "DOWNLOADED_VIDEOS" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toDownloadedVideosFragment()
                )
            }
            "PERSONAL_BEST" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists( MoreFragmentDirections.toPersonalBestFragment()
                )
            }
            "BILLBOARD" -> {
                activity?.let{
                    BrowserLauncher.openUrl(
                        it,
                        "https://www.app.example/announcement/list"
                    )
                }
            }
            "BEGINNER" -> {
                activity?.let{
                    BrowserLauncher.openUrl(
                        it,
                        "https://support.example/guide/?utm_source=more&utm_medium=button&utm_campaign=android"
                    )
                }
            }
            "ABOUT" -> {
                activity?.let{
                    BrowserLauncher.openUrl(
                        it,
                        "https://www.app.example/site/about?pure=1"
                    )
                }
            }
            "REFERRAL_CODE" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                // No coupon code is passed here, unlike the argument-driven redirect in
                // onViewCreated.
                findNavController().navigateIfActionExists( MoreFragmentDirections.toRedemptionFragment()
                )
            }

            "YOUTUBE" -> openYoutube()
            "FACEBOOK" -> openFacebook()

            "SYNC_WORKOUT" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toSyncWorkoutFragment()
                )
            }
            "REPORT" -> sendEmail(null,"[Android App] 問題回報")
            "POWER_ZONE" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toPowerZoneFragment()
                )
            }
            "PACE_ZONE" -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { showLoginDialog(); return }
                findNavController().navigateIfActionExists(
                    MoreFragmentDirections.toPaceZoneFragment()
                )
            }
            "COACH" -> {
                activity?.let{
                    BrowserLauncher.openUrl(
                        it,
                        "https://www.app.example/course/online"
                    )
                }
            }
        }
    }
    private fun observeDataChanges() {
        viewModel.user.observe(viewLifecycleOwner) {
            // Only a true value triggers a refresh; a false value leaves the rows as they are.
            // notifyDataSetChanged rebinds every row rather than just the changed ones.
            if (it) adapter.notifyDataSetChanged()
        }
    }

    companion object
}

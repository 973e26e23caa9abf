/*
 * Shows the account screen as a vertical list whose rows call back into this fragment for
 * language, logout, privacy, ranking, watch-sync, upgrade, coach and third-party-login actions.
 * Actions that hit a view model first show a loading indicator, and the matching LiveData observer
 * hides it on success or error. A successful logout restarts MainActivity2 in a cleared task. A
 * language change writes preferences, applies the locale and finishes the activity. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package cn.peltetro.rq.page.more.account

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentAccountBinding
import app.browser.BrowserLauncher
import app.ext.booleanToInt
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.navigation.NavActions
import app.prefs.PrefHelper
import app.ui.account.AccountListAdapter
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.activity.MainActivity2
import cn.peltetro.rq.viewModel.login.AuthViewModel
import cn.peltetro.rq.viewModel.more.UserViewModel
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.peltetro.peltetro.R
import java.util.Locale

/**
 * The adapter receives this fragment as its listener, so every row tap arrives in one of the
 * overrides below.
 */
class AccountFragment : BaseFragment(), AccountListAdapter.AccountActionListener {
    /**
     * Assigned in setupRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AccountListAdapter // adapter for the recyclerview
    val userViewModel: UserViewModel by viewModels() // view model for user information
    /**
     * Scoped to this fragment; only logout and its error stream are used here.
     */
    private val authViewModel: AuthViewModel by viewModels()
    private var _binding: FragmentAccountBinding? = null // view binding for the fragment
    /**
     * Confirming goes to the upgrade page through goToPremiumPage, while cancelling only dismisses
     * the dialog.
     */
    private fun showPremiumDialog() {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.premium_only))
            .setMessage(getString(R.string.feature_is_premium))
            .setPositiveButton(getString(R.string.go_premium)) { dialog, which ->
                goToPremiumPage()
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .create()
            .show()
    }
    
    /**
     * Opens the Google Play subscription management page with a generic VIEW intent. If no app can
     * handle it, the exception is printed and nothing else happens.
     */
    private fun openSubscriptionPage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))

        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Non-null view of _binding; it throws NullPointerException if used before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!! // getter for the view binding
    
    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            // Goes through the dispatcher, so any registered back callbacks run just as for a
            // system back press.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
    
    private fun setupObservers() {
        observeViewModel()
    }
    
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AccountFragment.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
            // Inside apply, `adapter` means the RecyclerView property, so the also block also
            // stores the same instance in the fragment's lateinit field.
            adapter = AccountListAdapter(this@AccountFragment).also { this@AccountFragment.adapter = it }
        }
    }
    
    private fun setupViews() {
        setupRecyclerView()
        setupClickListeners()
    }

    private fun observeViewModel() {
        // The payload is ignored; any emitted value counts as a finished logout.
        authViewModel.logoutResult.observe (viewLifecycleOwner) { response ->
            dismissLoading()
            val intent = Intent(context,MainActivity2::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        authViewModel.errorResult.observe(viewLifecycleOwner) { message ->
            dismissLoading()
            Log.d(logTag(this), "error: $message")
            // The raw error message is shown unchanged in the dialog.
            showInfoDialog("API 錯誤", message)
        }
        // refresh the list once the edited user is returned
        userViewModel.editedUser.observe(viewLifecycleOwner) {
            // Every row is redrawn because the callback does not say which setting changed.
            adapter.notifyDataSetChanged()
            dismissLoading() // hide the loading icon
            showSnackbar(getString(R.string.successfully_modified))
        }
        userViewModel.error.observe(viewLifecycleOwner) { title ->
            dismissLoading()
            Log.d(logTag(this), "error: $title")
            showInfoDialog("API 錯誤", title)
        }
    }
    
    private fun showLanguageDialog() {
        context?.let { context ->
            val options: Array<String> = resources.getStringArray(R.array.language)
            val alertDialog = androidx.appcompat.app.AlertDialog.Builder(context)
                .setItems(options) { dialog, which ->
                    when (which) {
                        0 -> changeLanguage("zh_TW")
                        1 -> changeLanguage("zh_CN")
                        2 -> changeLanguage("en")
                    }
                }
                .create()
            alertDialog.show()
        }
    }

    private fun showLogoutDialog() {
        context?.let { context ->
            val logoutDialog = androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(R.string.sure_want_to_logout)
                .setMessage(R.string.logout_message)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    showLoading() // display loading icon when waiting for API response

                    authViewModel.logout()
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
            logoutDialog.show()
        }
    }
    private fun showPrivacyDialog() {
        context?.let { context ->
            val options: Array<String> = resources.getStringArray(R.array.record_privacy)
            // Tapping an option sends a request at once, with no confirmation step.
            val alertDialog = androidx.appcompat.app.AlertDialog.Builder(context)
                .setItems(options) { dialog, which ->
                    showLoading() // display loading icon when waiting for API response
                    // The tapped position is sent directly as the privacy value; for example, the
                    // second option posts 1.
                    userViewModel.postRecordPrivacy(which)
                }
                .create()
            alertDialog.show()
        }
    }
    private fun goToPremiumPage() {
        val action = NavActions.upgradeIntroAction()
        findNavController().navigateIfActionExists(action)
    }
    /**
     * Does nothing when the fragment is detached, because context is null.
     */
    private fun changeLanguage(lang: String) {
        context?.let { context ->
            PrefHelper.putBoolean("HAS_CHANGE_LANG", true)
            PrefHelper.putString("LANG", lang)
            when (lang) {
                "zh_TW" -> LanguageSetting.setLanguage(context, Locale.TRADITIONAL_CHINESE)
                "zh_CN" -> LanguageSetting.setLanguage(context, Locale.SIMPLIFIED_CHINESE)
                "en" -> LanguageSetting.setLanguage(context, Locale.ENGLISH)
            }
            // Finishing the hosting activity closes this screen once the new locale is set.
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not referenced after the view hierarchy is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the adapter exists. This works because LiveData delivers
        // values only after the view lifecycle starts, which happens after onViewCreated returns.
        setupObservers()
        setupViews()
    }
    override fun onLanguageClick() {
        showLanguageDialog()
    }

    override fun onLogoutClick() {
        showLogoutDialog()
    }

    override fun onThirdPartyLoginClick() {
        Log.d(logTag(this), "onThirdPartyLoginTap")
        val action = AccountFragmentDirections.actionThirdPartyLogin()
        findNavController().navigateIfActionExists(action)
    }

    override fun onRankClick() {
        showInfoDialog(null, getString(R.string.rq_coin_des))
    }

    override fun onUpgradeClick() {
        val action = AccountFragmentDirections.actionLogoutClick()
        findNavController().navigateIfActionExists(action)
    }

    override fun onSendWatchChanged(isChecked: Boolean, switchIdentifier: Int) {
        // Identifier 0 is the ranking switch and 1 is the watch switch; any other identifier is
        // ignored.
        if (switchIdentifier == 0) {
            // the user modifies the switch that controls if she/he appears on the rank list
            showLoading()
            userViewModel.postIsRank(isChecked.booleanToInt())
        } else if (switchIdentifier == 1) {
            // the user modifies the switch that controls if she/he sends data to her/his watch
            if (!PrefHelper.getBoolean("IS_VIP", false)) {
                // if the user is not a premium user, display a dialog to educate premium features
                showPremiumDialog()
                return
            } else {
                showLoading()
                userViewModel.postIsSendWatch(isChecked.booleanToInt())
            }
        }
    }

    override fun onCoachClick() {
        // A missing IS_GOOGLE_SUBSCRIBE preference defaults to false, so the web purchase page
        // opens in the browser instead of the Play page.
        if (PrefHelper.getBoolean("IS_GOOGLE_SUBSCRIBE", false)) {
            openSubscriptionPage()
        } else {
            // Skipped when the fragment is detached, since the launcher needs an activity.
            activity?.let {
                BrowserLauncher.openUrl(it, "https://www.sportsapp.example/user/purchase")

            }
        }
    }

    override fun onRecordPrivacyClick() {
        showPrivacyDialog()
    }
}

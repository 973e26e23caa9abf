/*
 * Shows the upgrade introduction screen and wires its four buttons. Back goes through the
 * activity's back dispatcher, upgrade navigates to the subscription screen, compare opens a help
 * page in the browser and contact starts a support email. Each time the fragment resumes it forces
 * the hosting activity into portrait.
 */
package cn.peltetro.rq.page.more.upgrade

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding.UpgradeIntroBinding
import app.browser.BrowserLauncher
import app.ext.navigateIfActionExists
import cn.peltetro.rq.page.BaseFragment

class UpgradeIntroFragment : BaseFragment() {
    private var _binding: UpgradeIntroBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = UpgradeIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.upgradeBackButton.setOnClickListener { onBackClicked(it) }
        setupSubscribeLink()
        setupHelpLink()
        setupSupportLink()
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun setupHelpLink() {
        binding.compareButton.setOnClickListener { openHelpArticle(it) }
    }

    private fun openHelpArticle(view: View) {
        activity?.let { activity ->
            BrowserLauncher.openUrl(activity, "https://docs.sample-app.example/guide/")
        }
    }

    private fun setupSupportLink() {
        binding.contactButton.setOnClickListener { contactSupport(it) }
    }

    private fun contactSupport(view: View) {
        // Uses the same subject line as the support link on the subscription terms page.
        sendEmail(null, "[Android App] 升級問題")
    }

    private fun setupSubscribeLink() {
        binding.upgradeButton.setOnClickListener { navigateToSubscribe(it) }
    }

    private fun navigateToSubscribe(v: View) {
        val action = UpgradeIntroFragmentDirections.toSubscriptionFragment()
        // Navigates through navigateIfActionExists instead of calling navigate directly.
        findNavController().navigateIfActionExists(action)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so coming back from a screen in another orientation restores
        // portrait. Nothing here resets it when leaving.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/*
 * Shows the user's referral code and invite and reward counts from PrefHelper, and lets the user
 * copy or share the code, open the referral page or go back. onViewCreated binds the
 * ReferralViewModel observer and the click listeners, then fills the stats once. Each onResume
 * asks the view model to fetch referral data, and when the observed result is true the stats are
 * re-read from preferences. The binding is usable only between onCreateView and onDestroyView.
 */
package cn.peltetro.rq.page.more

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.InviteFragmentBinding
import app.browser.BrowserLauncher
import app.common2.ToastUtil
import app.prefs.PrefHelper
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.ReferralViewModel
import com.peltetro.peltetro.R

class InviteFragment : BaseFragment() {

    private var _binding: InviteFragmentBinding? = null

    /**
     * The !! throws if this is read before onCreateView or after onDestroyView, so use it only
     * while the view exists.
     */
    private val binding: InviteFragmentBinding
        get() {
            return _binding!!
        }

    private val referralUrl = "https://www.app-service.example/referral"

    private var viewModel: ReferralViewModel? = null

    /**
     * lifecycle
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = InviteFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, keeps no reference to
        // destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // An empty stored code means nothing has been fetched yet, so only then is loading shown;
        // a cached code stays visible while the fetch runs.
        if (PrefHelper.getString("REFERRAL_CODE", "") == "") {
            showLoading()
        }
        // viewModel is assigned in onViewCreated, which runs before onResume, so this call reaches
        // the view model.
        viewModel?.fetchReferral()
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        // Observing with viewLifecycleOwner stops callbacks after onDestroyView, when binding
        // would throw.
        viewModel?.getReferralResult()?.observe(viewLifecycleOwner) {
            if (it) {
                // update successfully
                refreshStats()
            }
            // This runs for both true and false results, so a failed fetch does not leave loading
            // showing.
            dismissLoading()
        }
    }

    private fun initListener() {
        binding.inviteBackButton.setOnClickListener {
            onBackClicked(it)
        }

        binding.inviteNoteButton.setOnClickListener {
            openReferralPage(it)
        }

        binding.inviteCodeButton.setOnClickListener {
            copyInvitationCode(it)
        }

        binding.inviteShareButton.setOnClickListener {
            shareInvitation(it)
        }

        // Fills the views from whatever is already stored, before any fetch result arrives.
        refreshStats()
    }

    private fun refreshStats() {
        // Shows an empty code and zero counts when nothing is stored.
        binding.inviteCodeButton.text = PrefHelper.getString("REFERRAL_CODE", "")
        binding.inviteSuccessValueTextView.text = PrefHelper.getInt("INVITED_COUNT", 0).toString()
        binding.inviteFeedbackValueTextView.text = PrefHelper.getInt("REWARDED_COUNT", 0).toString()
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun openReferralPage(view: View) {
        activity?.let { BrowserLauncher.openUrl(it, referralUrl) }
    }

    private fun copyInvitationCode(view: View) {
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text the button shows, which is the code as of the last refreshStats.
        val clipData = ClipData.newPlainText("invitation code", binding.inviteCodeButton.text)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtil.showShortToast(getString(R.string.copy_to_clipboard))
    }

    private fun shareInvitation(view: View) {
        val invitationCode = PrefHelper.getString("REFERRAL_CODE", "")
        val shortLink = PrefHelper.getString("REFERRAL_URL", "")
        // The code and the short link must both be non-empty; otherwise the tap does nothing.
        if (invitationCode != "" && shortLink != "") {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.rq_referral_code))
            val format = getString(R.string.invite_share_detail)
            // The first placeholder in the format receives the code and the second receives the
            // link.
            val text = String.format(format, invitationCode, shortLink)
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)

            startActivity(
                Intent.createChooser(shareIntent, getString(R.string.invite_friends))
            )
        }
    }
}

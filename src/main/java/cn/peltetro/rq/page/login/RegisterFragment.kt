/*
 * Runs the email sign-up screen inside a login parent. A tap on register trims and checks the
 * email and password, stores both in a parent LoginTopFragment when there is one, and asks the
 * shared auth view model to register. The success and error observers then clear the in-progress
 * flag and the loading indicator. Other buttons hand off to inherited third-party sign-in methods
 * or open the legal pages in a browser.
 */
package cn.peltetro.rq.page.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RegisterBinding
import app.browser.BrowserLauncher
import app.common2.StringChecks
import com.google.android.material.snackbar.Snackbar
import com.peltetro.peltetro.R

class RegisterFragment : ThirdPartLoginFragment() {

    /**
     * Holds views only between onCreateView and onDestroyView; registerBinding throws if read
     * outside that window.
     */
    private var binding: RegisterBinding? = null
    private val registerBinding: RegisterBinding
        get() = binding!!

    private fun observeViewModel() {
        // On success the sign-up is logged with method "email", and null is passed up to the
        // parent.
        getAuthViewModel().registerResult.observe(viewLifecycleOwner) {
            logSignUpEvent("email")
            setLoginInProgress(false)
            dismissLoading()
            notifyParentLogin(null)
        }

        getAuthViewModel().errorResult.observe(viewLifecycleOwner) { errorMessage ->
            setLoginInProgress(false)
            dismissLoading()
            // Messages are matched as exact strings: a duplicate email offers a jump to the login
            // tab, a credential error is shown localized, and any other text is shown unchanged.
            when (errorMessage) {
                "This email is already registered" -> showEmailRegisteredSnackbar()
                "Incorrect email or password" ->
                    showSnackbar(getString(R.string.login_error))
                else ->
                    showSnackbar(errorMessage)
            }
        }
    }

    private fun selectLoginTab() {
        // Does nothing unless the parent is a LoginTopFragment; otherwise it shows the tabs and
        // animates the pager to page 0.
        if (parentFragment is LoginTopFragment) {
            (parentFragment as LoginTopFragment).setShowTabs(true)
            (parentFragment as LoginTopFragment).getBinding.viewPager.setCurrentItem(0, true)
        }
    }

    private fun attemptLogin() {
        // Get and trim input values
        val email = registerBinding.emailEditText.text.toString().trim { it <= ' ' }
        val password = registerBinding.passwordEditText.text.toString().trim { it <= ' ' }

        // Validate email and password
        if (StringChecks.isEmpty(email) || StringChecks.isEmpty(password)) {
            showSnackbar(getString(R.string.please_enter_email_password))
            return
        }

        // Save email and password
        if (parentFragment is LoginTopFragment) {
            (parentFragment as LoginTopFragment).saveEmail(email)
            (parentFragment as LoginTopFragment).savePassword(password)
        }

        // The flag is set before the request so that repeat taps on register are ignored until an
        // observer clears it.
        setLoginInProgress(true)
        showLoading()
        // Perform email login
        getAuthViewModel().registerWithEmail(email, password)
    }

    private fun bindSubmitButton() {
        registerBinding.appleCardView.setOnClickListener {
            // Proceed with Apple sign-in
            startAppleLogin()
        }
    }

    private fun initObservers() {
        observeViewModel()
    }

    private fun setupListeners() {
        registerBinding.googleCardView.setOnClickListener {
            startGoogleSignIn()
        }

        registerBinding.lineCardView.setOnClickListener {
            showGetEmailDialog()
        }

        bindSubmitButton()

        registerBinding.registerButton.setOnClickListener {
            if (getLoginInProgress()) return@setOnClickListener
            attemptLogin()
        }

        registerBinding.facebookCardView.setOnClickListener {
            if (getLoginInProgress()) return@setOnClickListener
            startFacebookLogin()
        }

        registerBinding.passwordEditText.setDrawableRightListener {
            registerBinding.passwordEditText.togglePasswordVisibility(
                context,
                R.drawable.ic_show_password,
                R.drawable.ic_hide_password
            )
        }

        registerBinding.privacyTextView.setOnClickListener {
            activity?.let {
                BrowserLauncher.openUrl(it, "https://www.app.example/site/license")
            }
        }

        registerBinding.serviceTextView.setOnClickListener {
            activity?.let {
                BrowserLauncher.openUrl(it, "https://www.app.example/site/contract")
            }
        }
    }

    private fun showEmailRegisteredSnackbar() {
        val anchorView = activity?.window?.decorView?.findViewById<View>(android.R.id.content)
        // getString throws once the fragment is detached, so isAdded and context are checked
        // first.
        if (anchorView != null && isAdded && context != null) {
            Snackbar.make(anchorView, getString(R.string.email_registered), Snackbar.LENGTH_LONG)
                .setDuration(Snackbar.LENGTH_SHORT)
                .setAction(getString(R.string.login)) {
                    selectLoginTab()
                }
                .show()
        }
    }

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = RegisterBinding.inflate(inflater, container, false)
        return registerBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize listeners and observers inside onViewCreated
        initObservers()
        setupListeners()
    }
}

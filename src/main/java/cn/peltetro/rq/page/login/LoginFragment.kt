package cn.peltetro.rq.page.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LoginFragmentBinding
import app.common2.EmailChecks
import app.common2.StringChecks
import app.ext.showInfoDialog
import com.peltetro.peltetro.R
import java.util.Timer
import java.util.TimerTask

class LoginFragment : ThirdPartLoginFragment() {

    private var binding: LoginFragmentBinding? = null

    val getBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // pendingReset is one-shot. It is cleared before the fields are filled, so each reset
        // request fills them once.
        if (parentFragment is LoginTopFragment) {
            val loginTopFragment = parentFragment as LoginTopFragment
            if (loginTopFragment.pendingReset) {
                loginTopFragment.pendingReset = false
                // loginTitle goes into the email field and registerTitle into the password field.
                getBinding.emailEditText.setText(loginTopFragment.loginTitle)
                getBinding.passwordEditText.setText(loginTopFragment.registerTitle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        setupClickListeners()
    }

    private fun initObservers() {
        observeViewModel()
    }

    private fun observeViewModel() {
        authViewModel.loginSuccess.observe(viewLifecycleOwner) {
            // Clearing the flag lets the guarded buttons accept taps again.
            loginInProgress = false
            hideLoading()
            // navigateToMain runs 100 ms later on the Timer's thread, not in this observer.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    navigateToMain()
                }
            }, 100)
        }

        authViewModel.loginError.observe(viewLifecycleOwner) { error ->
            loginInProgress = false
            hideLoading()
            // This is an exact text match. Any other error text is shown unchanged in a dialog.
            if (error == "Incorrect email or password") {
                showMessage(getString(R.string.login_error))
            } else {
                showInfoDialog(
                    this,
                    "API 錯誤",
                    error,
                )
            }
        }

        authViewModel.passwordSent.observe(viewLifecycleOwner) {
            onPasswordSent(it)
        }
    }

    private fun onPasswordSent(it: String) {
        loginInProgress = false
        hideLoading()
        showMessage(getString(R.string.password_sent_to_email))
    }

    private fun setupClickListeners() {
        getBinding.googleCard.setOnClickListener {
            startGoogleSignIn()
        }
        getBinding.lineCard.setOnClickListener {
            showGetEmailDialog()
        }
        setupLoginButton()
        getBinding.passwordEditText.setDrawableRightListener {
            getBinding.passwordEditText.togglePasswordVisibility(
                context, 2131231142, 2131231140
            )
        }
        // loginInProgress blocks a repeat submit. It is cleared by the success, error and
        // passwordSent observers.
        getBinding.loginButton.setOnClickListener {
            if (loginInProgress) {
                return@setOnClickListener
            }
            submitLogin()
        }
        getBinding.facebookCard.setOnClickListener {
            if (loginInProgress) return@setOnClickListener
            startFacebookLogin()
        }
        getBinding.forgotPasswordView.setOnClickListener {
            if (loginInProgress) {
                return@setOnClickListener
            }
            requestPasswordReset()
        }
    }

    /**
     * Wires only the Apple card. The login button's listener is set in setupClickListeners.
     */
    private fun setupLoginButton() {
        getBinding.appleCard.setOnClickListener {
            startAppleLogin()
        }
    }

    private fun submitLogin() {
        val email = getBinding.emailEditText.text.toString().trim { it <= ' ' }
        val password = getBinding.passwordEditText.text.toString().trim { it <= ' ' }

        // Both fields must be non-empty after trimming, or no request is sent.
        if (!StringChecks.isEmpty(email) && !StringChecks.isEmpty(password)) {
            loginInProgress = true
            showLoading()
            authViewModel.login(email, password)
        } else {
            showMessage(getString(R.string.please_enter_email_password))
        }
    }

    private fun requestPasswordReset() {
        val email = getBinding.emailEditText.text.toString().trim { it <= ' ' }
        // An invalid email returns early, before loginInProgress is set, so the buttons stay
        // usable.
        if (!EmailChecks.isValid(email)) {
            showMessage(getString(R.string.please_input_correct_email))
            return
        }

        loginInProgress = true
        showLoading()
        authViewModel.sendPasswordReset(email)
    }
}

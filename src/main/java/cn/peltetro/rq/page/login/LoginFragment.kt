/*
 * Handles the email login page. It reads and checks the email and password fields, starts a login
 * or a password reset through the auth view model, and reacts to that model's result, error and
 * reset results. Before each request it sets a login-in-progress flag and shows a loading
 * indicator, and every observer clears both. While the flag is set, the login, Facebook and
 * forgot-password clicks are ignored. On resume it can fill both fields from values that a parent
 * LoginTopFragment has stored.
 */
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
        if (parentFragment is LoginTopFragment) {
            val loginTopFragment = parentFragment as LoginTopFragment
            // pendingReset is cleared before the fields are filled. The stored values are
            // therefore applied once, and later resumes do not overwrite what the user has typed.
            if (loginTopFragment.pendingReset) {
                loginTopFragment.pendingReset = false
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
        getAuthViewModel().loginResult.observe(viewLifecycleOwner) {
            setLoginInProgress(false)
            dismissLoading()
            navigateToMainSoon()
        }

        getAuthViewModel().errorResult.observe(viewLifecycleOwner) { error ->
            setLoginInProgress(false)
            dismissLoading()
            // Only this exact message text gets the localized login_error snackbar. Any other
            // error string is shown as it is, in a dialog with a fixed title.
            if (error == "Incorrect email or password") {
                showSnackbar(getString(R.string.login_error))
            } else {
                showInfoDialog(
                    "API 錯誤",
                    error,
                )
            }
        }

        getAuthViewModel().forgetPasswordResult.observe(viewLifecycleOwner) {
            onPasswordSent(it)
        }
    }

    private fun onPasswordSent(it: Any) {
        setLoginInProgress(false)
        dismissLoading()
        showSnackbar(getString(R.string.password_sent_to_email))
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
                context, R.drawable.ic_show_password, R.drawable.ic_hide_password
            )
        }
        getBinding.loginButton.setOnClickListener {
            if (getLoginInProgress()) {
                return@setOnClickListener
            }
            submitLogin()
        }
        getBinding.facebookCard.setOnClickListener {
            if (getLoginInProgress()) return@setOnClickListener
            startFacebookLogin()
        }
        getBinding.forgotPasswordView.setOnClickListener {
            if (getLoginInProgress()) {
                return@setOnClickListener
            }
            requestPasswordReset()
        }
    }

    private fun setupLoginButton() {
        getBinding.appleCard.setOnClickListener {
            startAppleLogin()
        }
    }

    private fun submitLogin() {
        val email = getBinding.emailEditText.text.toString().trim { it <= ' ' }
        val password = getBinding.passwordEditText.text.toString().trim { it <= ' ' }

        // Both fields must be non-empty after trimming. A password of only spaces counts as empty
        // and gets the prompt snackbar instead of a request.
        if (!StringChecks.isEmpty(email) && !StringChecks.isEmpty(password)) {
            setLoginInProgress(true)
            showLoading()
            getAuthViewModel().loginWithEmail(email, password)
        } else {
            showSnackbar(getString(R.string.please_enter_email_password))
        }
    }

    private fun requestPasswordReset() {
        val email = getBinding.emailEditText.text.toString().trim { it <= ' ' }
        // Only the email is needed for a reset. An invalid one returns before the progress flag or
        // the loading indicator is touched.
        if (!EmailChecks.isValid(email)) {
            showSnackbar(getString(R.string.please_input_correct_email))
            return
        }

        setLoginInProgress(true)
        showLoading()
        getAuthViewModel().forgetPassword(email)
    }
}

/*
 * Runs third-party sign-in for Google, LINE, Facebook and Apple, reduces each provider's result to
 * a user id, an optional email and a token, and hands these to AuthViewModel. Google and LINE
 * results come back through activity-result launchers held as fields. Facebook goes through a
 * LoginManager callback and then a Graph "me" request. Apple goes through Firebase's OAuth
 * provider flow and handleAuthResult. observeViewModel, started in onViewCreated, reacts to the
 * view model's outcomes by clearing the loading indicator and loginInProgress, then either opening
 * MainTabActivity or asking a parent LoginTopFragment to navigate with the displayName collected
 * during sign-in.
 */
package cn.peltetro.rq.page.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.activity.MainTabActivity
import cn.peltetro.rq.viewModel.login.AuthViewModel
import com.auth0.android.jwt.JWT
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.OAuthProvider
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.peltetro.peltetro.R
import app.ext.logTag
import app.ext.showInfoDialog
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

open class ThirdPartLoginFragment : BaseFragment()  {
    
    /**
     * The Lazy itself is kept, and getAuthViewModel reads its value, so the fragment-scoped view
     * model is created on first use rather than at construction.
     */
    private val viewModelLazy = viewModels<AuthViewModel>()

    /**
     * Only startFacebookLogin sets this to true. It is cleared on Facebook cancel or error, on
     * Graph failures and whenever an observed login or register result arrives; callers read it
     * through getLoginInProgress.
     */
    private var loginInProgress = false
    /**
     * Stays null until logSignUpEvent finds a context; while it is null, the logEvent calls there
     * do nothing.
     */
    private var analytics: FirebaseAnalytics? = null
    /**
     * Filled by whichever provider supplies a name (LINE profile, Facebook Graph "name" or Google
     * account) and read by the thirdPartyRegisterResult observer.
     */
    private var displayName: String? = null
    /**
     * Launchers are created as field initialisers because the Activity Result API requires
     * registration before the fragment reaches CREATED; registering later throws.
     */
    private val googleSignInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d(logTag(), "startForGoogleResult RESULT_OK")
                // The returned Task already holds either the account or an ApiException, which
                // handleGoogleSignInResult unpacks.
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                handleGoogleSignInResult(task)
            } else {
                Log.d(logTag(), "startForGoogleResult Cancelled")
            }
        }

    private val lineLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // RESULT_OK from the LINE activity does not mean the login succeeded; the
                // responseCode checked below decides that.
                val loginResult =
                    LineLoginApi.getLoginResultFromIntent(result.data)
                when (loginResult.responseCode) {
                    LineApiResponseCode.SUCCESS -> {
                        Log.d(logTag(), "LineApiResponseCode.SUCCESS")
                        // Each value is read through safe calls, so a missing credential, profile
                        // or ID token simply leaves the local null.
                        var accessToken: String? = null
                        loginResult.lineCredential?.accessToken?.tokenString?.let {
                            Log.d(logTag(), "accessToken received")
                            accessToken = it
                        }
                        var userId: String? = null
                        loginResult.lineProfile?.userId?.let {
                            Log.d(logTag(), "userId: $it")
                            userId = it
                        }
                        // The lambda parameter shadows the field of the same name, hence the
                        // explicit this.
                        loginResult.lineProfile?.displayName?.let { displayName ->
                            Log.d(logTag(), "displayName: $displayName")
                            this.displayName = displayName
                        }
                        var email:String? = null
                        loginResult.lineIdToken?.email?.let { myEmail ->
                            Log.d(logTag(), "email: $myEmail")
                            email = myEmail
                        }
                        // 沒有取得email，提示需要email權限
                        if (email.isNullOrEmpty()) {
                            showEmailPermissionDialog()
                        } else {
                            // A login is submitted only when both userId and accessToken are
                            // present; otherwise nothing happens, not even the loading indicator.
                            userId?.let { id ->
                                accessToken?.let { token ->
                                    val data = hashMapOf<String, Any>(
                                        "accessToken" to token
                                    )
                                    // The view model receives the LINE token under the
                                    // "accessToken" key, with "line" as the provider type.
                                    submitThirdPartLogin("line", id, email, data)
                                }
                            }
                        }
                    }
                    LineApiResponseCode.CANCEL -> {
                        Log.d(logTag(), "LineApiResponseCode.CANCEL")
                    }
                    else -> {
                        // Any other response code, such as network or server errors, is only
                        // logged and the user sees nothing.
                        Log.d(logTag(), "LineApiResponseCode.else")
                    }
                }
            } else {
                Log.d(logTag(), "startForLineResult Cancelled")
            }
        }
    /**
     * Success handler for a newly started Apple flow; it shares handleAuthResult with the
     * pending-result path.
     */
    private val onAppleActivitySignInResult =
        OnSuccessListener<AuthResult> { authResult ->
            handleAuthResult(authResult)
        }

    /**
     * The Graph SDK calls this after executeAsync; jsonObject can be null when the request fails,
     * and handleGraphResponse checks for that.
     */
    private val graphRequestFuc = object : GraphRequest.GraphJSONObjectCallback {
        override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
            Log.d(logTag(), "graphRequest onCompleted")
            handleGraphResponse(jsonObject)
        }
    }

    private fun observeViewModel() {
        // On false, this observer only clears the progress state and loading indicator. On true,
        // navigation waits roughly 100 ms through navigateToMainSoon.
        getAuthViewModel().thirdPartyLoginResult.observe(viewLifecycleOwner) { loginSuccess ->
            setLoginInProgress(false)
            dismissLoading()
            if (loginSuccess) {
                navigateToMainSoon()
            }
        }
        // After a registration that also logged in, the parent LoginTopFragment navigates using
        // the display name captured during the provider step.
        getAuthViewModel().thirdPartyRegisterResult.observe(viewLifecycleOwner) { autoLoginSuccess ->
            setLoginInProgress(false)
            dismissLoading()
            if (autoLoginSuccess) {
                notifyParentLogin(getDisplayName())
            }
        }
        // The emitted string is logged to analytics as the sign-up method; null values are
        // ignored.
        getAuthViewModel().registerMethodResult.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let { type ->
                logSignUpEvent(type)
            }
        }
    }

    /**
     * The positive button of showGetEmailDialog restarts LINE login so the user can grant email
     * access this time.
     */
    private val handleEmailResult = DialogInterface.OnClickListener {
            dialog, which ->
        startLineLogin()
    }

    private val onPendingSuccess =
        OnSuccessListener<AuthResult> { authResult ->
            Log.d(logTag(), "checkPending:onSuccess: $authResult")
            handleAuthResult(authResult)
        }
    private val onPendingFailure =
        OnFailureListener { e ->
            Log.d(logTag(), "checkPending:onFailure", e)
            // The failure's localized message is shown in an info dialog, and loading state is
            // left untouched.
            showInfoDialog(title = "無法登入", message = e.localizedMessage)
        }
    private val onAppleActivitySignInFailure =
        OnFailureListener { e ->
            Log.w(logTag(), "activitySignIn:onFailure", e)
            showInfoDialog(title = "無法登入", message = e.localizedMessage)
        }

    fun setLoginInProgress(loginProgress:Boolean) {
        loginInProgress = loginProgress
    }

    /**
     * Needs an attached context; when detached, no dialog appears. OK restarts LINE login, and
     * Cancel just closes the dialog.
     */
    fun showGetEmailDialog(){
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(getString(R.string.get_email_title))
                .setMessage(getString(R.string.get_email_note))
                .setPositiveButton(getString(R.string.ok), handleEmailResult)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Purely informational; its only button closes the dialog.
     */
    fun showEmailPermissionDialog(){
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(getString(R.string.unable_to_get_email))
                .setMessage(getString(R.string.need_email_permission))
                .setPositiveButton(getString(R.string.i_know), null)
                .create()
                .show()
        }
    }

    fun submitAppleLogin(appleId: String, idToken: String, email: String?){
        showLoading()
        getAuthViewModel().loginWithApple(appleId, idToken, email)
    }


    /**
     * Firebase keeps a pending result when the activity was recreated during an earlier provider
     * flow. Finishing that result first avoids starting a second flow.
     */
    fun startAppleLogin(){

        // Start sign in flow
        // Important: Pending result
        val pendingResultTask: Task<AuthResult>? =
            FirebaseAuth.getInstance().pendingAuthResult
        if (pendingResultTask != null) {
            // There's something already here! Finish the sign-in for your user.
            pendingResultTask
                .addOnSuccessListener(onPendingSuccess)
                .addOnFailureListener(onPendingFailure)
        } else {
            // There's no pending result so you need to start the sign-in flow.
            Log.d(logTag(), "pending: null")
            val provider =
                OAuthProvider.newBuilder("apple.com")
            // The "email" scope asks Apple for the address so that authResult.user.email can be
            // filled.
            provider.setScopes(listOf("email"))
            // Without an attached activity, the flow is not started and no error is shown.
            activity?.let { fragmentActivity ->
                FirebaseAuth.getInstance()
                    .startActivityForSignInWithProvider(fragmentActivity, provider.build())
                    .addOnSuccessListener(onAppleActivitySignInResult)
                    .addOnFailureListener(onAppleActivitySignInFailure)
            }
        }
    }

    fun startFacebookLogin(){
        loginInProgress = true
        // facebook
        Log.d(logTag(), "facebookLogin")
        val callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // Loading stays visible while the Graph request runs; handleGraphResponse dismisses it
            // on failure, and the view-model observers dismiss it otherwise.
            override fun onSuccess(result: LoginResult) {
                Log.d(logTag(), "facebook login success")
                showLoading()
                fetchFacebookProfile(result.accessToken)
            }

            override fun onCancel() {
                Log.d(logTag(), "facebook login cancel")
                setLoginInProgress(false)
                showSnackbar("facebook login cancel")
            }

            override fun onError(error: FacebookException) {
                val errorMessage = "facebook login error: "+error.message
                Log.d(logTag(), errorMessage)
                setLoginInProgress(false)
                showSnackbar(errorMessage)
            }
        })
        // email and public_profile are requested because handleGraphResponse needs the id, name
        // and email fields.
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, listOf("email", "public_profile"))
    }

    fun getDisplayName():String? {
        return displayName
    }

    fun getAuthViewModel() : AuthViewModel {
        return viewModelLazy.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * Finishing the hosting activity keeps the login screen off the back stack once
     * MainTabActivity opens.
     */
    fun navigateToMain() {
        val intent = Intent(context, MainTabActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    /** navigateToMain runs 100 ms later, handed from the Timer's thread to the main thread. */
    protected fun navigateToMainSoon() {
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Cancelling after the single run lets the Timer's own thread end; each call
                // creates a fresh Timer.
                timer.cancel()
                // If the fragment detaches within the delay, activity is null and navigation is
                // skipped.
                activity?.runOnUiThread { navigateToMain() }
            }
        }
        timer.schedule(task, 100)
    }

    fun notifyParentLogin(name:String?) {
        val parent = parentFragment
        // Under any other parent, or with no parent, this does nothing.
        if (parent is LoginTopFragment) {
            parent.navigateToTarget(name)
        }
    }

    fun startGoogleSignIn(){
        activity?.let { activity ->
            // Configure sign-in to request the user's ID, email address, and basic
            // profile.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com") // 取得id token, 用於google signin api verification
                .build()
            val googleSignInClient = GoogleSignIn.getClient(activity, gso)

            val signInIntent = googleSignInClient.signInIntent
            googleSignInLauncher.launch(signInIntent)
        }
    }

    fun fetchFacebookProfile(accessToken: AccessToken) {
        Log.d(logTag(), "graphRequest")
        // The "fields" parameter limits the response to id, name and email, exactly the keys
        // handleGraphResponse reads.
        val request = GraphRequest.newMeRequest(accessToken, graphRequestFuc)
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Takes Apple's user id from the "sub" entry of the provider profile and the email from the
     * Firebase user. It then fetches the Firebase ID token asynchronously and submits all three
     * through submitAppleLogin. With no "sub", nothing is submitted.
     */
    private fun handleAuthResult(authResult: AuthResult){
        var userId:String? = null
        var accessToken: String? = null
        var email:String? = null
        Log.d(logTag(), "activitySignIn:onSuccess: " + authResult.user)

        // 有apple取得的appleId
        authResult.additionalUserInfo?.profile?.let { dic ->
            Log.d(logTag(), "profile: $dic")
            // The safe cast yields null when the key is missing or holds a non-string value.
            val newUserId = dic["sub"] as? String
            newUserId?.let {
                Log.d(logTag(), "sub: $newUserId")
                userId = newUserId
            }

        }
        authResult.user?.uid?.let { id ->
            Log.d(logTag(), "uid: $id")
        }
        authResult.user?.email?.let { myEmail ->
            Log.d(logTag(), "email: $myEmail")
            email = myEmail
        }

        // getIdToken(false) may return a cached token. By the time the callback runs, email has
        // already been assigned, so the closure sees its final value.
        authResult.user?.getIdToken(false)?.addOnSuccessListener(object : OnSuccessListener<GetTokenResult> {
            override fun onSuccess(result: GetTokenResult) {
                result.token?.let { token->
                    accessToken = token

                    userId?.let {
                        submitAppleLogin(it, token, email)
                    }
                    Log.d(logTag(), "GetTokenResult result received")
                    // The token is decoded only to log its user_id and email claims; those values
                    // are not used further.
                    val jwt = JWT(token)
                    val user_id = jwt.getClaim("user_id").asString()
                    user_id?.let { id ->
                        Log.d(logTag(), "userId: $id")
                    }
                    val user_email = jwt.getClaim("email").asString()
                    user_email?.let { myEmail ->
                        Log.d(logTag(), "email: $myEmail")
                    }
                }
            }
        })
    }

    /**
     * Facebook goes through registerWithFacebook rather than loginWithThirdParty, with the email
     * first and the Facebook id second.
     */
    private fun loginWithEmail(email:String, userId:String) {
        getAuthViewModel().registerWithFacebook(email, userId)
    }

    private fun handleGraphResponse(jsonObject: JSONObject?) {
        // A null response resets loading and progress so the user can retry.
        if (jsonObject==null) {
            dismissLoading()
            showSnackbar("無法取得 jsonObject")
            loginInProgress = false
            return
        }
        try {
            // getString throws JSONException when a key is absent. Example: a user who refused
            // email permission gets no "email" key, so the catch path runs and displayName stays
            // unchanged.
            val userId = jsonObject.getString("id")
            val email = jsonObject.getString("email")
            displayName = jsonObject.getString("name")

            loginWithEmail(email, userId)
        } catch (e: JSONException) {
            Log.d(logTag(), "exception: $e")
            loginInProgress = false
            dismissLoading()
            e.localizedMessage?.let {
                showSnackbar(it)
            }
        }
    }

    fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException for a failed sign-in, which the catch below turns into
            // an info dialog.
            val account = completedTask.getResult(ApiException::class.java)

            val userId = account.id
            userId?.let {
                Log.d(logTag(), "id: $it")
            }
            var idToken = account.idToken
            idToken?.let {
                Log.d(logTag(), "idToken received")
            }
            var email:String? = null
            email = account.email?.also {
                Log.d(logTag(), "email: $it")
            }
            account.displayName?.let {
                Log.d(logTag(), "displayName: $it")
                displayName = it
            }

            // Only the id_token entry is sent, and only when Google returned a token; without one,
            // an empty map is submitted.
            val fields = hashMapOf<String, Any>()
            idToken?.let {
                fields["id_token"] = it
            }
            Log.d(logTag(), "fields: ${fields.keys}")
            var data: HashMap<String, Any> = hashMapOf()
            data["data"] = fields
            Log.d(logTag(), "data: ${data.keys}")

            // A login is submitted only when the account has an id; a null email is passed
            // through.
            userId?.let { id ->
                submitThirdPartLogin("google", id, email, fields)
            }

        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Log.d(logTag(), "signInResult:failed code=" + e.statusCode)
            Log.d(logTag(), "handleSignInResult error: "+e.localizedMessage)
            showInfoDialog(title = "無法登入", message = e.localizedMessage)
        }
    }

    fun getLoginInProgress():Boolean {
        return loginInProgress
    }

    /**
     * Shared by LINE and Google; the type string tells the view model which provider the id and
     * data map came from.
     */
    private fun submitThirdPartLogin(type:String, userId:String, email:String?, data: HashMap<String, Any>) {
        showLoading()
        getAuthViewModel().loginWithThirdParty(type, userId, email, data)
    }

    fun startLineLogin(){
        // log in to your app.
        try {
            // The OC_EMAIL scope makes LINE include the email in the ID token, which the launcher
            // callback requires.
            context?.let { ctx ->
                val loginIntent = LineLoginApi.getLoginIntent(
                    ctx, "YOUR_LINE_CHANNEL_ID",
                    LineAuthenticationParams.Builder()
                        .scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL))
                        .build()
                )
                lineLoginLauncher.launch(loginIntent)
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or launching the intent are logged and shown as a
            // snackbar, but only if they carry a message.
            e.localizedMessage?.let {
                Log.e(logTag(), it)
                showSnackbar(it)
            }
        }
    }

    /**
     * Analytics is fetched again on each call. The same bundle is logged under two event names, so
     * one sign-up produces two events.
     */
    fun logSignUpEvent(name: String) {
        // set up Analytics
        context?.let { ctx ->
            analytics = FirebaseAnalytics.getInstance(ctx)
        }
        // log sign up event
        val bundle = Bundle()
        bundle.putString("method", name)
        analytics?.logEvent("註冊", bundle)
        analytics?.logEvent("sign_up", bundle)
    }
}

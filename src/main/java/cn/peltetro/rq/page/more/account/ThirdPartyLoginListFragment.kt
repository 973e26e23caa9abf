/*
 * Lists third-party sign-in providers and lets the user link or unlink each one with the current
 * account. Tapping a row reads a stored connect id for that provider. Zero starts that provider's
 * sign-in flow, and any other value asks the user to confirm removal through
 * ConnectViewModel.deleteConnect. Every sign-in flow (Google and LINE through activity-result
 * launchers, Apple through Firebase, Facebook through LoginManager and a Graph request) ends in
 * viewModel.addThirdParty with a provider name, provider user id, email and token, but only once
 * an email is present. The view model's LiveData results then refresh the list, hide the loading
 * indicator and show messages.
 */
package cn.peltetro.rq.page.more.account

import app.ui.account.ThirdPartyLoginAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.peltetro.rq.api.rq_enum.ConnectEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.ConnectViewModel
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
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.peltetro.peltetro.R
import app.binding.FragmentThirdPartyLoginListBinding
import app.ext.logTag
import app.ext.showInfoDialog
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PrefHelper

class ThirdPartyLoginListFragment : BaseFragment() {
    /**
     * Nullable because the fragment can outlive its view. It is set in onCreateView and cleared in
     * onDestroyView, so the `!!` uses in setup are valid only while the view exists.
     */
    private var binding: FragmentThirdPartyLoginListBinding? = null
    /**
     * Created in setupRecyclerView and kept here so the LiveData observers can call
     * notifyDataSetChanged after link, unlink or load results.
     */
    var adapter: ThirdPartyLoginAdapter? = null
    val viewModel: ConnectViewModel by viewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. loginWithGoogle launches it, and only a RESULT_OK result is
     * handed on.
     */
    private val googleSignInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d(logTag, "startForGoogleResult RESULT_OK")
                // Wraps the returned intent in a Task; handleGoogleSignIn reads it and gets either
                // the account or an ApiException.
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                handleGoogleSignIn(task)
            } else {
                Log.d(logTag, "startForGoogleResult Cancelled")
            }
        }

    /**
     * Launched by loginWithLine. Only RESULT_OK results are parsed, and the response code then
     * selects success, internal error, cancel or any other code.
     */
    private val lineLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val loginResult = LineLoginApi.getLoginResultFromIntent(result.data)
                when (loginResult.responseCode) {
                    LineApiResponseCode.SUCCESS -> {
                        Log.d(logTag, "LineApiResponseCode.SUCCESS")
                        val accessToken = loginResult.lineCredential?.accessToken?.tokenString

                        val userId = loginResult.lineProfile?.userId
                        loginResult.lineProfile?.displayName?.let {
                            Log.d(logTag, "displayName: $it")
                        }
                        // The email lives in the ID token and is present only when the OC_EMAIL
                        // scope requested in loginWithLine is granted. Without it, linking stops
                        // and the user sees the explanatory dialog.
                        val email = loginResult.lineIdToken?.email
                        if (email.isNullOrEmpty()) {
                            showEmailMissingDialog()
                            return@registerForActivityResult
                        }
                        // Linking needs both the profile user id and the access token. If either
                        // is null, nothing is sent and no loading indicator is shown.
                        if (userId != null) {
                            accessToken?.let {
                                showLoading()
                                viewModel.addThirdParty("line", userId, email, it)
                            }
                        }
                    }

                    LineApiResponseCode.INTERNAL_ERROR -> {
                        Log.d(logTag, "LineApiResponseCode.INTERNAL_ERROR")
                        // The three failure branches differ only in presentation: a titled dialog
                        // here, a snackbar on cancel and an untitled dialog otherwise. A null
                        // message shows nothing.
                        val errorMsg = loginResult.errorData.message
                        errorMsg?.let {
                            Log.d(logTag, "INTERNAL_ERROR: $errorMsg")
                            showInfoDialog("INTERNAL_ERROR", it)
                        }
                    }

                    LineApiResponseCode.CANCEL -> {
                        Log.d(logTag, "LineApiResponseCode.CANCEL")
                        val errorMsg = loginResult.errorData.message
                        errorMsg?.let {
                            Log.d(logTag, "CANCEL: $errorMsg")
                            showSnackbar(errorMsg)
                        }
                    }

                    else -> {
                        Log.d(logTag, "LineApiResponseCode.else")
                        val errorMsg = loginResult.errorData.message

                        errorMsg?.let {
                            Log.d(logTag, "LineApiResponseCode.else: $errorMsg")
                            showInfoDialog(null, it)
                        }
                    }
                }
            } else {
                Log.d(logTag, "startForLineResult Cancelled")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding root becomes the fragment's view; setupViews later reads the back button and
        // recycler view from this same binding.
        binding = FragmentThirdPartyLoginListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached and the adapter is built before loadConnected is requested, so
        // the load result has a list to refresh.
        observeViewModel()
        setupViews()
        viewModel.loadConnected()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Result of addThirdParty. The list refreshes only when the flag is true, while the
            // loading indicator is dismissed and the snackbar shown in either case.
            getThirdPartyResult().observe(viewLifecycleOwner) {
                if (it) {
                    adapter?.notifyDataSetChanged()
                }
                dismissLoading()
                showSnackbar(this@ThirdPartyLoginListFragment.getString(R.string.binding_success))
            }

            getConnectsResult().observe(viewLifecycleOwner) {
                if (it) {
                    adapter?.notifyDataSetChanged()
                }
                dismissLoading()
            }

            // Unlike the bind result above, the snackbar here is shown only when the flag is true.
            getConnectResult().observe(viewLifecycleOwner) {
                if (it) {
                    adapter?.notifyDataSetChanged()
                }
                dismissLoading()
                if (it) showSnackbar(this@ThirdPartyLoginListFragment.getString(R.string.successfully_modified))
            }

            // Any API error ends whatever loading is showing, whichever flow started it, and shows
            // the message in a dialog.
            getErrorMessage().observe(viewLifecycleOwner) {
                Log.d(logTag, "API error: $it")
                dismissLoading()
                showInfoDialog("API 錯誤", it)
            }
        }
    }

    /**
     * Cancel closes the dialog with no action. OK shows loading and asks the view model to delete
     * the connection by id and provider, and the outcome arrives through the observers. With no
     * context, for example when detached, no dialog appears.
     */
    private fun showRemoveDialog(connectId: Int, connectEnum: ConnectEnum) {
        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle(getString(R.string.remove_third_party_title))
                .setMessage(getString(R.string.remove_third_party_note))
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    showLoading()
                    viewModel.deleteConnect(connectId, connectEnum)
                }
                .create()
            dialog.show()
        }
    }

    /**
     * Shared by all four sign-in flows when the provider returns no email. It only informs the
     * user, and its single button just closes it.
     */
    private fun showEmailMissingDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.unable_to_get_email))
                .setMessage(getString(R.string.need_email_permission))
                .setNeutralButton(getString(R.string.i_know), null)
                .create().show()
        }
    }

    /**
     * Uses Firebase's generic OAuth provider for "apple.com" with the email scope. If Firebase
     * already holds a pending sign-in result, that result is reused instead of launching a second
     * flow. Both paths converge on handleSignInSuccess or an error dialog.
     */
    fun loginWithApple() {
        val provider = OAuthProvider.newBuilder("apple.com")
        provider.setScopes(listOf("email"))
        val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

        val pending = firebaseAuth.pendingAuthResult
        if (pending != null) {
            pending.addOnSuccessListener { authResult ->
                Log.d(logTag, "checkPending:onSuccess: $authResult")
                handleSignInSuccess(authResult)
            }
                .addOnFailureListener { e ->
                    Log.d(logTag, "checkPending:onFailure", e)
                    showInfoDialog("無法登入", e.localizedMessage)
                }
        } else {
            Log.d(logTag, "pending: null")

            // Starting the provider's sign-in flow needs a host activity; when the fragment is
            // detached nothing starts.
            activity?.let {
                firebaseAuth
                    .startActivityForSignInWithProvider(it, provider.build())
                    .addOnSuccessListener { authResult ->
                        handleSignInSuccess(authResult)
                    }
                    .addOnFailureListener { e ->
                        Log.w(logTag, "activitySignIn:onFailure", e)
                        showInfoDialog("無法登入", e.localizedMessage)
                    }
            }
        }
    }

    /**
     * Takes the provider's "sub" value from the profile as the provider user id and the email from
     * the Firebase user. It then fetches the Firebase ID token without forcing a refresh (false)
     * and sends "apple", sub, email and that token. If the profile has no string "sub", no request
     * is sent and no loading is shown.
     */
    private fun handleSignInSuccess(authResult: AuthResult) {
        Log.d(logTag, "activitySignIn:onSuccess: ${authResult.user}")
        val appleIdCredential =
            authResult.additionalUserInfo?.profile?.let { profile ->
                Log.d(logTag, "profile: $profile")
                profile["sub"] as? String
            }
        val email = authResult.user?.email
        if (email.isNullOrEmpty()) {
            showEmailMissingDialog()
            return
        }

        authResult.user?.getIdToken(false)?.addOnSuccessListener {
            it.token?.let { token ->
                appleIdCredential?.let { sub ->
                    showLoading()
                    viewModel.addThirdParty("apple", sub, email, token)
                }

                val jwt = JWT(token)
                jwt.getClaim("user_id").asString()
                jwt.getClaim("email").asString()
            }
        }
    }

    /**
     * A fresh CallbackManager is created on each call, and the callback is registered on the
     * LoginManager singleton before login starts so the result reaches it. On success, loading is
     * shown before the profile request, because the email needed for linking only arrives with the
     * Graph response.
     */
    fun loginWithFacebook() {
        val callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    Log.d(logTag, "facebook login success")
                    showLoading()
                    requestFacebookProfile(result.accessToken)
                }

                override fun onCancel() {
                    Log.d(logTag, "facebook login cancel")
                    showSnackbar("facebook login cancel")
                }

                override fun onError(error: FacebookException) {
                    val message = "facebook login error: ${error.message}"
                    Log.d(logTag, message)
                    showSnackbar(message)
                }
            }
        )
        LoginManager.getInstance()
            .logInWithReadPermissions(this, callbackManager, listOf("email", "public_profile"))
    }

    /**
     * Builds a Graph "me" request limited to the id, name and email fields and runs it
     * asynchronously. onCompleted passes the JSON object, which may be null, to
     * handleFacebookProfile.
     */
    fun requestFacebookProfile(token: AccessToken) {
        Log.d(logTag, "graphRequest")

        val graphRequest =
            GraphRequest.newMeRequest(
                token,
                object : GraphRequest.GraphJSONObjectCallback {
                    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                        Log.d(logTag, "graphRequest onCompleted")
                        handleFacebookProfile(obj)
                    }
                }
            )

        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")
        graphRequest.parameters = parameters
        graphRequest.executeAsync()
    }

    private fun handleFacebookProfile(jsonObject: JSONObject?) {
        // The loading indicator shown in onSuccess is dismissed here because no linking request
        // will follow.
        if (jsonObject == null) {
            dismissLoading()
            showSnackbar("無法取得 jsonObject")
            return
        }

        // JSONObject.getString throws JSONException when a key is absent, so a profile without an
        // email field lands in the catch block. The empty-check below only covers an email present
        // as an empty string.
        try {
            val facebookUserId = jsonObject.getString("id")
            val email = jsonObject.getString("email")
            val name = jsonObject.getString("name")

            if (email.isNullOrEmpty()) {
                showEmailMissingDialog()
                return
            }

            submitFacebookLogin(email, facebookUserId)
        } catch (exception: JSONException) {
            Log.d(logTag, "exception: $exception")
            dismissLoading()
            exception.localizedMessage?.let {
                showSnackbar(it)
            }
        }
    }

    /**
     * The token is the SDK's current access token, set after a successful Facebook login. It is
     * read here rather than passed in and may be null, in which case null is forwarded as is.
     */
    private fun submitFacebookLogin(email: String, facebookUserId: String) {
        showLoading()

        viewModel.addThirdParty(
            "facebook",
            facebookUserId,
            email,
            AccessToken.getCurrentAccessToken()?.token
        )
    }

    /**
     * Requests an ID token for the configured server client id plus the user's email. The sign-in
     * intent goes through googleSignInLauncher, whose OK result reaches handleGoogleSignIn.
     */
    fun loginWithGoogle() {
        activity?.let {
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("GOOGLE_SERVER_CLIENT_ID")
                    .requestEmail()
                    .build()
            val mGoogleSignInClient = GoogleSignIn.getClient(it, gso)
            val signInIntent = mGoogleSignInClient.signInIntent
            googleSignInLauncher.launch(signInIntent)
        }
    }

    /**
     * getResult(ApiException::class.java) returns the account or throws ApiException, which
     * becomes a "cannot sign in" dialog. On success, the serverAuthCode is forwarded as the token
     * argument and may be null.
     */
    fun handleGoogleSignIn(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            // Signed in successfully
            val userId = account.id
            val authorizationCode = account.serverAuthCode
            val email = account.email
            if (email.isNullOrEmpty()) {
                showEmailMissingDialog()
                return
            }

            val displayName = account.displayName
            displayName?.let {
                Log.d(logTag, "displayName: $it")
            }

            // Linking requires the account id; a null id sends nothing and shows no loading.
            userId?.let {
                showLoading()
                viewModel.addThirdParty("google", userId, email, authorizationCode)
            }
        } catch (e: ApiException) {
            Log.d(logTag, "signInResult:failed code=" + e.statusCode)
            // The ApiException status code indicates the detailed failure reason.
            Log.d(logTag, "handleSignInResult error: ${e.localizedMessage}")

            showInfoDialog("無法登入", e.localizedMessage)
        }
    }

    /**
     * Builds the LINE login intent for the configured channel with profile, OpenID and email
     * scopes. The email scope is what puts an email into the ID token read by lineLoginLauncher.
     * Any exception while building or launching is logged and shown as a snackbar.
     */
    fun loginWithLine() {
        context?.let {
            try {
                val loginIntent: Intent =
                    LineLoginApi.getLoginIntent(
                        it,
                        "LINE_CHANNEL_ID",
                        LineAuthenticationParams.Builder()
                            .scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL))
                            .build()
                    )
                lineLoginLauncher.launch(loginIntent)
            } catch (e: java.lang.Exception) {
                e.localizedMessage?.let { message ->
                    Log.e(logTag, message)
                    showSnackbar(message)
                }
            }
        }
    }

    private fun setupViews() {
        setupRecyclerView()
        // Delegates to the activity's back dispatcher, so any registered back callbacks run just
        // as for the system back gesture.
        binding!!.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Sets up a vertical list with dividers and an adapter whose listener decides between linking
     * and unlinking for each provider row.
     */
    private fun setupRecyclerView() {
        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )

        adapter =
            ThirdPartyLoginAdapter(
                object : ThirdPartyLoginAdapter.ThirdPartyListener {
                    // Item strings other than the four provider names fall through the when and do
                    // nothing.
                    override fun onProviderSelected(item: String) {
                        // A stored id of 0 means the provider is not linked yet
                        when (item) {
                            "FACEBOOK" -> {
                                // getInt defaults to 0, so a missing key counts as unlinked. For
                                // example, a stored FACEBOOK_ID of 12 opens the removal dialog for
                                // connect 12 with ConnectEnum.FACEBOOK, while no stored value
                                // starts loginWithFacebook. The other three branches follow the
                                // same pattern with their own keys.
                                val connectId = PrefHelper.getInt("FACEBOOK_ID", 0)
                                if (connectId == 0) {
                                    loginWithFacebook()
                                } else {
                                    showRemoveDialog(connectId, ConnectEnum.FACEBOOK)
                                }
                            }

                            "GOOGLE" -> {
                                val connectId = PrefHelper.getInt("GOOGLE_ID", 0)
                                if (connectId == 0) {
                                    loginWithGoogle()
                                } else {
                                    showRemoveDialog(connectId, ConnectEnum.GOOGLE)
                                }
                            }

                            "LINE" -> {
                                val connectId = PrefHelper.getInt("LINE_ID", 0)
                                if (connectId == 0) {
                                    loginWithLine()
                                } else {
                                    showRemoveDialog(connectId, ConnectEnum.LINE)
                                }
                            }

                            "APPLE" -> {
                                val connectId = PrefHelper.getInt("APPLE_ID", 0)
                                if (connectId == 0) {
                                    loginWithApple()
                                } else {
                                    showRemoveDialog(connectId, ConnectEnum.APPLE)
                                }
                            }
                        }
                    }
                }
            )
        binding!!.recyclerView.adapter = adapter
    }

    companion object
}

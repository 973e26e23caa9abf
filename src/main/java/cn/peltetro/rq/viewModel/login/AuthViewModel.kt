/*
 * Exposes AccountApi's login, registration, password-reset and logout calls to the UI as LiveData
 * streams. Each public method starts one AccountApi call with an anonymous callback. That callback
 * posts its outcome into a private MutableLiveData, which screens observe through a read-only
 * getter. Failures from every call land on the single errorResult stream. Third-party sign-ins
 * split into an existing-account branch and a new-account branch, and logout also resets stored
 * preferences and the local database before reporting.
 */
package cn.peltetro.rq.viewModel.login

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.peltetro.rq.api.model.auth.LoginModel
import cn.peltetro.rq.database.AsyncDatabaseAccess

import java.util.HashMap

import app.ext.logTag

import app.prefs.PrefHelper

import callback.ActionCallback
import callback.ResultCallback

import account.AccountApi

class AuthViewModel : ViewModel() {
    val logoutResult: LiveData<Boolean>
        get() = logoutLiveData

    val registerResult: LiveData<LoginModel>
        get() = registerLiveData

    /**
     * Holders are created lazily on first access. Callbacks write with postValue, which hands the
     * value to the main thread, and if several posts arrive before that runs, only the last one is
     * delivered.
     */
    private val logoutLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    private val thirdPartyLoginLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    private val thirdPartyRegisterLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    private val registerMethodLiveData by lazy {
        MutableLiveData<String>()
    }

    private val registerLiveData by lazy {
        MutableLiveData<LoginModel>()
    }

    /**
     * Shared by every operation here, so an observer receives only the message text and cannot
     * tell which call failed.
     */
    private val errorLiveData by lazy {
        MutableLiveData<String>()
    }

    private val loginLiveData by lazy { MutableLiveData<LoginModel>() }

    private val forgetPasswordLiveData by lazy { MutableLiveData<Any>() }

    val registerMethodResult: LiveData<String> get() = registerMethodLiveData

    val thirdPartyLoginResult: LiveData<Boolean>
        get() = thirdPartyLoginLiveData

    val thirdPartyRegisterResult: LiveData<Boolean>
        get() = thirdPartyRegisterLiveData

    val errorResult: LiveData<String>
        get() = errorLiveData

    val forgetPasswordResult: LiveData<Any>
        get() = forgetPasswordLiveData

    val loginResult: LiveData<LoginModel>
        get() = loginLiveData


    /**
     * userName may be null and is forwarded as is. onSuccess (logged as successForLogin) raises
     * thirdPartyLoginResult. onCreated (successForRegister) raises thirdPartyRegisterResult and
     * sets registerMethodResult to "apple".
     */
    fun loginWithApple(appleId:String,idToken: String,userName:String?) {
        AccountApi.appleLogin(appleId,idToken,userName, object : ActionCallback{
            override fun onError(error: String) {
                Log.d(logTag(this), "apiAppleLogin failure: $error")
                errorLiveData.postValue(error)
            }

            override fun onSuccess() {
                Log.d(logTag(this), "apiAppleLogin successForLogin")
                thirdPartyLoginLiveData.postValue(true)
            }

            override fun onCreated() {
                Log.d(logTag(this), "apiAppleLogin successForRegister")
                // The flag and the method name go to separate streams, so an observer of one
                // cannot assume the other has already been delivered.
                thirdPartyRegisterLiveData.postValue(true)
                registerMethodLiveData.postValue("apple")
            }
        })
    }

    fun loginWithEmail(email: String, password: String) {
        AccountApi.emailLogin(email, password, object : ResultCallback<LoginModel> {
            override fun onError(error: String) {
                Log.d(logTag(this), "apiEmailLogin failure: $error")
                errorLiveData.postValue(error)
            }

            override fun onSuccess(data: LoginModel) {
                Log.d(logTag(this), "apiEmailLogin success")
                loginLiveData.postValue(data)
            }
        })
    }

    /**
     * Registration reports on registerResult rather than loginResult, so a screen observing only
     * login never sees a registration's LoginModel.
     */
    fun registerWithEmail(email: String, password: String) {
        AccountApi.emailRegister(email,password, object : ResultCallback<LoginModel> {
            override fun onError(error: String) {
                Log.d(logTag(this), "apiEmailRegister failure: $error")
                errorLiveData.postValue(error)
            }

            override fun onSuccess(data: LoginModel) {
                Log.d(logTag(this), "apiEmailRegister success")
                registerLiveData.postValue(data)
            }
        })

    }

    /**
     * Uses the same two-branch callback as the other third-party sign-ins, so it can end in a
     * plain login via onSuccess. Unlike them, it writes no log lines.
     */
    fun registerWithFacebook(email: String, facebookId: String) {
        AccountApi.facebookLoginAndRegister(email, facebookId, object : ActionCallback {
            override fun onError(error: String) {
                errorLiveData.postValue(error)
            }

            override fun onSuccess() {
                thirdPartyLoginLiveData.postValue(true)
            }

            override fun onCreated() {
                thirdPartyRegisterLiveData.postValue(true)
                registerMethodLiveData.postValue("facebook")
            }
        })
    }

    /**
     * The payload type is Any, so observers should treat any post on forgetPasswordResult as the
     * success signal rather than inspect its content.
     */
    fun forgetPassword(email: String) {
        AccountApi.forgetPassword(email, object : ResultCallback<Any>{
            override fun onError(error: String) {
                Log.d(logTag(this), "apiForgetPassword failure: $error")
                errorLiveData.postValue(error)
            }

            override fun onSuccess(data: Any) {
                Log.d(logTag(this), "apiForgetPassword success")
                forgetPasswordLiveData.postValue(data)
            }
        })
    }

    fun logout() {
        AccountApi.logout(object : ResultCallback<Any>{
            override fun onError(error: String) {
                Log.d(logTag(this), "apiLogout error: $error")
                errorLiveData.postValue(error)
            }

            override fun onSuccess(data: Any) {
                Log.d(logTag(this), "apiLogout success")
                // Keep the install referrer flag across the preferences reset
                val regFlag = PrefHelper.getBoolean("IS_CONNECT_INSTALL_REGERRER", false)
                // clear() must come after the read above and before the writes below. Reversing
                // either order would lose the saved flag or erase the logged-out markers just
                // written.
                PrefHelper.clear()
                PrefHelper.putBoolean("IS_CONNECT_INSTALL_REGERRER", regFlag)
                PrefHelper.putBoolean("IS_LOGIN", false)
                PrefHelper.putBoolean("IS_LOGIN_3", false)
                AsyncDatabaseAccess.clearDatabaseAsync()
                logoutLiveData.postValue(true)
            }
        })
    }

    /**
     * provider is echoed on registerMethodResult when the account is new, so passing "google"
     * makes that stream emit "google". pass and extras are nullable and forwarded unchanged.
     */
    fun loginWithThirdParty(provider: String, providerId: String, pass: String?, extras: HashMap<String, Any>?) {
        AccountApi.thirdPartyLogin(provider,providerId,pass,extras,object : ActionCallback{
            override fun onError(error: String) {
                Log.d(logTag(this), "apiThirdPartyLogin failure: $error")
                errorLiveData.postValue(error)
            }

            override fun onSuccess() {
                Log.d(logTag(this), "apiThirdPartyLogin successForLogin")
                thirdPartyLoginLiveData.postValue(true)
            }

            override fun onCreated() {
                Log.d(logTag(this), "apiThirdPartyLogin successForRegister")
                thirdPartyRegisterLiveData.postValue(true)
                registerMethodLiveData.postValue(provider)
            }
        })
    }
}

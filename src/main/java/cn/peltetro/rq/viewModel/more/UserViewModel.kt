/*
 * Exposes user-account requests to observers: each public method calls one `UserRepository`
 * operation with an anonymous callback that logs the outcome and pushes it into LiveData. Failures
 * from every request go to the single shared `error` stream, so an observer cannot tell which call
 * failed. The three update methods also share one `editedUser` stream, which carries the returned
 * `AccountModel` from whichever update finished last. The LiveData are created lazily on first
 * access.
 */
package cn.peltetro.rq.viewModel.more

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.CompletionCallback
import callback.ResultCallback
import cn.peltetro.rq.api.model.AccountModel
import app.ext.logTag
import app.profile.UserRepository

class UserViewModel : ViewModel() {

    private val errorData by lazy { MutableLiveData<String>() }
    val error: LiveData<String>
        get() = errorData

    /**
     * Only ever set to true after a successful fetch and never reset, so observers see a signal
     * rather than a toggle.
     */
    private val userData by lazy { MutableLiveData<Boolean>() }
    val user: LiveData<Boolean>
        get() = userData

    /**
     * `fetchUser` has no payload, so success is reported only as the true flag on `user`.
     */
    fun fetchUser() {
        UserRepository.fetchUser(object : CompletionCallback {
            override fun onError(message: String) {
                Log.d(logTag(), "apiGetUser error: $message")
                errorData.value = message
            }

            override fun onSuccess() {
                Log.d(logTag(), "apiGetUser success")
                userData.value = true
            }
        })
    }


    /**
     * The same stream is used by the privacy, rank and send-watch updates.
     */
    private val editedUserData by lazy { MutableLiveData<AccountModel>() }
    val editedUser: LiveData<AccountModel>
        get() = editedUserData

    /**
     * Passes the Int unchanged to the repository, with no range check here.
     */
    fun postRecordPrivacy(privacy: Int) {
        UserRepository.updateRecordPrivacy(
            privacy,
            object : ResultCallback<AccountModel> {
                override fun onError(error: String) {
                    Log.d(logTag(), "apiPostRecordPrivacy error: $error")
                    errorData.value = error
                }

                override fun onSuccess(data: AccountModel) {
                    Log.d(logTag(), "apiPostRecordPrivacy success")
                    editedUserData.value = data
                }
            })
    }

    fun postIsRank(rank: Int) {
        UserRepository.updateRank(rank,
            object : ResultCallback<AccountModel> {
                override fun onError(error: String) {
                    Log.d(logTag(), "apiPostIsRank error: $error")
                    errorData.value = error
                }

                override fun onSuccess(data: AccountModel) {
                    Log.d(logTag(), "apiPostIsRank success")
                    editedUserData.value = data
                }
            })
    }

    fun postIsSendWatch(sendWatch: Int) {
        UserRepository.updateSendWatch(sendWatch,
            object : ResultCallback<AccountModel> {
                override fun onError(error: String) {
                    Log.d(logTag(), "apiPostIsSendWatch error: $error")
                    errorData.value = error
                }

                override fun onSuccess(data: AccountModel) {
                    Log.d(logTag(), "apiPostIsSendWatch success")
                    editedUserData.value = data
                }
            })
    }
}

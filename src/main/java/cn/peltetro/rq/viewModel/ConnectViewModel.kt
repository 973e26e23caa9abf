/*
 * Wraps AccountApi calls for linked accounts into LiveData the UI can observe: loadConnected,
 * addThirdParty, deleteConnect and postSync each start a request and turn its callback into a
 * Boolean on its own LiveData. Failure messages from all four calls share one errorData stream.
 * Each result is set through value, which LiveData only allows on the main thread and which
 * notifies active observers at once.
 */
package cn.peltetro.rq.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.AccountApi
import app.ext.logTag
import cn.peltetro.rq.api.model.auth.ConnectedModel
import cn.peltetro.rq.api.model.auth.ThirdPartyModel
import cn.peltetro.rq.api.rq_enum.ConnectEnum
import callback.CompletionCallback
import callback.ListCallback
import callback.ResultCallback

class ConnectViewModel : ViewModel() {
    /**
     * Each holder is created lazily, on the first getter call or the first callback that writes to
     * it, whichever comes first.
     */
    private val thirdPartyLiveData by lazy { MutableLiveData<Boolean>() }
    private val errorData by lazy { MutableLiveData<String>() }
    private val connectsLiveData by lazy { MutableLiveData<Boolean>() }
    private val connectLiveData by lazy { MutableLiveData<Boolean>() }
    private val syncLiveData by lazy { MutableLiveData<Boolean>() }

    fun getErrorMessage(): LiveData<String> = errorData

    fun getThirdPartyResult(): LiveData<Boolean> = thirdPartyLiveData

    fun getConnectsResult(): LiveData<Boolean> = connectsLiveData

    fun getConnectResult(): LiveData<Boolean> = connectLiveData

    fun getSyncResult(): LiveData<Boolean> = syncLiveData

    fun loadConnected() {
        AccountApi.getConnected(object : ListCallback {
            // The returned list is only logged here, so observers learn that loading succeeded but
            // never receive the connections themselves.
            override fun onSuccess(connects: List<ConnectedModel>) {
                Log.d(logTag(), "getConnected success")
                connectsLiveData.value = true
            }

            override fun onError(message: String) {
                Log.e(logTag(), "getConnected error: $message")
                // The flag is set before the message, so a connectsLiveData observer runs while
                // errorData still holds any earlier error.
                connectsLiveData.value = false
                errorData.value = message
            }
        })
    }

    fun addThirdParty(provider: String, providerId: String, token: String? = null, tokenSecret: String? = null) {
        Log.d(logTag(), "apiAddThirdParty")
        AccountApi.addThirdParty(provider, providerId, token, tokenSecret, object :
            ResultCallback<ThirdPartyModel> {
            override fun onSuccess(data: ThirdPartyModel) {
                Log.d(logTag(), "apiAddThirdParty success")
                thirdPartyLiveData.value = true
            }

            // Unlike the other failure paths, thirdPartyLiveData is left unchanged here, so its
            // observers hear only of success, and the failure shows up only on errorData.
            override fun onError(error: String) {
                Log.e(logTag(), "apiAddThirdParty error: $error")
                errorData.value = error
            }
        })
    }

    /**
     * connectEnum is forwarded with id to AccountApi; success sets connectLiveData to true, and
     * failure sets it to false and also posts the message.
     */
    fun deleteConnect(id: Int, connectEnum: ConnectEnum) {
        AccountApi.deleteConnect(id, connectEnum, object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag(), "apiDeleteConnect success")
                connectLiveData.value = true
            }

            override fun onError(message: String) {
                Log.e(logTag(), "apiDeleteConnect error: $message")
                connectLiveData.value = false
                errorData.value = message
            }
        })
    }

    fun postSync(id: Int) {
        AccountApi.postSync(id, object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag(), "apiPostSync success")
                syncLiveData.value = true
            }

            override fun onError(message: String) {
                Log.e(logTag(), "apiPostSync error: $message")
                syncLiveData.value = false
                errorData.value = message
            }
        })
    }
}

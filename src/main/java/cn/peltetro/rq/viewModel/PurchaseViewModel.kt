/*
 * Sends a purchase through PurchaseRepository and exposes the outcome as a Boolean, plus the error
 * message on a second LiveData on failure only.
 */
package cn.peltetro.rq.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.PurchaseRepository
import callback.CompletionCallback

class PurchaseViewModel : ViewModel() {
    private val tag = PurchaseViewModel::class.java.simpleName
    private val purchaseLiveData by lazy { MutableLiveData<Boolean>() }
    private val purchaseMessageLiveData by lazy { MutableLiveData<String>() }

    fun getPurchaseResult(): LiveData<Boolean> = purchaseLiveData

    fun getPurchaseMessageResult(): LiveData<String> = purchaseMessageLiveData

    /**
     * fields is forwarded as-is to the repository.
     */
    fun postPurchase(fields: HashMap<String, Any>) {
        PurchaseRepository.postPurchase(fields, object : CompletionCallback {
            override fun onSuccess() {
                Log.d(tag, "apiPostPurchase success")
                purchaseLiveData.value = true
            }

            override fun onError(message: String) {
                Log.d(tag, "apiPostPurchase error: $message")
                // The result is posted before the message, so a purchaseLiveData observer reacting
                // to false runs before purchaseMessageLiveData holds this error.
                purchaseLiveData.value = false
                purchaseMessageLiveData.value = message
            }
        })
    }
}

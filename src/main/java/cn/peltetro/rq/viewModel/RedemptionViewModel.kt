/*
 * Submits a coupon code through CouponRepository and exposes whatever text comes back.
 */
package cn.peltetro.rq.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.CouponRepository
import callback.StringCallback

class RedemptionViewModel : ViewModel() {
    private val tag = RedemptionViewModel::class.java.simpleName
    private val messageLiveData by lazy { MutableLiveData<String>() }

    fun getMessageResult(): LiveData<String> = messageLiveData

    fun redeemCoupon(code: String) {
        CouponRepository.postCoupon(code, object : StringCallback {
            // Success and error both write to messageLiveData, so an observer gets a string with
            // no sign of which path produced it; only the log tells the two apart.
            override fun onSuccess(message: String) {
                Log.d(tag, "apiPostCoupon success")
                messageLiveData.value = message
            }

            override fun onError(message: String) {
                Log.e(tag, "apiPostCoupon error: $message")
                messageLiveData.value = message
            }
        })
    }
}

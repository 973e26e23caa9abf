/*
 * Triggers a referral fetch through ReferralRepository and reports only whether it succeeded, as a
 * Boolean on referralLiveData.
 */
package cn.peltetro.rq.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.ReferralRepository
import callback.CompletionCallback

class ReferralViewModel : ViewModel() {
    private val tag = ReferralViewModel::class.java.simpleName
    private val referralLiveData by lazy { MutableLiveData<Boolean>() }

    fun getReferralResult(): LiveData<Boolean> = referralLiveData

    fun fetchReferral() {
        ReferralRepository.fetchReferral(object : CompletionCallback {
            override fun onSuccess() {
                Log.d(tag, "apiGetMyReferral success")
                referralLiveData.value = true
            }

            override fun onError(message: String) {
                Log.e(tag, "apiGetMyReferral error: $message")
                // The error message is logged but not exposed, so observers only see false; the
                // referral data itself is never read in this class.
                referralLiveData.value = false
            }
        })
    }
}

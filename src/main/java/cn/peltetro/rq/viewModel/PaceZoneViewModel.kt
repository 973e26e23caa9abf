/*
 * Reports the outcome of fetching and updating the profile through ProfileRepository as two
 * separate Boolean LiveData streams. Neither stream carries data or error text: messages are only
 * logged, and the fetched profile is not exposed by this class.
 */
package cn.peltetro.rq.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.logTag
import app.profile.ProfileRepository
import callback.CompletionCallback

class PaceZoneViewModel : ViewModel() {
    private val profileLiveData by lazy { MutableLiveData<Boolean>() }
    private val updateProfileLiveData by lazy { MutableLiveData<Boolean>() }

    fun getProfileResult(): LiveData<Boolean> = profileLiveData

    fun getUpdateProfileResult(): LiveData<Boolean> = updateProfileLiveData

    fun fetchProfile() {
        ProfileRepository.fetchProfile(object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag(), "apiGetProfile success")
                profileLiveData.value = true
            }

            override fun onError(message: String) {
                Log.d(logTag(), "apiGetProfile error: $message")
                profileLiveData.value = false
            }
        })
    }

    /**
     * fields is handed unchanged to ProfileRepository.updateProfile and is neither checked nor
     * copied here; updateProfileLiveData becomes true on success and false on error, independent
     * of profileLiveData.
     */
    fun postProfile(fields: HashMap<String, Any>) {
        ProfileRepository.updateProfile(fields, object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag(), "apiPostProfile success")
                updateProfileLiveData.value = true
            }

            override fun onError(message: String) {
                Log.d(logTag(), "apiPostProfile error: $message")
                updateProfileLiveData.value = false
            }
        })
    }
}

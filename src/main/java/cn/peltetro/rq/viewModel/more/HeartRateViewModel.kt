/*
 * Turns ProfileRepository callbacks into LiveData for a screen: loadProfile and saveProfile each
 * start a request and map its outcome onto a stream. Success sets a Boolean stream to true as a
 * bare completion signal. Failures from both calls share one error stream, so observers can't tell
 * from it which request failed.
 */
package cn.peltetro.rq.viewModel.more

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.logTag
import app.profile.ProfileRepository
import callback.CompletionCallback

class HeartRateViewModel : ViewModel() {
    private val errorLiveData by lazy { MutableLiveData<String>() }
    val errorData: LiveData<String> get() = errorLiveData
    private val postProfileLiveData by lazy { MutableLiveData<Boolean>() }
    val postProfileData: LiveData<Boolean> get() = postProfileLiveData
    private val profileLiveData by lazy { MutableLiveData<Boolean>() }
    val profileData: LiveData<Boolean> get() = profileLiveData

    // 获取Profile
    fun loadProfile() {
        ProfileRepository.fetchProfile(object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag, "apiGetProfile success")
                // Setting value must run on the main thread, so this callback has to arrive there.
                // Each success re-notifies observers even though the value is already true.
                profileLiveData.value = true
            }

            override fun onError(message: String) {
                Log.d(logTag, "apiGetProfile error: $message")
                errorLiveData.value = message
            }
        })
    }

    // 保存Profile
    fun saveProfile(fields: HashMap<String, Any>) {
        ProfileRepository.updateProfile(
            fields,
            object : CompletionCallback {
                override fun onSuccess() {
                    Log.d(logTag, "apiPostProfile success")
                    postProfileLiveData.value = true
                }

                override fun onError(message: String) {
                    Log.d(logTag, "apiPostProfile error: $message")
                    errorLiveData.value = message
                }
            }
        )
    }
}

/*
 * Drives a profile screen through ProfileRepository: loading, saving fields and uploading a photo
 * each map their callback onto LiveData. Load and save publish Boolean completion flags, while the
 * upload publishes the returned URL string. Failures from all three share one error stream. A
 * successful save also broadcasts a ProfileUpdatedEvent on the default EventBus, so subscribers
 * outside this screen can react.
 */
package cn.peltetro.rq.viewModel.more

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.logTag
import app.profile.ProfileRepository
import cn.peltetro.rq.api.model.UrlModel
import event.ProfileUpdatedEvent
import callback.CompletionCallback
import callback.ResultCallback
import org.greenrobot.eventbus.EventBus

class ProfileViewModel : ViewModel() {
    private val errorData by lazy { MutableLiveData<String?>() }
    val errorLiveData: LiveData<String?> get() = errorData
    private val postProfilePhotoLiveData by lazy { MutableLiveData<String>() }
    val postProfilePhotoData: LiveData<String> get() = postProfilePhotoLiveData
    private val updateProfileLiveData by lazy { MutableLiveData<Boolean>() }
    val updateProfileData: LiveData<Boolean> get() = updateProfileLiveData
    private val profileLiveData by lazy { MutableLiveData<Boolean>() }
    val profileData: LiveData<Boolean> get() = profileLiveData

    // 用户Profile
    fun loadProfile() {
        ProfileRepository.fetchProfile(object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag, "apiGetProfile success")
                profileLiveData.value = true
            }

            override fun onError(message: String) {
                Log.d(logTag, "apiGetProfile error: $message")
                errorData.value = message
            }
        })
    }

    // 更新Profile
    fun saveProfile(fields: HashMap<String, Any>) {
        // fields goes to the repository as it is, so the caller decides which keys are sent.
        ProfileRepository.updateProfile(
            fields,
            object : CompletionCallback {
                override fun onSuccess() {
                    Log.d(logTag, "apiPostProfile success")
                    updateProfileLiveData.value = true
                    // This is posted after the LiveData update, so active observers here are
                    // notified before EventBus subscribers. A failed save posts no event.
                    EventBus.getDefault().post(ProfileUpdatedEvent())
                }

                override fun onError(message: String) {
                    Log.d(logTag, "apiPostProfile error: $message")
                    errorData.value = message
                }
            }
        )
    }

    // 头像上传
    fun uploadProfilePhoto(bitmap: Bitmap, context: Context) {
        ProfileRepository.uploadProfilePhoto(bitmap, context, object : ResultCallback<UrlModel> {
            override fun onSuccess(data: UrlModel) {
                Log.d(logTag, "apiPostProfilePhoto success")
                // When the response has no url, nothing is published and no error is set either,
                // so the screen gets no signal at all for that upload.
                data.url?.let {
                    postProfilePhotoLiveData.value = it
                }
            }

            override fun onError(error: String) {
                Log.d(logTag, "apiPostProfilePhoto failure: $error")
                errorData.value = error
            }
        })
    }
}

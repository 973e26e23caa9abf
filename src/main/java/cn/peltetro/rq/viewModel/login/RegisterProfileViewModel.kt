/*
 * Lets the profile setup step save profile fields and upload a profile photo through
 * ProfileRepository, turning each callback into a LiveData post. Each operation has its own
 * success stream, but both share one error stream that carries only the message text.
 */
package cn.peltetro.rq.viewModel.login

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.profile.ProfileRepository

import cn.peltetro.rq.api.model.UrlModel

import java.util.HashMap

import callback.CompletionCallback
import callback.ResultCallback

import app.ext.logTag

class RegisterProfileViewModel : ViewModel() {

    private val postProfileLiveData by lazy { MutableLiveData<Boolean>() }

    private val errorLiveData by lazy { MutableLiveData<String>() }

    private val postProfilePhotoLiveData by lazy { MutableLiveData<String>() }
    val postProfileResult: LiveData<Boolean>
        get() = postProfileLiveData

    val postProfilePhotoResult: LiveData<String> get() = postProfilePhotoLiveData

    val errorResult: LiveData<String> get() = errorLiveData

    /**
     * fields goes straight to updateProfile, so its keys and value types are whatever the
     * repository expects. Success carries no data, only true.
     */
    fun postProfile(fields:HashMap<String,Any>){
        ProfileRepository.updateProfile(fields,object :CompletionCallback{
            override fun onError(message: String) {
                Log.d(logTag(this), "apiPostProfile error: $message")
                errorLiveData.postValue(message)
            }

            override fun onSuccess() {
                Log.d(logTag(this), "apiPostProfile success")
                postProfileLiveData.postValue(true)
            }
        })

    }

    fun postProfilePhoto(bitmap: Bitmap,context: Context){
        ProfileRepository.uploadProfilePhoto(bitmap,context,object :ResultCallback<UrlModel>{
            override fun onError(error: String) {
                Log.d(logTag(this), "apiPostProfilePhoto failure: $error")
                errorLiveData.postValue(error)
            }

            override fun onSuccess(data: UrlModel) {
                Log.d(logTag(this), "apiPostProfilePhoto success")
                // If the response's url is null, nothing is posted, neither a photo URL nor an
                // error, so an observer waiting on either stream gets no signal.
                data.url?.let {
                    postProfilePhotoLiveData.postValue(it)
                }

            }
        })
    }
}

/*
 * Sends an edited group, with an optional picture, through GroupRepository.postGroup. It reports
 * back on two read-only LiveData streams: the group the repository returns on success, or the
 * error text prefixed with the call's name on failure.
 */
package cn.peltetro.rq.viewModel.discover.group

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.discover.group.GroupRepository
import app.ext.logTag
import cn.peltetro.rq.api.model.discover.group.GroupModel
import callback.ResultCallback

class GroupEditViewModel : ViewModel() {
    private val groupEditLiveData by lazy { MutableLiveData<GroupModel>() }
    private val errorLiveData by lazy { MutableLiveData<String>() }

    fun observeError(): LiveData<String> {
        return errorLiveData
    }

    fun observeGroupEdit(): LiveData<GroupModel> {
        return groupEditLiveData
    }

    fun saveGroup(groupEdit: GroupModel, groupPicture: Bitmap?) {
        // Both callbacks set value directly, so postGroup has to call them on the main thread.
        GroupRepository.postGroup(groupEdit, groupPicture, object : ResultCallback<GroupModel> {
            override fun onError(error: String) {
                val message = "apiPostGroup failure: $error"
                Log.d(logTag, message)
                errorLiveData.value = message
            }

            override fun onSuccess(result: GroupModel) {
                Log.d(logTag, "apiPostGroup success")
                groupEditLiveData.value = result
            }
        })
    }
}

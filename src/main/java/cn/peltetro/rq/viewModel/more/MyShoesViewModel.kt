/*
 * Loads the shoe list through ShoesRepository and publishes either the result or the error text on
 * two LiveData streams that a screen observes.
 */
package cn.peltetro.rq.viewModel.more

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.logTag
import cn.peltetro.rq.api.model.shoes.ShoesListModel
import callback.ResultCallback
import account.ShoesRepository

class MyShoesViewModel : ViewModel() {
    private val errorLiveData by lazy { MutableLiveData<String>() }
    val errorData: LiveData<String> get() = errorLiveData
    private val shoesListLiveData by lazy { MutableLiveData<ShoesListModel>() }
    val shoesListData: LiveData<ShoesListModel> get() = shoesListLiveData

    fun loadShoesList() {
        // The first argument is true on every call. The result is stored whole and replaces any
        // earlier list, and observers added later still receive the latest one.
        ShoesRepository.getShoesList(true, object : ResultCallback<ShoesListModel> {
            override fun onSuccess(data: ShoesListModel) {
                shoesListLiveData.value = data
            }

            override fun onError(error: String) {
                Log.e(logTag, "apiGetShoesList error: $error")
                errorLiveData.value = error
            }
        })
    }
}

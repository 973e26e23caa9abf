/*
 * Fetches the user's history-best record and keeps it in two places. The first is LiveData for
 * observers. The second is a plain field that callers can read synchronously through
 * `getHistoryBest`. On success the LiveData is written first, and its value is then copied into
 * the field.
 */
package cn.peltetro.rq.viewModel.record

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import cn.peltetro.rq.api.model.record.personalBest.HistoryBestModel
import app.ext.logTag
import records.HistoryBestRepository

class HistoryBestViewModel : ViewModel() {
    private val errorData by lazy { MutableLiveData<String>() }
    val errorLiveData: LiveData<String>
        get() = errorData

    private val _historyBestLiveData by lazy { MutableLiveData<HistoryBestModel>() }
    val historyBestLiveData: LiveData<HistoryBestModel>
        get() = _historyBestLiveData

    fun fetchHistoryBest() {
        HistoryBestRepository.getHistoryBest(object : ResultCallback<HistoryBestModel> {
            override fun onError(error: String) {
                Log.d(logTag(), "apiGetHistoryBest error: $error")
                errorData.value = error
            }

            override fun onSuccess(data: HistoryBestModel) {
                Log.d(logTag(), "apiGetHistoryBest success")
                _historyBestLiveData.value = data
                // Reads back the value just set, so the field and the LiveData hold the same
                // object after each successful fetch.
                setHistoryBest(_historyBestLiveData.value)
            }
        })
    }

    /**
     * Null until the first successful fetch or an external `setHistoryBest` call. A failed fetch
     * leaves the previous value in place.
     */
    private var _historyBest: HistoryBestModel? = null


    fun setHistoryBest(historyBest: HistoryBestModel?) {
        this._historyBest = historyBest
    }

    fun getHistoryBest(): HistoryBestModel? {
        return _historyBest
    }
}

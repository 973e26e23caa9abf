/*
 * Loads the training record list for an optional begin/end range and publishes it along with a
 * loading flag and the training time of the first record. Each successful result has its
 * `trainingAt` text parsed into a `date` on every record before the list is emitted. The training
 * date can be cleared back to an empty string independently of the list.
 */
package cn.peltetro.rq.viewModel.record

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import cn.peltetro.rq.api.model.record.list.RecordOfListModel
import app.ext.logTag
import records.RecordRepository
import app.format.DateHelper

class RecordListViewModel : ViewModel() {

    private val _loading = MutableLiveData(false)

    val loading: LiveData<Boolean>
        get() = _loading


    /**
     * An empty string means no training date. It is set only from a non-empty fetch result.
     */
    private val trainingDate = MutableLiveData("")
    fun clearTrainingDate() {
        trainingDate.value = ""
    }

    val trainingDateLiveData: LiveData<String>
        get() = trainingDate

    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    //    record list data
    private val errorData by lazy { MutableLiveData<String>() }
    val errorLiveData: LiveData<String>
        get() = errorData

    private val recordListData by lazy { MutableLiveData<ArrayList<RecordOfListModel>>() }
    val recordListLiveData: LiveData<ArrayList<RecordOfListModel>>
        get() = recordListData

    /**
     * Both bounds default to null and are passed to the repository as given.
     */
    fun fetchRecordList(
        begin: String? = null,
        end: String? = null,
    ) {
        RecordRepository.getRecordList(begin, end,
            object : ResultCallback<List<RecordOfListModel>> {
                override fun onError(error: String) {
                    val errorText = "apiGetRecordList failure: $error"
                    Log.d(logTag(), errorText)
                    errorData.value = errorText
                }

                override fun onSuccess(data: List<RecordOfListModel>) {
                    Log.d(logTag(), "apiGetRecordList success")

                    // The copy holds the same record objects as `data`, so setting `date` below
                    // also changes the repository's objects.
                    val recordList = ArrayList(data)
                    recordList.forEach {
                        val date = it.trainingAt?.let { t -> DateHelper.parseDateTime(t) }
                        // Records whose `trainingAt` is missing or fails to parse keep their
                        // existing `date`.
                        date?.let { x -> it.date = x }
                    }
                    recordListData.value = ArrayList(recordList)
                    // An empty result leaves the previous training date unchanged.
                    if (recordList.isNotEmpty()) {
                        trainingDate.value = recordList.first().trainingAt
                    }
                }
            })
    }

}

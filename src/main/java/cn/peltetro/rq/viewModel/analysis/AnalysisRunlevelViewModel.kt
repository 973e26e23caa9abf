package cn.peltetro.rq.viewModel.analysis

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.RunlevelApi
import app.ext.logTag
import cn.peltetro.rq.api.model.RunlevelDetailModel
import cn.peltetro.rq.api.model.RunlevelHistoryModel
import cn.peltetro.rq.api.model.RunlevelModel
import cn.peltetro.rq.api.rq_enum.RunlevelDetailCategoryEnum
import cn.peltetro.rq.api.rq_enum.RunlevelHistoryEnum
import listeners.RunlevelDetailListener
import listeners.RunlevelHistoryListener
import listeners.RunlevelListener

/**
 * The runlevel page's data (shared with the landscape history page): the runlevel with its
 * history, the detail of a pace zone or personal best, and a history range. Results arrive off the
 * main thread, so they are posted; every failure goes to apiError.
 */
class AnalysisRunlevelViewModel : ViewModel() {

    private val runlevelModelLiveData = MutableLiveData<RunlevelModel>()
    val runlevelModel: LiveData<RunlevelModel> get() = runlevelModelLiveData

    private val runlevelDetailLiveData = MutableLiveData<RunlevelDetailModel>()
    val runlevelDetail: LiveData<RunlevelDetailModel> get() = runlevelDetailLiveData

    private val runlevelHistoryLiveData = MutableLiveData<List<RunlevelHistoryModel>?>()
    val runlevelHistory: LiveData<List<RunlevelHistoryModel>?> get() = runlevelHistoryLiveData

    private val apiErrorLiveData = MutableLiveData<String>()
    val apiError: LiveData<String> get() = apiErrorLiveData

    /** The landscape page's chosen range: start date (key) and end date (name). */
    var selectedKey: String? = null
    var selectedName: String? = null
    var historyEnum: RunlevelHistoryEnum? = null

    fun loadRunlevel(startDate: String?, endDate: String?) {
        RunlevelApi.getRunlevel(startDate, endDate, object : RunlevelListener {
            override fun onSuccess(data: RunlevelModel) {
                runlevelModelLiveData.postValue(data)
            }

            override fun onError(error: String) {
                Log.d(logTag(), "getRunlevel failure: $error")
                apiErrorLiveData.postValue(error)
            }
        })
    }

    fun loadRunlevelDetail(value: Double, category: RunlevelDetailCategoryEnum, date: String? = null) {
        RunlevelApi.getRunlevelDetail(value, category, date, object : RunlevelDetailListener {
            override fun onSuccess(data: RunlevelDetailModel) {
                runlevelDetailLiveData.postValue(data)
            }

            override fun onError(error: String) {
                Log.d(logTag(), "getRunlevelDetail failure: $error")
                apiErrorLiveData.postValue(error)
            }
        })
    }

    fun loadRunlevelHistory(startDate: String, endDate: String) {
        RunlevelApi.getRunlevelHistory(startDate, endDate, object : RunlevelHistoryListener {
            override fun onSuccess(data: List<RunlevelHistoryModel>?) {
                runlevelHistoryLiveData.postValue(data)
            }

            override fun onError(error: String) {
                Log.d(logTag(), "getRunlevelHistory failure: $error")
                apiErrorLiveData.postValue(error)
            }
        })
    }

    /** Drops a consumed history so a later observer does not redraw it. */
    fun clearRunlevelHistory() {
        runlevelHistoryLiveData.value = null
    }
}

/*
 * Loads the skill page's table and comparison into two LiveData. The table is fetched directly
 * through ApiClient.skillService with the stored user id, and the response is unwrapped by
 * ApiClient.unwrapResultOrReport. The comparison goes through SkillCompareApi with a
 * ResultCallback. Both paths post an all-null model when the inner model is absent. Transport
 * failures, unwrapping reports and API errors all end in the private onError, which logs them and
 * posts them to the single error LiveData.
 */
package cn.peltetro.rq.viewModel.analysis

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.ApiClient
import app.api4.SkillCompareApi
import app.ext.logTag
import app.prefs.PrefHelper
import callback.ErrorCallback
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.skill.compare.SkillAllCompareModel
import cn.peltetro.rq.api.model.skill.compare.SkillCompareAPIModel
import cn.peltetro.rq.api.model.skill.table.SkillAllTableModel
import cn.peltetro.rq.api.model.skill.table.SkillTableAPIModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The skill page's data: the per-zone table for one date range, and the comparison of two
 * periods. A model the server leaves out is posted empty, so the rows show dashes.
 */
class SkillViewModel : ViewModel() {

    private val skillAllTableLiveData = MutableLiveData<SkillAllTableModel>()
    val skillAllTable: LiveData<SkillAllTableModel> get() = skillAllTableLiveData

    private val skillAllCompareLiveData = MutableLiveData<SkillAllCompareModel>()
    val skillAllCompare: LiveData<SkillAllCompareModel> get() = skillAllCompareLiveData

    private val errorLiveData = MutableLiveData<String>()
    val error: LiveData<String> get() = errorLiveData

    /** The default range: the server's own. */
    fun loadTable() {
        loadSkills(null, null)
    }

    fun loadSkills(startDate: String?, endDate: String?) {
        // A missing USER_ID preference yields 0, and that value is still sent with the request.
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.skillService.getSkillTable(userId, startDate, endDate).enqueue(object : Callback<RQResult<SkillTableAPIModel>> {
            override fun onResponse(call: Call<RQResult<SkillTableAPIModel>>, response: Response<RQResult<SkillTableAPIModel>>) {
                // When unwrapResultOrReport returns null, the callback returns without posting
                // anything to the table. Any report goes through errorCallback to onError.
                val data = ApiClient.unwrapResultOrReport(response, errorCallback) ?: return
                // The eight-null fallback means observers receive a model rather than nothing when
                // allTableModel is absent.
                skillAllTableLiveData.postValue(data.allTableModel ?: SkillAllTableModel(null, null, null, null, null, null, null, null))
            }

            override fun onFailure(call: Call<RQResult<SkillTableAPIModel>>, t: Throwable) {
                // localizedMessage can be null, so toString() supplies at least the exception's
                // class name.
                onError(t.localizedMessage ?: t.toString())
            }
        })
    }

    /** The default periods: the server's own. */
    fun loadCompare() {
        loadSkillCompare(null, null, null, null)
    }

    fun loadSkillCompare(startDate1: String?, endDate1: String?, startDate2: String?, endDate2: String?) {
        SkillCompareApi.getSkillCompare(startDate1, endDate1, startDate2, endDate2, object : ResultCallback<SkillCompareAPIModel> {
            override fun onSuccess(data: SkillCompareAPIModel) {
                skillAllCompareLiveData.postValue(data.allCompareModel ?: SkillAllCompareModel(null, null, null, null, null, null, null, null))
            }

            override fun onError(error: String) {
                // The qualifier is required. Without it, the call would resolve to the anonymous
                // ResultCallback's own onError and recurse into itself.
                this@SkillViewModel.onError(error)
            }
        })
    }

    /**
     * Adapts the private onError to ErrorCallback for unwrapResultOrReport. It is declared below
     * the functions but initialised during construction, before any load can run.
     */
    private val errorCallback = object : ErrorCallback {
        override fun onError(message: String) = this@SkillViewModel.onError(message)
    }

    private fun onError(error: String) {
        Log.d(logTag(), "skill failure: $error")
        errorLiveData.postValue(error)
    }
}

package records

import account.ApiClient
import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.record.list.RecordOfListModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The record list pages of the Record tab, from ApiClient.recordService (/v2/activity). begin is the
 * paging cursor (the last loaded record's trainingAt), end a month filter; null sends them empty.
 */
object RecordRepository {

    /** RecordListAdapter treats a page of fewer than 10 records as the last one. */
    private const val PAGE_SIZE = 10

    fun getRecordList(begin: String?, end: String?, callback: ResultCallback<List<RecordOfListModel>>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.recordService.fetchRecords(userId, PAGE_SIZE, begin ?: "", end ?: "")
            .enqueue(object : Callback<RQResult<List<RecordOfListModel>>> {
                override fun onResponse(
                    call: Call<RQResult<List<RecordOfListModel>>>,
                    response: Response<RQResult<List<RecordOfListModel>>>
                ) {
                    val records = ApiClient.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(), "getRecordList success")
                    callback.onSuccess(records)
                }

                override fun onFailure(call: Call<RQResult<List<RecordOfListModel>>>, t: Throwable) {
                    callback.onError(t.localizedMessage ?: "getRecordList onFailure")
                }
            })
    }
}

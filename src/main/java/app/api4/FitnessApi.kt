/*
 * Fetches fitness summaries and training details for the user id stored in preferences, using
 * Retrofit calls that are enqueued so they run asynchronously. Each public method reads USER_ID
 * and passes the nullable date range and enum filters to the service. It then attaches a callback
 * class that unwraps the RQResult envelope. Both callback classes check the same things in the
 * same order: HTTP status, missing body, a non-200 syscode, and missing data. Only then do they
 * report success. The summary request sends the enums' apiKey values, while the detail request
 * sends their apiInt values.
 */
package app.api4

import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import account.ApiClient
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.fitness.AnalysisTrainingDetailModel
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.api.rq_enum.DataPeriodEnum
import cn.peltetro.rq.api.rq_enum.DataTypeEnum
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import listeners.FitnessDetailListener
import listeners.FitnessListener

/**
 * API service for fitness
 */
object FitnessApi {
    /**
     * Adapts Retrofit's callback to FitnessListener. Each return path in onResponse and in
     * onFailure calls exactly one listener method, once.
     */
    class FitnessCallback(val callback: FitnessListener) : Callback<RQResult<FitnessModel>> {
        override fun onResponse(call: Call<RQResult<FitnessModel>>, response: Response<RQResult<FitnessModel>>) {
            // For a non-2xx status, the message is the string form of the raw HTTP response, not a
            // parsed error body.
            if (!response.isSuccessful) {
                callback.onError(response.raw().toString())
                return
            }
            val result = response.body()
            if (result == null) {
                callback.onError("no result")
                return
            }
            // A null syscode skips this check, so a body with data but no code counts as success.
            // For example, syscode 500 with sysmsg "busy" reports "busy", and syscode 500 with no
            // sysmsg reports "error code: 500".
            result.syscode?.let {
                if (result.syscode != 200) {
                    result.sysmsg?.let {
                        callback.onError(it)
                    } ?: run {
                        callback.onError("error code: ${result.syscode}")
                    }
                    return
                }
            }
            val data = result.data
            if (data == null) {
                callback.onError("no data")
                return
            }

            Log.d(this.logTag(), "getFitness success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<FitnessModel>>, t: Throwable) {
            Log.d(this.logTag(), "getFitness onFailure: ${t.localizedMessage}")
            // Covers network or conversion failures. If the throwable has no localized message,
            // its toString is used instead.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Applies the same envelope checks as FitnessCallback, typed for the training-detail model.
     */
    class FitnessDetailCallback(val callback: FitnessDetailListener) : Callback<RQResult<AnalysisTrainingDetailModel>> {
        override fun onResponse(call: Call<RQResult<AnalysisTrainingDetailModel>>, response: Response<RQResult<AnalysisTrainingDetailModel>>) {
            if (!response.isSuccessful) {
                callback.onError(response.raw().toString())
                return
            }
            val result = response.body()
            if (result == null) {
                callback.onError("no result")
                return
            }
            result.syscode?.let {
                if (result.syscode != 200) {
                    result.sysmsg?.let {
                        callback.onError(it)
                    } ?: run {
                        callback.onError("error code: ${result.syscode}")
                    }
                    return
                }
            }
            val data = result.data
            if (data == null) {
                callback.onError("no data")
                return
            }

            Log.d(this.logTag(), "getFitnessDetail success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<AnalysisTrainingDetailModel>>, t: Throwable) {
            Log.d(this.logTag(), "getFitnessDetail onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Get fitness by parameters.
     */
    fun getFitness(startDate: String?, endDate: String?,
                   dataPeriod: DataPeriodEnum?, dataType: DataTypeEnum?,
                   callback: FitnessListener
    ) {
        // If USER_ID is absent this reads as 0, and the request is still sent with that id.
        val userId = PrefHelper.getInt("USER_ID", 0)
        // A null period or type is passed on as null.
        ApiClient.fitnessService.getFitness(userId,
            startDate, endDate, dataPeriod?.apiKey, dataType?.apiKey
        ).enqueue(FitnessCallback(callback))
    }

    /**
     * Get fitness detail by parameters.
     */
    fun getFitnessDetail(startDate: String?, endDate: String?,
                   dataPeriod: DataPeriodEnum?, dataType: DataTypeEnum?,
                   callback: FitnessDetailListener
    ) {
        // Same user-id lookup and 0 default as getFitness.
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.fitnessService.getFitnessDetail(userId,
            startDate, endDate, dataPeriod?.apiInt, dataType?.apiInt
        ).enqueue(FitnessDetailCallback(callback))
    }
}

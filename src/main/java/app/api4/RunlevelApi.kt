package app.api4

import android.util.Log
import app.callbacks.SavedListener
import app.converter.AppExecutors
import app.billing2.UserEntity
import app.ext.logTag
import app.prefs.PrefHelper
import account.ApiClient
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.RunlevelModel
import cn.peltetro.rq.api.model.RunlevelDetailModel
import cn.peltetro.rq.api.model.HistoryOfRunlevelModel
import cn.peltetro.rq.api.rq_enum.RunlevelDetailCategoryEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import listeners.RunlevelDetailListener
import listeners.RunlevelHistoryListener
import listeners.RunlevelListener

/**
 * API service for runlevel.
 * This API handles both user data persistence in database and runlevel data retrieval.
 */
object RunlevelApi {

    /**
     * The callback for runlevel, user, and profile data.
     * It saves profile info to prefs, then saves user info to the database,
     * and finally returns the data via the callback.
     */
    private class RunlevelCallback(
        val callback: RunlevelListener,
        private val userId: Int
    ) : Callback<RQResult<RunlevelModel>> {
        /**
         * Success is not reported straight away here: profile values are written to prefs and the
         * user row is inserted first, and only then is the listener called.
         */
        override fun onResponse(call: Call<RQResult<RunlevelModel>>, response: Response<RQResult<RunlevelModel>>) {
            if (!response.isSuccessful) {
                callback.onError(response.raw().toString())
                return
            }
            val result = response.body()
            if (result == null) {
                callback.onError("no result")
                return
            }
            // A null syscode skips this check and counts as success. Only a non-null code other
            // than 200 fails, reported by sysmsg if present, else e.g. "error code: 401".
            result.syscode?.let {
                if (result.syscode != 200) {
                    result.sysmsg?.let { msg ->
                        callback.onError(msg)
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

            Log.d(this.logTag(), "getRunlevel success")

            // Safely extract user data
            val bestRunlevel: Double? = data.currentRunlevel?.toDouble()
            val badgeLevel: Number? = data.badgeLevel
            val runlevelBarRatio: Number? = data.runlevelBarRatio
            val isVip: Boolean? = data.isVIP

            // Save profile data to preferences
            badgeLevel?.let { PrefHelper.putInt("BADGE_LEVEL", it.toInt()) }
            runlevelBarRatio?.let { PrefHelper.putFloat("RUNLEVEL_BAR_RATIO", it.toFloat()) }
            isVip?.let { PrefHelper.putBoolean("IS_VIP", it) }

            // Prepare user entity
            val userEntity = UserEntity(userId = userId, currentRunlevel = bestRunlevel)

            // Asynchronously insert user to DB and then trigger the final success callback
            AsyncDatabaseAccess.insertUserAsync(userEntity, RunlevelSaveCallback(callback, data))
        }

        override fun onFailure(call: Call<RQResult<RunlevelModel>>, t: Throwable) {
            Log.d(this.logTag(), "getRunlevel onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * A simple helper callback that just passes through the RunlevelModel
     * after the database operation is complete.
     */
    private class RunlevelSaveCallback(
        private val callback: RunlevelListener,
        private val model: RunlevelModel
    ) : SavedListener {
        /**
         * Used as the insert-completion hook. The unit argument is ignored, and the model captured
         * from the response is passed on. onSuccess runs on the diskIO executor, not on the thread
         * that calls onSaved.
         */
        override fun onSaved(unit: Unit) {
            AppExecutors.getInstance().diskIO().execute {
                callback.onSuccess(model)
            }
        }
    }

    private class RunlevelDetailCallback(val callback: RunlevelDetailListener) : Callback<RQResult<RunlevelDetailModel>> {
        override fun onResponse(call: Call<RQResult<RunlevelDetailModel>>, response: Response<RQResult<RunlevelDetailModel>>) {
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

            Log.d(this.logTag(), "getRunlevelDetail success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<RunlevelDetailModel>>, t: Throwable) {
            Log.d(this.logTag(), "getRunlevelDetail onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class RunlevelHistoryCallback(val callback: RunlevelHistoryListener) : Callback<RQResult<HistoryOfRunlevelModel>> {
        override fun onResponse(call: Call<RQResult<HistoryOfRunlevelModel>>, response: Response<RQResult<HistoryOfRunlevelModel>>) {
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

            Log.d(this.logTag(), "getRunlevelHistory success")
            // Only runlevelArray reaches the listener; the rest of HistoryOfRunlevelModel is
            // dropped.
            callback.onSuccess(data.runlevelArray)
        }

        override fun onFailure(call: Call<RQResult<HistoryOfRunlevelModel>>, t: Throwable) {
            Log.d(this.logTag(), "getRunlevelHistory onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Get runlevel by parameters.
     * This is the main entry point that handles fetching, saving to database, and returning data.
     */
    fun getRunlevel(startDate: String?, endDate: String?, callback: RunlevelListener) {
        // USER_ID defaults to 0 when unset. The same id is sent in the request and later used for
        // the saved user row.
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.runlevelService.getRunlevel(userId, startDate, endDate).enqueue(RunlevelCallback(callback, userId))
    }

    /**
     * Get runlevel detail by parameters.
     */
    fun getRunlevelDetail(
        value: Double,
        runlevelDetailCategoryEnum: RunlevelDetailCategoryEnum,
        date: String?,
        callback: RunlevelDetailListener
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        // The category is sent as its type value.
        ApiClient.runlevelService.getRunlevelDetail(userId, value, runlevelDetailCategoryEnum.type, date)
            .enqueue(RunlevelDetailCallback(callback))
    }

    /**
     * Get history of runlevel.
     */
    fun getRunlevelHistory(
        startDate: String, endDate: String,
        callback: RunlevelHistoryListener
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.runlevelService.getRunlevelHistory(userId, startDate, endDate).enqueue(RunlevelHistoryCallback(callback))
    }
}

/*
 * Runs the workout endpoints of ApiClient.workoutService asynchronously for the stored user, and
 * keeps no state between calls. Each public method gathers the user id plus a formatted date or
 * the current language, enqueues the call, and wraps the caller's ResultCallback in a private
 * Callback. On a response, each Callback forwards unwrapped data. On a failure, it passes on the
 * throwable's message. The day-list call differs from the rest: it reads an RQListResult through
 * unwrapListResultOrReport instead of an RQResult.
 */
package app.training.remote

import android.util.Log
import account.ApiClient
import callback.ResultCallback
import app.ext.logTag
import app.format.DateHelper
import app.format.UnitFormatter
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.RQListResult
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.training.workout.CopiedWorkoutModel
import cn.peltetro.rq.api.model.training.workout.DayWorkoutsModel
import cn.peltetro.rq.api.model.training.workout.detail.WorkoutDetailModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

object WorkoutRepository {

    /**
     * The date is reduced to the "yyyy-MM-dd" pattern, so only the calendar day reaches
     * duplicateWorkout. That day is written as a four-digit year, a two-digit month and a
     * two-digit day joined by hyphens.
     */
    fun copyWorkout(workoutId: Int, date: Date, callback: ResultCallback<CopiedWorkoutModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val copyDate = DateHelper.formatDate(date, "yyyy-MM-dd")
        ApiClient.workoutService.duplicateWorkout(userId, workoutId, copyDate)
            .enqueue(CopyWorkoutCallback(callback))
    }

    /**
     * Unlike deleteEvent, this unwraps the response body and delivers the Int it contains, instead
     * of judging success by the HTTP status alone.
     */
    fun deleteWorkout(workoutId: Int, callback: ResultCallback<Int>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.workoutService.deleteWorkout(userId, workoutId)
            .enqueue(DeleteWorkoutCallback(callback))
    }

    /**
     * The language from UnitFormatter.currentLanguage is sent with the request. sendWorkout does
     * the same, so both replies can depend on the app's current language.
     */
    fun getWorkoutDetail(workoutId: Int, callback: ResultCallback<WorkoutDetailModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val language = UnitFormatter.currentLanguage()
        ApiClient.workoutService.getWorkout(userId, workoutId, language)
            .enqueue(GetWorkoutDetailCallback(callback))
    }

    /**
     * Both dates and groupId may be null. They pass through formatDate and into getWorkouts
     * without a null check here, so how a missing bound or group is handled depends on those
     * calls.
     */
    fun getDayWorkouts(startDate: Date?, endDate: Date?, groupId: Int?, callback: ResultCallback<List<DayWorkoutsModel>>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val formattedStartDate = DateHelper.formatDate(startDate, "yyyy-MM-dd")
        val formattedEndDate = DateHelper.formatDate(endDate, "yyyy-MM-dd")
        ApiClient.workoutService.getWorkouts(userId, formattedStartDate, formattedEndDate, groupId)
            .enqueue(GetDayWorkoutsCallback(callback))
    }

    /**
     * Asks exportWorkoutToDevice for the workout in the current language. On success, the
     * unwrapped List of String is handed to the callback unchanged.
     */
    fun sendWorkout(workoutId: Int, callback: ResultCallback<List<String>>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val language = UnitFormatter.currentLanguage()
        ApiClient.workoutService.exportWorkoutToDevice(userId, workoutId, language)
            .enqueue(SendWorkoutCallback(callback))
    }

    // region — Inner callbacks

    private class CopyWorkoutCallback(private val callback: ResultCallback<CopiedWorkoutModel>) : Callback<RQResult<CopiedWorkoutModel>> {
        override fun onResponse(call: Call<RQResult<CopiedWorkoutModel>>, response: Response<RQResult<CopiedWorkoutModel>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            Log.d(logTag, "copyWorkout success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<CopiedWorkoutModel>>, t: Throwable) {
            Log.d(logTag, "copyWorkout onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class DeleteWorkoutCallback(private val callback: ResultCallback<Int>) : Callback<RQResult<Int>> {
        override fun onResponse(call: Call<RQResult<Int>>, response: Response<RQResult<Int>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            Log.d(logTag, "deleteWorkout success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<Int>>, t: Throwable) {
            Log.d(logTag, "deleteWorkout onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Unlike most callbacks here, this one writes no log line on success. Only failures appear in
     * the log.
     */
    private class GetWorkoutDetailCallback(private val callback: ResultCallback<WorkoutDetailModel>) : Callback<RQResult<WorkoutDetailModel>> {
        override fun onResponse(call: Call<RQResult<WorkoutDetailModel>>, response: Response<RQResult<WorkoutDetailModel>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<WorkoutDetailModel>>, t: Throwable) {
            Log.d(logTag, "getWorkoutDetail onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * The server reply is an RQListResult, but the caller receives a plain List.
     * unwrapListResultOrReport does that extraction, and a null from it ends onResponse without
     * calling the callback here.
     */
    private class GetDayWorkoutsCallback(private val callback: ResultCallback<List<DayWorkoutsModel>>) : Callback<RQListResult<DayWorkoutsModel>> {
        override fun onResponse(call: Call<RQListResult<DayWorkoutsModel>>, response: Response<RQListResult<DayWorkoutsModel>>) {
            val data = ApiClient.unwrapListResultOrReport(response, callback)
            if (data == null) return

            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQListResult<DayWorkoutsModel>>, t: Throwable) {
            // This log label is not the method name used by the other callbacks, so search the log
            // by this text when tracing failures of the day-list call.
            Log.d(logTag, "10-4 取得課表列表: " + t.localizedMessage)
            // With no localized message, the throwable's own description is passed to onError.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class SendWorkoutCallback(private val callback: ResultCallback<List<String>>) : Callback<RQResult<List<String>>> {
        override fun onResponse(call: Call<RQResult<List<String>>>, response: Response<RQResult<List<String>>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            Log.d(logTag, "sendWorkout success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<List<String>>>, t: Throwable) {
            Log.d(logTag, "sendWorkout onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    // endregion
}

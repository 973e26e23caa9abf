/*
 * Wraps the event and photo endpoints of ApiClient in one singleton that keeps no state of its
 * own, so its methods can be called in any order. Each public method reads the stored user id,
 * adds TokenStore.token for most calls, starts an asynchronous Retrofit call with enqueue, and
 * hands the caller's ResultCallback to a private Callback class. On a response, those classes
 * unwrap the RQResult body through ApiClient.unwrapResultOrReport and forward the data. The delete
 * callback is the exception: it only checks the HTTP status. On a transport failure, every class
 * reports the throwable's message through onError.
 */
package app.training.remote

import android.util.Log
import account.ApiClient
import callback.ResultCallback
import app.ext.logTag
import app.format.TokenStore
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.training.event.AllEventsModel
import cn.peltetro.rq.api.model.training.event.EventModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object EventRepository {

    /**
     * Sends the fields map to patchEvent with the user id, the token and 0 as the third argument.
     * addEvent has the same shape but passes 1 to updateEvent. The user id comes from PrefHelper
     * with 0 given as the default, so a missing stored id is still sent, as 0.
     */
    fun addCountDown(fields: HashMap<String, Any>, callback: ResultCallback<Int>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token
        ApiClient.eventService.patchEvent(userId, token, 0, fields)
            .enqueue(AddCountDownCallback(callback))
    }

    fun addEvent(fields: HashMap<String, Any>, callback: ResultCallback<Int>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token
        ApiClient.eventService.updateEvent(userId, token, 1, fields)
            .enqueue(AddEventCallback(callback))
    }

    /**
     * Only the user id and the event id are sent here, with no token, unlike the add and edit
     * calls. The callback is typed Any because success delivers the Boolean true rather than
     * anything read from the server's reply.
     */
    fun deleteEvent(eventId: Int, callback: ResultCallback<Any>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.eventService.deleteEvent(userId, eventId)
            .enqueue(DeleteEventCallback(callback))
    }

    /**
     * The eventId goes in the third slot, where addCountDown and addEvent pass the fixed values 0
     * and 1. The edited EventModel returned by the server is what reaches the callback on success.
     */
    fun editEvent(eventId: Int, fields: HashMap<String, Any>, callback: ResultCallback<EventModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token
        ApiClient.eventService.createEvent(userId, token, eventId, fields)
            .enqueue(EditEventCallback(callback))
    }

    /**
     * Sends only the user id, with no token, and hands back a single AllEventsModel rather than a
     * list.
     */
    fun getAllEvents(callback: ResultCallback<AllEventsModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.eventService.findEvents(userId)
            .enqueue(GetAllEventsCallback(callback))
    }

    /**
     * Passes 0 as the second argument after the user id. The unwrapped result is delivered as a
     * List of EventModel.
     */
    fun getCountDowns(callback: ResultCallback<List<EventModel>>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.eventService.getCountDowns(userId, 0)
            .enqueue(GetCountDownsCallback(callback))
    }

    fun getEventDetail(eventId: Int, callback: ResultCallback<EventModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.eventService.getEvent(userId, eventId)
            .enqueue(GetEventDetailCallback(callback))
    }

    /**
     * Each scalar is turned into a text/plain RequestBody so it can travel beside the photo body
     * in one request. For example, eventId 42 becomes a body holding the characters "42". The five
     * bodies go to photoService in the order user id, token, photo, year, id, and that order must
     * match the service method's parameters.
     */
    fun postEventPhoto(photo: RequestBody, eventYear: Int, eventId: Int, callback: ResultCallback<Any>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val toBodyUserId = userId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val toBodyToken = TokenStore.token.toRequestBody("text/plain".toMediaTypeOrNull())
        val toBodyEventYear = eventYear.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val toBodyEventId = eventId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        ApiClient.photoService.postEventPhoto(toBodyUserId, toBodyToken, photo, toBodyEventYear, toBodyEventId)
            .enqueue(PostEventPhotoCallback(callback))
    }

    /**
     * If unwrapResultOrReport returns null, onResponse returns without calling the callback
     * itself, so reporting for that case rests with unwrapResultOrReport. A non-null Int is
     * forwarded unchanged. The other unwrap-based callbacks in this object follow the same shape.
     */
    private class AddCountDownCallback(private val callback: ResultCallback<Int>) : Callback<RQResult<Int>> {
        override fun onResponse(call: Call<RQResult<Int>>, response: Response<RQResult<Int>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            Log.d(logTag, "addCountDown success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<Int>>, t: Throwable) {
            Log.d(logTag, "addCountDown onFailure: " + t.localizedMessage)
            // If the throwable has no localized message, its toString text is reported as the
            // error instead; the log line then reads "null".
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class AddEventCallback(private val callback: ResultCallback<Int>) : Callback<RQResult<Int>> {
        override fun onResponse(call: Call<RQResult<Int>>, response: Response<RQResult<Int>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            Log.d(logTag, "addEvent success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<Int>>, t: Throwable) {
            Log.d(logTag, "addEvent onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * The RQResult body is never read, so its contents cannot change the outcome. Any status in
     * the 200 to 299 range counts as success, and any other status yields the fixed message below.
     */
    private class DeleteEventCallback(private val callback: ResultCallback<Any>) : Callback<RQResult<Any>> {
        override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
            // 僅確認 isSuccessful，成功時回傳 true。
            if (response.isSuccessful) {
                Log.d(logTag, "deleteEvent success")
                callback.onSuccess(true)
            } else {
                callback.onError("response is not successful")
            }
        }

        override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
            Log.d(logTag, "deleteEvent onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class EditEventCallback(private val callback: ResultCallback<EventModel>) : Callback<RQResult<EventModel>> {
        override fun onResponse(call: Call<RQResult<EventModel>>, response: Response<RQResult<EventModel>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            Log.d(logTag, "editEvent success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<EventModel>>, t: Throwable) {
            Log.d(logTag, "editEvent onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class GetAllEventsCallback(private val callback: ResultCallback<AllEventsModel>) : Callback<RQResult<AllEventsModel>> {
        override fun onResponse(call: Call<RQResult<AllEventsModel>>, response: Response<RQResult<AllEventsModel>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            Log.d(logTag, "getAllEvents success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<AllEventsModel>>, t: Throwable) {
            Log.d(logTag, "getAllEvents onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class GetCountDownsCallback(private val callback: ResultCallback<List<EventModel>>) : Callback<RQResult<List<EventModel>>> {
        override fun onResponse(call: Call<RQResult<List<EventModel>>>, response: Response<RQResult<List<EventModel>>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            Log.d(logTag, "getCountDowns success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<List<EventModel>>>, t: Throwable) {
            Log.d(logTag, "getCountDowns onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class GetEventDetailCallback(private val callback: ResultCallback<EventModel>) : Callback<RQResult<EventModel>> {
        override fun onResponse(call: Call<RQResult<EventModel>>, response: Response<RQResult<EventModel>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) return

            Log.d(logTag, "getEventDetail success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<EventModel>>, t: Throwable) {
            Log.d(logTag, "getEventDetail onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Unlike the other unwrap-based callbacks, this one also calls onError itself after
     * unwrapResultOrReport returns null. Callers can therefore see the "no data" message from this
     * level whenever the unwrap step yields nothing.
     */
    private class PostEventPhotoCallback(private val callback: ResultCallback<Any>) : Callback<RQResult<Any>> {
        override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) {
                // data 為空時回報 "no data"。
                callback.onError("no data")
                return
            }

            Log.d(logTag, "postEventPhoto success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
            Log.d(logTag, "postEventPhoto onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }
}

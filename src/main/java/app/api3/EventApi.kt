/*
 * Declares Retrofit calls for events: create, change, fetch one, page through a list, delete and
 * look up all of a user's events. Each method returns an unstarted Call wrapping an RQResult, so
 * nothing is sent until the caller executes or enqueues it. The POST and PUT calls are
 * form-encoded, sending userId and token as fields. GET and DELETE pass their identifiers as query
 * parameters instead.
 */
package app.api3

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.training.event.AllEventsModel
import cn.peltetro.rq.api.model.training.event.EventModel
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * URI: /v1/event
 * */
interface EventApi
{
	// Each entry of fields becomes one more form field in the same body, next to userId, token and
	// eventId.
	@POST("https://api.example/v1/event")
	@FormUrlEncoded
	fun createEvent(
		@Field("userId") userId: Int,
		@Field("token") token: String,
		@Field("eventId") eventId: Int,
		@FieldMap fields: HashMap<String, Any>
	): Call<RQResult<EventModel>>

	// The result carries a plain Int rather than an EventModel.
	@PUT("https://api.example/v1/event")
	@FormUrlEncoded
	fun patchEvent(
		@Field("userId") userId: Int,
		@Field("token") token: String,
		@Field("createType") createType: Int,
		@FieldMap fields: HashMap<String, Any>
	): Call<RQResult<Int>>

	@PUT("https://api.example/v1/event")
	@FormUrlEncoded
	fun updateEvent(
		@Field("userId") userId: Int,
		@Field("token") token: String,
		@Field("createType") createType: Int,
		@FieldMap fields: HashMap<String, Any>
	): Call<RQResult<Int>>

	@GET("https://api.example/v1/event")
	fun getEvent(
		@Query("userId") userId: Int,
		@Query("eventId") eventId: Int
	): Call<RQResult<EventModel>>

	// Omitted arguments are filled in by Kotlin before Retrofit builds the request, so the query
	// always carries all four values, by default createType=0, offset=0 and count=20.
	@GET("https://api.example/v1/events")
	fun getCountDowns(
		@Query("userId") userId: Int,
		@Query("createType") createType: Int = 0,
		@Query("offset") offset: Int = 0,
		@Query("count") count: Int = 20
	): Call<RQResult<List<EventModel>>>


	@DELETE("https://api.example/v1/event")
	fun deleteEvent(
		@Query("userId") userId: Int,
		@Query("eventId") eventId: Int
	): Call<RQResult<Any>>

	@GET("https://api.example/v1/find-events")
	fun findEvents(@Query("userId") userId: Int): Call<RQResult<AllEventsModel>>



}

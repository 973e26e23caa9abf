/*
 * Declares Retrofit calls for workouts: list them by day, fetch one in detail, delete, duplicate
 * and export to a device. Each method returns an unstarted Call wrapping an RQResult or
 * RQListResult. The read and delete calls use query parameters; duplicate and export post form
 * fields.
 */
package app.api3

import cn.peltetro.rq.api.model.RQListResult
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.training.workout.CopiedWorkoutModel
import cn.peltetro.rq.api.model.training.workout.DayWorkoutsModel
import cn.peltetro.rq.api.model.training.workout.detail.WorkoutDetailModel
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WorkoutApi
{
	// Retrofit leaves a query parameter out when its value is null, so null dates or a null
	// groupId drop that filter from the URL.
	@GET("https://api.example/v2/workouts")
	fun getWorkouts
	(
		@Query("userId") userId: Int,
		@Query("startdate") startDate: String?,
		@Query("enddate") endDate: String?,
		@Query("groupId") groupId: Int?
	): Call<RQListResult<DayWorkoutsModel>>

	@GET("https://api.example/v2/workout")
	fun getWorkout
	(
		@Query("userId") userId: Int,
		@Query("workoutId") workoutId: Int,
		@Query("lang") lang: String
	): Call<RQResult<WorkoutDetailModel>>

	@DELETE("https://api.example/v2/workout")
	fun deleteWorkout
	(
		@Query("userId") userId: Int,
		@Query("workoutId") workoutId: Int
	): Call<RQResult<Int>>

	// The workout id is sent under the field name "id". A null date is left out of the body.
	@POST("https://api.example/v2/duplicate-workout")
	@FormUrlEncoded
	fun duplicateWorkout
	(
		@Field("userId") userId: Int,
		@Field("id") workoutId: Int,
		@Field("date") date: String?
	): Call<RQResult<CopiedWorkoutModel>>

	// The result is a list of strings rather than a model.
	@POST("https://api.example/v2/export-workout-device")
	@FormUrlEncoded
	fun exportWorkoutToDevice
	(
		@Field("userId") userId: Int,
		@Field("id") workoutId: Int,
		@Field("lang") lang: String
	): Call<RQResult<List<String>>>
}

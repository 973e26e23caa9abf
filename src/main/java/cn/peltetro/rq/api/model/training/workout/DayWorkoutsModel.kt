/*
 * Pairs a date string with the list of TodayWorkoutModel entries for that day.
 */
package cn.peltetro.rq.api.model.training.workout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayWorkoutsModel(
    @Json(name = "date")
    var date: String? = null,
    @Json(name = "workouts")
    var workouts: List<TodayWorkoutModel>? = null
)

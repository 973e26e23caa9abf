/*
 * Wraps the todayWorkouts JSON array as a nullable list of TodayWorkoutModel entries.
 */
package cn.peltetro.rq.api.model.training.workout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkoutModel(
    @Json(name = "todayWorkouts") var todayWorkoutModels: List<TodayWorkoutModel>? = null
)

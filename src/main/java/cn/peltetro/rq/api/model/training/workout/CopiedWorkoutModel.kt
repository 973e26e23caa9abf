/*
 * Carries the title of a copied workout and its id, which is read from the JSON key "wid" into
 * workoutId.
 */
package cn.peltetro.rq.api.model.training.workout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CopiedWorkoutModel(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "wid")
    var workoutId: Int? = null,
)

/*
 * Wraps an optional list of TrainingDetailModel entries, which JSON carries under the key
 * "sumArr".
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FitnessDetailModel(
    @Json(name = "sumArr")
    val trainingDetail: List<TrainingDetailModel>?
)

/*
 * Holds one personal-best entry decoded from JSON, with each snake_case key mapped to a nullable
 * property that defaults to null.
 */
package cn.peltetro.rq.api.model.record.personalBest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GradeModel(
        @Json(name = "name")
        var name: String? = null,
        @Json(name = "record_id")
        var recordId: Int? = null,
        @Json(name = "training_at")
        var trainingAt: String? = null,
        @Json(name = "value")
        var value: Int? = null
)

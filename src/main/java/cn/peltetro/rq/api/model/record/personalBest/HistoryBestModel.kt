/*
 * Groups the personal-best GradeModel entries by distance category (one mile, 3 km, 5 km, 10 km,
 * half, marathon and farthest) under their JSON keys; any category that is absent stays null.
 */
package cn.peltetro.rq.api.model.record.personalBest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryBestModel(
        @Json(name = "n_1mile")
        var oneMile: GradeModel? = null,
        @Json(name = "n_3km")
        var threekm: GradeModel? = null,
        @Json(name = "n_5km")
        var fivekm: GradeModel? = null,
        @Json(name = "n_10km")
        var tenkm: GradeModel? = null,
        @Json(name = "half")
        var half: GradeModel? = null,
        @Json(name = "marathon")
        var marathon: GradeModel? = null,
        @Json(name = "farthest")
        var farthest: GradeModel? = null
)

/*
 * Holds an optional JSON list of LapEnum values under "lapEnums", defaulting to null.
 */
package cn.peltetro.rq.api.model.lap

import cn.peltetro.rq.api.rq_enum.LapEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedLapsModel(
        @Json(name = "lapEnums") var lapEnums: List<LapEnum>? = null
)

/*
 * Holds one ranking entry with nullable fields read from camelCase JSON keys; its annotation asks
 * Moshi to generate an adapter for it.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ranking(
  @Json(name = "isVip")
  var isVIP: Boolean? = null,
  @Json(name = "name")
  var name: String? = null,
  @Json(name = "photoUrl")
  var photoUrl: String? = null,
  @Json(name = "rank")
  var rank: Int? = null,
  @Json(name = "refValue")
  var value: Double? = null
)

/*
 * Holds one notification decoded from JSON. Every property is mutable and defaults to null, so any
 * key missing from the payload leaves its property null. Moshi maps the snake_case keys onto these
 * properties.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because toUrl is typed Any, Moshi stores whatever JSON value it finds there.
 */
@JsonClass(generateAdapter = true)
data class NotificationModel(
  @Json(name = "to_page_ref_id")
  var pageId: Int? = null,
  @Json(name = "to_page")
  var toPage: String? = null,
  @Json(name = "created_at")
  var createdAt: String? = null,
  @Json(name = "created_at_ts")
  var createdAtTs: Int? = null,
  @Json(name = "icon_url")
  var iconUrl: String? = null,
  @Json(name = "id")
  var id: Int? = null,
  @Json(name = "is_record")
  var isRecord: Boolean? = null,
  @Json(name = "is_url")
  var isUrl: Boolean? = null,
  @Json(name = "status")
  var status: Int? = null,
  @Json(name = "title")
  var title: String? = null,
  @Json(name = "to_record_id")
  var toRecordId: Int? = null,
  @Json(name = "to_url")
  var toUrl: Any? = null,
  @Json(name = "type")
  var type: Int? = null,
)

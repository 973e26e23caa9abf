/*
 * Holds one page of group records with their users, and hasMoreRecords falls back to false when
 * the JSON leaves it out.
 */
package cn.peltetro.rq.api.model.discover.group

import cn.peltetro.rq.api.model.record.RecordV2Model
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupRecordsModel(
    @Json(name = "records")
    var records: List<RecordV2Model>?,
    @Json(name = "users") val users: List<UserModel>?,
    var hasMoreRecords: Boolean = false
)

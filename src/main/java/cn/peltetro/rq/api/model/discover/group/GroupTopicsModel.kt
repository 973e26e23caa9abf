/*
 * Holds pinned and regular group topics, skey and a hasMoreTopics flag, and every field has a
 * default, so any of them may be missing from the JSON.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupTopicsModel(
    @Json(name = "pinnedTopics")
    var pinnedTopics: List<TopicModel>? = null,
    @Json(name = "skey")
    var skey: String? = null,
    @Json(name = "topics")
    var topicModels: List<TopicModel>? = null,
    var hasMoreTopics: Boolean = false
)

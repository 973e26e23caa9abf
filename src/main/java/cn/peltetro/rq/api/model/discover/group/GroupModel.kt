package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A group as the group endpoints send it (key names as in GroupModelJsonAdapter). Every value may
 * be absent except isSubscription, which defaults to false.
 */
@JsonClass(generateAdapter = true)
data class GroupModel(
    @Json(name = "workout_default_date") var workoutDefaultDate: String? = null,
    @Json(name = "subscription_type") var groupPayType: Int? = null,
    @Json(name = "level") var level: Int? = null,
    @Json(name = "introduction") var introduction: String? = null,
    @Json(name = "coverUrl") var coverUrl: String? = null,
    @Json(name = "creator") var creator: String? = null,
    @Json(name = "id") var id: Int? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "url") var url: String? = null,
    @Json(name = "sport_id") var sportId: Int? = null,
    @Json(name = "join_photo_url") var photoUrl: String? = null,
    @Json(name = "join_photo_title") var photoTitle: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "type") var type: Int? = null,
    @Json(name = "join_type") var joinType: Int? = null,
    @Json(name = "member_cnt") var memberCount: Int? = null,
    @Json(name = "cover_url") var coverUrl2: String? = null,
    @Json(name = "join_status") var joinStatus: Int? = null,
    @Json(name = "is_subscription") var isSubscription: Boolean = false,
    @Json(name = "subscribe_month") var subscribeMonth: Int? = null,
    @Json(name = "subscribe_amount") var subscribeAmount: Int? = null,
    @Json(name = "subscribe_description") var subscribeDescription: String? = null,
    @Json(name = "plugins") var plugins: GroupPluginsModel? = null,
    @Json(name = "is_top") var isTop: Boolean? = null,
    @Json(name = "top_plugin") var topPlugin: String? = null,
)

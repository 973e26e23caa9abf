package cn.peltetro.rq.api.model.discover.group

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A group as the server lists it. Written from GroupModelJsonAdapter: the keys, types, order and
 * defaults are the adapter's; joinStatus and isTop change after a join or a pin.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class GroupModel(
    @Json(name = "workout_default_date") val workoutDefaultDate: String? = null,
    @Json(name = "subscription_type") val groupPayType: Int? = null,
    @Json(name = "level") val level: Int? = null,
    @Json(name = "introduction") var introduction: String? = null,
    @Json(name = "coverUrl") val coverUrl: String? = null,
    @Json(name = "creator") val creator: String? = null,
    @Json(name = "id") var id: Int? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "sport_id") var sportId: Int? = null,
    @Json(name = "join_photo_url") val photoUrl: String? = null,
    @Json(name = "join_photo_title") val photoTitle: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "type") var type: Int? = null,
    @Json(name = "join_type") var joinType: Int? = null,
    @Json(name = "member_cnt") val memberCount: Int? = null,
    @Json(name = "cover_url") val coverUrl2: String? = null,
    @Json(name = "join_status") var joinStatus: Int? = null,
    @Json(name = "is_subscription") var isSubscription: Boolean = false,
    @Json(name = "subscribe_month") val subscribeMonth: Int? = null,
    @Json(name = "subscribe_amount") val subscribeAmount: Int? = null,
    @Json(name = "subscribe_description") val subscribeDescription: String? = null,
    @Json(name = "plugins") val plugins: GroupPluginsModel? = null,
    @Json(name = "is_top") var isTop: Boolean? = null,
    @Json(name = "top_plugin") val topPlugin: String? = null
) : Parcelable

/*
 * Carries four optional integers, keyed forum, workout, ranking and video in JSON, and is
 * Parcelable so it can travel in Android bundles.
 */
package cn.peltetro.rq.api.model.discover.group

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GroupPluginsModel(
    @Json(name = "forum") val forum: Int?,
    @Json(name = "workout") val workout: Int?,
    @Json(name = "ranking") val ranking: Int?,
    @Json(name = "video") val video: Int?
) : Parcelable

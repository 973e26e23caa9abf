/*
 * Carries the detail fields of one event, mapped from snake_case JSON keys. Every field is
 * nullable and defaults to null, and Parcelize lets instances travel in Android Bundles and
 * Intents.
 */
package cn.peltetro.rq.api.model.training.event

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class EventDetailModel(
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "grade")
    var grade: String? = null,
    @Json(name = "medal_photo_url")
    var medalPhotoUrl: String? = null,
    @Json(name = "meter")
    var meter: Int? = null,
    @Json(name = "photo1_url")
    var photo1Url: String? = null,
    @Json(name = "photo2_url")
    var photo2Url: String? = null,
    @Json(name = "photo3_url")
    var photo3Url: String? = null
) : Parcelable

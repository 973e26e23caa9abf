/*
 * Holds an integer id, a name and a photo URL, passed between Android components as a Parcelable
 * and converted to and from JSON through Moshi.
 */
package cn.peltetro.rq.api.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Athlete (val id: Int, val name: String, val photoUrl: String): Parcelable

/*
 * Bundles an athlete, a coach and a message (carried under the JSON key "msgs") into one value
 * that Moshi can decode and Android can pass in a Parcel. writeToParcel writes the parts as
 * athlete, then coach, then message, and CREATOR reads them back in that same order. A change to
 * one order must be mirrored in the other.
 */
package cn.peltetro.rq.api.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi looks up LastCommentJsonAdapter for this type; the property message is bound to the JSON
 * key "msgs".
 */
@JsonClass(generateAdapter = true)
data class LastComment(
    val athlete: Athlete,
    val coach: Coach,
    @Json(name = "msgs") val message: MessageModel
) : Parcelable {
    /**
     * Returns 0 because none of the written contents are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        athlete.writeToParcel(dest, flags)
        coach.writeToParcel(dest, flags)
        message.writeToParcel(dest, flags)
    }

    /**
     * Android's Parcelable contract reads a static CREATOR field, which is why the companion
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<LastComment> {
        /**
         * parcelableCreator looks up each class's Parcelable creator, and the three reads consume
         * the parcel in exactly the order writeToParcel filled it.
         */
        override fun createFromParcel(source: Parcel): LastComment {
            return LastComment(
                parcelableCreator<Athlete>().createFromParcel(source),
                parcelableCreator<Coach>().createFromParcel(source),
                MessageModel.CREATOR.createFromParcel(source)
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LastComment?> {
            return arrayOfNulls(size)
        }
    }
}

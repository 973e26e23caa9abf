/*
 * Models one event record exchanged as JSON through Moshi and passed between Android components as
 * a Parcelable. Every property is nullable and defaults to null. writeToParcel and
 * CREATOR.createFromParcel must read and write the same fields in the same order, because the
 * Parcel holds only a flat stream of values with no field names.
 */
package cn.peltetro.rq.api.model.training.event

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventModel(
    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "hold_date")
    var holdDate: String? = null,

    @Json(name = "event_type_id")
    var eventTypeId: Int? = null,

    @Json(name = "grade")
    var grade: String? = null,

    @Json(name = "medal_photo_url")
    var photoUrl: String? = null,

    @Json(name = "countdown_day")
    var countdownDay: Int? = null,

    @Json(name = "detail")
    var detail: EventDetailModel? = null,

    @Json(name = "record_id")
    var recordId: Int? = null,

    @Json(name = "type")
    var type: Int? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int, and the nested detail, is preceded by a presence flag: 0 means null and
     * nothing follows, while 1 means the value comes next. For example, id = 5 writes 1 then 5,
     * and id = null writes a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        // Strings get no flag here because writeString and readString already carry null through
        // the Parcel themselves.
        dest.writeString(name)
        dest.writeString(holdDate)
        if (eventTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventTypeId!!)
        }
        dest.writeString(grade)
        dest.writeString(photoUrl)
        if (countdownDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(countdownDay!!)
        }
        // The nested detail writes its own fields into the same Parcel right after the flag, so
        // its layout must match what its creator reads back in createFromParcel.
        if (detail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            detail!!.writeToParcel(dest, flags)
        }
        if (recordId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recordId!!)
        }
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type!!)
        }
    }

    /**
     * The companion is the CREATOR that Android looks up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EventModel> {
        override fun createFromParcel(parcel: Parcel): EventModel {
            // Kotlin evaluates arguments left to right, so each flag is read right before its
            // value, matching the order in writeToParcel. Reordering either side shifts every
            // later field.
            return EventModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<EventDetailModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcel then fills in.
         */
        override fun newArray(size: Int): Array<EventModel?> {
            return arrayOfNulls(size)
        }
    }
}

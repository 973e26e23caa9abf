/*
 * Holds one message's id, text, sender id and send time. Moshi maps the JSON keys msg, sender_id
 * and sent_at onto it, and Parcelable lets it be passed between Android components.
 */
package cn.peltetro.rq.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 消息模型, 实现了 Parcelable
 */

@JsonClass(generateAdapter = true)
data class MessageModel(val id: Int, @Json(name = "msg") val message: String,
                                    @Json(name = "sender_id") val senderId: Int,
                                    @Json(name = "sent_at") val sentAt: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(message)
            writeInt(senderId)
            writeString(sentAt)
        }
    }

    // Parcelable
    companion object CREATOR : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
            // Reads fields in the order writeToParcel wrote them (int, string, int, string); the
            // !! throws if a string comes back null, since the constructor accepts no null text.
            return MessageModel(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }

}

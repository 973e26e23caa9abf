/*
 * Holds one ranking entry that Moshi maps from snake_case JSON keys and that Android can pass
 * through a Parcel. writeToParcel writes each nullable number or boolean as a presence flag
 * followed by its value, and writes strings directly. Creator.createFromParcel reads the fields
 * back in the same order, so the two methods must change together.
 */
package cn.peltetro.rq.api.model.discover.rank

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankModel(
  /**
   * 用户头像框 Id
   */
  @Json(name = "avatar_frame_id")
  var frameId: Int? = null,
  @Json(name = "rank")
  var rank: Int? = null,
  @Json(name = "name")
  var name: String? = null,
  @Json(name = "photo_url")
  var photoUrl: String? = null,
  @Json(name = "is_vip")
  var isVIP: Boolean? = null,
  @Json(name = "ref_value")
  var value: Double? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * For example, frameId = 7 writes 1 and then 7, while a null rank writes only 0, which tells the
   * reader whether another int follows.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    if (frameId == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(frameId!!)
    }
    if (rank == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(rank!!)
    }
    out.writeString(name)
    out.writeString(photoUrl)
    if (isVIP == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The boolean is sent as int 1 or 0 after its flag and is read back by comparing it with 0.
      out.writeInt(if (isVIP!!) 1 else 0)
    }
    if (value == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(value!!)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RankModel> = Creator()
  }

  class Creator : Parcelable.Creator<RankModel> {
    override fun createFromParcel(src: Parcel): RankModel {
      val frameId: Int?
      val rank: Int?
      val name: String?
      val photoUrl: String?
      val isVIP: Boolean?
      frameId = if (src.readInt() == 0) {
        null
      } else {
        src.readInt()
      }
      rank = if (src.readInt() == 0) {
        null
      } else {
        src.readInt()
      }
      name = src.readString()
      photoUrl = src.readString()
      isVIP = if (src.readInt() == 0) {
        null
      } else {
        src.readInt() != 0
      }
      val value: Double?
      value = if (src.readInt() == 0) {
        null
      } else {
        src.readDouble()
      }
      return RankModel(frameId, rank, name, photoUrl, isVIP, value)
    }

    override fun newArray(size: Int): Array<RankModel?> {
      return arrayOfNulls(size)
    }
  }

}

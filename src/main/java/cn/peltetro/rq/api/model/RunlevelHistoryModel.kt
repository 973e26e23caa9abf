/*
 * Holds one run level history entry decoded from JSON and lets it pass between Android components
 * as a Parcelable. writeToParcel puts a presence flag before each nullable value, and
 * createFromParcel reads them back in the same order. Adding or reordering a field means changing
 * both sides together.
 */
package cn.peltetro.rq.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON model of one run level history entry: current and realtime run level with its timestamp.
 */
@JsonClass(generateAdapter = true)
data class RunlevelHistoryModel(
    @Json(name = "crl")
    val currentRunlevel: Float?,
    @Json(name = "rl")
    val realtimeRunlevel:Float?,
    @Json(name = "ts")
    val timestamp: Long?,
): Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      // Each nullable value is preceded by a presence marker (0 = null, 1 = present)
      if (currentRunlevel == null) writeInt(0) else {
        writeInt(1)
        writeFloat(currentRunlevel)
      }
      if (realtimeRunlevel == null) writeInt(0) else {
        writeInt(1)
        writeFloat(realtimeRunlevel)
      }
      if (timestamp == null) writeInt(0) else {
        writeInt(1)
        writeLong(timestamp)
      }
    }
  }

  override fun describeContents(): Int {
    // Zero because no file descriptors are written into the parcel.
    return 0
  }

  companion object CREATOR : Parcelable.Creator<RunlevelHistoryModel> {
    override fun createFromParcel(parcel: Parcel): RunlevelHistoryModel {
      return parcel.run {
        // Example: a null current level, a realtime level of 3.5 and a timestamp of 1000 are
        // written as 0, 1, 3.5f, 1, 1000L. Reading them back, the first 0 yields null without
        // consuming a float.
        RunlevelHistoryModel(
            if (readInt() == 0) null else readFloat(),
            if (readInt() == 0) null else readFloat(),
            if (readInt() == 0) null else readLong()
        )
      }
    }

    override fun newArray(size: Int): Array<RunlevelHistoryModel?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Holds a nullable temperature and humidity that Moshi maps from the JSON keys tempC and humidity,
 * and that Android can pass in a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the two values in the same order, each as an int presence flag followed by a double only when
 * present.
 */
package cn.peltetro.rq.api.model.record

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherModel(
    @Json(name = "tempC")
    val temperature: Double?,
    @Json(name = "humidity")
    val humidity: Double?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value writes only the 0 flag, so the reader must not consume a double after it.
        if (temperature == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(temperature)
        }
        if (humidity == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(humidity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherModel> {
        override fun createFromParcel(parcel: Parcel): WeatherModel {
            // Each value is preceded by a presence flag (0 = null)
            return WeatherModel(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<WeatherModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds eight optional running-power metrics that Moshi maps to the snake_case keys in the Json
 * annotations. The class also implements Parcelable so Android can pass instances between
 * components. writeToParcel and Creator.createFromParcel must walk the properties in the same
 * order, writing an int presence flag for each and then the value only when present.
 */
package cn.peltetro.rq.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PowerModel(
    @Json(name = "avg_form_power")
    val formPower: Double?,
    @Json(name = "avg_leg_spring_stiffness")
    val legSpringStiffness: Double?,
    @Json(name = "avg_power")
    val avgPower: Double?,
    @Json(name = "avg_stance_time")
    val stanceTime: Int?,
    @Json(name = "avg_vertical_oscilation")
    val verticalOscillation: Double?,
    @Json(name = "max_power")
    val maxPower: Int?,
    @Json(name = "running_effectiveness")
    val runningEffectiveness: Double?,
    @Json(name = "weight")
    val weight: Double?,
) : Parcelable {
    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // For example, formPower null and legSpringStiffness 2.5 write int 0, then int 1 and
        // double 2.5. A 0 flag has no value after it, so the reader must check each flag before
        // taking a value.
        if (formPower == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(formPower)
        }
        if (legSpringStiffness == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(legSpringStiffness)
        }
        if (avgPower == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(avgPower)
        }
        if (stanceTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(stanceTime)
        }
        if (verticalOscillation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(verticalOscillation)
        }
        if (maxPower == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxPower)
        }
        if (runningEffectiveness == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(runningEffectiveness)
        }
        if (weight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(weight)
        }
    }

    class Creator : Parcelable.Creator<PowerModel> {
        /**
         * Kotlin evaluates the named arguments in the order written, so each flag is read just
         * before its value, matching writeToParcel. Moving one line shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): PowerModel =
            PowerModel(
                formPower = if (parcel.readInt() == 0) null else parcel.readDouble(),
                legSpringStiffness = if (parcel.readInt() == 0) null else parcel.readDouble(),
                avgPower = if (parcel.readInt() == 0) null else parcel.readDouble(),
                stanceTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                verticalOscillation = if (parcel.readInt() == 0) null else parcel.readDouble(),
                maxPower = if (parcel.readInt() == 0) null else parcel.readInt(),
                runningEffectiveness = if (parcel.readInt() == 0) null else parcel.readDouble(),
                weight = if (parcel.readInt() == 0) null else parcel.readDouble(),
            )

        override fun newArray(size: Int): Array<PowerModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field on PowerModel, which is where Android's
         * Parcelable machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PowerModel> = Creator()
    }
}

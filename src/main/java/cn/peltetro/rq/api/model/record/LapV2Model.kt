package cn.peltetro.rq.api.model.record

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One lap of a record. Written from LapV2ModelJsonAdapter: the keys, types and order are the
 * adapter's. The cumulative values and isSelected are filled in on the device, not by the server.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class LapV2Model(
    @Json(name = "lap_total_distance") val distance: Double? = null,
    @Json(name = "lap_total_timer_time") val duration: Double? = null,
    @Json(name = "lap_avg_speed") val speed: Double? = null,
    @Json(name = "lap_max_speed") val maxSpeed: Double? = null,
    @Json(name = "lap_avg_heart_rate") val heartRate: Double? = null,
    @Json(name = "lap_max_heart_rate") val maxHeartRate: Double? = null,
    @Json(name = "lap_avg_hrr") val heartRateReserve: Double? = null,
    @Json(name = "lap_avg_cadence") val cadence: Double? = null,
    @Json(name = "lap_max_cadence") val maxCadence: Double? = null,
    @Json(name = "lap_total_ascent") val ascent: Double? = null,
    @Json(name = "lap_total_descent") val descent: Double? = null,
    @Json(name = "lap_avg_stance_time") val stanceTime: Double? = null,
    @Json(name = "lap_recovery_sec") val recoverySeconds: Double? = null,
    @Json(name = "lap_avg_vertical_oscillation") val vertical: Double? = null,
    @Json(name = "lap_avg_gct_balance") val balance: Double? = null,
    @Json(name = "lap_avg_power") val power: Double? = null,
    @Json(name = "lap_max_power") val maxPower: Double? = null,
    @Json(name = "lap_avg_form_power") val formPower: Double? = null,
    @Json(name = "lap_avg_air_power_ratio") val airPower: Double? = null,
    @Json(name = "lap_avg_leg_spring_stiffness") val legSpringStiffness: Double? = null,
    @Json(name = "lap_running_effectiveness") val runningEffectiveness: Double? = null,
    @Json(name = "lap_avg_temperature") val temperature: Double? = null,
    @Json(name = "lap_total_calories") val calorie: Double? = null,
    @Json(name = "lap_avg_step_length") var stride: Double? = null,
    @Json(name = "lap_avg_move_params") var move: Double? = null,
    @Json(name = "horizontalPower") var horizontalPower: Double? = null,
    @Json(name = "hpPercent") var hpPercent: Double? = null,
    @Json(name = "cumulativeDuration") var cumulativeDuration: Double? = null,
    @Json(name = "cumulativeDistance") var cumulativeDistance: Double? = null,
    @Json(name = "isSelected") var isSelected: Boolean = false
) : Parcelable

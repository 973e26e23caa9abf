package cn.peltetro.rq.api.model.record

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The totals row under a record's laps, as RecordV2Model carries it and LapLandscapeFragment
 * rebuilds it from the selected laps. No file names its JSON keys, so it takes the keys of
 * LapV2Model for the same values.
 */
@Parcelize
data class LapTotalModel(
    @Json(name = "lap_total_distance") var distance: Double? = null,
    @Json(name = "lap_total_timer_time") var duration: Double? = null,
    @Json(name = "lap_max_speed") var maxSpeed: Double? = null,
    @Json(name = "lap_avg_heart_rate") var heartRate: Double? = null,
    @Json(name = "lap_max_heart_rate") var maxHR: Double? = null,
    @Json(name = "lap_avg_hrr") var heartRateReserve: Double? = null,
    @Json(name = "lap_avg_cadence") var cadence: Double? = null,
    @Json(name = "lap_max_cadence") var maxCadence: Double? = null,
    @Json(name = "lap_total_ascent") var ascent: Double? = null,
    @Json(name = "lap_total_descent") var descent: Double? = null,
    @Json(name = "lap_avg_stance_time") var stanceTime: Double? = null,
    @Json(name = "lap_recovery_sec") var recoverySeconds: Double? = null,
    @Json(name = "lap_avg_vertical_oscillation") var vertical: Double? = null,
    @Json(name = "lap_avg_gct_balance") var balance: Double? = null,
    @Json(name = "lap_avg_power") var power: Double? = null,
    @Json(name = "lap_max_power") var maxPower: Double? = null,
    @Json(name = "lap_avg_form_power") var formPower: Double? = null,
    @Json(name = "lap_avg_air_power_ratio") var airPower: Double? = null,
    @Json(name = "lap_avg_leg_spring_stiffness") var legSpringStiffness: Double? = null,
    @Json(name = "lap_running_effectiveness") var runningEffectiveness: Double? = null,
    @Json(name = "lap_avg_temperature") var temperature: Double? = null,
    @Json(name = "lap_total_calories") var calorie: Double? = null,
    @Json(name = "lap_avg_step_length") var stride: Double? = null,
    @Json(name = "lap_avg_move_params") var move: Double? = null,
    @Json(name = "horizontalPower") var horizontalPower: Double? = null,
    @Json(name = "hpPercent") var hpPercent: Double? = null
) : Parcelable

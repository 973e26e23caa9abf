/*
 * Lists lap statistics, each with a display order from 1 to 29 and a title string resource. The
 * order values follow declaration order, so each ordinal equals its order minus one. Inserting a
 * constant means renumbering every constant after it to keep this true.
 */
package cn.peltetro.rq.api.rq_enum

import com.peltetro.peltetro.R
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to false, Moshi's code generator creates no adapter for this enum.
 * Serialization falls to Moshi's standard enum handling by constant name.
 */
@JsonClass(generateAdapter = false)
enum class LapEnum(val order: Int, val title: Int) {
    DURATION(1, R.string.time),
    DISTANCE(2, R.string.distance),
    PACE(3, R.string.avg_pace),
    MAX_PACE(4, R.string.max_pace),
    HEART_RATE(5, R.string.avg_hr),
    HEART_RATE_RESERVE(6, R.string.avg_hrr),
    MAX_HEART_RATE(7, R.string.max_hr),
    CADENCE(8, R.string.avg_cadence),
    MAX_CADENCE(9, R.string.max_cadence),
    RECOVERY(10, R.string.recovery_time),
    STRIDE(11, R.string.avg_stride),
    VERTICAL(12, R.string.vertical_oscillation),
    MOVE(13, R.string.vertical_ratio),
    STANCE(14, R.string.avg_stance),
    ASCENT(15, R.string.ascent),
    DESCENT(16, R.string.descent),
    BALANCE(17, R.string.gct_balance),
    POWER(18, R.string.avg_power),
    MAX_POWER(19, R.string.max_power),
    FORM_POWER(20, R.string.form_power),
    HORIZONTAL_POWER(21, R.string.horizontal_power),
    HP_PERCENT(22, R.string.hp_percent),
    AIR_POWER(23, R.string.air_power_percent),
    LSS(24, R.string.lss),
    RUNNING_EFFECTIVENESS(25, R.string.running_effectiveness),
    TEMPERATURE(26, R.string.temperature),
    CALORIE(27, R.string.calorie),
    TOTAL_DURATION(28, R.string.cumulative_time),
    TOTAL_DISTANCE(29, R.string.cumulative_distance)
}

/*
 * Pairs each period with a letter key and a numeric code from 0 to 2.
 */
package cn.peltetro.rq.api.rq_enum

enum class DataPeriodEnum(val apiKey: String, val apiInt: Int) {
    DAY("d", 0),
    WEEK("w", 1),
    MONTH("m", 2)
}

/*
 * Has three constants with no fields; only name and ordinal distinguish them.
 */
package cn.peltetro.rq.api.rq_enum

enum class RunlevelHistoryEnum {
    DAYS_90,
    DAYS_180,
    DAYS_MORE_42
}

/*
 * Gives each category a numeric type from 1 to 3 in declaration order.
 */
package cn.peltetro.rq.api.rq_enum

enum class RunlevelDetailCategoryEnum(val type: Int) {
    All(1),
    PACE_ZONE(2),
    PERSONAL_BEST(3)
}

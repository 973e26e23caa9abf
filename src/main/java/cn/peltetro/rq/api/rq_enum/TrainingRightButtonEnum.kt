/*
 * Has two constants, WORKOUT and EVENT, with no fields or behaviour.
 */
package cn.peltetro.rq.api.rq_enum

enum class TrainingRightButtonEnum {
    WORKOUT,
    EVENT
}

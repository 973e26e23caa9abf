/*
 * Gives each condition level an index and a drawable; NONE and GOOD share one image.
 */
package cn.peltetro.rq.api.rq_enum

import com.peltetro.peltetro.R

enum class ConditionIndexEnum(private val index: Int, val image: Int) {
    NONE(0,R.drawable.conditiongood),
    GOOD( 1, R.drawable.conditiongood),
    NORMAL(2,R.drawable.conditionnormal),
    FATIGUE(3,R.drawable.conditiontired),
    VERY_TIRED(4, R.drawable.conditionfatigue)
}

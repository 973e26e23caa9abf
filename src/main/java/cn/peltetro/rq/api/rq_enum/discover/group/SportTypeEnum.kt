/*
 * Describes each sport by a numeric type code plus drawable, colour and string resources, so one
 * lookup gives everything needed to show that sport. Codes are sparse (0, 1, 2, 5, 10, 18, 1001,
 * 1002), so an entry's ordinal never stands in for its code.
 */
package cn.peltetro.rq.api.rq_enum.discover.group

import com.peltetro.peltetro.R

enum class SportTypeEnum(val type: Int, val imageId: Int, val colorId: Int, val stringId: Int) {
    /**
     * OTHER has its own code and label but reuses the running icon and colour.
     */
    OTHER(0, R.drawable.type_run, R.color.type_run, R.string.other),
    RUN(1, R.drawable.type_run, R.color.type_run, R.string.running),
    BICYCLE(2, R.drawable.type_bicycle, R.color.type_bicycle, R.string.cycling),
    SWIM(5, R.drawable.type_swim, R.color.type_swim, R.string.swimming),
    MUSCLE(10, R.drawable.type_muscle, R.color.type_muscle, R.string.weight_training),
    TRIATHLON(18, R.drawable.type_triathlon, R.color.type_triathlon, R.string.triathlon),
    /**
     * STRENGTH reuses the weight-training icon and colour but keeps a separate code and label;
     * SKILL likewise reuses the running assets.
     */
    STRENGTH(1001, R.drawable.type_muscle, R.color.type_muscle, R.string.strength),
    SKILL(1002, R.drawable.type_run, R.color.type_run, R.string.skill);

    companion object Lookup {
        private val allValues = values()

        /**
         * Compares against the explicit code rather than the ordinal, so findByType(5) gives SWIM
         * and findByType(3) gives null.
         */
        fun findByType(type: Int): SportTypeEnum? = allValues.find { it.type == type }
    }
}

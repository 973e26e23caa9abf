/*
 * Binds each data type to a key, a colour id, a label string id and a numeric code from 0 to 4 in
 * declaration order.
 */
package cn.peltetro.rq.api.rq_enum

import com.peltetro.peltetro.R

enum class DataTypeEnum(val apiKey: String, val color: Int, val string: Int, val apiInt: Int) {
    DISTANCE("km", R.color.distance, R.string.km_ch, 0),
    POINT("point", R.color.training_point, R.string.training_point, 1),
    TIME("time", R.color.time, R.string.time, 2),
    FAT("fat", R.color.greenRQ, R.string.fat_cons, 3),
    CARBOHYDRATE("sugar", R.color.green_dark, R.string.carb_cons, 4),
}

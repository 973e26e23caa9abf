/*
 * Numeric codes for kinds of group listing; 3 is unassigned, and @Keep stops code shrinking from
 * removing or renaming the enum.
 */
package cn.peltetro.rq.api.rq_enum.discover.group

import androidx.annotation.Keep

@Keep
enum class GroupTypeEnum(val type: Int) {
    JOINED(0),
    SUBSCRIBE(1),
    PUBLIC(2),
    TOP(4),
}

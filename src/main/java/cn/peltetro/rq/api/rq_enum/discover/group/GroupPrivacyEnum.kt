/*
 * Ties each group visibility setting to a numeric type and a label resource, and converts stored
 * numbers back into entries.
 */
package cn.peltetro.rq.api.rq_enum.discover.group

import com.peltetro.peltetro.R

enum class GroupPrivacyEnum(val type: Int, val stringId: Int) {
    PRIVACY(0, R.string.private_text),
    PUBLIC(1, R.string.public_text);

    companion object Lookup {
        private val allValues = values()

        /**
         * Returns null rather than throwing for unknown numbers, so findByType(2) gives null and
         * callers must handle that.
         */
        fun findByType(type: Int): GroupPrivacyEnum? = allValues.find { it.type == type }
    }
}

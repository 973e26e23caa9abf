/*
 * Pairs each way of joining a group with a numeric type and a string resource for its label, and
 * adds a lookup from the number back to the entry.
 */
package cn.peltetro.rq.api.rq_enum.discover.group

import com.peltetro.peltetro.R

enum class GroupJoinEnum(val type: Int, val stringId: Int) {
    DIRECT(0, R.string.join_directly), REVIEW(1, R.string.review_required);

    companion object Lookup {
        private val allValues = values()

        /**
         * Scans the cached array and returns the first match, or null for a number that is neither
         * 0 nor 1.
         */
        fun findByType(type: Int) = allValues.find { it.type == type }
    }
}

/*
 * Maps numeric membership states, from visitor through owner to pending review, onto entries, with
 * a reverse lookup by number.
 */
package cn.peltetro.rq.api.rq_enum.discover.group

enum class JoinStatusEnum(val status: Int) {
    VISITOR(0),
    MEMBER(1),
    ADMIN(2),
    OWNER(3),
    IN_REVIEW(4);

    companion object Lookup {
        private val allValues = values()

        /**
         * Linear search over the five cached entries; findByStatus(5) or any other unknown value
         * returns null.
         */
        fun findByStatus(status: Int): JoinStatusEnum? = allValues.find { it.status == status }
    }
}

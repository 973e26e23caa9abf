/*
 * Names the two choices for a right-hand button, create a group or filter a ranking; the entries
 * carry no data.
 */
package cn.peltetro.rq.api.rq_enum.discover

enum class DiscoverRightButtonEnum {
    CREATE_GROUP,
    FILTER_RANK
}

/*
 * Lists six group menu entries, each holding the string resource for its title; declaration order
 * sets their ordinals.
 */
package cn.peltetro.rq.api.rq_enum.discover.group

import com.peltetro.peltetro.R

enum class GroupMenuEnum(val stringId: Int) {
    ABOUT(R.string.about),
    MEMBER(R.string.member),
    WORKOUT(R.string.workout),
    FORUM(R.string.forum),
    VIDEO(R.string.video),
    RANK(R.string.leaderboards)
}

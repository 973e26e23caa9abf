/*
 * Maps news categories to numeric types and section heading strings; the numbers run 1, 2, 3, 5,
 * 6, 7, with 4 unassigned.
 */
package cn.peltetro.rq.api.rq_enum.discover.news

import com.peltetro.peltetro.R

enum class NewsTypeEnum(val type: Int, val stringId: Int) {
    ARTICLE(1, R.string.latest_articles),
    VIDEO(2, R.string.featured_videos),

    /**
     * 课程
     */
    COURSE(3, R.string.events_and_courses),

    /**
     * 在线课程
     */
    ONLINE_COURSE(5, R.string.online_events),

    /**
     * 热文
     */
    HOT_ARTICLE(6, R.string.popular_articles_this_month),

    /**
     * 可报名课程
     */
    ENROLLABLE_COURSES(7, R.string.sign_up_now);

    /**
     * The cached array is private and the companion declares no function, so nothing outside the
     * enum can read it.
     */
    companion object Lookup {
        private val allValues = values()
    }
}

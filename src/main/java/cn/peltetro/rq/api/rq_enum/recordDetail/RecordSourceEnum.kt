/*
 * Maps each record source code to the logo resource and label shown for it, and findByType turns a
 * stored code back into its constant.
 */
package cn.peltetro.rq.api.rq_enum.recordDetail

import com.peltetro.peltetro.R

/**
 * imageId is null for UA, IOS and ANDROID, so any caller that shows a logo must handle a missing
 * image.
 */
enum class RecordSourceEnum(val type: Int, val imageId: Int?, val label: String) {
    /**
     * GARMIN
     */
    GARMIN(1, R.drawable.garmin_logo, "Garmin"),

    /**
     * 手动上传
     */
    MANUAL(2, R.drawable.rq_logo, "自行上傳"),

    /**
     * STRAVA
     */
    STRAVA(4, R.drawable.strava_logo, "Strava"),

    /**
     * UA
     */
    UA(5, null, "UA"),

    /**
     * IOS APP
     */
    IOS(6, null, "iOS App"),

    /**
     * ANDROID APP
     */
    ANDROID(7, null, "Android App"),

    /**
     * APPLE HEALTH
     */
    APPLE_HEALTH(8, R.drawable.apple_health, "Apple Health"),

    /**
     * COROS
     */
    COROS(9, R.drawable.coros_logo, "COROS"),


    /**
     * Watch app
     */
    RQ_WATCH_APP(12, R.drawable.rq_watch_icon, "RQ");


    /**
     * values keeps one copy of the array, because each call to values() allocates a new one.
     */
    companion object {
        /**
         * 转化为数组
         */
        val values = values()

        /**
         * 查找
         */
        fun findByType(type: Int): RecordSourceEnum? {
            // This scans in declaration order, and codes are distinct, so at most one constant
            // matches; for example, 9 returns COROS.
            values.forEach { rse ->
                if (rse.type == type) {
                    return rse
                }
            }
            // Codes with no constant, such as 3, 10 or 11, return null.
            return null
        }
    }
}

/*
 * Maps each workout duration basis to its integer code, and findByType looks a code back up.
 */
package cn.peltetro.rq.api.rq_enum.workout

/**
 * @description 课表类型
 */
enum class DurationTypeEnum(val type: Int) {
    /**
     * 按距离
     */
    DISTANCE(1),

    /**
     * 按时间
     */
    DURATION(2);

    companion object {
        /**
         * 转化为数组
         */
        val values = values();

        /**
         * 寻找
         */
        fun findByType(type: Int): DurationTypeEnum? {
            // For example, 2 returns DURATION; any code other than 1 or 2 falls through to null.
            for (dte in values) {
                if (dte.type == type) {
                    return dte
                }
            }

            return null
        }
    }
}

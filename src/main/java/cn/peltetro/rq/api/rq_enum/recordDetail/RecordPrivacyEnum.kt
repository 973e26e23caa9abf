/*
 * Maps each record visibility option to the integer code that represents it.
 */
package cn.peltetro.rq.api.rq_enum.recordDetail

enum class RecordPrivacyEnum(val type: Int) {
    /**
     * 私有记录
     */
    PRIVATE(0),

    /**
     * 公开记录
     */
    PUBLIC(1),

    /**
     * 隐藏地图
     */
    PUBLIC_HIDE_MAP(2),
}

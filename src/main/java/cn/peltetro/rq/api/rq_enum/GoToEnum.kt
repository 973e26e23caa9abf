package cn.peltetro.rq.api.rq_enum

/**
 * These constants carry no data, so the constant alone picks the target.
 */
enum class GoToEnum {
    MAP, //地圖
    CHART_LANDSCAPE //橫置圖表
}

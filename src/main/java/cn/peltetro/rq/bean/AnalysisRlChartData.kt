package cn.peltetro.rq.bean

/** One bar of the race runlevel chart. */
data class AnalysisRlChartData(val label: String, val value: Float, val color: Int)

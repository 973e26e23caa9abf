package cn.peltetro.rq.bean

/** One point of the runlevel history chart: current (cRl) and realtime (iRl) runlevel at time. */
class RlChangeChartBean {
    var cRl: Float = 0f
    var iRl: Float = 0f
    var time: Long = 0L
}

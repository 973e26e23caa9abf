package cn.peltetro.rq.bean

/**
 * One heart-rate-reserve zone as the record detail chart draws it: its bounds in bpm and the
 * seconds spent in it.
 */
class HrZone {
    var key: String? = null
    var label: String? = null
    var lower: Int = 0
    var upper: Int = 0
    var value: Int = 0
}

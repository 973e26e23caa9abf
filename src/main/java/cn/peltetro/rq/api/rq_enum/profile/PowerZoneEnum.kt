/*
 * Six power zone markers with no attached data; only their identity and declaration order tell
 * them apart.
 */
package cn.peltetro.rq.api.rq_enum.profile

enum class PowerZoneEnum {
    CriticalPower,
    PowerZone1,
    PowerZone2,
    PowerZone3,
    PowerZone4,
    PowerZone5,
}

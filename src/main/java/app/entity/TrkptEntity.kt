/*
 * Immutable set of readings that carries a recordId and an index alongside optional measurements.
 */
package app.entity

/**
 * Only index and recordId are non-null, and no parameter has a default, so every value must be
 * passed, even when null.
 */
data class TrkptEntity(
    val trkptId: Int?,
    val index: Int,
    val recordId: Int,
    val timestamp: Long?,
    val second: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val distance: Double?,
    val altitude: Double?,
    val speed: Double?,
    val heartRate: Double?,
    val cadence: Int?,
    val stanceTime: Int?,
    val power: Double?,
    val verticalOscillation: Double?,
    val formPower: Double?,
    val lss: Double?,
    val airPower: Double?,
    val isPause: Boolean?
)

/*
 * Per-child weight, fill flag and optional cross-axis alignment; by default zero weight, fill on.
 */
package app.layout

import androidx.compose.foundation.layout.CrossAxisAlignment

internal data class RowColumnParentData(
    val weight: Float = 0f,
    val fill: Boolean = true,
    var crossAxisAlignment: CrossAxisAlignment? = null
)

/*
 * A Compose State whose Boolean is fixed at construction and never changes.
 */
package pelsaren

import androidx.compose.runtime.State

internal class ConstantBooleanState(
    override val value: Boolean,
) : State<Boolean>

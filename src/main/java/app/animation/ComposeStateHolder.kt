/*
 * Gives a Compose mutable state read-only, so the holder can only read value, never write it.
 */
package app.animation

import androidx.compose.runtime.mutableStateOf
import app.state.ValueState

class ComposeStateHolder<T>(initialValue: T) : ValueState<T> {
    private val state = mutableStateOf(initialValue)

    override val value: T
        get() = state.value
}

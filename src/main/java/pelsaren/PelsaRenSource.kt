/*
 * The contract for anything that supplies a Compose State<Boolean> through getState.
 */
package pelsaren

import androidx.compose.runtime.State

interface PelsaRenSource {
    fun getState(): State<Boolean>
}

/*
 * A global entry point that forwards getState to a single EmojiLoadedState created once.
 */
package pelsaren

import androidx.compose.runtime.State

object PelsaRenProvider : PelsaRenSource {
    private var delegate: PelsaRenSource = EmojiLoadedState()

    override fun getState(): State<Boolean> {
        return delegate.getState()
    }
}

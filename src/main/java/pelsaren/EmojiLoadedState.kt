/*
 * Exposes whether EmojiCompat has finished loading as a Compose State<Boolean>. The state is built
 * at construction, or on the first getState after EmojiCompat is configured: a constant true if
 * loading already succeeded, otherwise a mutable false that a registered callback sets to true.
 * The callback also replaces the cache with a constant, true on success and false on failure.
 */
package pelsaren

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

internal class EmojiLoadedState : PelsaRenSource {
    private var cachedState: State<Boolean>? = if (EmojiCompat.isConfigured()) {
        createState()
    } else {
        null
    }

    override fun getState(): State<Boolean> {
        // When EmojiCompat is not configured, the shared false state is returned without caching,
        // so a later call can still build a live state.
        return cachedState ?: if (EmojiCompat.isConfigured()) {
            createState().also { cachedState = it }
        } else {
            EmojiUnavailableState.falseState
        }
    }

    private fun createState(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        return if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            ConstantBooleanState(true)
        } else {
            // Starts as false and flips once EmojiCompat finishes loading
            val state = mutableStateOf(false)
            emojiCompat.registerInitCallback(EmojiLoadCallback(state, this))
            state
        }
    }

    private class EmojiLoadCallback(
        private val state: MutableState<Boolean>,
        private val owner: EmojiLoadedState,
    ) : EmojiCompat.InitCallback() {
        override fun onInitialized() {
            state.value = true
            owner.cachedState = ConstantBooleanState(true)
        }

        override fun onFailed(throwable: Throwable?) {
            owner.cachedState = EmojiUnavailableState.falseState
        }
    }
}

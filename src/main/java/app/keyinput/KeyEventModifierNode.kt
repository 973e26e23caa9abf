/*
 * Adapts raw Android key events to Compose key callbacks held by a modifier node. Each incoming
 * event is wrapped in a Compose KeyEvent and passed to the matching lambda. A missing lambda makes
 * the node report the event as unconsumed. The two setters swap either lambda in place, so the
 * same node can be kept while its callbacks change.
 */
package app.keyinput

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent

class KeyEventModifierNode(
    private var onKeyEvent: ((KeyEvent) -> Boolean)?,
    private var onPreKeyEvent: ((KeyEvent) -> Boolean)?,
) : Modifier.Node(), KeyEventHandler {

    fun setOnKeyEvent(handler: ((KeyEvent) -> Boolean)?) {
        onKeyEvent = handler
    }

    fun setOnPreKeyEvent(handler: ((KeyEvent) -> Boolean)?) {
        onPreKeyEvent = handler
    }

    override fun onPreKeyEvent(keyEvent: AndroidKeyEvent): Boolean {
        // A null handler yields false, so the event keeps propagating.
        return onPreKeyEvent?.invoke(KeyEvent(keyEvent)) ?: false
    }

    override fun onKeyEvent(keyEvent: AndroidKeyEvent): Boolean {
        return onKeyEvent?.invoke(KeyEvent(keyEvent)) ?: false
    }
}

package app.keyinput

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.OnKeyEventElement

/**
 * The [onKeyEvent] modifier is used to set a callback which is invoked when the
 * user sends a key event.
 *
 * @param onKeyEvent The callback to be executed when a user sends a key event.
 */
fun Modifier.onKeyEvent(onKeyEvent: (KeyEvent) -> Boolean): Modifier =
    this.then(OnKeyEventElement(onKeyEvent))

package app.keyinput

import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType

/** The key associated with the key event, built from its native key code. */
val KeyEvent.key: Key
    get() = fromNativeKeyCode(nativeKeyEvent.keyCode)

/**
 * The [KeyEventType] of the [KeyEvent].
 * See [KeyEventType.KeyUp] and [KeyEventType.KeyDown] to know more.
 */
val KeyEvent.type: KeyEventType
    get() = when (nativeKeyEvent.action) {
        // Only down and up are mapped; any other native action, such as a multiple-key action,
        // becomes KeyEventType.Unknown.
        ACTION_DOWN -> KeyEventType.KeyDown
        ACTION_UP -> KeyEventType.KeyUp
        else -> KeyEventType.Unknown
    }

/** Whether Shift is pressed. */
val KeyEvent.isShiftPressed: Boolean
    get() = nativeKeyEvent.isShiftPressed

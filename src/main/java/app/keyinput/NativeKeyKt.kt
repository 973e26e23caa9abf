/*
 * Packs an Android key code into the upper 32 bits of a Compose Key, and unpacks it.
 */
package app.keyinput

import androidx.compose.ui.input.key.Key

fun fromNativeKeyCode(nativeKeyCode: Int): Key =
    Key((nativeKeyCode.toLong() shl Int.SIZE_BITS) or (0L and 0xffffffffL))

val Key.nativeKeyCode: Int get() = (keyCode shr Int.SIZE_BITS).toInt()

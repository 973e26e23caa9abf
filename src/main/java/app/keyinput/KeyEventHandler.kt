/*
 * Node contract that takes raw Android key events in a pre pass and a main pass, returning whether
 * each was consumed.
 */
package app.keyinput

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.node.DelegatableNode

interface KeyEventHandler : DelegatableNode {
    fun onPreKeyEvent(keyEvent: AndroidKeyEvent): Boolean
    fun onKeyEvent(keyEvent: AndroidKeyEvent): Boolean
}

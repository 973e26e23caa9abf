/*
 * Narrows a tooling animation so its animation object is a typed state transition.
 */
package app.animation

import androidx.compose.animation.tooling.ComposeAnimation
import app.motion.StateTransition

interface ObservableComposeAnimation<T> : ComposeAnimation {
    override val animationObject: StateTransition<T>
}

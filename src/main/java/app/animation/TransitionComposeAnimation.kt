/*
 * Presents a generic state transition to animation tooling as a transition animation, passing on
 * the caller's state set and label unchanged.
 */
package app.animation

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType
import app.motion.StateTransition

class TransitionComposeAnimation<T>(
    override val animationObject: StateTransition<T>,
    override val states: Set<Any>,
    override val label: String?
) : ComposeAnimation, ObservableComposeAnimation<T> {

    override val type = ComposeAnimationType.TRANSITION_ANIMATION
}

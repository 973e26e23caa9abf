/*
 * Wraps a Boolean state transition so animation tooling sees it as an animated-visibility
 * animation. Its reported states are the enter and exit markers, not true and false.
 */
package app.animation

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType
import app.motion.StateTransition
import app.transition.EnterExitType

class AnimatedVisibilityComposeAnimation(
    override val animationObject: StateTransition<Boolean>,
    override val label: String?,
) : ComposeAnimation {

    override val type = ComposeAnimationType.ANIMATED_VISIBILITY

    private val types = setOf(
        EnterExitType.enter,
        EnterExitType.exit
    )

    override val states: Set<Any> = types

    @Suppress("UNCHECKED_CAST")
    fun getTransitionObject(): StateTransition<Any>? {
        // Gives the first child transition, or null when there are no children or the first is not
        // a StateTransition.
        return animationObject.transitions.getOrNull(0) as? StateTransition<Any>
    }
}

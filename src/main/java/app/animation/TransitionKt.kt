/*
 * Wraps a transition for tooling. Enum states list all their constants, other states list only the
 * current one, and a missing current state gives null.
 */
package app.animation

import app.motion.StateTransition

fun StateTransition<*>.toTransitionComposeAnimation(): TransitionComposeAnimation<*>? {
    val initialState = this.currentState ?: return null
    val states = initialState::class.java.enumConstants?.toSet() ?: setOf(initialState)
    return TransitionComposeAnimation(this, states, label ?: initialState::class.simpleName)
}

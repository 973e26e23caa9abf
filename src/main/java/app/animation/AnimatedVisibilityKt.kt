/*
 * Wraps a Boolean transition, defaulting a missing label to AnimatedVisibility.
 */
package app.animation

import app.motion.StateTransition

fun StateTransition<Boolean>.toAnimatedVisibilityComposeAnimation() = AnimatedVisibilityComposeAnimation(this, label ?: "AnimatedVisibility")

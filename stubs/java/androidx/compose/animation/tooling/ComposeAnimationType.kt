// Stand-in for androidx.compose.animation.tooling.ComposeAnimationType (compose animation-tooling-internal,
// not served here): the kinds of animation the code names.
package androidx.compose.animation.tooling

enum class ComposeAnimationType {
    TRANSITION_ANIMATION,
    ANIMATED_VISIBILITY
}

// Stand-in for androidx.compose.animation.tooling.ComposeAnimation (compose animation-tooling-internal,
// not served here): an animation that the tooling can inspect, by the object it wraps.
package androidx.compose.animation.tooling

interface ComposeAnimation {
    val animationObject: Any
}

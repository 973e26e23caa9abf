/*
 * Holds one shared false constant, used when emoji loading is unconfigured or has failed.
 */
package pelsaren

internal object EmojiUnavailableState {
    val falseState: ConstantBooleanState = ConstantBooleanState(false)
}

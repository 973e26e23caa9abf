/*
 * Holds a starting value and a target value of the same type.
 */
package app.transition

data class TargetState<T>(val initial: T, val target: T)

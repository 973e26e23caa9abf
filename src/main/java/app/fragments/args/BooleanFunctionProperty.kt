/*
 * Wraps a Boolean function as [b_2.b_3] and [g_2], and b() calls that function afresh on each
 * call.
 */
package app.fragments.args

import d3.b_2
import wn.g_2

/** Adapts a Boolean-returning function to the [b_2.b_3] callback. */
class BooleanFunctionProperty(
    private val function: () -> Boolean
) : b_2.b_3, g_2 {
    override fun a(): Function<*> {
        return function
    }

    /**
     * Equal to any object implementing both interfaces whose a() returns an equal function.
     */
    override fun equals(other: Any?): Boolean {
        return other is b_2.b_3 &&
                other is g_2 &&
                a() == other.a()
    }

    override fun hashCode(): Int {
        return a().hashCode()
    }

    override fun b(): Boolean {
        return function.invoke()
    }
}

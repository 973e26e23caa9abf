/*
 * Wraps a Boolean-returning function so that the function can be read back through a() and
 * evaluated on demand through b().
 */
package app.ui

import d3.b_2
import ln.c_2
import vn.a_2
import wn.g_2

class FunctionStateHolder(function: a_2<Boolean>) : b_2.b_3, g_2 {

    private val function = function

    override fun a(): c_2<*> = function

    override fun b(): Boolean { return function.invoke() }

    /**
     * Two holders are equal only when the other object implements both interfaces and returns an
     * equal function from a(), which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean { return if (other is b_2.b_3 && other is g_2) a() == other.a() else false }

    override fun hashCode() = a().hashCode()
}

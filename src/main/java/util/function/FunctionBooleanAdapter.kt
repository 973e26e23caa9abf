package util.function

import kotlin.jvm.internal.FunctionAdapter

// Adapts a Boolean-returning function to the b_3 condition; equality follows the wrapped function.
internal class FunctionBooleanAdapter(private val function: () -> Boolean) : d3.b_2.b_3, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun b() = function()
    override fun equals(other: Any?) =
        other is d3.b_2.b_3 && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * The hash follows the wrapped function, so it stays consistent with equals in hash-based
     * collections.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}

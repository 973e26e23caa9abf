/*
 * Wraps a no-argument Boolean function as a ConditionHost.Condition, so invokeFunction runs it.
 * Equality and hash depend only on the wrapped function, which lets two wrappers around the same
 * function stand for one condition.
 */
package app.callback

import app.condition.ConditionHost
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin function to a [ConditionHost.Condition]; equality follows the wrapped function. */
class FunctionCondition(private val function: () -> Boolean) : ConditionHost.Condition, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun invokeFunction(): Boolean {
        return function.invoke()
    }

    /**
     * Any Condition that is also a FunctionAdapter matches when the delegates are equal, not only
     * another FunctionCondition.
     */
    override fun equals(other: Any?): Boolean {
        return other is ConditionHost.Condition && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate alone, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

/*
 * Wraps a Boolean lambda as a d3.b_2.b_3, and each call to b runs the lambda. Equality and
 * hashCode follow the wrapped lambda.
 */
package functional

// Adapts a Kotlin () -> Boolean function to the d3.b_2.b_3 callback interface.
class FunctionAdapter(private val function: () -> Boolean) : d3.b_2.b_3,
    kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun b(): Boolean {
        return function.invoke()
    }

    override fun equals(other: Any?): Boolean {
        // Any object that implements both interfaces and has an equal delegate matches, not just
        // this class.
        return other is d3.b_2.b_3 && other is kotlin.jvm.internal.FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

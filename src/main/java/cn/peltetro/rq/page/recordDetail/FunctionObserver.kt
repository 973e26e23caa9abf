/*
 * Adapts a (T) -> Unit lambda to a lifecycle Observer, passing each changed value to it.
 */
package cn.peltetro.rq.page.recordDetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// 将 (T) -> Unit 包装为 Observer，并按所包装的函数判断相等。
internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equal when both wrap an equal function, so a fresh wrapper of the same lambda matches;
     * hashCode follows the same delegate.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}

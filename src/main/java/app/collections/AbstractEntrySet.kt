/*
 * Entry-set base whose final contains and remove always forward to the abstract containsEntry and
 * removeEntry, so subclasses define membership and removal through those two hooks.
 */
package app.collections

/**
 * Map.Entry 集合的基类
 * 子类需要完成的操作包括：（1）移除一个Entry；（2）是否包含某个Entry；（3）计算Entry总数
 */
internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> :
    mn.e_2<E>() {

    /**
     * Entry是否包含某个元素
     */
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    /**
     * Entry移除某个元素
     */
    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean

    /**
     * 是否包含某个元素
     */
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    /**
     * 移除某个元素
     */
    final override fun remove(element: E): Boolean {
        // removeEntry takes Map.Entry<*, *>, so the typed element is passed through as it is.
        return removeEntry(element)
    }
}

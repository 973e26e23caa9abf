/*
 * Entry-set view backed directly by a MapBuilder: size, lookups, removals, iteration and clear all
 * act on the builder, so changes show on both sides, while add and addAll always throw
 * UnsupportedOperationException.
 */
package app.collections

import kotlin.collections.builders.MapBuilder

internal class BuilderEntrySet<K, V>(
    private val backing: MapBuilder<K, V>
) : AbstractEntrySet<Map.Entry<K, V>, K, V>() {

    /**
     * size表示Builder中包含多少个Entry
     */
    override fun a(): Int = backing.size

    /**
     * 是否包含某个元素
     */
    override fun containsEntry(element: Map.Entry<K, V>): Boolean = backing.q(element)

    /**
     * 移除指定元素
     */
    override fun removeEntry(element: Map.Entry<*, *>): Boolean = backing.K(element)

    override fun containsAll(elements: Collection<Map.Entry<K, V>>): Boolean = backing.p(elements)

    override fun isEmpty(): Boolean = backing.isEmpty()

    /**
     * Clearing the view empties the whole backing builder.
     */
    override fun clear() = backing.clear()

    override fun add(element: Map.Entry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<Map.Entry<K, V>>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<Map.Entry<K, V>> = backing.u()

    /**
     * backing.n() runs before the superclass removal, so it is called even when elements is empty
     * or nothing matches.
     */
    override fun removeAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        backing.n()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        backing.n()
        return super.retainAll(elements)
    }
}

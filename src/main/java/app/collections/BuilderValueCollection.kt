/*
 * Values view over a MapBuilder whose size is the builder's entry count, so a value stored under
 * two keys counts twice; add and addAll always throw UnsupportedOperationException.
 */
package app.collections

import kotlin.collections.builders.MapBuilder

internal class BuilderValueCollection<V>(
    private val backing: MapBuilder<*, V>
) : mn.b_2<V>() {

    override fun a(): Int = backing.size

    override fun contains(element: V): Boolean = backing.containsValue(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    /**
     * Clearing the values removes every key too, since it empties the backing builder.
     */
    override fun clear() = backing.clear()

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<V> = backing.R()

    override fun remove(element: V): Boolean = backing.P(element)

    override fun removeAll(elements: Collection<V>): Boolean {
        backing.n()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.n()
        return super.retainAll(elements)
    }
}

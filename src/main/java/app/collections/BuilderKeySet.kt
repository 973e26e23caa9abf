/*
 * Key-set view over a MapBuilder: membership and emptiness come from the builder's keys, removals
 * and clear change the builder itself, and add and addAll always throw
 * UnsupportedOperationException.
 */
package app.collections

import kotlin.collections.builders.MapBuilder

internal class BuilderKeySet<E>(
    private val backing: MapBuilder<E, *>
) : mn.e_2<E>() {

    override fun a(): Int = backing.size

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun clear() = backing.clear()

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<E> = backing.F()

    /**
     * backing.N returns an Int, and only a result of 0 or more reports true, so for example -1
     * gives false.
     */
    override fun remove(element: E): Boolean = backing.N(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.n()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.n()
        return super.retainAll(elements)
    }
}

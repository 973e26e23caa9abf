/*
 * Single-method contract that applies a suspending transform to T and returns a T.
 */
package datastore2

interface DataUpdater<T> {
    suspend fun update(transform: suspend (t: T) -> T): T
}

/*
 * Holds one T: data streams it as a Flow, and updateData applies a suspending transform.
 */
package datastore2

import kotlinx.coroutines.flow.Flow

interface DataStore<T> {
    suspend fun updateData(transform: suspend (t: T) -> T): T
    val data: Flow<T>
}

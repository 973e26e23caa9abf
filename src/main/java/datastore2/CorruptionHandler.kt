/*
 * Contract for producing a replacement T when reading fails with a CorruptionException.
 */
package datastore2

import androidx.datastore.core.CorruptionException

interface CorruptionHandler<T> {
    suspend fun handleCorruption(ex: CorruptionException): T
}

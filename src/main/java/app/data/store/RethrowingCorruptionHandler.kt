/*
 * Generic CorruptionHandler whose handler rethrows the CorruptionException it receives, unchanged.
 */
package app.data.store

import androidx.datastore.core.CorruptionException
import datastore2.CorruptionHandler

/**
 * 破損はそのまま伝播させる。
 */
class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * The declared return type T is met because a throw expression has type Nothing.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T = throw ex

}

/*
 * Converts T to and from byte streams. readFrom may throw CorruptionException, writeTo may throw
 * IOException, and defaultValue is a non-suspending fallback.
 */
package datastore2

import androidx.datastore.core.CorruptionException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface DataSerializer<T> {
    @Throws(CorruptionException::class)
    suspend fun readFrom(input: InputStream): T

    @Throws(IOException::class)
    suspend fun writeTo(t: T, output: OutputStream)

    fun defaultValue(): T
}

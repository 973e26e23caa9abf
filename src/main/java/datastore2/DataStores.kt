/*
 * Factory that wires a DataSerializer, a migration list, a coroutine scope and a file supplier
 * into a SingleProcessDataStore and returns it as this package's DataStore.
 */
package datastore2

import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.SingleProcessDataStore
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Each call builds a new store whose initTasksList has exactly one entry, made from the whole
 * migrations list, even when that list is empty.
 */
object DataStores {

    // The given corruption handler is ignored; a new p2.a_2 handler is always used.
    fun <T> create(
        serializer: DataSerializer<T>,
        corruptionHandler: p2.b_2<T>?,
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        produceFile: () -> File,
    ): DataStore<T> = SingleProcessDataStore(
        produceFile = produceFile,
        serializer = serializer,
        initTasksList = listOf(DataMigrationInitializer.a.b(migrations)),
        corruptionHandler = p2.a_2<T>(),
        scope = scope
    )
}

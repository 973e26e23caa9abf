/*
 * Suspending migration contract over T: shouldMigrate decides, migrate returns the new value.
 */
package datastore2

interface DataMigration<T> {
    suspend fun migrate(currentData: T): T
    suspend fun cleanUp()
    suspend fun shouldMigrate(currentData: T): Boolean
}

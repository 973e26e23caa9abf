/*
 * Generic CorruptionHandler with no body, so every member comes from the interface.
 */
package app.data.store

import datastore2.CorruptionHandler

class NoOpCorruptionHandler<T> : CorruptionHandler<T>

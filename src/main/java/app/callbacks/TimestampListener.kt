package app.callbacks

/**
 * The unit of the Long timestamp is not fixed by this interface.
 */
interface TimestampListener {
    fun onTimestamp(timestamp: Long)
}

package callback

/**
 * Done or failed, with no value.
 */
interface CompletionCallback : ErrorCallback {
    fun onSuccess()
}

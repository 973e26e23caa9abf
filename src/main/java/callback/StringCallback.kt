package callback

/**
 * A message on success, a message on error.
 */
interface StringCallback : ErrorCallback {
    fun onSuccess(message: String)
}

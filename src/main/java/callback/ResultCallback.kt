package callback

/**
 * One value on success, a message on error.
 */
interface ResultCallback<T> : ErrorCallback {
    fun onSuccess(data: T)
}

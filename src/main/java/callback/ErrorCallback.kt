package callback

/**
 * What every API callback has in common: an error message reaches it as text. ApiClient's unwrap
 * helpers report through it.
 */
interface ErrorCallback {
    fun onError(message: String)
}

package callback

/**
 * Done or failed, with no value.
 */
interface ActionCallback2 : ErrorCallback {
    fun onSuccess()
}

package callback

/**
 * Login outcome without a value: onSuccess for an existing account, onCreated when the server
 * answered 201 (a new account).
 */
interface ActionCallback : ErrorCallback {
    fun onSuccess()

    fun onCreated() {}
}

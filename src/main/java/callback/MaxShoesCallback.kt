package callback

/**
 * Adding shoes: the new shoes id on success; on error a message and, when the server refused
 * because the shoe limit is reached, that limit (null otherwise).
 */
interface MaxShoesCallback {
    fun onSuccess(shoesId: Int)

    fun onError(error: String, max: Int?)
}

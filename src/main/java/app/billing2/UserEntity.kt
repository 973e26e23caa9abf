/*
 * Pairs a user id with a run level that may be null.
 */
package app.billing2

data class UserEntity(
    val userId: Int,
    val currentRunlevel: Double?
)

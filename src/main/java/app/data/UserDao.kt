/*
 * Loads and saves a user's profile entity, keyed by userId.
 */
package app.data

import app.billing2.UserEntity

interface UserDao {
    fun getProfile(userId: Int): UserEntity

    fun saveProfile(user: UserEntity)
}

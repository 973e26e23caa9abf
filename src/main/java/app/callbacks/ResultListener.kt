/*
 * Callback that delivers a single result: a UserEntity, which may be null.
 */
package app.callbacks

import app.billing2.UserEntity

interface ResultListener {
    fun onResult(userEntity: UserEntity?)
}

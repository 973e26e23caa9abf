package app.format

import app.prefs.PrefHelper

/**
 * Reads and writes the token through PrefHelper on each access, without caching.
 */
object TokenStore {

    var token: String
        get() {
            return PrefHelper.getString("TOKEN", "")
        }
        set(token) {
            PrefHelper.putString("TOKEN", token)
        }
}

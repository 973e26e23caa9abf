package app.format

import app.prefs.SharedPrefHelper

object TokenStore {

    /**
     * Each access reads or writes preferences directly. Nothing is cached here.
     */
    var token: String
        get() {
            return SharedPrefHelper.read("TOKEN", "")
        }
        set(token) {
            SharedPrefHelper.putString("TOKEN", token)
        }
}

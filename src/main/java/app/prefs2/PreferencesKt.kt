/*
 * Start-up helpers: an empty frozen store, or an editable store filled from the given key-value
 * pairs through putAll.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

fun emptyPreferences(): Preferences {
    return MutablePreferences(startFrozen = true)
}

fun preferencesOf(vararg pairs: Preferences.KeyValue<*>): MutablePreferences {
    return MutablePreferences(startFrozen = false).apply {
        putAll(*pairs)
    }
}

/*
 * Abstract base for a preference store addressed by name-compared keys: subclasses supply asMap
 * and get, and both copy methods wrap a new mutable copy of the asMap entries.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

abstract class Preferences {

    // Editable copy of the current entries
    fun toMutablePreferences(): MutablePreferences {
        return MutablePreferences(asMap().toMutableMap(), false)
    }

    // Frozen (read-only) copy of the current entries
    fun toPreferences(): Preferences {
        return MutablePreferences(asMap().toMutableMap(), true)
    }

    abstract fun asMap(): Map<Key<*>, Any>

    abstract fun <T> get(key: Key<T>): T?

    class Key<T> (val name: String) {
        // Equality and hash use only the name, so keys with different value types but the same
        // name address one entry.
        override fun equals(other: Any?): Boolean {
            return other is Key<*> && name == other.name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }

    class KeyValue<T> {
        var key: Key<T>? = null
            private set
        var value: T? = null
            private set
    }
}

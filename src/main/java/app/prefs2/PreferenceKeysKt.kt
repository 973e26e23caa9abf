/*
 * Typed factories that wrap a name in a Preferences.Key; the type parameter only sets the static
 * value type, because keys compare by name alone.
 */
package app.prefs2

fun intKey(name: String): Preferences.Key<Int> = Preferences.Key(name)
fun doubleKey(name: String): Preferences.Key<Double> = Preferences.Key(name)
fun stringKey(name: String): Preferences.Key<String> = Preferences.Key(name)
fun booleanKey(name: String): Preferences.Key<Boolean> = Preferences.Key(name)
fun floatKey(name: String): Preferences.Key<Float> = Preferences.Key(name)
fun longKey(name: String): Preferences.Key<Long> = Preferences.Key(name)
fun stringSetKey(name: String): Preferences.Key<Set<String>> = Preferences.Key(name)

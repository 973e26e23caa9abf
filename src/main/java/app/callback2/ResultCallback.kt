/*
 * Functional interface, so a lambda can receive one result of type T.
 */
package app.callback2

fun interface ResultCallback<T> {
    fun onResult(t: T)
}

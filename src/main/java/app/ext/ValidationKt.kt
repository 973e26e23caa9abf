/*
 * Tests whether a string parses as a double, and whether an index fits a size.
 */
package app.ext

import android.util.Log

fun isNumeric(str: String) =
    try {
        str.toDouble()
        true
    } catch (e: NumberFormatException) {
        Log.d("isNumeric", "exception: ${e.localizedMessage}")
        false
    }

/**
 * Gives null for an index below 0 or at or past size.
 */
fun indexOrNull(index: Int, size: Int): Int? {
    return if (index in 0 until size) index else null
}

/*
 * Converts 1/0 flags to and from booleans, and dp to pixels.
 */
package app.ext

import android.content.res.Resources

fun Int.toBoolean() = this == 1

/**
 * Scales by the system display density and truncates, so 3 dp at density 1.5 gives 4 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Boolean.booleanToInt() = if (this) 1 else 0

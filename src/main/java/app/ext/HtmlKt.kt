/*
 * Parses HTML into styled text in compact mode; null or empty input gives null.
 */
package app.ext

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String?.htmlToSpanned(): Spanned? {
    if (this.isNullOrEmpty()) return null
    return HtmlCompat
        .fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

/*
 * Nullable author record; only frameId can be reassigned after construction.
 */
package app.entity2

import android.graphics.Bitmap

data class AuthorEntity (
    var frameId: Int?,
    val authorId: Int?,
    val name: String?,
    val isVIP: Boolean?,
    val image: Bitmap?
)

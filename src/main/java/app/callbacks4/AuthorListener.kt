/*
 * Single-method callback receiving an author entity, which may be null.
 */
package app.callbacks4

import app.entity2.AuthorEntity

fun interface AuthorListener {
    fun accept(author: AuthorEntity?)
}

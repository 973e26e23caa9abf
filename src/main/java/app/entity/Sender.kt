/*
 * Immutable value holding an id, a name and a photo URL string.
 */
package app.entity

data class Sender(val id: Int, val name: String, val photoUrl: String)

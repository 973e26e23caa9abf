/*
 * Holds one message's text, sender id, send time and owning record id.
 */
package app.entity

data class MessageEntity(
    val id: Int,
    val message: String,
    val senderId: Int,
    val sentAt: String,
    val recordId: Int
)

/*
 * Pairs a record's latest comment with its coach and athlete senders.
 */
package app.entity

data class LastCommentEntity(
    val recordId: Int,
    val coach: Sender,
    val athlete: Sender,
    val photoUrl: String,
    val name: String,
    val message: String,
    val sentAt: String
)

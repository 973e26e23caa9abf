package app.chat

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import java.util.Date

/**
 * One comment on a record: its id, author, text and time sent.
 */
class ChatMessage(
    private val id: String,
    private val user: ChatUser,
    private val text: String,
    private val createdAt: Date
) : IMessage {
    override fun getId(): String = id
    override fun getText(): String = text
    override fun getUser(): IUser = user
    override fun getCreatedAt(): Date = createdAt
}

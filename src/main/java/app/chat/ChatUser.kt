package app.chat

import com.stfalcon.chatkit.commons.models.IUser

/**
 * A participant of a record's comment thread (coach or athlete), as the chat list shows it.
 */
class ChatUser(
    private val id: String,
    private val name: String,
    private val avatar: String
) : IUser {
    override fun getId(): String = id
    override fun getName(): String = name
    override fun getAvatar(): String = avatar
}

package reply

/**
 * Both fields default to null, so an instance can be built empty.
 */
data class ReplyEntity (

    /**
     * Parent topic ID
     */
    var topicId: Int? = null,

    /**
     * Reply content
     */
    var content: String? = null
)

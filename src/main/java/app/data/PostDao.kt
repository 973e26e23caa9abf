package app.data

import cn.peltetro.rq.database.entity.forum.PostEntity
import reply.ReplyEntity

interface PostDao {

    fun getAll(): List<PostEntity>

    /**
     * Inserts the post and returns its row id.
     */
    fun insertReturningId(post: PostEntity): Long

    /**
     * The nullable result means callers must handle a topic that is not found.
     */
    fun findReply(topicId: Int): ReplyEntity?

    fun insert(post: PostEntity)

    fun insert(reply: ReplyEntity)

    fun delete(reply: ReplyEntity)

    /** Removes the draft: the post_entity row with this post's id. */
    fun delete(post: PostEntity)
}

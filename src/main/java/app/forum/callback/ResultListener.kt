/*
 * Callback that delivers a single ReplyEntity result, which may be null.
 */
package app.forum.callback

import reply.ReplyEntity

interface ResultListener {
    fun onResult(replyEntity: ReplyEntity?)
}

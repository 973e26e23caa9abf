/*
 * Callback that receives a loaded list of PostEntity items, possibly null.
 */
package app.forum.callback

import cn.peltetro.rq.database.entity.forum.PostEntity

interface PostsListener {
    fun onPostsLoaded(posts: List<PostEntity>?)
}

/*
 * Holds the state of a group forum screen and links it to two back ends: ForumApi network calls to
 * add and fetch posts, replies and topics, and the local database through AsyncDatabaseAccess to
 * save, query and delete posts and replies. Each result reaches the screen through a LiveData that
 * the observe methods expose read-only. Every network failure goes to one shared error stream,
 * prefixed with the failing call's name. deletePost and deleteReply act on currentPost and
 * currentReply, so a save or load has to set those before a delete does anything.
 */
package cn.peltetro.rq.viewModel.discover.group

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.SavedListener
import app.callbacks.DeletedListener
import app.callbacks.RowIdListener
import app.discover.group.ForumApi
import app.ext.logTag
import app.format.ExecutorHolder
import app.forum.callback.PostsListener
import app.forum.callback.ResultListener
import cn.peltetro.rq.api.model.discover.group.forum.PostModel
import cn.peltetro.rq.api.model.discover.group.forum.TopicsModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import cn.peltetro.rq.database.entity.forum.PostEntity
import cn.peltetro.rq.helper.SingleLiveEvent
import reply.ReplyEntity
import callback.ResultCallback

class ForumViewModel : ViewModel() {

    private val newReplyLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }
    private val replyData: SingleLiveEvent<ReplyEntity> by lazy { SingleLiveEvent() }
    private val postsData: SingleLiveEvent<List<PostEntity>> by lazy { SingleLiveEvent() }
    private val newPostLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }
    private val postData: SingleLiveEvent<PostModel> by lazy { SingleLiveEvent() }
    private val topicsData: SingleLiveEvent<TopicsModel> by lazy { SingleLiveEvent() }
    /**
     * All four network calls share this stream. As a MutableLiveData it keeps the last message, so
     * an observer that subscribes later still receives it.
     */
    private val errorLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    var searchKey: String? = null
    var groupId: Int? = null
    var categoryId: Int? = null

    /**
     * Callers set these two. loadTopics only lowers pageIndex by 10 and clears isPosting when a
     * request fails, and it changes neither on success.
     */
    var isPosting = false
    var isReplyPending = false
    var pageIndex: Int = 0
    /**
     * These are the items deletePost and deleteReply act on. savePost and saveReply set them
     * before their inserts start, and loadReply sets currentReply when it finds a stored reply.
     */
    var currentPost: PostEntity? = null
    var currentReply: ReplyEntity? = null

    fun observeNewPost(): LiveData<Int> {
        return newPostLiveData
    }

    fun observeNewReply(): LiveData<Int> {
        return newReplyLiveData
    }

    fun observePost(): LiveData<PostModel> {
        return postData
    }

    fun observePosts(): LiveData<List<PostEntity>> {
        return postsData
    }

    fun observeReply(): LiveData<ReplyEntity> {
        return replyData
    }

    fun observeTopics(): LiveData<TopicsModel> {
        return topicsData
    }

    fun observeError(): LiveData<String> {
        return errorLiveData
    }

    /**
     * Writes the id into the post passed in when the insert finishes, so a later savePost call
     * does not receive this id.
     */
    fun savePost(post: PostEntity) {
        currentPost = post
        AsyncDatabaseAccess.insertPostReturningIdAsync(post, object : RowIdListener {
            override fun onRowId(rowId: Long) {
                Log.d(logTag, "insertPost success")
                // toInt keeps only the low 32 bits of the row id, e.g. 4_294_967_297 becomes 1.
                post.id = rowId.toInt()
            }
        })
    }

    /**
     * Unlike savePost, this writes no generated id back into the reply, because
     * InsertReplyCallback only logs.
     */
    fun saveReply(reply: ReplyEntity) {
        currentReply = reply
        AsyncDatabaseAccess.insertReplyAsync(reply, InsertReplyCallback())
    }

    fun addPost(params: HashMap<String, Any>) {
        // The ForumApi callbacks assign value directly, and LiveData allows that only on the main
        // thread, so ForumApi has to deliver them there. The database methods below post through
        // mainThreadExecutor instead.
        ForumApi.addPost(params, object : ResultCallback<Int> {
            override fun onError(error: String) {
                val message = "apiAddPost failure: $error"
                Log.d(logTag, message)
                errorLiveData.value = message
            }

            override fun onSuccess(result: Int) {
                Log.d(logTag, "apiAddPost success")
                newPostLiveData.value = result
            }
        })
    }

    fun addReply(params: HashMap<String, Any>) {
        ForumApi.addReply(params, object : ResultCallback<Int> {
            override fun onError(error: String) {
                val message = "apiAddReply failure: $error"
                Log.d(logTag, message)
                errorLiveData.value = message
            }

            override fun onSuccess(result: Int) {
                Log.d(logTag, "apiAddReply success")
                newReplyLiveData.value = result
            }
        })
    }

    fun loadPost(postId: Int) {
        ForumApi.getPost(postId, object : ResultCallback<PostModel> {
            override fun onError(error: String) {
                val message = "apiGetPost failure: $error"
                Log.d(logTag, message)
                errorLiveData.value = message
            }

            override fun onSuccess(result: PostModel) {
                Log.d(logTag, "apiGetPost success")
                // groupId is set before postData.value, and setValue notifies active observers
                // synchronously, so those observers see the new groupId.
                groupId = result.groupId
                postData.value = result
            }
        })
    }

    /**
     * These parameters shadow the properties of the same names, and those properties are neither
     * read nor updated here.
     */
    fun loadTopics(groupId: Int, offsetId: Int? = 0, searchKey: String? = null) {
        ForumApi.getTopics(groupId, offsetId, searchKey, object : ResultCallback<TopicsModel> {
            override fun onError(error: String) {
                // A failed next page (isPosting) gives its offset back, so the next scroll asks
                // for it again.
                if (isPosting) {
                    isPosting = false
                    pageIndex -= 10
                }
                val message = "apiGetTopics failure: $error"
                Log.d(logTag, message)
                errorLiveData.value = message
            }

            override fun onSuccess(result: TopicsModel) {
                Log.d(logTag, "apiGetTopics success")
                topicsData.value = result
            }
        })
    }

    fun loadPosts() {
        AsyncDatabaseAccess.queryAllPostsAsync(object : PostsListener {
            override fun onPostsLoaded(posts: List<PostEntity>?) {
                // The database callback is not assumed to run on the main thread, so the value is
                // set through mainThreadExecutor. A null list is passed on to observers as null.
                ExecutorHolder.mainThreadExecutor.execute { postsData.value = posts }
            }
        })
    }

    fun loadReply(id: Int) {
        AsyncDatabaseAccess.queryReplyByTopicIdAsync(id, object : ResultListener {
            override fun onResult(result: ReplyEntity?) {
                // A null result emits nothing and leaves currentReply as it was.
                if (result != null) {
                    // currentReply is assigned on the callback's own thread, before the hop to the
                    // main thread that emits the value.
                    currentReply = result
                    ExecutorHolder.mainThreadExecutor.execute { replyData.value = result }
                }
            }
        })
    }

    fun deletePost() {
        // currentPost is copied to a local val so the null check holds for the call. With no
        // current post, nothing is deleted.
        val post = currentPost
        if (post != null) {
            AsyncDatabaseAccess.deletePostAsync(post, DeletePostCallback())
        }
    }

    fun deleteReply() {
        val reply = currentReply
        if (reply != null) {
            AsyncDatabaseAccess.deleteReplyAsync(reply, DeleteReplyCallback())
        }
    }


    /**
     * These callbacks are nested, not inner, so they hold no reference to the view model and can
     * only log.
     */
    class DeletePostCallback : DeletedListener {
        override fun onDeleted(unit: Unit) {
            Log.d(logTag, "deletePost success")
        }
    }

    class DeleteReplyCallback : DeletedListener {
        override fun onDeleted(unit: Unit) {
            Log.d(logTag, "deleteReply success")
        }
    }

    class InsertReplyCallback : SavedListener {
        override fun onSaved(unit: Unit) {
            Log.d(logTag, "insertReply success")
        }
    }
}

/*
 * Sends forum requests for group topics, replies, topic lists and single posts through ApiClient's
 * forumService, enqueuing each one with a matching Retrofit callback. Each callback passes the
 * response to unwrapResultOrReport and, when that gives a value, hands it to the caller's
 * ResultCallback. Transport failures go to onError. The two read calls add the user id stored
 * under "USER_ID", which is 0 when none is saved. Only the topic-list callback changes the payload
 * before passing it on.
 */
package app.discover.group

import account.ApiClient
import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.discover.group.forum.PostModel
import cn.peltetro.rq.api.model.discover.group.forum.TopicsModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ForumApi {
    /**
     * Returns at once, and the outcome arrives later through callback. The Int that onSuccess gets
     * is whatever value the server wraps in its RQResult.
     */
    fun addPost(fields: HashMap<String, Any>, callback: ResultCallback<Int>) {
        val call = ApiClient.instance.forumService.postGroupTopic(fields)
        call.enqueue(AddPostCallback(callback))
    }

    fun addReply(fields: HashMap<String, Any>, callback: ResultCallback<Int>) {
        val call = ApiClient.instance.forumService.postGroupComment(fields)
        call.enqueue(AddReplyCallback(callback))
    }

    fun getTopics(groupId: Int, offset: Int?, searchKey: String?, callback: ResultCallback<TopicsModel>){
        val uid = PrefHelper.getInt("USER_ID", 0)
        // A null searchKey is sent as an empty string, while a null offset is passed through
        // unchanged.
        val call = ApiClient.instance.forumService.getGroupTopics(uid, groupId, offset, searchKey.orEmpty())
        call.enqueue(GetTopicsCallback(callback))
    }

    fun getPost(topicId: Int, callback: ResultCallback<PostModel>){
        val uid = PrefHelper.getInt("USER_ID", 0)
        val call = ApiClient.instance.forumService.getTopicPost(uid, topicId)
        call.enqueue(GetPostCallback(callback))
    }

    class AddPostCallback(private val callback: ResultCallback<Int>): Callback<RQResult<Int>> {
        override fun onResponse(call: Call<RQResult<Int>>, response: Response<RQResult<Int>>) {
            // When unwrapping gives null, onResponse ends here without calling onSuccess, so any
            // report to the caller comes only from unwrapResultOrReport.
            val value = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag, "addPost success")
            callback.onSuccess(value)
        }

        override fun onFailure(call: Call<RQResult<Int>>, t: Throwable) {
            Log.d(logTag, "addPost onFailure: ${t.localizedMessage}")
            // A failure whose localizedMessage is null reports the throwable's description instead.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    class AddReplyCallback(private val callback: ResultCallback<Int>): Callback<RQResult<Int>> {
        override fun onResponse(call: Call<RQResult<Int>>, response: Response<RQResult<Int>>) {
            val value = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag, "addReply success")
            callback.onSuccess(value)
        }

        override fun onFailure(call: Call<RQResult<Int>>, t: Throwable) {
            Log.d(logTag, "addReply onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }
    /**
     * Marks pinned topics and may set hasMoreTopics on the received model itself before delivering
     * it.
     */
    class GetTopicsCallback(private val callback: ResultCallback<TopicsModel>): Callback<RQResult<TopicsModel>> {
        override fun onResponse(call: Call<RQResult<TopicsModel>>, response: Response<RQResult<TopicsModel>>) {
            val value = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag, "getTopics success")

            // Pinned topics are flagged as top and count towards the page size
            val pinnedTopics = value.pinnedTopics
            // Counts pinned topics only, so it stays 0 when pinnedTopics is null.
            var count = 0
            if(pinnedTopics != null) {
                count += pinnedTopics.size
                for(topic in pinnedTopics){
                    topic.isTop = true
                }
                value.pinnedTopics = pinnedTopics
            }

            // Ten or more topics in total means more may follow
            val topics = value.topicModels
            // For example, 3 pinned plus 7 regular topics gives 10, which sets the flag, while 3
            // plus 6 leaves it as received. If topicModels is null, pinned topics alone never set
            // it. The flag is only ever set to true here, never cleared.
            if(topics != null && count + topics.size >= 10){
                value.hasMoreTopics = true
            }
            callback.onSuccess(value)
        }

        override fun onFailure(call: Call<RQResult<TopicsModel>>, t: Throwable) {
            Log.d(logTag, "getTopics onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    class GetPostCallback(private val callback: ResultCallback<PostModel>): Callback<RQResult<PostModel>> {
        override fun onResponse(call: Call<RQResult<PostModel>>, response: Response<RQResult<PostModel>>) {
            // Follows the same unwrap-or-return path as the other callbacks, and passes the
            // PostModel on without changes.
            val value = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag, "getPost success")
            callback.onSuccess(value)
        }

        override fun onFailure(call: Call<RQResult<PostModel>>, t: Throwable) {
            Log.d(logTag, "getPost onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }
}

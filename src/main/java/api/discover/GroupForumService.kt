/*
 * Declares Retrofit calls for a group's forum. Two form-encoded PUT calls send a map the caller
 * builds, one to create a comment and one to create a topic, and each returns an Int inside
 * RQResult. Two GET calls read a page of topics or a single topic's post. Each method returns an
 * unstarted Call, so no request is sent until the caller executes or enqueues it.
 */
package api.discover

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.discover.group.forum.PostModel
import cn.peltetro.rq.api.model.discover.group.forum.TopicsModel

import retrofit2.Call

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface GroupForumService {

    // 小组论坛
    @JvmSuppressWildcards
    @FormUrlEncoded
    @PUT("https://api.example/v2/group-forum-comment")
    fun postGroupComment(@FieldMap body: HashMap<String, Any>): Call<RQResult<Int>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null offset sends no offset
     * at all. The skey value is always sent.
     */
    @GET("https://api.example/v2/group-forum-topics")
    fun getGroupTopics(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("offset") offset: Int?,
        @Query("skey") skey: String
    ): Call<RQResult<TopicsModel>>

    @JvmSuppressWildcards
    @FormUrlEncoded
    @PUT("https://api.example/v2/group-forum-topic")
    fun postGroupTopic(@FieldMap body: HashMap<String, Any>): Call<RQResult<Int>>

    /**
     * Uses the same path as postGroupTopic, but with GET and the topic id as a query, and it
     * returns the post instead of an Int.
     */
    @GET("https://api.example/v2/group-forum-topic")
    fun getTopicPost(
        @Query("userId") userId: Int,
        @Query("id") id: Int
    ): Call<RQResult<PostModel>>

}

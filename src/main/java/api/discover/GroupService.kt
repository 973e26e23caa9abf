/*
 * Declares Retrofit calls for groups: the main group list, one group, a paged list by type,
 * creating a group, joining, leaving, pinning, member activity and forum topics. One user-group
 * path serves three calls, and only the HTTP method tells them apart: DELETE to leave,
 * form-encoded PUT for join status and multipart POST for the top flag. Group creation and pinning
 * are multipart, so callers must wrap every field, including the numbers, in a RequestBody. The
 * part name for the photo carries a filename, so the server receives it as a file named photo.jpg.
 * The photo part is nullable and is left out when null. Each call returns an unstarted Call that
 * wraps an RQResult.
 */
package api.discover

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.discover.group.AllGroupsModel
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.GroupRecordsModel
import cn.peltetro.rq.api.model.discover.group.GroupTopicsModel
import cn.peltetro.rq.api.model.discover.group.IsTopModel
import cn.peltetro.rq.api.model.discover.group.JoinStatusModel

import okhttp3.RequestBody

import retrofit2.Call

import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface GroupService {
    @GET("https://api.example/v2/group-main")
    fun getAllGroups(@Query("userId") userId: Int): Call<RQResult<AllGroupsModel>>

    /**
     * Uses DELETE on the user-group path, which is also used by updateJoinStatus and
     * updateTopStatus with other HTTP methods.
     */
    @DELETE("https://api.example/v2/user-group")
    fun deleteUserGroup(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int
    ): Call<RQResult<Boolean>>

    @GET("https://api.example/v2/group")
    fun getGroup(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int
    ): Call<RQResult<GroupModel>>

    /**
     * A null offset is dropped from the query string, while type is always sent.
     */
    @GET("https://api.example/v2/groups")
    fun getGroups(
        @Query("userId") userId: Int,
        @Query("type") type: Int,
        @Query("offset") offset: Int?
    ): Call<RQResult<List<GroupModel>>>

    // 通过 part 名附带文件名
    @Multipart
    @POST("https://api.example/v2/group")
    fun createGroup(
        @Part("userId") userId: RequestBody,
        @Part("groupId") groupId: RequestBody,
        @Part("photo\"; filename=\"photo.jpg\" ") photo: RequestBody?,
        @Part("name") name: RequestBody,
        @Part("sportId") sportId: RequestBody,
        @Part("type") type: RequestBody,
        @Part("joinType") joinType: RequestBody,
        @Part("introduction") introduction: RequestBody
    ): Call<RQResult<GroupModel>>

    /**
     * Each entry in the map the caller builds becomes one form field, so the field names and
     * values are entirely up to the caller.
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @PUT("https://api.example/v2/user-group")
    fun updateJoinStatus(@FieldMap body: HashMap<String, Any>): Call<RQResult<JoinStatusModel>>

    /**
     * A null lastUserId is omitted, but lastTrainingAt is non-null and so is always sent.
     */
    @GET("https://api.example/v2/group-activity")
    fun getGroupActivity(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("lastUserId") lastUserId: Int?,
        @Query("lastTrainingAt") lastTrainingAt: String
    ): Call<RQResult<GroupRecordsModel>>

    /**
     * Each value must already be a RequestBody, so the caller chooses how isTop is encoded as
     * text.
     */
    @Multipart
    @POST("https://api.example/v2/user-group")
    fun updateTopStatus(
        @Part("userId") userId: RequestBody,
        @Part("groupId") groupId: RequestBody,
        @Part("isTop") isTop: RequestBody
    ): Call<RQResult<IsTopModel>>

    // 小组论坛
    @GET("https://api.example/v2/group-forum-topics")
    fun getGroupForumTopics(
        @Query("userId") userId: Int,
        @Query("groupId") groupId: Int,
        @Query("offset") offset: Int?
    ): Call<RQResult<GroupTopicsModel>>

}

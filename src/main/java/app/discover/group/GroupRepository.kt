/*
 * Wraps the group endpoints of ApiClient.groupService. Nearly every public method reads the stored
 * user id from PrefHelper, builds a Retrofit call and enqueues it with a private callback class
 * that adapts the response to the caller's ResultCallback. Each callback first passes the response
 * to ApiClient.unwrapResultOrReport and stops when it yields null, so onSuccess only ever receives
 * a non-null payload. Transport failures go to onError with the throwable's localized message, or
 * its string form when that is null. The records and topics callbacks also set a has-more flag
 * from page size before handing the model on.
 */
package app.discover.group

import android.graphics.Bitmap
import android.util.Log
import app.ext.booleanToInt
import app.ext.logTag
import app.format.ImageSaver
import app.prefs.PrefHelper
import account.ApiClient
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.discover.group.AllGroupsModel
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.GroupRecordsModel
import cn.peltetro.rq.api.model.discover.group.GroupTopicsModel
import cn.peltetro.rq.api.model.discover.group.IsTopModel
import cn.peltetro.rq.api.model.discover.group.JoinStatusModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupTypeEnum
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Keeps no state of its own: each method returns as soon as its call is enqueued, and the result
 * arrives later through the ResultCallback it was given.
 */
object GroupRepository {

    /**
     * Forwards the unwrapped GroupModel for a single group and logs both outcomes.
     */
    private class GroupHomeCallback(private val callback: ResultCallback<GroupModel>) :
        Callback<RQResult<GroupModel>> {
        override fun onResponse(
            call: Call<RQResult<GroupModel>>, response: Response<RQResult<GroupModel>>
        ) {
            // A null here means there is no payload to deliver, so the callback returns without
            // calling onSuccess.
            val result = ApiClient.unwrapResultOrReport(response, callback) ?: return

            Log.d(logTag(this), "getGroupHome success")
            callback.onSuccess(result)
        }

        override fun onFailure(call: Call<RQResult<GroupModel>>, t: Throwable) {
            Log.d(logTag(this), "getGroupHome onFailure: " + t.localizedMessage)
            // If the throwable has no localized message, the callback still receives onError
            // with the throwable's string form.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    fun getGroupHome(groupId: Int, callback: ResultCallback<GroupModel>) {
        // When no USER_ID is stored the default 0 is sent, so the request still goes out rather
        // than failing locally.
        val userId = PrefHelper.getInt("USER_ID", 0)
        val call = ApiClient.groupService.getGroup(userId, groupId)
        call.enqueue(GroupHomeCallback(callback))
    }

    private class GroupListCallback(private val callback: ResultCallback<List<GroupModel>>) :
        Callback<RQResult<List<GroupModel>>> {
        override fun onResponse(
            call: Call<RQResult<List<GroupModel>>>,
            response: Response<RQResult<List<GroupModel>>>
        ) {
            val groupList =
                ApiClient.unwrapResultOrReport(response, callback) ?: return

            Log.d(logTag(this), "getGroupList success")
            callback.onSuccess(groupList)
        }

        override fun onFailure(call: Call<RQResult<List<GroupModel>>>, t: Throwable) {
            Log.d(logTag(this), "getGroupList onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * The enum's type value is what reaches the service, and a null offset is passed through
     * unchanged.
     */
    fun getGroupList(
        type: GroupTypeEnum,
        offset: Int?,
        callback: ResultCallback<List<GroupModel>>
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val call = ApiClient.groupService.getGroups(userId, type.type, offset)
        call.enqueue(GroupListCallback(callback))
    }

    /**
     * Besides unwrapping, marks whether more pages may follow and fills each record's author
     * fields from the users list sent in the same response.
     */
    private class GroupRecordsCallback(private val callback: ResultCallback<GroupRecordsModel>) :
        Callback<RQResult<GroupRecordsModel>> {
        override fun onResponse(
            call: Call<RQResult<GroupRecordsModel>>,
            response: Response<RQResult<GroupRecordsModel>>
        ) {
            val model = ApiClient.unwrapResultOrReport(response, callback) ?: return

            Log.d(logTag(this), "getGroupRecords success")

            val records = model.records
            if (records != null) {
                // The flag is only ever raised here, never cleared: a page of 10 records sets it
                // to true, while a page of 9 leaves whatever value the model already held.
                if (records.size >= 10) model.hasMoreRecords = true

                val users = model.users
                // Without a users list the records are delivered with their author fields
                // untouched.
                if (users != null) {
                    // Copy each record's author details from the matching group member
                    for (record in records) {
                        // This is a linear search per record, and when two users share an id the
                        // first one wins; a record with no matching user keeps its existing photo,
                        // VIP, name and frame values.
                        val user = users.firstOrNull { it.id == record.userId }
                        if (user != null) {
                            record.photoUrl = user.photoUrl
                            record.isVIP = user.isVIP
                            record.userName = user.name
                            record.frameId = user.frameId
                        }
                    }
                }
            }

            callback.onSuccess(model)
        }

        override fun onFailure(call: Call<RQResult<GroupRecordsModel>>, t: Throwable) {
            Log.d(logTag(this), "getGroupRecords onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    fun getGroupRecords(
        groupId: Int,
        lastUserId: Int?,
        lastTrainingAt: String?,
        callback: ResultCallback<GroupRecordsModel>
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val call = ApiClient.groupService.getGroupActivity(
            userId,
            groupId,
            lastUserId,
            lastTrainingAt ?: ""
        )
        call.enqueue(GroupRecordsCallback(callback))
    }

    private class GroupTopicsCallback(private val callback: ResultCallback<GroupTopicsModel>) :
        Callback<RQResult<GroupTopicsModel>> {
        override fun onResponse(
            call: Call<RQResult<GroupTopicsModel>>,
            response: Response<RQResult<GroupTopicsModel>>
        ) {
            val model = ApiClient.unwrapResultOrReport(response, callback) ?: return

            Log.d(logTag(this), "getGroupTopics success")

            // The elvis operator binds tighter than the comparison, so this reads as (size ?: 0)
            // >= 10; a null topic list counts as 0 and leaves the flag unchanged.
            if (model.topicModels?.size ?: 0 >= 10) model.hasMoreTopics = true
            callback.onSuccess(model)
        }

        override fun onFailure(call: Call<RQResult<GroupTopicsModel>>, t: Throwable) {
            Log.d(logTag(this), "getGroupTopics onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    fun getGroupTopics(
        groupId: Int,
        offset: Int?,
        callback: ResultCallback<GroupTopicsModel>
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val call = ApiClient.groupService.getGroupForumTopics(userId, groupId, offset)
        call.enqueue(GroupTopicsCallback(callback))
    }

    private class AllGroupsCallback(private val callback: ResultCallback<AllGroupsModel>) :
        Callback<RQResult<AllGroupsModel>> {
        override fun onResponse(
            call: Call<RQResult<AllGroupsModel>>,
            response: Response<RQResult<AllGroupsModel>>
        ) {
            // Unlike the other callbacks, this one logs nothing on success.
            val model = ApiClient.unwrapResultOrReport(response, callback) ?: return

            callback.onSuccess(model)
        }

        override fun onFailure(call: Call<RQResult<AllGroupsModel>>, t: Throwable) {
            Log.d(logTag(this), "getGroups onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    fun getAllGroups(callback: ResultCallback<AllGroupsModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val call = ApiClient.groupService.getAllGroups(userId)
        call.enqueue(AllGroupsCallback(callback))
    }

    private class JoinGroupCallback(private val callback: ResultCallback<JoinStatusModel>) :
        Callback<RQResult<JoinStatusModel>> {
        override fun onResponse(
            call: Call<RQResult<JoinStatusModel>>,
            response: Response<RQResult<JoinStatusModel>>
        ) {
            val model = ApiClient.unwrapResultOrReport(response, callback) ?: return

            Log.d(logTag(this), "joinGroup success")

            callback.onSuccess(model)
        }

        override fun onFailure(call: Call<RQResult<JoinStatusModel>>, t: Throwable) {
            Log.d(logTag(this), "joinGroup onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * The field map goes to the service exactly as given and no stored user id is added, so the
     * caller must put every needed field into it.
     */
    fun joinGroup(fields: HashMap<String, Any>, callback: ResultCallback<JoinStatusModel>) {
        val call = ApiClient.groupService.updateJoinStatus(fields)
        call.enqueue(JoinGroupCallback(callback))
    }

    /**
     * The Boolean payload is forwarded as returned; a false result still arrives through
     * onSuccess, not onError.
     */
    private class LeaveGroupCallback(private val callback: ResultCallback<Boolean>) :
        Callback<RQResult<Boolean>> {
        override fun onResponse(
            call: Call<RQResult<Boolean>>, response: Response<RQResult<Boolean>>
        ) {
            val result = ApiClient.unwrapResultOrReport(response, callback) ?: return

            Log.d(logTag(this), "leaveGroup success")

            callback.onSuccess(result)
        }

        override fun onFailure(call: Call<RQResult<Boolean>>, t: Throwable) {
            Log.d(logTag(this), "leaveGroup onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Both ids are passed as plain arguments, unlike the multipart parts built by postGroup and
     * topGroup.
     */
    fun leaveGroup(groupId: Int, callback: ResultCallback<Boolean>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val call = ApiClient.groupService.deleteUserGroup(userId, groupId)
        call.enqueue(LeaveGroupCallback(callback))
    }

    private class PostGroupCallback(private val callback: ResultCallback<GroupModel>) :
        Callback<RQResult<GroupModel>> {
        override fun onResponse(
            call: Call<RQResult<GroupModel>>, response: Response<RQResult<GroupModel>>
        ) {
            val model = ApiClient.unwrapResultOrReport(response, callback) ?: return

            Log.d(logTag(this), "postGroup success")

            callback.onSuccess(model)
        }

        override fun onFailure(call: Call<RQResult<GroupModel>>, t: Throwable) {
            Log.d(logTag(this), "postGroup onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Builds a multipart request in which each group field becomes a text/plain part through
     * toString, plus an optional JPEG part for the picture.
     */
    fun postGroup(group: GroupModel, bitmap: Bitmap?, callback: ResultCallback<GroupModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0).toString()
        val user =
            userId.toRequestBody("text/plain".toMediaTypeOrNull())
        val id = group.id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The picture part stays null unless there is a bitmap and ImageSaver.saveSmallImage
        // returns a path, so a failed save still sends the group without a picture.
        var groupPic: RequestBody? = null
        if (null != bitmap) {
            val path = ImageSaver.saveSmallImage(bitmap)
            if (null != path) {
                val file = File(path)
                // The part streams from the saved file at send time, so that file has to exist
                // until the upload has been read.
                groupPic = file.asRequestBody("image/jpeg".toMediaType())
            }
        }
        val name =
            group.name.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val sportId =
            group.sportId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val type =
            group.type.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val joinType =
            group.joinType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val introduction =
            group.introduction.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // The argument order must match the parameter order of createGroup, because every part
        // except the picture has the same RequestBody type and a swap would still compile.
        val call =
            ApiClient.groupService.createGroup(
                user,
                id,
                groupPic,
                name,
                sportId,
                type,
                joinType,
                introduction
            )
        call.enqueue(PostGroupCallback(callback))
    }

    /**
     * Forwards the IsTopModel returned by the top-status update.
     */
    private class TopGroupCallback(private val callback: ResultCallback<IsTopModel>) :
        Callback<RQResult<IsTopModel>> {
        override fun onResponse(
            call: Call<RQResult<IsTopModel>>, response: Response<RQResult<IsTopModel>>
        ) {
            val model = ApiClient.unwrapResultOrReport(response, callback) ?: return

            Log.d(logTag(this), "topGroup success")
            callback.onSuccess(model)
        }

        override fun onFailure(call: Call<RQResult<IsTopModel>>, t: Throwable) {
            Log.d(logTag(this), "topGroup onFailure: " + t.localizedMessage)
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    fun topGroup(groupId: Int, isTop: Boolean, callback: ResultCallback<IsTopModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0).toString()
        val user =
            userId.toRequestBody("text/plain".toMediaTypeOrNull())
        val id =
            groupId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The flag is sent as the integer produced by booleanToInt, in text form, not as true or
        // false.
        val isTopResult =
            isTop.booleanToInt().toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // The user id, group id and flag all go out as text/plain parts, the same encoding
        // postGroup uses.
        val call = ApiClient.groupService.updateTopStatus(user, id, isTopResult)
        call.enqueue(TopGroupCallback(callback))
    }
}

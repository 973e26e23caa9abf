/*
 * Sends group requests through GroupRepository and republishes each result or failure as LiveData
 * for the screen to observe. Each load or action method passes an anonymous ResultCallback. On
 * success it posts the model to that action's own stream. On any failure it posts a prefixed
 * message to the single shared error stream. After records or topics arrive, the frame IDs they
 * reference are compared against frames stored in the local database, and needGetFrame is set when
 * any is missing. Every update uses postValue, which may be called from any thread, so callbacks
 * need not return on the main thread.
 */
package cn.peltetro.rq.viewModel.discover.group

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.GroupRecordsModel
import cn.peltetro.rq.api.model.discover.group.GroupTopicsModel
import cn.peltetro.rq.api.model.discover.group.IsTopModel
import cn.peltetro.rq.api.model.discover.group.JoinStatusModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.database.AsyncDatabaseAccess
import cn.peltetro.rq.helper.SingleLiveEvent
import app.converter.AppExecutors
import app.ext.logTag
import app.frame.FrameEntity
import app.callbacks2.FramesListener
import app.discover.group.GroupRepository

class GroupHomeViewModel : ViewModel() {
    var page = 0

    /**
     * Backing streams are created lazily on first access, so a stream nobody touches is never
     * allocated.
     */
    private val groupTopicsData: SingleLiveEvent<GroupTopicsModel> by lazy { SingleLiveEvent() }
    private val isTopLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val dynamicLinkLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    private val needGetFrameLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val groupRecordsLiveData: SingleLiveEvent<GroupRecordsModel> by lazy { SingleLiveEvent() }
    private val leaveGroupLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val joinGroupLiveData: MutableLiveData<JoinStatusModel> by lazy { MutableLiveData() }
    private val errorLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    private val groupHomeLiveData: SingleLiveEvent<GroupModel> by lazy { SingleLiveEvent() }

    /**
     * Public getters expose these streams only as read-only LiveData, so only this ViewModel can
     * push values into them.
     */
    val groupHome: LiveData<GroupModel>
        get() = groupHomeLiveData
    val groupRecords: LiveData<GroupRecordsModel>
        get() = groupRecordsLiveData
    val groupTopics: LiveData<GroupTopicsModel>
        get() = groupTopicsData
    val isTop: LiveData<Boolean>
        get() = isTopLiveData
    val joinStatus: LiveData<JoinStatusModel>
        get() = joinGroupLiveData
    val leaveStatus: LiveData<Boolean>
        get() = leaveGroupLiveData
    val needGetFrame: LiveData<Boolean>
        get() = needGetFrameLiveData
    val dynamicLink: LiveData<String>
        get() = dynamicLinkLiveData
    val error: LiveData<String>
        get() = errorLiveData


    fun publishTimelineLink(group: GroupModel) {
        val displayName = group.name
        val groupModel = "group"
        val timelineModel = "timeline"
        val groupId = group.id?.toInt() ?: 0
        val baseUrl = "https://www.groups.example/$groupModel/$timelineModel/$groupId"
        // Only the plain URL string is posted; displayName is read but not placed in it.
        dynamicLinkLiveData.postValue(baseUrl)
    }

    fun loadGroupHome(groupId: Int) {
        // On success the whole GroupModel goes to groupHome; on failure, errors reads
        // "apiGroupHome failure: " followed by the repository message.
        GroupRepository.getGroupHome(groupId, object : ResultCallback<GroupModel> {
            override fun onSuccess(data: GroupModel) {
                Log.d(logTag(), "apiGroupHome success")
                groupHomeLiveData.postValue(data)
            }

            override fun onError(error: String) {
                val desc = "apiGroupHome failure: $error"
                Log.d(logTag(), desc)
                errorLiveData.postValue(desc)
            }
        })
    }

    /**
     * lastUserId and lastTrainingAt may both be null and are forwarded to the repository
     * unchanged.
     */
    fun loadGroupRecords(groupId: Int, lastUserId: Int?, lastTrainingAt: String?) {
        GroupRepository.getGroupRecords( groupId,lastUserId, lastTrainingAt, object : ResultCallback<GroupRecordsModel>{
            override fun onSuccess(data: GroupRecordsModel) {
                Log.d(logTag(), "apiGroupRecords success")
                groupRecordsLiveData.postValue(data)
                // This local shadows the callback parameter; from here on, data means the record
                // list, not the whole model.
                val data = data.records
                data?.let {
                    // The list is copied into a new ArrayList because checkRecordFrames takes that
                    // type; a null list skips the frame check entirely.
                    checkRecordFrames(ArrayList(it))
                }
            }
            override fun onError(error: String) {
                val desc = "apiGroupRecords failure: $error"
                Log.d(logTag(), desc)
                errorLiveData.postValue(desc)
            }
        })
    }

    /**
     * offset may be null and is passed through as is.
     */
    fun loadGroupTopics(groupId: Int, offset: Int?) {
        GroupRepository.getGroupTopics(groupId, offset, object : ResultCallback<GroupTopicsModel>{
            override fun onSuccess(data: GroupTopicsModel) {
                Log.d(logTag(), "apiGroupTopics success")
                groupTopicsData.postValue(data)
                // The frame check starts only after the topics have been posted, so the list can
                // appear before needGetFrame does.
                checkTopicFrames(data)
            }

            override fun onError(error: String) {
                val desc = "apiGroupTopics failure: $error"
                Log.d(logTag(), desc)
                errorLiveData.postValue(desc)
            }
        })
    }

    /**
     * The request body map is forwarded without validation; its keys are whatever the caller
     * supplies.
     */
    fun joinGroup(fields: HashMap<String, Any>) {
        GroupRepository.joinGroup(fields, object : ResultCallback<JoinStatusModel>{
            override fun onSuccess(data: JoinStatusModel) {
                Log.d(logTag(), "apiJoinGroup success")
                joinGroupLiveData.postValue(data)
            }

            override fun onError(error: String) {
                val desc = "apiJoinGroup failure: $error"
                Log.d(logTag(), desc)
                errorLiveData.postValue(desc)
            }
        })
    }

    fun leaveGroup(groupId: Int) {
        GroupRepository.leaveGroup( groupId, object : ResultCallback<Boolean>{
            override fun onSuccess(data: Boolean) {
                Log.d(logTag(), "apiLeaveGroup success")
                leaveGroupLiveData.postValue(data)
            }
            override fun onError(error: String) {
                val desc = "apiLeaveGroup failure: $error"
                Log.d(logTag(), desc)
                errorLiveData.postValue(desc)
            }
        })
    }

    fun setGroupTop(groupId: Int, isTop: Boolean) {
        GroupRepository.topGroup(groupId, isTop, object : ResultCallback<IsTopModel> {
            override fun onSuccess(data: IsTopModel) {
                Log.d(logTag(), "apiTopGroup success")
                // The value posted is the one the server returns in IsTopModel, not the isTop
                // argument that was requested.
                isTopLiveData.postValue(data.isTop)
            }
            override fun onError(error: String) {
                val desc = "apiTopGroup failure: $error"
                Log.d(logTag(), desc)
                errorLiveData.postValue(desc)
            }
        })
    }

    // Signals needGetFrame when a record refers to a frame that is not stored locally.
    fun checkRecordFrames(records: ArrayList<RecordV2Model>) {
        // The frame query is asynchronous, so this method returns before any comparison is done.
        AsyncDatabaseAccess.queryAllFramesAsync(object: FramesListener{
            override fun acceptAll(frames: List<FrameEntity>?) {
                val storedFrameIds = ArrayList<Int>()
                // When the query yields null frames, the whole check is skipped and nothing is
                // posted, even if records carry frame IDs.
                frames?.let {
                    for (item in it) {
                        // Stored IDs come from each entity's detail string; entities whose detail
                        // is null add no ID.
                        item.detail?.let { detail -> storedFrameIds.add(detail.toInt()) }
                    }
                    // The loop does not stop at the first miss, but the result is the same: one
                    // missing ID is enough. For example, with stored IDs [3, 5] and records
                    // pointing to 5 and 7, ID 7 sets find to true.
                    var find = false
                    for (record in records) {
                        val frameId = record.frameId?.toInt()
                        // Records without a frameId are ignored, and each lookup is a linear scan
                        // of the stored ID list.
                        if (frameId != null && !storedFrameIds.contains(frameId)) {
                            find = true
                        }
                    }
                    if (find) {
                        // Only true is ever posted here; when all frames are present nothing is
                        // posted, so observers never receive false from this ViewModel.
                        AppExecutors.instance.diskIO.execute {
                            needGetFrameLiveData.postValue(true)
                        }
                    }
                }
            }
        })
    }

    // Signals needGetFrame when a pinned or regular topic refers to a frame that is not stored
    // locally.
    fun checkTopicFrames(model: GroupTopicsModel) {
        // Runs the same stored-frame comparison as checkRecordFrames, but over the topic lists of
        // one GroupTopicsModel.
        AsyncDatabaseAccess.queryAllFramesAsync(object: FramesListener{
            override fun acceptAll(frames: List<FrameEntity>?) {
                val storedFrameIds = ArrayList<Int>()
                frames?.let {
                    for (item in it) {
                        item.detail?.let { detail -> storedFrameIds.add(detail.toInt()) }
                    }
                    var find = false
                    // Pinned topics are checked first, then the regular topics.
                    model.pinnedTopics?.let { topics ->
                        for (topic in topics) {
                            val frameId = topic.frameId?.toInt()
                            if (frameId != null && !storedFrameIds.contains(frameId)) {
                                find = true
                            }
                        }
                    }
                    // A null pinned or regular list is skipped on its own, so the other list is
                    // still checked.
                    model.topicModels?.let { topics ->
                        for (topic in topics) {
                            val frameId = topic.frameId?.toInt()
                            if (frameId != null && !storedFrameIds.contains(frameId)) {
                                find = true
                            }
                        }
                    }
                    // As with records, a single missing frame from either list is enough to post
                    // true on the diskIO executor.
                    if (find) {
                        AppExecutors.instance.diskIO.execute {
                            needGetFrameLiveData.postValue(true)
                        }
                    }

                }
            }
        })
    }
}

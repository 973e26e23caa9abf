/*
 * Holds team-group data for the UI. Each fetch or join method calls GroupRepository with an
 * anonymous ResultCallback and writes the outcome into its own private MutableLiveData, which is
 * exposed read-only through a matching LiveData getter. Every failure lands in the one shared
 * error stream, prefixed with the failing API name, so observers see the latest error whichever
 * request failed. The first list page and later pages go to separate streams, so observers can
 * tell a fresh list from a page to append. Results are set with value, not postValue, so the
 * callbacks must arrive on the main thread.
 */
package cn.peltetro.rq.viewModel.discover.group

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.discover.group.GroupRepository
import app.ext.logTag
import callback.ResultCallback

import cn.peltetro.rq.api.model.discover.group.AllGroupsModel
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.JoinStatusModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupTypeEnum

class GroupViewModel : ViewModel() {
    /**
     * Each stream is built lazily on first access, whether a getter or a callback touches it
     * first.
     */
    private val joinGroupMutable by lazy { MutableLiveData<JoinStatusModel>() }
    private val errorMutable by lazy { MutableLiveData<String>() }
    private val moreGroupListMutable by lazy { MutableLiveData<List<GroupModel>>() }
    private val groupListMutable by lazy { MutableLiveData<List<GroupModel>>() }
    private val allGroupMutable by lazy { MutableLiveData<AllGroupsModel>() }

    var isEnabled: Boolean = false
    var hasMore: Boolean = false
    // Error state
    val errorLiveData: LiveData<String> get() = errorMutable
    val groupListLiveData: LiveData<List<GroupModel>>
        get() = groupListMutable
    val allGroupLiveData: LiveData<AllGroupsModel>
        get() = allGroupMutable
    val joinGroupLiveData: LiveData<JoinStatusModel>
        get() = joinGroupMutable
    val moreGroupListLiveData: LiveData<List<GroupModel>>
        get() = moreGroupListMutable


    // 获取全部组队
    fun fetchAllGroups() {
        // Takes no arguments; on success the whole AllGroupsModel replaces the previous value.
        GroupRepository.getAllGroups(object : ResultCallback<AllGroupsModel> {
            override fun onSuccess(data: AllGroupsModel) {
                allGroupMutable.value = data
            }

            override fun onError(error: String) {
                Log.d(logTag(this), "apiGroups failure: $error")
                errorMutable.value = "apiGroups failure: $error"
            }
        })
    }


    // 加入组队
    fun joinGroup(fields: HashMap<String, Any>) {
        // The fields map is handed to the repository as given; this class neither checks nor
        // copies it.
        GroupRepository.joinGroup(fields, object : ResultCallback<JoinStatusModel> {
            override fun onSuccess(data: JoinStatusModel) {
                Log.d(logTag(this), "apiJoinGroup success")
                joinGroupMutable.value  = data
            }

            override fun onError(error: String) {
                Log.d(logTag(this), "apiJoinGroup failure: $error")
                errorMutable.value  = "apiJoinGroup failure: $error"
            }
        })
    }

    // 根据组队类型获取组队
    fun fetchGroupList(type: GroupTypeEnum) {
        // A null offset requests the first page, and the result replaces groupListLiveData rather
        // than extending it.
        GroupRepository.getGroupList(type, null, object : ResultCallback<List<GroupModel>> {
            override fun onSuccess(data: List<GroupModel>) {
                Log.d(logTag(this), "apiGroupList success")
                groupListMutable.value = data
            }

            override fun onError(error: String) {
                Log.d(logTag(this), "apiGroupList failure: $error")
                errorMutable.value = "apiGroupList failure: $error"
            }
        })
    }

    // 从指定位置继续获取该类型的组队
    fun fetchMoreGroupList(type: GroupTypeEnum, offset: Int?) {
        // Same request as fetchGroupList but with the caller's offset, which this class does not
        // track. Results go to moreGroupListLiveData, so merging them with the first page is up to
        // the observer.
        GroupRepository.getGroupList(type, offset, object : ResultCallback<List<GroupModel>> {
            override fun onSuccess(data: List<GroupModel>) {
                Log.d(logTag(this), "apiMoreGroupList success")
                moreGroupListMutable.value = data
            }

            override fun onError(error: String) {
                Log.d(logTag(this), "apiMoreGroupList failure: $error")
                errorMutable.value = "apiMoreGroupList failure: $error"
            }
        })
    }
}

/*
 * Drives a paged leaderboard. Setters stage page, limit, offset and rank position in LiveData, and
 * loadLeaderboard sends their current values to LeaderboardRemote. A first-page response goes to
 * leaderboard and leaderboardLive, while an appended page goes to moreLeaderboard. After any
 * response that carries ranks, saveRanks compares the frame ids those ranks use with the frames
 * stored locally and flags needGetFrame if one is missing. reset and refresh rewind the paging
 * state before a reload.
 */
package cn.peltetro.rq.viewModel.discover.rank

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks2.FramesListener
import app.converter.AppExecutors
import app.discover.group.LeaderboardRemote
import app.ext.logTag
import app.frame.FrameEntity
import app.profile.UserRepository
import cn.peltetro.rq.api.model.AccountModel
import cn.peltetro.rq.api.model.discover.rank.LeaderboardModel
import cn.peltetro.rq.api.model.discover.rank.RankModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import callback.ResultCallback

class RankViewModel : ViewModel() {
    private val _rankPosition = MutableLiveData(0)
    private val _page = MutableLiveData(1)
    /**
     * 0 means no limit: loadLeaderboard sends null in that case, and refresh sets it back to 0.
     */
    private val _limit = MutableLiveData(0)
    /**
     * After each response with ranks, this becomes true when the response held at least 100 ranks,
     * meaning another page may follow.
     */
    private val _loading = MutableLiveData(true)
    private val _offset = MutableLiveData(0)
    private val _refreshing = MutableLiveData(false)
    /**
     * Starts as an empty model rather than null and holds only first-page results; appended pages
     * never overwrite it.
     */
    private val _leaderboard = MutableLiveData(LeaderboardModel())

    private val _leaderboardLiveData by lazy {MutableLiveData<LeaderboardModel>()}
    private val _moreLeaderboardLiveData by lazy {MutableLiveData<LeaderboardModel>()}
    private val _needGetFrameLiveData by lazy { MutableLiveData<Boolean>() }
    private val _editedUserLiveData by lazy {MutableLiveData<AccountModel>()}
    private val _errorData by lazy {MutableLiveData<String>()}

    val pageLiveData : LiveData<Int> = _page
    val loadingLiveData: LiveData<Boolean> = _loading
    val rankPositionLiveData: LiveData<Int> = _rankPosition
    val leaderboard: LiveData<LeaderboardModel> = _leaderboard
    val moreLeaderboard: LiveData<LeaderboardModel>
        get() = _moreLeaderboardLiveData
    val leaderboardLive: LiveData<LeaderboardModel>
        get() = _leaderboardLiveData
    val needGetFrame: LiveData<Boolean>
        get() = _needGetFrameLiveData
    val isRefreshing: LiveData<Boolean>
    get() = _refreshing

    /**
     * Rewinds offset and rank position and marks loading again, keeping page and limit. Like every
     * setter here it posts, so a loadLeaderboard called in the same main-thread turn still reads
     * the old values.
     */
    fun reset(){
        _loading.postValue(true)
        _offset.postValue(0)
        _rankPosition.postValue(0)
    }

    fun refresh(){
        reset()
        _limit.postValue(0)
    }

    fun setPage(page: Int){
        _page.postValue(page)
    }

    fun setRefreshing(refreshing: Boolean){
        _refreshing.postValue(refreshing)
    }

    fun setRankPosition(position: Int){
        _rankPosition.postValue(position)
    }

    fun setLimit(limit: Int){
        _limit.postValue(limit)
    }

    /**
     * Advances by one full page of 100, for example from 200 to 300. It reads the delivered value,
     * so two calls made before the first post lands both start from the same base.
     */
    fun increaseOffset(){
        _offset.value?.let {
            val offset = it + 100
            _offset.postValue(offset)
        }
    }

    fun loadLeaderboard(isMore: Boolean = false){
        val limit = if (_limit.value == 0) null
            else _limit.value
        val page = _page.value
        val offset = _offset.value
        LeaderboardRemote.getLeaderboard(
            limit,
            page,
            offset,
            object : ResultCallback<LeaderboardModel> {
                override fun onError(reason: String) {
                    val message = "apiGetLeaderboard failure: $reason"
                    Log.d(logTag(), message)
                    _errorData.postValue(message)

                }

                override fun onSuccess(data: LeaderboardModel) {
                    Log.d(logTag(), "apiGetLeaderboard success")
                    // With isMore set, only moreLeaderboard gets the data; a first load posts the
                    // same data to both leaderboard and leaderboardLive.
                    if (isMore){
                        _moreLeaderboardLiveData.postValue(data)
                    } else {
                        _leaderboard.postValue(data)
                        _leaderboardLiveData.postValue(data)
                    }
                    // For example, 100 ranks post true and 37 post false. When ranks is null,
                    // loading keeps its value and no frame check runs.
                    data.ranks?.let { ranks ->
                        _loading.postValue(ranks.size >= 100)
                        saveRanks(ArrayList(ranks))
                    }
                }


            }
        )
    }

    fun joinRank() {
        // Sends 1 to updateRank. On success the returned account is published, and on error the
        // raw reason is posted without the prefix that loadLeaderboard adds.
        UserRepository.updateRank(
            1,
            object : ResultCallback<AccountModel> {
                override fun onError(reason: String) {
                    Log.d(logTag(), "apiPostIsRank error: $reason")
                    _errorData.postValue(reason)
                }

                override fun onSuccess(data: AccountModel) {
                    Log.d(logTag(), "apiJoinRank success")
                    _editedUserLiveData.postValue(data)
                }
            }
        )
    }

    fun saveRanks(ranks: ArrayList<RankModel>){
        AsyncDatabaseAccess.queryAllFramesAsync(object:
            FramesListener {
            // A null frame list ends the check with no post, while an empty list makes every rank
            // that has a frameId count as missing.
            override fun acceptAll(frames: List<FrameEntity>?) {
                val ids: ArrayList<Int> = ArrayList()
                frames?.let { list ->
                    ranks.let { ranks ->
                        var isNeedGetFrame = false

                        // The known ids come from each stored frame's detail value converted to
                        // Int; frames without a detail add nothing.
                        list.forEach { frame ->
                            frame.detail?.let {
                                ids.add(it.toInt()) }
                        }
                        // Ranks without a frameId are skipped, and a single unknown id is enough
                        // to post true.
                        ranks.forEach { rank->
                            rank.frameId?.let {
                                if (!ids.contains(it)){
                                    isNeedGetFrame = true
                                }
                            }
                        }
                        if (isNeedGetFrame){
                            AppExecutors.getInstance().mainThread().execute {
                                _needGetFrameLiveData.postValue(true)
                            }
                        }

                    }
                }
            }
        })
    }
    val editedUserLiveData: LiveData<AccountModel>
        get() = _editedUserLiveData
    val errorLiveData: LiveData<String>
    get() = _errorData
}

/*
 * Holds the state of the personal page. fetchMe loads the user's latest status from MeRepository
 * and publishes it. It then checks the first few listed activities for locally stored track points
 * and fetches detail for any record that has none. Last, it asks for the profile when the stored
 * flags show a logged-in user with no saved profile data. Results and failures reach observers
 * through separate LiveData streams, while the logged-in and refreshing flags are plain fields
 * that only callers set and read.
 */
package cn.peltetro.rq.viewModel.me

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks3.OnItemsLoadedListener
import app.converter.AppExecutors
import app.entity.TrkptEntity
import app.ext.indexOrNull
import app.ext.logTag
import app.prefs.PrefHelper
import app.profile.ProfileRepository
import app.user.MeRepository
import remote.RecordRepository
import cn.peltetro.rq.api.model.me.MeModel
import cn.peltetro.rq.api.model.me.MeRecordModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import callback.CompletionCallback
import callback.ResultCallback

class MeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * These are plain flags, not observable; the view model never reads loggedIn or refreshing
     * itself and only stores what callers pass.
     */
    private var loggedIn = false
    private var refreshing = false
    /**
     * This starts at false, so observers get a value before setLoading is ever called; setLoading
     * assigns value directly, so it must be called on the main thread.
     */
    private val loadingLiveData = MutableLiveData(false)
    private val recordDetailLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val errorLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun setLoading(isLoading: Boolean) {
        loadingLiveData.value = isLoading
    }

    /**
     * Asks RecordRepository for one record's detail. Success only emits true on recordDetailData,
     * posted to the main thread. Failure is only logged, so observers hear nothing when it fails.
     */
    fun fetchRecordDetail(recordId: Int) {
        val callback = object : CompletionCallback {
            override fun onSuccess() {
                // post to main thread.
                AppExecutors.getInstance().mainThread().execute {
                    recordDetailLiveData.value = true
                }


            }

            override fun onError(error: String) {
                Log.d(logTag(this), "apiGetRecordDetail error: $error")
            }
        }
        RecordRepository.getInstance().fetchRecordDetail(recordId, callback)
    }

    private fun getMutableError(): MutableLiveData<String> {
        return errorLiveData
    }

    val errorData: LiveData<String>
        get() = getMutableError()
    private val meLiveData: MutableLiveData<MeModel> by lazy { MutableLiveData() }

    private fun getMutableMe(): MutableLiveData<MeModel> {
        return meLiveData
    }

    val isRefreshing: Boolean
        get() = refreshing
    val meData: LiveData<MeModel>
        get() = getMutableMe()

    private fun getMutableRecordDetail(): MutableLiveData<Boolean> {
        return recordDetailLiveData
    }

    val recordDetailData: LiveData<Boolean>
        get() = getMutableRecordDetail()

    fun isLoggedIn(): Boolean {
        return loggedIn
    }

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingLiveData
    }

    // API 2-2
    fun fetchMe() {
        val callback = object : ResultCallback<MeModel> {
            // The model is published first, then its activities are walked, and last the profile
            // check runs.
            override fun onSuccess(data: MeModel) {
                Log.d(
                    logTag(this),
                    "apiMe success"
                )
                meLiveData.value = data
                processActivities(data)
                fetchProfileIfNeeded()
            }

            override fun onError(error: String) {
                Log.d(
                    logTag(this),
                    "API 2-2 取得我的最新狀態 failure: $error"
                )
                // This is the only failure in MeViewModel that is sent to errorData; the
                // record-detail and profile failures are only logged.
                errorLiveData.value = error
            }
        }
        MeRepository.getMe(callback)
    }

    /**
     * The profile is loaded only when IS_LOGIN_3 is true and HAS_PROFILE_DATA is false. Both
     * default to false when absent, so a missing login flag skips the request.
     */
    fun fetchProfileIfNeeded() {
        val isUserLoggedIn: Boolean = PrefHelper.getBoolean("IS_LOGIN_3", false)
        val hasSavedProfileData: Boolean = PrefHelper.getBoolean("HAS_PROFILE_DATA", false)
        if (isUserLoggedIn && !hasSavedProfileData) {
            loadProfile()
        }
    }

    /**
     * Both outcomes are only logged; no LiveData in this view model changes on either result.
     */
    private fun loadProfile() {
        val callback: CompletionCallback = object : CompletionCallback {
            override fun onSuccess() {
                Log.d(
                    logTag(this),
                    "apiGetProfile success"
                )
            }

            override fun onError(error: String) {
                Log.d(
                    logTag(this),
                    "apiGetProfile error: $error"
                )
            }
        }
        ProfileRepository.fetchProfile(callback)
    }

    /**
     * Null activities do nothing. Null ids are dropped, so positions shift: activities with ids 7,
     * null, 9 give the list [7, 9]. Only positions 0, 1 and 2 of that list are tried.
     */
    fun processActivities(meModel: MeModel) {
        val activities: List<MeRecordModel>? = meModel.activities
        if (activities != null) {
            val recordIds: ArrayList<Int> = ArrayList()
            for (meRecordModel in activities) {
                val id: Int? = meRecordModel.id
                id?.let {
                    recordIds.add(it)
                }
            }
            for (i in 0..2) {
                fetchDetailIfMissing(i, recordIds)
            }
        }
    }

    /**
     * Skips the position when indexOrNull gives null. Otherwise it queries the stored track points
     * for that record and calls fetchRecordDetail only when the query returns an empty list, not
     * when it returns null.
     */
    private fun fetchDetailIfMissing(index: Int, recordIds: ArrayList<Int>) {
        val idIndex: Int? = indexOrNull(index, recordIds.size)
        if (idIndex != null) {
            val safeId: Int = recordIds[idIndex]
            AsyncDatabaseAccess.queryTrkptsByRecordIdAsync(
                safeId,
                object : OnItemsLoadedListener {
                    override fun onItemsLoaded(trkptEntities: List<TrkptEntity>?) {
                        if (trkptEntities != null && trkptEntities.isEmpty()) {
                            fetchRecordDetail(safeId)
                        }
                    }
                })
        }
    }
}

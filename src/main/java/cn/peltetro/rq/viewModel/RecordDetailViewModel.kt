/*
 * Backs a record detail screen by running record, lap, frame, track point, fat, privacy, upload
 * and delete operations against the remote API and the local database, and publishing each outcome
 * through its own LiveData for the view to observe. Each public method starts one asynchronous
 * request, and its callback writes a result flag, model or message into a private MutableLiveData,
 * which is exposed read-only by a matching getter at the end of the class. Failures from every
 * operation go into a single shared error stream, so an observer sees only the message text, not
 * which call produced it. The recordId, recordEntity and enum fields are mutable state the caller
 * sets or reads. reAnalyze, deleteRecord and shareRecord read recordId, and loadRecordFromDb
 * overwrites recordEntity. fetchRecord chains further work: it may trigger fetchFrame and
 * fetchRecordDetail, depending on the frame id and the local track points.
 */
package cn.peltetro.rq.viewModel

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.callbacks2.FrameListener
import app.callbacks3.OnErrorListener
import app.callbacks3.OnItemsLoadedListener
import app.callbacks3.OnFatLoadedListener
import app.converter.AppExecutors
import app.entity.FatEntity
import app.entity.RecordEntity
import app.entity.TrkptEntity
import app.ext.logTag
import app.frame.FrameEntity
import app.prefs.PrefHelper

import network.FatApi
import remote.RecordApi
import remote.RecordRepository

import cn.peltetro.rq.api.model.record.FatModel
import cn.peltetro.rq.api.model.record.RecordIdModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.ChartEnum
import cn.peltetro.rq.api.rq_enum.GoToEnum
import cn.peltetro.rq.api.rq_enum.recordDetail.RecordPrivacyEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess

import callback.CompletionCallback
import listener.RecordCallback
import callback.ResultCallback

class RecordDetailViewModel : ViewModel() {
    /**
     * Identifier used by reAnalyze, deleteRecord and shareRecord; callers must assign it before
     * those methods do anything useful.
     */
    var recordId: Int? = null
    var chartEnum: ChartEnum? = null
    var goToEnum: GoToEnum? = null
    /**
     * Last record read by loadRecordFromDb, kept here so callers can reach it without observing
     * recordFromDb.
     */
    var recordEntity: RecordEntity? = null
    /**
     * Every backing LiveData is created lazily on first access, whether that access is a write
     * from a callback or a read through its public getter; both paths refer to the same instance.
     */
    private val recordFromDBLiveData by lazy { MutableLiveData<RecordEntity>() }
    private val recordFromAPILiveData by lazy { MutableLiveData<Boolean>() }
    private val recordV2ModelFromAPILiveData by lazy { MutableLiveData<RecordV2Model>() }
    private val apiErrorLiveData by lazy { MutableLiveData<String>() }
    private val apiDeleteLiveData by lazy { MutableLiveData<Boolean>() }
    private val isMyRecordLiveData by lazy { MutableLiveData<Boolean>() }
    private val isCoachLiveData by lazy { MutableLiveData<Boolean>() }
    private val isVIPLiveData by lazy { MutableLiveData<Boolean>() }
    private val fullRecordDetailFromAPILiveData by lazy { MutableLiveData<Boolean>() }
    private val reAnalyzeLiveData by lazy { MutableLiveData<Boolean>() }
    private val isFullDownloadedLiveData by lazy { MutableLiveData<Boolean>() }
    private val fatLiveData by lazy { MutableLiveData<FatModel>() }
    private val apiUploadLiveData by lazy { MutableLiveData<Int>() }
    private val updateRecordLiveData by lazy { MutableLiveData<Boolean>() }
    private val changePrivacyLiveData by lazy { MutableLiveData<Boolean>() }
    private val needGetFrameLiveData by lazy { MutableLiveData<Boolean>() }
    private val isShowLoadingLiveData by lazy { MutableLiveData<Boolean>() }
    private val dynamicLinkLiveData by lazy { MutableLiveData<String>() }

    /**
     * Compares the stored user id with the record's owner. If no id is stored, the default 0 is
     * compared instead, so a record only counts as owned if its userId is also 0.
     */
    private fun isOwnRecord(record: RecordEntity): Boolean {
        val currentUserId = PrefHelper.getInt("USER_ID", 0)
        return currentUserId == record.userId
    }

    fun shareRecord(activity: Activity) {
        // The share link is keyed by recordId and is published for observers. Nothing here opens or
        // shares it.
        dynamicLinkLiveData.value = "https://www.sportsapp.example/calendar/record/$recordId"
    }

    /**
     * Result is published without the main-thread executor used elsewhere. Errors get an
     * "apiGetFat failure: " prefix before they reach the shared error stream, unlike the other
     * operations.
     */
    fun fetchFat(recordId: Int) {
        FatApi.fetchFat(
            recordId,
            object : ResultCallback<FatModel> {
                override fun onSuccess(data: FatModel) {
                    Log.d(logTag(), "apiGetFat success")
                    fatLiveData.value = data
                }
                override fun onError(error: String) {
                    val errorStr = "apiGetFat failure: $error"
                    Log.d(logTag(), errorStr)
                    apiErrorLiveData.value = errorStr
                }
            }
        )
    }

    /**
     * Publishes only a true flag on success; the detail data itself is not handed back here, so
     * observers must read it from wherever the API stored it.
     */
    fun fetchFullRecordDetail(recordId: Int) {
        RecordApi.getFullRecordDetail(recordId, object : CompletionCallback {
            override fun onSuccess() {
                // LiveData.setValue must run on the main thread, so callback results are passed to
                // the mainThread() executor before assignment; the same pattern repeats in most
                // callbacks below.
                AppExecutors.getInstance().mainThread().execute {
                    fullRecordDetailFromAPILiveData.value = true
                }
            }
            override fun onError(message: String) {
                Log.d(logTag(), "apiGetFullRecordDetail error: $message")
                AppExecutors.getInstance().mainThread().execute {
                    apiErrorLiveData.value = message
                }
            }
        })
    }

    /**
     * Sends the model to the laps endpoint and republishes the returned model on the same stream
     * that fetchRecord uses, so one observer handles both.
     */
    fun fetchLaps(model: RecordV2Model) {
        RecordApi.getLaps(model, object : RecordCallback {
            override fun onSuccess(recordV2Model: RecordV2Model) {
                AppExecutors.getInstance().mainThread().execute {
                    recordV2ModelFromAPILiveData.value = recordV2Model
                }
            }
            override fun onStart() {}
            override fun onFinish() {}
            override fun onError(message: String) {
                AppExecutors.getInstance().mainThread().execute {
                    apiErrorLiveData.value = message
                }
            }
        })
    }

    /**
     * Entry point for loading a record from the server. On success it may start fetchFrame,
     * publishes the model and the coach flag, then checks the local track points to decide whether
     * the full detail must also be downloaded.
     */
    fun fetchRecord(recordId: Int) {
        RecordApi.getRecord(recordId, object : RecordCallback {
            override fun onSuccess(recordV2Model: RecordV2Model) {
                // The frame lookup only runs when the server model carries a frameId; a null id
                // skips the frame check entirely.
                recordV2Model.frameId?.let {
                    fetchFrame(it)
                }
                AppExecutors.getInstance().mainThread().execute {
                    recordV2ModelFromAPILiveData.value = recordV2Model
                    // isCoach is published only when the model has a value, so a null leaves the
                    // previous coach value in place.
                    recordV2Model.isCoach?.let {
                        isCoachLiveData.value = it
                    }
                }

                // With no track points stored locally, the record detail is loaded from the API
                AsyncDatabaseAccess.queryTrkptsByRecordIdAsync(
                    recordId,
                    object : OnItemsLoadedListener {
                        override fun onItemsLoaded(list: List<TrkptEntity>?) {
                            // A null list and a non-empty list both count as ready and set
                            // recordFromApi immediately. For example, a list of 120 points
                            // publishes true at once, while an empty list shows the loading
                            // indicator and defers to fetchRecordDetail.
                            if (list != null) {
                                if (list.isEmpty()) {
                                    AppExecutors.getInstance().mainThread().execute {
                                        isShowLoadingLiveData.value = true
                                    }
                                    // Called from the database callback, outside the main-thread
                                    // block; fetchRecordDetail does its own main-thread hop for
                                    // its results.
                                    fetchRecordDetail(recordId)
                                } else {
                                    AppExecutors.getInstance().mainThread().execute {
                                        recordFromAPILiveData.value = true
                                    }
                                }
                            } else {
                                AppExecutors.getInstance().mainThread().execute {
                                    recordFromAPILiveData.value = true
                                }
                            }
                        }
                    }
                )
            }

            override fun onStart() {}
            override fun onFinish() {}
            override fun onError(message: String) {
                AppExecutors.getInstance().mainThread().execute {
                    apiErrorLiveData.value = message
                }
            }
        })
    }

    /**
     * Signals needGetFrame only when no frame with this id exists locally; when one is found,
     * nothing is published, so observers never receive false from here.
     */
    fun fetchFrame(frameId: Int) {
        AsyncDatabaseAccess.queryFrameByIdAsync(
            frameId,
            object : FrameListener {
                override fun accept(frame: FrameEntity?) {
                    AppExecutors.getInstance().mainThread().execute {
                        if (frame == null) {
                            needGetFrameLiveData.value = true
                        }
                    }
                }
            }
        )
    }

    /**
     * Downloads the full detail through the repository. Both outcomes end with recordFromApi set
     * to true, so a screen waiting on that flag continues even after a failure.
     */
    fun fetchRecordDetail(recordId: Int) {
        RecordRepository.getInstance().fetchRecordDetail(
            recordId,
            object : CompletionCallback {
                override fun onSuccess() {
                    AppExecutors.getInstance().mainThread().execute {
                        recordFromAPILiveData.value = true
                    }
                }
                override fun onError(message: String) {
                    Log.d(logTag(), "apiGetRecordDetail error: $message")
                    AppExecutors.getInstance().mainThread().execute {
                        // Setting the ready flag before the error lets the screen leave its
                        // loading state and still receive the message.
                        recordFromAPILiveData.value = true
                        apiErrorLiveData.value = message
                    }
                }
            }
        )
    }

    /**
     * isAuto is forwarded unchanged to the server call; success is reported only as a true flag.
     */
    fun reAnalyze(isAuto: Boolean) {
        // recordId names the record for the server call. While it is null, no request is made
        // and nothing is published.
        recordId?.let {
            RecordApi.postReAnalyze(
                it,
                isAuto,
                object : ResultCallback<Any> {
                    override fun onSuccess(data: Any) {
                        AppExecutors.getInstance().mainThread().execute {
                            reAnalyzeLiveData.value = true
                        }
                    }
                    override fun onError(error: String) {
                        AppExecutors.getInstance().mainThread().execute {
                            apiErrorLiveData.value = error
                        }
                    }
                }
            )
        }
    }

    /**
     * The field map is sent as given, with keys and values chosen by the caller; changePrivacy
     * builds a one-entry map for the same endpoint.
     */
    fun editRecord(id: Int, fields: HashMap<String, Any>) {
        RecordApi.editRecord(
            id,
            fields,
            object : ResultCallback<Any> {
                override fun onSuccess(data: Any) {
                    AppExecutors.getInstance().mainThread().execute {
                        updateRecordLiveData.value = true
                    }
                }
                override fun onError(error: String) {
                    AppExecutors.getInstance().mainThread().execute {
                        apiErrorLiveData.value = error
                    }
                }
            }
        )
    }

    /**
     * Uploads a serialized record. isV2Request is passed through to pick the request form. On
     * success, the server-assigned id is published.
     */
    fun postRecord(string: String, isV2Request: Boolean) {
        RecordApi.postRecord(
            string,
            isV2Request,
            object : ResultCallback<RecordIdModel> {
                override fun onSuccess(data: RecordIdModel) {
                    Log.d(logTag(), "apiUpload success")
                    AppExecutors.getInstance().mainThread().execute {
                        // A response without a recordId publishes nothing, so an upload observer
                        // gets no signal in that case.
                        data.recordId?.let { apiUploadLiveData.value = it }
                    }
                }
                override fun onError(error: String) {
                    Log.d(logTag(), "apiUpload error: $error")
                    AppExecutors.getInstance().mainThread().execute {
                        apiErrorLiveData.value = error
                    }
                }
            }
        )
    }

    /**
     * Reads the local row and reports its isFullDownloaded flag; a missing row is reported as
     * false rather than left unpublished.
     */
    fun checkFullDownloaded(recordId: Int) {
        AsyncDatabaseAccess.queryRecordByIdAsync(
            recordId,
            object : OnErrorListener {
                override fun onError(record: RecordEntity?) {
                    AppExecutors.getInstance().mainThread().execute {
                        if (record != null) {
                            isFullDownloadedLiveData.value = record.isFullDownloaded
                        } else {
                            isFullDownloadedLiveData.value = false
                        }
                    }
                }
            }
        )
    }

    /**
     * Converts the stored fat entity into the API model type so that fetchFat and loadFat feed the
     * same observer with one shape.
     */
    fun loadFat(recordId: Int) {
        AsyncDatabaseAccess.queryFatByIdAsync(
            recordId,
            object : OnFatLoadedListener {
                override fun onFatLoaded(fat: FatEntity?) {
                    // With no stored row for this id, no value is published, and observers keep
                    // whatever fatLiveData held before.
                    fat?.let {
                        // Only these four fields are copied; any other FatModel fields keep their
                        // defaults.
                        val fatModel = FatModel().apply {
                            this.fat = it.fat
                            this.carbohydrate = it.carbohydrate
                            this.fatRatio = it.fatRatio
                            this.carbRatio = it.carbRatio
                        }
                        AppExecutors.getInstance().mainThread().execute {
                            fatLiveData.value = fatModel
                        }
                    }
                }
            }
        )
    }

    fun loadRecordFromDb(recordId: Int) {
        AsyncDatabaseAccess.queryRecordByIdAsync(
            recordId,
            object : OnErrorListener {
                override fun onError(record: RecordEntity?) {
                    // recordEntity is assigned before the main-thread hop and is overwritten even
                    // when no row exists, so it can become null.
                    recordEntity = record
                    AppExecutors.getInstance().mainThread().execute {
                        // With no row, no LiveData is published at all. Otherwise ownership is
                        // always published, while the coach and VIP flags are published only when
                        // they are non-null.
                        if (record != null) {
                            isMyRecordLiveData.value = isOwnRecord(record)
                            record.isCoach?.let { isCoachLiveData.value = it }
                            record.isVIP?.let { isVIPLiveData.value = it }
                            // The record itself is published after the ownership and role flags,
                            // so an observer of recordFromDb can read those flags already set.
                            recordFromDBLiveData.value = record
                        }
                    }
                }
            }
        )
    }

    fun changePrivacy(recordId: Int, recordPrivacyEnum: RecordPrivacyEnum) {
        // 先申明一个map
        val paramMap: HashMap<String, Any> = HashMap()
        // The enum's type value is what the server receives under the "privacy" key.
        paramMap["privacy"] = recordPrivacyEnum.type

        RecordApi.editRecord(
            recordId,
            paramMap,
            object : ResultCallback<Any> {
                override fun onSuccess(data: Any) {
                    // Success is published as a true flag; observers receive no updated record
                    // here.
                    changePrivacyLiveData.value = true
                }

                override fun onError(error: String) {
                    AppExecutors.getInstance().mainThread().execute {
                        apiErrorLiveData.value = error
                    }
                }
            }
        )
    }

    /**
     * Success publishes true on apiDelete; local data is not touched here.
     */
    fun deleteRecord() {
        // Like reAnalyze, this does nothing while recordId is null.
        recordId?.let {
            RecordApi.deleteRecord(
                it,
                object : ResultCallback<Any> {
                    override fun onSuccess(data: Any) {
                        AppExecutors.getInstance().mainThread().execute {
                            apiDeleteLiveData.value = true
                        }
                    }

                    override fun onError(error: String) {
                        AppExecutors.getInstance().mainThread().execute {
                            apiErrorLiveData.value = error
                        }
                    }
                }
            )
        }
    }

    /**
     * Read-only views of the private backing fields, so only this class can push values; each
     * getter returns the same lazily created instance its callbacks write to.
     */
    val recordFromDb: LiveData<RecordEntity> get() = recordFromDBLiveData
    val recordFromApi: LiveData<Boolean> get() = recordFromAPILiveData
    val recordV2Model: LiveData<RecordV2Model> get() = recordV2ModelFromAPILiveData
    /**
     * Shared by every operation above; a new failure replaces the previous message.
     */
    val apiError: LiveData<String> get() = apiErrorLiveData
    val apiDelete: LiveData<Boolean> get() = apiDeleteLiveData
    val isMyRecord: LiveData<Boolean> get() = isMyRecordLiveData
    val fullRecordDetail: LiveData<Boolean> get() = fullRecordDetailFromAPILiveData
    val reAnalyze: LiveData<Boolean> get() = reAnalyzeLiveData
    val isCoach: LiveData<Boolean> get() = isCoachLiveData
    val isVip: LiveData<Boolean> get() = isVIPLiveData
    val isFullDownloaded: LiveData<Boolean> get() = isFullDownloadedLiveData
    val fat: LiveData<FatModel> get() = fatLiveData
    val apiUpload: LiveData<Int> get() = apiUploadLiveData
    val updateRecord: LiveData<Boolean> get() = updateRecordLiveData
    val changePrivacy: LiveData<Boolean> get() = changePrivacyLiveData
    val needGetFrame: LiveData<Boolean> get() = needGetFrameLiveData
    val isShowLoading: LiveData<Boolean> get() = isShowLoadingLiveData
    /**
     * Carries the link string built by shareRecord.
     */
    val dynamicLink: LiveData<String> get() = dynamicLinkLiveData
}

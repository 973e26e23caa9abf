/*
 * Backs a video detail screen. The caller sets a video id, and optionally a frame id. The loaders
 * then either fetch the video remotely through DiscoverRemote or read the stored copy through
 * AsyncDatabaseAccess, and each result lands in a LiveData that the UI observes. Remote failures
 * are posted to the error stream as text. loadVideo hands the author's frame id to
 * checkAuthorFrame, which flags needGetFrame when that frame is missing locally. loadVideoAuthor
 * reads the entity published by loadVideoEntity, so it only works after that value has been
 * delivered.
 */
package cn.peltetro.rq.viewModel.discover.news

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.DeletedListener
import app.callbacks2.FrameListener
import app.callbacks4.VideoCallback
import app.callbacks4.AuthorListener
import app.converter.AppExecutors
import app.discover.group.DiscoverRemote
import app.entity2.AuthorEntity
import app.entity2.VideoEntity
import app.ext.logTag
import app.frame.FrameEntity
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import callback.ResultCallback

class VideoDetailViewModel : ViewModel() {
    private var videoDetail: VideoDetailModel? = null
    private val authorEntityData by lazy {
        MutableLiveData<AuthorEntity>()
    }

    private val videoEntityData by lazy {
        MutableLiveData<VideoEntity>()
    }

    /**
     * Turns true only when deleteVideoEntity finishes, and nothing in this class sets it back to
     * false.
     */
    private val deleted = MutableLiveData(false)
    /**
     * Starts at 0, and setVideoId only accepts non-null ints, so the null checks in the loaders
     * always pass; a load run before setVideoId uses id 0.
     */
    private val videoId = MutableLiveData(0)

    /**
     * Starts at 0 and is passed to getVideo unchanged, so loadVideo sends 0 unless setFrameId ran
     * first.
     */
    private val frameId = MutableLiveData(0)

    private val _currentFrameLiveData = MutableLiveData(0)

    /**
     * Plain flag reached only through isNeedGetFrame and setNeedGetFrame; checkAuthorFrame posts
     * to needGetFrameLiveData and leaves this flag alone.
     */
    private var _isNeedGetFrame = true

    private val errorData by lazy {MutableLiveData<String>()}

    private val videoLiveData by lazy {MutableLiveData<VideoDetailModel>()}

    /**
     * Only ever receives true, posted when the author's frame is missing from the database;
     * nothing here posts false.
     */
    private val needGetFrameLiveData by lazy {MutableLiveData<Boolean>()}

    val deletedLiveData: LiveData<Boolean>
        get() = deleted

    fun getNeedGetFrameData(): LiveData<Boolean> {
        return needGetFrameLiveData
    }

    fun getVideoLiveData(): LiveData<VideoDetailModel> {
        return videoLiveData
    }

    fun getErrorLiveData(): LiveData<String> {
        return errorData
    }

    fun getAuthorEntityLiveData(): LiveData<AuthorEntity> {
        return authorEntityData
    }

    fun getVideoEntityLiveData(): LiveData<VideoEntity> {
        return videoEntityData
    }

    fun getVideoIdLiveData(): LiveData<Int> {
        return videoId
    }

    fun getFrameIdLiveData(): LiveData<Int> {
        return frameId
    }

    fun getCurrentFrameLiveData(): LiveData<Int> {
        return _currentFrameLiveData
    }

    fun isNeedGetFrame(): Boolean{
        return _isNeedGetFrame
    }

    fun setNeedGetFrame(needGetFrame: Boolean){
        _isNeedGetFrame = needGetFrame
    }


    /**
     * Uses setValue, so it must be called on the main thread, and the loaders called after it see
     * the new id at once.
     */
    fun setVideoId(id: Int) {
        videoId.value = id
    }

    fun setFrameId(id: Int) {
        frameId.value = id
    }

    fun setVideoDetail(videoDetail: VideoDetailModel?) {
        this.videoDetail = videoDetail
    }
    /**
     * Shares videoLiveData with loadVideo, so observers see whichever of the two responses is
     * posted last.
     */
    fun loadVideoGroup(){
        val id = getVideoIdLiveData().value
        if (id != null){
            DiscoverRemote.getGroupVideo(id, object : ResultCallback<VideoDetailModel> {
                override fun onError(reason: String) {
                    val message = "apiGroupVideo failure: $reason"
                    Log.d(logTag(), message)
                    errorData.postValue(message)
                }

                override fun onSuccess(data: VideoDetailModel) {
                    Log.d(logTag(), "apiGroupVideo success")
                    videoLiveData.postValue(data)
                }
            })
        }
    }

    fun loadVideo(){
        val id = getVideoIdLiveData().value
        val frameId: Int? = getFrameIdLiveData().value
        if (id != null){
            DiscoverRemote.getVideo(id, frameId, object : ResultCallback<VideoDetailModel> {
                override fun onError(reason: String) {
                    val message = "apiVideo failure: $reason"
                    Log.d(logTag(), message)
                    errorData.postValue(message)
                }

                override fun onSuccess(data: VideoDetailModel) {
                    Log.d(logTag(), "apiVideo success")
                    videoLiveData.postValue(data)
                    // The local frame check runs only when the response names an author frame id,
                    // which is converted with toInt before the lookup.
                    if (data.author?.frameId != null){
                        checkAuthorFrame(data.author?.frameId!!.toInt())
                    }
                }
            })
        }
    }

    /**
     * A miss in the local frame table posts true, and a hit does nothing, so callers only ever
     * learn about missing frames.
     */
    fun checkAuthorFrame(frameId: Int){
        AsyncDatabaseAccess.queryFrameByIdAsync(frameId, object : FrameListener{
            override fun accept(frame: FrameEntity?) {
                if (frame == null){
                    AppExecutors.getInstance().mainThread().execute {
                        needGetFrameLiveData.postValue(true)
                    }
                }
            }
        })
    }

    /**
     * When no row matches, null is posted, which replaces any entity loaded earlier.
     */
    fun loadVideoEntity() {
        videoId.value?.let {
            AsyncDatabaseAccess.queryVideoByIdAsync(it, object : VideoCallback {
                override fun accept(video: VideoEntity?) {
                    AppExecutors.getInstance().mainThread().execute {
                        videoEntityData.postValue(video)
                    }
                }
            })
        }
    }

    /**
     * Reads the stored video and passes it back to deleteVideoAsync. deleted turns true once that
     * callback fires, whatever id it carries. When no video is stored, deleted never changes.
     */
    fun deleteVideoEntity() {
        videoId.value?.let {
            AsyncDatabaseAccess.queryVideoByIdAsync(it, object : VideoCallback{
                override fun accept(video: VideoEntity?) {
                    if (video != null){
                        AsyncDatabaseAccess.deleteVideoAsync(
                            video, object : DeletedListener {
                                override fun onDeleted(unit: Unit) {
                                    Log.d(logTag(), "delete success")
                                    AppExecutors.getInstance().mainThread().execute {
                                        deleted.postValue(true)
                                    }
                                }
                            }
                        )
                    }
                }
            })
        }
    }

    /**
     * Reads videoEntityData.value directly, so it does nothing until loadVideoEntity's posted
     * value has reached the main thread, and also does nothing for an entity without an authorId.
     */
    fun loadVideoAuthor() {
        videoEntityData.value?.let { video ->
            video.authorId?.let {
                AsyncDatabaseAccess.queryAuthorByIdAsync(it.toInt(), object : AuthorListener {
                    override fun accept(data: AuthorEntity?) {
                        AppExecutors.getInstance().mainThread().execute {
                            authorEntityData.postValue(data)
                        }
                    }
                })
            }
        }
    }
}

/*
 * Manages avatar frames. fetchFrames gets the list from FrameRepository, downloadFrameImages loads
 * each image with Glide, and saveFrame stores it through AsyncDatabaseAccess. The download and
 * insert callbacks share savedCount; once finished inserts and failed images reach the batch size,
 * the stored frames are reloaded into dbFramesData and didSaveFramesData turns true. postFrame
 * sends a chosen id, then moves the stored selected flag to that frame. loadFrame reads one stored
 * frame and, when it is missing before a batch has finished, falls back to fetchFrames for a
 * logged-in user.
 */
package cn.peltetro.rq.viewModel.more

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.SavedListener
import app.callbacks2.FrameListener
import app.callbacks2.FramesListener
import app.converter.AppExecutors
import app.ext.logTag
import app.frame.FrameEntity
import app.prefs.PrefHelper
import app.user.FrameRepository
import cn.peltetro.rq.api.model.avatar.FrameIdModel
import cn.peltetro.rq.api.model.avatar.FrameModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import callback.ResultCallback
import cn.peltetro.rq.viewModel.discover.rank.RankViewModel

class FrameViewModel(application: Application) : AndroidViewModel(application) {
    private val frameLiveData: MutableLiveData<FrameEntity> by lazy { MutableLiveData() }
    /**
     * This stays unset until a download batch completes; loadFrame reads it to decide whether a
     * missing frame may trigger fetchFrames.
     */
    private val didSaveFramesLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val dbFramesLiveData: MutableLiveData<ArrayList<FrameEntity>> by lazy { MutableLiveData() }
    private val errorLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    private val frameIdLiveData: MutableLiveData<FrameIdModel> by lazy { MutableLiveData() }
    private val framesLiveData: MutableLiveData<List<FrameModel>> by lazy { MutableLiveData() }
    /**
     * Counts the frames in the current download batch whose insert has finished or whose image
     * failed to load.
     * downloadFrameImages resets it to 0.
     */
    private var savedCount: Int = 0

    /** The Leaderboards page's view model, kept here so DiscoverTopFragment reaches it after the filter screen. */
    var rankViewModel: RankViewModel? = null

    private fun getMutableError(): MutableLiveData<String> {
        return errorLiveData
    }

    val errorData: LiveData<String>
        get() = getMutableError()

    private fun getMutableFrameId(): MutableLiveData<FrameIdModel> {
        return frameIdLiveData
    }

    val frameIdData: LiveData<FrameIdModel>
        get() = getMutableFrameId()

    private fun getMutableFrame(): MutableLiveData<FrameEntity> {
        return frameLiveData
    }

    val frameData: LiveData<FrameEntity>
        get() = getMutableFrame()

    private fun getMutableFrames(): MutableLiveData<List<FrameModel>> {
        return framesLiveData
    }

    val framesData: LiveData<List<FrameModel>>
        get() = getMutableFrames()

    /**
     * Copies the model into a new entity, storing description as detail and attaching the
     * downloaded bitmap. count is the batch size, passed through so the insert callback can test
     * for completion.
     */
    private fun saveFrame(frame: FrameModel, bitmap: Bitmap, count: Int) {
        val frameEntity: FrameEntity = FrameEntity()
        frameEntity.id = frame.id
        frameEntity.name = frame.name
        frameEntity.detail = frame.description
        frameEntity.frameUrl = frame.frameUrl
        frameEntity.toGetUrl = frame.toGetUrl
        frameEntity.isSelected = frame.isSelected
        frameEntity.isAvailable = frame.isAvailable
        frameEntity.image = bitmap

        AsyncDatabaseAccess.insertFrameAsync(frameEntity, object : SavedListener {
            override fun onSaved(unit: Unit) {
                countFinishedFrame(count)
            }
        })
    }

    /**
     * Runs on the disk thread, for a finished insert or a failed image. Completion fires only when
     * the finished frames equal count. For example, with 3 frames, the third reloads the stored
     * frames and sets the saved flag.
     */
    private fun countFinishedFrame(count: Int) {
        savedCount++
        if (savedCount == count) {
            // 至此，取得所有庫存Frame模型，並轉換為Frame實體並存入db
            loadSavedFrames()
            // Posted to the main thread, since this runs on the disk thread.
            AppExecutors.getInstance().mainThread().execute {
                didSaveFramesLiveData.value = true
            }
        }
    }

    /**
     * Only loadSavedFrames fills this, either when a batch completes or when a caller asks for it.
     */
    val dbFramesData: LiveData<ArrayList<FrameEntity>>
        get() = getMutableDbFrames()

    private fun getMutableDbFrames(): MutableLiveData<ArrayList<FrameEntity>> {
        return dbFramesLiveData
    }

    val didSaveFramesData: LiveData<Boolean>
        get() = getMutableDidSaveFrames()

    private fun getMutableDidSaveFrames(): MutableLiveData<Boolean> {
        return didSaveFramesLiveData
    }

    fun getSavedCount(): Int {
        return savedCount
    }

    /**
     * Setting this from outside changes when completion fires: setting it to 2 during a batch of 3
     * makes the next finished frame complete the batch.
     */
    fun setSavedCount(savedCount: Int) {
        this.savedCount = savedCount
    }

    /**
     * Success replaces framesData with the server list. Failure logs and publishes the prefixed
     * message on errorData; the database steps never publish errors.
     */
    fun fetchFrames() {
        val callback: ResultCallback<List<FrameModel>> = object : ResultCallback<List<FrameModel>> {
            override fun onSuccess(data: List<FrameModel>) {
                Log.d(logTag(this), "apiGetFrames success")
                framesLiveData.value = data
            }

            override fun onError(error: String) {
                val msg: String = "apiGetFrames failure: $error"
                Log.d(logTag(this), msg)
                errorLiveData.value = msg
            }
        }
        FrameRepository.getFrames(callback)
    }

    fun postFrame(frameId: Int) {
        val callback: ResultCallback<FrameIdModel> = object : ResultCallback<FrameIdModel> {
            // The new id is published before the stored selection flags change, so observers may
            // see it while the database still marks the old frame.
            override fun onSuccess(data: FrameIdModel) {
                Log.d(logTag(this), "apiPostFrame success")
                frameIdLiveData.value = data
                deselectFrame(frameId)
            }

            override fun onError(error: String) {
                val msg: String = "apiPostFrame failure: $error"
                Log.d(logTag(this), msg)
                errorLiveData.value = msg
            }
        }
        FrameRepository.postFrame(frameId, callback)
    }

    /**
     * Looks up the currently selected stored frame, clears its flag and saves it again, and starts
     * selectFrame for the new id once that save finishes. If no stored frame is selected, nothing
     * is saved in that branch.
     */
    private fun deselectFrame(frameId: Int) {
        AsyncDatabaseAccess.querySelectedFrameAsync(object : FrameListener {
            override fun accept(frameEntity: FrameEntity?) {
                // mark the stored frame as not selected and save it again
                frameEntity?.isSelected = false
                frameEntity?.let {
                    AsyncDatabaseAccess.insertFrameAsync(it, object : SavedListener {
                        override fun onSaved(unit: Unit) {
                            Log.d(logTag(this), "insertFrame success")
                            selectFrame(frameId)
                        }
                    })
                }
            }
        })
        selectFrame(frameId)
    }

    /**
     * Marks the stored frame with this id as selected and saves it; when no frame with that id is
     * stored, nothing changes.
     */
    private fun selectFrame(frameId: Int) {
        AsyncDatabaseAccess.queryFrameByIdAsync(frameId, object : FrameListener {
            override fun accept(frameEntity: FrameEntity?) {
                frameEntity?.isSelected = true
                frameEntity?.let {
                    AsyncDatabaseAccess.insertFrameAsync(it, object : SavedListener {
                        override fun onSaved(unit: Unit) {
                            Log.d(logTag(this), "insertFrame success")
                        }
                    })
                }
            }
        })

    }

    /**
     * A stored frame goes to frameData on the main thread. A missing one leads to fetchFrames only
     * while didSaveFramesData is not true and IS_LOGIN_3 is true; otherwise it is only logged.
     */
    fun loadFrame(frameId: Int) {
        val callback: FrameListener = object : FrameListener {
            override fun accept(frameEntity: FrameEntity?) {
                if (frameEntity != null) {
                    AppExecutors.getInstance().mainThread().execute {
                        frameLiveData.value = frameEntity
                    }
                } else if (didSaveFramesLiveData.value != true) {
                    // 沒有庫存. Once a download batch has finished, a frame still missing (its
                    // image failed) is not fetched again, so MeFragment's reload does not loop.
                    if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                        Log.d(
                            logTag(this),
                            "dbGetMyFrame -> apiGetFrames"
                        )
                        fetchFrames()
                    } else {
                        Log.d(
                            logTag(this),
                            "dbGetFrame, but not login in"
                        )
                    }
                }
            }
        }
        AsyncDatabaseAccess.queryFrameByIdAsync(frameId, callback)
    }

    /**
     * A null result posts nothing. A list, even an empty one, is copied into an ArrayList and
     * posted on the main thread.
     */
    fun loadSavedFrames() {
        val callback = object : FramesListener {
            override fun acceptAll(list: List<FrameEntity>?) {
                list?.let {
                    val arrayList: ArrayList<FrameEntity> = ArrayList(it)
                    AppExecutors.getInstance().mainThread().execute {
                        dbFramesLiveData.value = arrayList
                    }
                }
            }
        }
        AsyncDatabaseAccess.queryAllFramesAsync(callback)
    }

    // Download frame images from their urls and save each one to db
    fun downloadFrameImages(frames: ArrayList<FrameModel>) {
        // The batch size counts only frames with a url, because frames without one never start a
        // load and so never finish; 5 frames with one null url give a batch of 4. If every url is
        // null the size is 0 and no callback runs, so didSaveFramesData is not set.
        val totalFrames: Int = frames.count { it.frameUrl != null }
        // This is reset before any load starts, so callbacks from this batch count from zero.
        savedCount = 0
        for (i in frames.indices) {
            val frameModel: FrameModel = frames[i]
            val url: String? = frameModel.frameUrl
            url?.let {
                Glide.with(getApplication<Application>().applicationContext)
                    .asBitmap()
                    .load(it).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The frame is counted only after its insert finishes, not when the
                            // image arrives.
                            saveFrame(frameModel, resource, totalFrames)
                        }

                        override fun onLoadCleared(drawable: Drawable?) {

                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Log.d(logTag(this), "frame image load failed: $it")
                            // Counted on the disk thread, where the inserts are counted.
                            AppExecutors.getInstance().diskIO().execute {
                                countFinishedFrame(totalFrames)
                            }
                        }
                    })
            }
        }
    }

}

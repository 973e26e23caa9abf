/*
 * Downloads one video into app storage, saves it to the local database and loads four rewarded
 * ads. startDownload records the model and cover, queues a DownloadManager request and polls its
 * status on the disk-IO executor. Progress is published to downloadProgress. On success,
 * saveAfterDownload stores the author if it is not already stored, fetching the avatar with Glide,
 * and updates the video record, then sets isInserted. The fields videoModel, coverBitmap, videoId,
 * pendingVideoId and insertPending are shared between the caller and executor threads, and the
 * file name and record id come from videoId, so updateVideoId runs before startDownload.
 */
package app.video

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.SavedListener
import app.callbacks4.AuthorListener
import app.converter.AppExecutors
import app.entity2.AuthorEntity
import app.entity2.VideoEntity
import app.event.EstimatedPBRewardAdEvent
import app.event.FitnessStatusRewardEvent
import app.event.RunlevelHistoryRewardAdEvent
import message.ShowConditionEvent
import app.ext.logTag
import app.format.DateHelper
import app.prefs.PrefHelper
import cn.peltetro.rq.MyApplication
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import cn.peltetro.rq.api.rq_enum.discover.news.DownloadStatusEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import org.greenrobot.eventbus.EventBus
import java.util.Date

class VideoDownloadViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each private MutableLiveData is exposed as a read-only LiveData getter. The setters and the
     * worker code update them with postValue, so they can be written from executor threads.
     */
    private val _isSaved = MutableLiveData(false)
    val isSaved: LiveData<Boolean> get() = _isSaved
    private val _isInserted = MutableLiveData(false)
    val isInserted: LiveData<Boolean> get() = _isInserted
    private val _downloadProgress = MutableLiveData(0)
    val downloadProgress: LiveData<Int> get() = _downloadProgress
    private val _downloadStatus = MutableLiveData<DownloadStatusEnum>(DownloadStatusEnum.NOT_DOWNLOAD)
    val downloadStatus: LiveData<DownloadStatusEnum> get() = _downloadStatus
    /**
     * videoModel and coverBitmap hold the video being downloaded. Each startDownload replaces
     * them, and they are read later, from the database executor, when the record is built.
     */
    private var videoModel: VideoDetailModel? = null
    private var coverBitmap: Bitmap? = null
    /**
     * Holds the id returned by DownloadManager.enqueue for the latest request. The polling task
     * reads this field when it runs, so a second startDownload before then makes it poll the newer
     * id.
     */
    private var downloadId: Long? = null
    /**
     * Serves both as the downloaded file's name and as the first field of the saved VideoEntity.
     * Only updateVideoId changes it.
     */
    var videoId: Int? = null
        private set
    /**
     * Set to videoId when a download starts. It is cleared on success, on failure, when the entry
     * vanishes, on an unknown status, or by setDownloading(false). The polling task starts only if
     * it still equals videoId.
     */
    var pendingVideoId: Int? = null
    var saveRequested: Boolean = false
    /**
     * A copy of saveRequested taken in startDownload and written into the VideoEntity. It is reset
     * to false once the record is updated, or when the download fails or its entry vanishes.
     */
    var insertPending: Boolean = false
    /**
     * The pending flags decide whether dismissing the matching ad posts its EventBus event. Each
     * ad field holds a loaded ad, or null after a failed load or once the ad has been shown.
     */
    var secondAdPending = false
    var firstAdPending = false
    var fourthAdPending = false
    var thirdAdPending = false
    var secondRewardedAd: RewardedAd? = null
    var firstRewardedAd: RewardedAd? = null
    var thirdRewardedAd: RewardedAd? = null
    var fourthRewardedAd: RewardedAd? = null
    fun setIsSaved(saved: Boolean) {
        _isSaved.postValue(saved)
    }

    fun setIsInserted(inserted: Boolean) {
        _isInserted.postValue(inserted)
    }

    fun setDownloadStatus(status: DownloadStatusEnum) {
        _downloadStatus.postValue(status)
    }

    /**
     * Called on its own, this swaps the model that a running download will save when it finishes.
     */
    fun setDownloadingModel(model: VideoDetailModel?) {
        videoModel = model
    }

    /**
     * Passing true has no effect. Passing false clears pendingVideoId, so a polling task that has
     * not started yet skips tracking.
     */
    fun setDownloading(downloading: Boolean) {
        if (!downloading) pendingVideoId = null
    }

    fun updateVideoId(videoId: Int) {
        this.videoId = videoId
    }

    /**
     * Returns without loading if the model, its author or the photo URL is null. Otherwise Glide
     * decodes the URL into a Bitmap and passes it to saveAuthor in onResourceReady. onLoadCleared
     * has nothing to release because the bitmap is handed straight on.
     */
    private fun loadAuthorAvatar() {
        val imageUrl = videoModel?.author?.photoUrl ?: return
        val target = object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                saveAuthor(bitmap)
            }
        }
        Glide.with(MyApplication.getContext())
            .asBitmap()
            .load(imageUrl)
            .into(target)

    }

    /**
     * Only logs. Nothing waits for the author insert to finish.
     */
    class AuthorInsertCallback : SavedListener {
        override fun onSaved(unit: Unit) {
            Log.d(logTag(), "insertAuthor success")
        }
    }

    /**
     * The fields are read from videoModel when the image arrives, not when the load began, so a
     * model replaced in between supplies the author data.
     */
    private fun saveAuthor(bitmap: Bitmap) {
        val author = AuthorEntity(
            videoModel?.author?.frameId,
            videoModel?.authorId,
            videoModel?.author?.name,
            videoModel?.author?.isVIP,
            bitmap
        )
        AsyncDatabaseAccess.insertAuthorAsync(author, AuthorInsertCallback())
    }

    /**
     * ensureAuthorSaved and insertVideoRecord both start async work without chaining it, so the
     * author row and the video row can be written in either order.
     */
    private fun saveAfterDownload() {
        Log.d(logTag(), "saveToDB")
        videoModel?.let { model ->
            model.authorId?.let { ensureAuthorSaved(it) }
            insertVideoRecord()
        }
    }

    /**
     * Nothing is written when videoModel or gmtPost is null, and isInserted then keeps its value.
     * The entity stores the current time next to the parsed post date.
     */
    private fun insertVideoRecord() {
        videoModel?.let { model ->
            model.gmtPost?.let { gmtPost ->
                val gmtPostDate = DateHelper.parseDateTime(gmtPost)
                val video: VideoEntity = VideoEntity(
                    this@VideoDownloadViewModel.videoId,
                    model.title,
                    model.subTitle,
                    model.description,
                    model.refData,
                    Date(),
                    gmtPostDate,
                    coverBitmap,
                    model.authorId,
                    insertPending
                )
                // On success, insertPending is cleared before isInserted is posted through the
                // andrThread executor.
                AsyncDatabaseAccess.updateVideoAsync(video, object : SavedListener {
                    override fun onSaved(unit: Unit) {
                        Log.d(logTag(), "insertVideo success")
                        insertPending = false
                        val executor = AppExecutors.getInstance().andrThread()
                        executor.execute {
                            _isInserted.postValue(true)
                        }
                    }

                })
            }
        }

    }

    /**
     * The avatar is fetched and the author inserted only when the lookup returns null, so an
     * author already stored is never replaced.
     */
    private fun ensureAuthorSaved(authorId: Int) {
        val listener = object : AuthorListener {
            override  fun accept(author: AuthorEntity?) {
                if (author == null) {
                    loadAuthorAvatar()
                }
            }
        }
        AsyncDatabaseAccess.queryAuthorByIdAsync(authorId, listener)
    }

    fun loadAds() {
        // Nothing loads unless IS_LOGIN_3 is true. If IS_VIP is also true, all four ads are
        // skipped.
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) return
        if (!PrefHelper.getBoolean("IS_VIP", false)) {
            loadFirstAd()
            loadSecondAd()
            loadThirdAd()
            loadFourthAd()
        }
    }

    /**
     * The four load methods share one shape. On success they store the ad and attach its callback
     * through the matching show method; on failure they set the field to null. No retry follows a
     * failed load.
     */
    fun loadFirstAd() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            getApplication<Application>(),
            "YOUR_REWARDED_AD_UNIT_ID_1",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(logTag(), "onAdLoaded")
                    this@VideoDownloadViewModel.firstRewardedAd = rewardedAd
                    this@VideoDownloadViewModel.showFirstAd()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag(), "loadAdForCondition onAdFailedToLoad: $adError")
                    this@VideoDownloadViewModel.firstRewardedAd = null
                }
            })
    }

    fun loadSecondAd() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            getApplication<Application>(),
            "YOUR_REWARDED_AD_UNIT_ID_2",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(logTag(), "onAdLoaded")
                    this@VideoDownloadViewModel.secondRewardedAd = rewardedAd
                    this@VideoDownloadViewModel.showSecondAd()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag(), "onAdFailedToLoad: " + adError.message)
                    this@VideoDownloadViewModel.secondRewardedAd = null
                }
            })
    }

    fun loadThirdAd() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            getApplication<Application>(),
            "YOUR_REWARDED_AD_UNIT_ID_3",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(logTag(), "onAdLoaded")
                    this@VideoDownloadViewModel.thirdRewardedAd = rewardedAd
                    this@VideoDownloadViewModel.showThirdAd()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag(), "onAdFailedToLoad: " + adError.message)
                    this@VideoDownloadViewModel.thirdRewardedAd = null
                }
            })
    }

    fun loadFourthAd() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            getApplication<Application>(),
            "YOUR_REWARDED_AD_UNIT_ID_4",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(logTag(), "onAdLoaded")
                    this@VideoDownloadViewModel.fourthRewardedAd = rewardedAd
                    this@VideoDownloadViewModel.showFourthAd()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag(), "onAdFailedToLoad: " + adError.message)
                    this@VideoDownloadViewModel.fourthRewardedAd = null
                }
            })
    }

    /**
     * Only attaches a FullScreenContentCallback to an ad already held, and does nothing when the
     * field is null. Once the ad is shown, the field is cleared and loadFirstAd fetches the next
     * ad, whose onAdLoaded attaches a new callback.
     */
    fun showFirstAd() {
        this@VideoDownloadViewModel.firstRewardedAd?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(logTag(), "Ad was dismissed.")
                    // Unlike the other three callbacks, this one leaves firstAdPending unchanged
                    // after posting.
                    if (this@VideoDownloadViewModel.firstAdPending) {
                        EventBus.getDefault().post(ShowConditionEvent())
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(logTag(), "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(logTag(), "Ad was shown.")
                    this@VideoDownloadViewModel.firstRewardedAd = null
                    this@VideoDownloadViewModel.loadFirstAd()
                }
            }
        }
    }

    fun showSecondAd() {
        this@VideoDownloadViewModel.secondRewardedAd?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(logTag(), "Ad was dismissed.")
                    if (this@VideoDownloadViewModel.secondAdPending) {
                        val event = FitnessStatusRewardEvent()
                        // Read inside the if, so isLoading is always true here. The flag is
                        // cleared after posting, so a later dismissal posts nothing until the flag
                        // is set again.
                        event.isLoading = this@VideoDownloadViewModel.secondAdPending
                        EventBus.getDefault().post(event)
                        this@VideoDownloadViewModel.secondAdPending = false
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(logTag(), "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(logTag(), "Ad was shown.")
                    this@VideoDownloadViewModel.secondRewardedAd = null
                    this@VideoDownloadViewModel.loadSecondAd()
                }
            }
        }
    }

    fun showThirdAd() {
        this@VideoDownloadViewModel.thirdRewardedAd?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(logTag(), "Ad was dismissed.")
                    if (this@VideoDownloadViewModel.thirdAdPending) {
                        val event = EstimatedPBRewardAdEvent()
                        // As with the second ad, setRewarded always receives true here, and the
                        // flag is reset after posting.
                        event.setRewarded(this@VideoDownloadViewModel.thirdAdPending)
                        EventBus.getDefault().post(event)
                        this@VideoDownloadViewModel.thirdAdPending = false
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(logTag(), "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(logTag(), "Ad was shown.")
                    this@VideoDownloadViewModel.thirdRewardedAd = null
                    this@VideoDownloadViewModel.loadThirdAd()
                }
            }
        }
    }

    fun showFourthAd() {
        this@VideoDownloadViewModel.fourthRewardedAd?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(logTag(), "Ad was dismissed.")
                    if (this@VideoDownloadViewModel.fourthAdPending) {
                        val event = RunlevelHistoryRewardAdEvent()
                        // The same rule holds for the fourth ad: setRewarded always gets true, and
                        // fourthAdPending is cleared afterwards.
                        event.setRewarded(this@VideoDownloadViewModel.fourthAdPending)
                        EventBus.getDefault().post(event)
                        this@VideoDownloadViewModel.fourthAdPending = false
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(logTag(), "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(logTag(), "Ad was shown.")
                    this@VideoDownloadViewModel.fourthRewardedAd = null
                    this@VideoDownloadViewModel.loadFourthAd()
                }
            }
        }
    }

    /**
     * insertPending, coverBitmap, videoModel and pendingVideoId are set before the request is
     * queued because the polling task and saveAfterDownload read them later on other threads.
     */
    fun startDownload(videoModel: VideoDetailModel, coverBitmap: Bitmap) {
        Log.d(logTag(), "download")
        this@VideoDownloadViewModel.insertPending = saveRequested
        this@VideoDownloadViewModel.coverBitmap = coverBitmap
        this@VideoDownloadViewModel.videoModel = videoModel
        this@VideoDownloadViewModel.pendingVideoId = videoId
        val appContext = getApplication<Application>().applicationContext
        // The file goes under the app's external "videos" files directory and is named after
        // videoId; with videoId 42 the file is videos/42.mp4.
        val destination = Uri.withAppendedPath(
            Uri.fromFile(appContext.getExternalFilesDir("videos")),
            "${this@VideoDownloadViewModel.videoId}.mp4"
        )
        val title = videoModel.title.orEmpty()
        val refData = videoModel.refData
        // Without refData nothing is queued and no polling starts, but the fields above have
        // already been updated.
        if (refData != null) {
            val request = DownloadManager.Request(Uri.parse(refData))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(destination)
            val downloadManager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            this@VideoDownloadViewModel.downloadId = downloadManager.enqueue(request)
            val executor = AppExecutors.getInstance().andrDiskIO()
            executor.execute {
                // Because of this id check, a call to setDownloading(false) or updateVideoId made
                // before the task runs stops this download from being tracked.
                this@VideoDownloadViewModel.downloadId?.let { id ->
                    if (this@VideoDownloadViewModel.videoId == this@VideoDownloadViewModel.pendingVideoId) {
                        trackDownloadProgress(downloadManager, id)
                    }
                }
            }
        }
    }

    // Polls the download until it succeeds or fails, publishing the progress meanwhile.
    fun trackDownloadProgress(downloadManager: DownloadManager, downloadId: Long) {
        // STATUS_SUCCESSFUL, STATUS_FAILED and an empty cursor (the entry no longer exists) set
        // done. Paused, pending, running, unknown statuses and a missing status column all go
        // round again with a fresh query.
        var done = false
        // Each pass runs a fresh query and closes its cursor at the end. No delay separates
        // passes, so queries run back to back until done is set.
        while (!done) {
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor: Cursor = downloadManager.query(query)
            if (cursor.moveToFirst()) {
                val idx = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                if (idx >= 0) {
                    when (val status = cursor.getInt(idx)) {
                        // Progress is forced to 100 here because the last RUNNING sample may have
                        // been lower. Saving runs on the database executor, not on this polling
                        // thread.
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            Log.d(logTag(), "DownloadManager.STATUS_SUCCESSFUL")
                            val executor = AppExecutors.getInstance().andrThread()
                            executor.execute {
                                _downloadProgress.postValue(100)
                            }
                            val dbExecutor = AppExecutors.getInstance().andrDbIO()
                            dbExecutor.execute {
                                // saveAfterDownload reads videoModel, coverBitmap and videoId when
                                // it runs, so values changed after startDownload end up in the
                                // saved record.
                                saveAfterDownload()
                            }
                            pendingVideoId = null
                            done = true
                        }

                        DownloadManager.STATUS_FAILED -> {
                            Log.d(logTag(), "DownloadManager.STATUS_FAILED")
                            pendingVideoId = null
                            insertPending = false
                            done = true
                        }

                        DownloadManager.STATUS_RUNNING -> {
                            val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            // A total of zero or less skips the update, which also avoids dividing
                            // by zero. Multiplying by 100 as a Long before dividing keeps the
                            // integer percentage: 3,500,000 of 7,000,000 bytes gives 350,000,000 /
                            // 7,000,000 = 50.
                            if (total > 0) {
                                val downloaded =
                                    cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                val executor = AppExecutors.getInstance().andrThread()
                                executor.execute {
                                    _downloadProgress.postValue(((downloaded * 100) / total).toInt())
                                }
                            }
                        }

                        DownloadManager.STATUS_PAUSED -> Log.d(logTag(), "STATUS_PAUSED")
                        DownloadManager.STATUS_PENDING -> Log.d(logTag(), "STATUS_PENDING")
                        else -> {
                            Log.d(logTag(), "other status: $status")
                            // pendingVideoId and insertPending are cleared here, but done stays
                            // false, so polling continues.
                            pendingVideoId = null
                            insertPending = false
                        }
                    }
                } else {
                    Log.d(logTag(), "other index: $idx")
                }
            } else {
                Log.d(logTag(), "download entry not found")
                pendingVideoId = null
                insertPending = false
                done = true
            }
            cursor.close()
        }
    }

}

/*
 * Reads every stored video through AsyncDatabaseAccess and publishes the list on the main thread,
 * next to a first-load flag that starts true and is changed only by callers.
 */
package cn.peltetro.rq.viewModel.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks4.VideoListCallback
import app.converter.AppExecutors
import app.entity2.VideoEntity
import cn.peltetro.rq.database.AsyncDatabaseAccess

class DownloadedVideosViewModel : ViewModel() {

    private val videosData: MutableLiveData<List<VideoEntity>> by lazy { MutableLiveData() }
    private var initialLoad = true

    fun loadDownloadedVideos() {
        AsyncDatabaseAccess.queryAllVideosAsync(object : VideoListCallback {
            // The list may be null and is passed on unchanged; it is set on the main thread
            // because LiveData's value setter requires that thread.
            override fun acceptAll(list: List<VideoEntity>?) {
                AppExecutors.getInstance().mainThread().execute {
                    videosData.value = list
                }
            }
        })
    }

    val videosLiveData: LiveData<List<VideoEntity>>
        get() = getMutableVideos()

    private fun getMutableVideos(): MutableLiveData<List<VideoEntity>> {
        return videosData
    }

    fun isInitialLoad(): Boolean {
        return initialLoad
    }

    fun setInitialLoad(initialLoad: Boolean) {
        this.initialLoad = initialLoad
    }
}

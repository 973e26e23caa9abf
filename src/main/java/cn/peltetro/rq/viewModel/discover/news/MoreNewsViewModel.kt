/*
 * Drives a paged list that shows either news of one NewsTypeEnum or videos of one group. Its
 * paging state (offset, hasMore, category, group id and news type) is kept in LiveData that the
 * fetch methods read. A fetch method asks for the first page with a null offset and publishes it
 * to moreNewsLiveData. A load-more method sends the current offset and publishes to
 * loadMoreNewsLiveData, so observers can tell a fresh list from a page to append. Neither advances
 * the offset: the caller calls incrementOffset between pages and resetPaging before starting over.
 * Every failure goes to the single error stream.
 */
package cn.peltetro.rq.viewModel.discover.news

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.discover.group.DiscoverRemote
import app.ext.logTag
import callback.ResultCallback

import cn.peltetro.rq.api.model.discover.group.GroupVideosModel
import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum

import java.util.ArrayList

class MoreNewsViewModel: ViewModel() {
    private val categoriesMutable = MutableLiveData<ArrayList<String>?>(arrayListOf())
    private val categoryMutable = MutableLiveData("")
    /**
     * Starts at 0, so fetchGroupVideos sends a request for group 0 if setGroupId was not called
     * first.
     */
    private val groupIdMutable = MutableLiveData(0)
    private val loadingMutable = MutableLiveData(false)
    private val hasMoreMutable = MutableLiveData(false)
    private val offsetMutable = MutableLiveData(0)
    private val refreshingMutable = MutableLiveData(false)
    private val newsTypeMutable = MutableLiveData(NewsTypeEnum.ARTICLE)

    private val errorMutable by lazy { MutableLiveData<String>() }
    private val loadMoreNewsMutable by lazy { MutableLiveData<ArrayList<MoreNewsModel>?>() }
    private val moreNewsMutable by lazy { MutableLiveData<ArrayList<MoreNewsModel>?>() }

    val categoriesLiveData: LiveData<ArrayList<String>?> = categoriesMutable
    val categoryLiveData: LiveData<String> = categoryMutable
    val errorLiveData: LiveData<String> get() = errorMutable
    val groupIdLiveData: LiveData<Int> = groupIdMutable
    val hasMoreLiveData: LiveData<Boolean> = hasMoreMutable
    val loadMoreNewsLiveData: LiveData<ArrayList<MoreNewsModel>?>
        get() = loadMoreNewsMutable
    val moreNewsLiveData: LiveData<ArrayList<MoreNewsModel>?> get() = moreNewsMutable
    val newsType: LiveData<NewsTypeEnum> = newsTypeMutable
    val offset: LiveData<Int> = offsetMutable
    val loading: LiveData<Boolean> = loadingMutable
    val refreshing: LiveData<Boolean> = refreshingMutable


    /**
     * Only rewinds the offset and clears the refreshing flag; hasMore, the category and both lists
     * keep their values until the next fetch replaces them.
     */
    fun resetPaging() {
        offsetMutable.value = 0
        refreshingMutable.value = false
    }

    fun setGroupId(groupId: Int) {
        groupIdMutable.value = groupId
    }

    fun setLoading(value: Boolean) {
        loadingMutable.value = value
    }

    fun setRefreshing(value: Boolean) {
        refreshingMutable.value = value
    }

    fun setNewsType(newsType: NewsTypeEnum) {
        newsTypeMutable.value = newsType
    }

    /**
     * The step of 8 matches the page-size checks on hasMore, so offsets run 0, 8, 16; a null
     * offset counts as 0.
     */
    fun incrementOffset() {
        offsetMutable.value = (offsetMutable.value ?: 0) + 8
    }

    fun fetchGroupVideos(category: String? = null) {
        val currentGroupId = groupIdMutable.value ?: return
        // A null category is stored as an empty string, and loadMoreGroupVideos turns it back into
        // null, so a list with no category keeps sending none on later pages.
        categoryMutable.value = category ?: ""
        DiscoverRemote.getMoreGroupVideos(currentGroupId, null, category,
            object : ResultCallback<GroupVideosModel> {
                override fun onSuccess(data: GroupVideosModel) {
                    Log.d(logTag(this), "apiGroupVideos success")
                    data.categories?.let {
                        // Prepends the fixed "全部" entry ahead of the server's categories, so the
                        // list has one more entry than the server sent; categories stay unchanged
                        // when the response has none.
                        val mutable = arrayListOf("全部").also { list -> list.addAll(it) }
                        categoriesMutable.value = mutable
                    }
                    data.videos?.let {
                        // Eight or more videos means another page may exist: 8 gives true, 5 gives
                        // false. When videos is null, hasMore and the list keep their old values.
                        hasMoreMutable.value = it.size >= 8
                        moreNewsMutable.value = ArrayList(it)
                    }
                }

                override fun onError(error: String) {
                    Log.d(logTag(this), "apiGroupVideos failure: $error")
                    errorMutable.value = "apiGroupVideos failure: $error"
                }
            })
    }

    fun loadMoreGroupVideos() {
        val currentGroupId = groupIdMutable.value ?: return
        val currentOffset = offsetMutable.value ?: return
        // An empty category becomes null again; for example, fetchGroupVideos(null) stores "" and
        // this call then sends null.
        val category = (categoryMutable.value ?: return).takeIf { it.isNotEmpty() }

        DiscoverRemote.getMoreGroupVideos(
            currentGroupId,
            currentOffset,
            category,
            object : ResultCallback<GroupVideosModel> {
                override fun onSuccess(data: GroupVideosModel) {
                    Log.d(logTag(this), "apiLoadMoreGroupVideos success")
                    data.videos?.let {
                        hasMoreMutable.value = it.size >= 8
                        loadMoreNewsMutable.value = ArrayList(it)
                    }
                }

                override fun onError(error: String) {
                    Log.d(logTag(this), "apiLoadMoreGroupVideos failure: $error")
                    errorMutable.value = "apiLoadMoreGroupVideos failure: $error"
                }
            }
        )
    }

    /**
     * Pages news of the current type from the current offset and ignores group id and category. If
     * the last page holds exactly 8 items, hasMore stays true, the next call returns an empty
     * list, and that clears it.
     */
    fun loadMoreNews() {
        val currentNewsType = newsTypeMutable.value ?: return
        val currentOffset = offsetMutable.value ?: return

        DiscoverRemote.getMoreNews(
            currentNewsType.type,
            currentOffset,
            object : ResultCallback<List<MoreNewsModel>> {
                override fun onSuccess(data: List<MoreNewsModel>) {
                    Log.d(logTag(this), "apiLoadMoreNews success")
                    hasMoreMutable.value = data.size >= 8
                    loadMoreNewsMutable.value = ArrayList(data)
                }

                override fun onError(error: String) {
                    Log.d(logTag(this), "apiLoadMoreNews failure: $error")
                    errorMutable.value = "apiLoadMoreNews failure: $error"
                }
            }
        )
    }


    // 根据 NewsTypeEnum 获取“新闻列表”
    fun fetchMoreNews() {
        // Requests the first page for the current type and replaces moreNewsLiveData. It does not
        // reset the offset, so callers pair it with resetPaging.
        val currentNewsType = newsTypeMutable.value ?: return
        DiscoverRemote.getMoreNews(currentNewsType.type, null,
            object : ResultCallback<List<MoreNewsModel>> {
                override fun onSuccess(data: List<MoreNewsModel>) {
                    Log.d(logTag(this), "apiMoreNews success")
                    hasMoreMutable.value = data.size >= 8
                    moreNewsMutable.value = ArrayList(data)
                }

                override fun onError(error: String) {
                    Log.d(logTag(this), "apiMoreNews failure: $error")
                    errorMutable.value = "apiMoreNews failure: $error"
                }
            })
    }

}

/*
 * Fetches news data through DiscoverRemote and publishes either the NewsModel or an error string
 * prefixed with the API name, each to its own lazily created LiveData; nothing is cached or
 * retried here.
 */
package cn.peltetro.rq.viewModel.discover.news

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.discover.group.DiscoverRemote
import app.ext.logTag
import callback.ResultCallback

import cn.peltetro.rq.api.model.discover.news.NewsModel

class NewsViewModel: ViewModel() {
    private val errorMutable by lazy { MutableLiveData<String>() }
    private val newsMutable by lazy { MutableLiveData<NewsModel>() }

    val errorLiveData: LiveData<String> get() = errorMutable
    val newsLiveData: LiveData<NewsModel> get() = newsMutable

    // 获取“新闻”
    fun fetchNews() {
        // Set with value, so the callback must run on the main thread; each success replaces the
        // earlier model.
        DiscoverRemote.getNews(object : ResultCallback<NewsModel> {
            override fun onSuccess(data: NewsModel) {
                Log.d(logTag(this), "apiNews success")
                newsMutable.value = data
            }

            override fun onError(error: String) {
                Log.d(logTag(this), "apiNews failure: $error")
                errorMutable.value = "apiNews failure: $error"
            }
        })
    }

}

/*
 * Fetches discover-screen data (group videos, paged news and video details) through the news
 * service of the shared ApiClient, each call enqueued asynchronously. Every method follows one
 * path: read the stored user id, turn 0 into null, enqueue the request, then on a response hand it
 * to unwrapResultOrReport and pass a non-null result to callback.onSuccess, or on a transport
 * failure pass a message to callback.onError. No state is kept between calls, so they can be made
 * in any order.
 */
package app.discover.group

import android.util.Log
import account.ApiClient
import callback.ResultCallback
import app.ext.logTag
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.discover.group.GroupVideosModel
import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import cn.peltetro.rq.api.model.discover.news.NewsModel
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stateless singleton; each method builds and enqueues its own Retrofit call and returns at once,
 * before any callback runs.
 */
object DiscoverRemote {

    /**
     * Loads one video's detail by id; the result arrives later through callback, not as a return
     * value.
     */
    fun getGroupVideo(id: Int, callback: ResultCallback<VideoDetailModel>) {
        // PrefHelper yields 0 when USER_ID is absent, and 0 is treated as no signed-in user: a
        // stored 42 is sent as 42, a missing key is sent as null.
        val uid = PrefHelper.getInt("USER_ID", 0)
        ApiClient.instance.newsService.getGroupVideo(id, if (uid != 0) uid else null).enqueue(
            object : Callback<RQResult<VideoDetailModel>> {
                override fun onResponse(call: Call<RQResult<VideoDetailModel>>, response: Response<RQResult<VideoDetailModel>>) {
                    // A null from unwrapResultOrReport ends handling here, so onSuccess is not
                    // called for that response; any reporting for it is left to
                    // unwrapResultOrReport, which also receives the callback.
                    val model = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(), "getGroupVideo success")
                    callback.onSuccess(model)
                }

                override fun onFailure(call: Call<RQResult<VideoDetailModel>>, t: Throwable) {
                    Log.d(logTag(), "getGroupVideo onFailure: ${t.localizedMessage}")
                    // When the throwable has no localized message, its string form is passed
                    // to onError instead.
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            }
        )
    }

    /**
     * Pages through a group's videos; offset and category may each be null.
     */
    fun getMoreGroupVideos(groupId: Int, offset: Int?, category: String?, callback: ResultCallback<GroupVideosModel>) {
        val uid = PrefHelper.getInt("USER_ID", 0)
        // A null category is sent as an empty string, while a null offset is passed on as null;
        // the user id follows the same 0-to-null rule as in getGroupVideo.
        ApiClient.instance.newsService.getGroupVideos(groupId, offset, if (uid != 0) uid else null, category.orEmpty()).enqueue(
            object : Callback<RQResult<GroupVideosModel>> {
                override fun onResponse(call: Call<RQResult<GroupVideosModel>>, response: Response<RQResult<GroupVideosModel>>) {
                    val model = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(), "getMoreGroupVideos success")
                    callback.onSuccess(model)
                }

                override fun onFailure(call: Call<RQResult<GroupVideosModel>>, t: Throwable) {
                    Log.d(logTag(), "getMoreGroupVideos onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            }
        )
    }

    /**
     * Loads a further page of news of the given type as a list; an empty list still reaches
     * onSuccess, since only a null result is filtered out.
     */
    fun getMoreNews(type: Int, offset: Int?, callback: ResultCallback<List<MoreNewsModel>>) {
        val uid = PrefHelper.getInt("USER_ID", 0)
        ApiClient.instance.newsService.getNews(type, offset, if (uid != 0) uid else null).enqueue(
            object : Callback<RQResult<List<MoreNewsModel>>> {
                override fun onResponse(call: Call<RQResult<List<MoreNewsModel>>>, response: Response<RQResult<List<MoreNewsModel>>>) {
                    val list = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(), "getMoreNews success")
                    callback.onSuccess(list)
                }

                override fun onFailure(call: Call<RQResult<List<MoreNewsModel>>>, t: Throwable) {
                    Log.d(logTag(), "getMoreNews onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            }
        )
    }

    /**
     * Loads the main news payload, sending nothing but the user id.
     */
    fun getNews(callback: ResultCallback<NewsModel>) {
        val uid = PrefHelper.getInt("USER_ID", 0)
        ApiClient.instance.newsService.getFindNews(if (uid != 0) uid else null).enqueue(
            object : Callback<RQResult<NewsModel>> {
                override fun onResponse(call: Call<RQResult<NewsModel>>, response: Response<RQResult<NewsModel>>) {
                    val model = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(), "getNews success")
                    callback.onSuccess(model)
                }

                override fun onFailure(call: Call<RQResult<NewsModel>>, t: Throwable) {
                    Log.d(logTag(), "getNews onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            }
        )
    }

    fun getVideo(videoId: Int, workoutId: Int?, callback: ResultCallback<VideoDetailModel>) {
        val uid = PrefHelper.getInt("USER_ID", 0)
        // Unlike getGroupVideo, the user id goes before the optional workoutId here, so the
        // argument order must match getVideo's declared parameters on newsService.
        ApiClient.instance.newsService.getVideo(videoId, if (uid != 0) uid else null, workoutId).enqueue(
            object : Callback<RQResult<VideoDetailModel>> {
                override fun onResponse(call: Call<RQResult<VideoDetailModel>>, response: Response<RQResult<VideoDetailModel>>) {
                    val model = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(), "getVideo success")
                    callback.onSuccess(model)
                }

                override fun onFailure(call: Call<RQResult<VideoDetailModel>>, t: Throwable) {
                    Log.d(logTag(), "getVideo onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            }
        )
    }
}

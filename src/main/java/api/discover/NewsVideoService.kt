/*
 * Declares Retrofit GET calls for news and videos: a paged news list by type, a paged list of a
 * group's videos filtered by catName, video detail from two different paths and a find-news
 * summary. Retrofit drops any nullable parameter that is null from the query string, so userId and
 * offset are optional on every call that has them.
 */
package api.discover

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.discover.group.GroupVideosModel
import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import cn.peltetro.rq.api.model.discover.news.NewsModel
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

interface  NewsVideoService {

    /**
     * A null offset or userId is omitted, while type is always sent.
     */
    @GET("https://api.example/v2/news")
    fun getNews(
        @Query("type") type: Int,
        @Query("offset") offset: Int?,
        @Query("userId") userId: Int?
    ): Call<RQResult<List<MoreNewsModel>>>

    /**
     * Only catName and groupId are non-null, so they are always part of the query.
     */
    @GET("https://api.example/v2/group-videos")
    fun getGroupVideos(
        @Query("groupId") groupId:Int,
        @Query("offset") offset: Int?,
        @Query("userId") userId:Int?,
        @Query("catName") catName:String
    ) : Call<RQResult<GroupVideosModel>>

    /**
     * Returns the same VideoDetailModel as getGroupVideo, but from the video path. It can also
     * take a workoutId, which is omitted when null.
     */
    @GET("https://api.example/v2/video")
    fun getVideo(
        @Query("id") id: Int,
        @Query("userId") userId: Int?,
        @Query("workoutId") workoutId: Int?
    ): Call<RQResult<VideoDetailModel>>

    @GET("https://api.example/v2/find-news")
    fun getFindNews(
        @Query("userId") userId: Int?,
    ): Call<RQResult<NewsModel>>

    /**
     * Has no workoutId, unlike getVideo.
     */
    @GET("https://api.example/v2/group-video")
    fun getGroupVideo(
        @Query("id") id: Int,
        @Query("userId") userId: Int?
    ): Call<RQResult<VideoDetailModel>>
}

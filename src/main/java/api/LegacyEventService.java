package api;

import cn.peltetro.rq.api.model.RQResult;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The calls of the legacy EventApi that no Retrofit interface in the tree serves (paths chosen
 * for the stand-in): the unread count, the user's watermark photos and a coach's students.
 */
public interface LegacyEventService {

    @GET("https://www.service-host.example/v1/notification-count")
    Call<RQResult<Object>> getUnreadCount(@Query("userId") int userId, @Query("token") String token);

    @GET("https://www.service-host.example/v1/watermark-photos")
    Call<RQResult<Object>> getWatermarkPhotos(@Query("userId") int userId, @Query("token") String token);

    @Multipart
    @POST("https://www.service-host.example/v1/watermark-photo")
    Call<RQResult<Object>> uploadWatermarkPhoto(
            @Part("userId") RequestBody userId,
            @Part("token") RequestBody token,
            @Part("photo\"; filename=\"photo.jpg\" ") RequestBody photo);

    @DELETE("https://www.service-host.example/v1/watermark-photo")
    Call<RQResult<Object>> deleteWatermarkPhoto(
            @Query("userId") int userId,
            @Query("token") String token,
            @Query("photoId") int photoId);

    @GET("https://www.service-host.example/v1/students")
    Call<RQResult<Object>> getStudentGroups(@Query("userId") int userId, @Query("token") String token);
}

package api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import account.ApiClient;
import app.format.TokenStore;
import app.prefs.PrefHelper;
import callback.ApiCallback;
import callback.ApiCallbackSimple;
import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.api.model.RQResult;
import cn.peltetro.rq.api.model.discover.rank.LeaderboardModel;
import cn.peltetro.rq.api.model.discover.rank.MyRankData;
import cn.peltetro.rq.api.model.me.MeModel;
import cn.peltetro.rq.bean.AvatarBean;
import cn.peltetro.rq.bean.Event;
import cn.peltetro.rq.bean.EventAddBean;
import cn.peltetro.rq.bean.EventDeleteBean;
import cn.peltetro.rq.bean.EventsRecordBean;
import cn.peltetro.rq.bean.NewestRecord;
import cn.peltetro.rq.bean.PbBean;
import cn.peltetro.rq.bean.PhotoUrl;
import cn.peltetro.rq.bean.ProfileBean;
import cn.peltetro.rq.bean.RankingBean;
import cn.peltetro.rq.bean.RecordBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.RunnerBean;
import cn.peltetro.rq.bean.SingleEventBean;
import cn.peltetro.rq.bean.SingleEventDetail;
import cn.peltetro.rq.bean.StudentGroup;
import cn.peltetro.rq.bean.UnReadMessageBean;
import cn.peltetro.rq.bean.WatermarkPhoto;
import nn.ApiCall;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The legacy screens' API. Each call goes through the app's Retrofit services (ApiClient) with
 * the stored userId and token, and the reply's data is handed over as the legacy bean, read from
 * the same JSON. A failed call, a missing body or a syscode other than 200 (sysmsg as the
 * message) reaches onFailure. The showLoading / forceRefresh / allowCache / monitor flags the
 * callers pass are theirs: the screens show their own progress, and nothing is cached here.
 */
public class EventApi {

    private static EventApi instance;

    public static synchronized EventApi getInstance() {
        if (instance == null) instance = new EventApi();
        return instance;
    }

    private EventApi() {
    }

    private static int userId() {
        return PrefHelper.getInt("USER_ID", 0);
    }

    private static String token() {
        return TokenStore.INSTANCE.getToken();
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private static RequestBody photo(String path) {
        return RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
    }

    // ---- events and countdowns (/v1/event, /v1/events, /v1/find-events) ----

    /** The upcoming countdowns, at most count of them. */
    public void getEventList(Context context, boolean forceRefresh, boolean showLoading, int count,
                             ApiCallback<List<Event>> callback) {
        enqueue(ApiClient.getEventService().getCountDowns(userId(), 0, 0, count),
                new TypeToken<List<Event>>() {}.getType(), callback);
    }

    /** As getEventList. */
    public void getEvents(Context context, boolean forceRefresh, boolean showLoading, int count,
                          ApiCallback<List<Event>> callback) {
        getEventList(context, forceRefresh, showLoading, count, callback);
    }

    /** Race counts, the next countdown and the events by year. */
    public void getEventsRecord(Context context, boolean forceRefresh, boolean showLoading, int limit,
                                ApiCallback<EventsRecordBean> callback) {
        enqueue(ApiClient.getEventService().findEvents(userId()), EventsRecordBean.class, callback);
    }

    public void getEvent(Context context, boolean forceRefresh, boolean showLoading, int eventId,
                         ApiCallback<SingleEventBean> callback) {
        enqueue(ApiClient.getEventService().getEvent(userId(), eventId), SingleEventBean.class, callback);
    }

    /** As getEvent. */
    public void getEventDetail(Context context, boolean forceRefresh, boolean showLoading, int eventId,
                               ApiCallback<SingleEventBean> callback) {
        getEvent(context, forceRefresh, showLoading, eventId, callback);
    }

    /**
     * Creates an event: createType 0 a countdown, 1 a race record. name, holdDate and eventType go
     * with the caller's other fields; the reply's data is the new id.
     */
    public void addEvent(Context context, boolean showLoading, int createType, String name, String date,
                         int eventType, HashMap<String, Object> fields, ApiCallbackSimple<EventAddBean> callback) {
        HashMap<String, Object> form = new HashMap<>(fields);
        form.put("name", name);
        form.put("holdDate", date);
        form.put("eventType", eventType);
        Call<RQResult<Integer>> call = createType == 0
                ? ApiClient.getEventService().patchEvent(userId(), token(), createType, form)
                : ApiClient.getEventService().updateEvent(userId(), token(), createType, form);
        enqueueEnvelope(call, EventAddBean.class, callback);
    }

    /** Saves the fields of an existing event and answers the event. */
    public void saveEvent(Context context, boolean showLoading, int eventId, HashMap<String, Object> fields,
                          ApiCallback<SingleEventBean> callback) {
        enqueue(ApiClient.getEventService().createEvent(userId(), token(), eventId, fields),
                SingleEventBean.class, callback);
    }

    /** As saveEvent. */
    public void updateEvent(Context context, boolean showLoading, int eventId, HashMap<String, Object> fields,
                            ApiCallback<SingleEventBean> callback) {
        saveEvent(context, showLoading, eventId, fields, callback);
    }

    public void deleteEvent(Context context, int eventId, ApiCallbackSimple<EventDeleteBean> callback) {
        enqueueEnvelope(ApiClient.getEventService().deleteEvent(userId(), eventId), EventDeleteBean.class, callback);
    }

    /** Uploads photo index of an event: 0 the medal photo, 1 and 2 the others. */
    public void uploadEventPhoto(Context context, boolean showLoading, int eventId, int index, String photoPath,
                                 ApiCallback<SingleEventDetail> callback) {
        enqueue(ApiClient.getPhotoService().postEventPhoto(text(String.valueOf(userId())), text(token()),
                        photo(photoPath), text(String.valueOf(eventId)), text(String.valueOf(index))),
                SingleEventDetail.class, callback);
    }

    /** As uploadEventPhoto. */
    public void uploadEventImage(Context context, boolean showLoading, int eventId, int photoType, String localPath,
                                 ApiCallback<SingleEventDetail> callback) {
        uploadEventPhoto(context, showLoading, eventId, photoType, localPath, callback);
    }

    // ---- ranking (/v2/leaderboard) ----

    /** The first leaderboard from offset, at most limit rows, with the user's own place. */
    public void getRanking(Context context, boolean forceRefresh, boolean showLoading, int limit, int offset,
                           ApiCallback<RankingBean> callback) {
        Call<RQResult<LeaderboardModel>> call =
                ApiClient.getRankService().getLeaderboard(userId(), null, null, offset, null, limit);
        ApiCall<Result<RankingBean>> apiCall = apiCall(call);
        call.enqueue(new Envelope<LeaderboardModel>() {
            @Override
            void onData(LeaderboardModel data) {
                RankingBean bean = convert(data, RankingBean.class);
                if (bean != null) {
                    MyRankData mine = data.getMyRankData();
                    bean.isRanking = mine != null && Boolean.TRUE.equals(mine.isRank());
                    bean.myRankData = mine == null ? null
                            : convert(mine.getRankingLog(), RankingBean.MyRankData.class);
                }
                callback.onSuccess(apiCall, bean);
            }

            @Override
            void onError(Throwable t) {
                callback.onFailure(apiCall, t);
            }
        });
    }

    // ---- the user (/v1/profile, /v1/photo, /v1/pb, /v2/my) ----

    public void getProfile(Context context, boolean forceRefresh, boolean showLoading,
                           ApiCallback<ProfileBean> callback) {
        enqueue(ApiClient.getProfileService().getProfile(userId(), token()), ProfileBean.class, callback);
    }

    public void updateProfile(Context context, boolean showLoading, HashMap<String, Object> profile,
                              ApiCallback<ProfileBean> callback) {
        enqueue(ApiClient.getProfileService().postProfile(userId(), token(), profile), ProfileBean.class, callback);
    }

    /** Uploads the avatar (path is the file that file was made from). */
    public void uploadAvatar(Context context, boolean showLoading, String path, RequestBody file,
                             ApiCallback<AvatarBean> callback) {
        enqueue(ApiClient.getPhotoService().postProfilePhoto(text(String.valueOf(userId())), text(token()), file),
                AvatarBean.class, callback);
    }

    public void getPersonalBests(Context context, boolean forceRefresh, boolean showLoading,
                                 ApiCallback<PbBean> callback) {
        enqueue(ApiClient.getPersonalBestService().getPersonalBest(userId()), PbBean.class, callback);
    }

    /** The runner tab's state: the user, the quote, the condition and the newest record. */
    public void getRunnerState(Context context, boolean showLoading, boolean monitor,
                               ApiCallback<RunnerBean> callback) {
        Call<RQResult<MeModel>> call = ApiClient.getMeService().getMe(userId(), null);
        ApiCall<Result<RunnerBean>> apiCall = apiCall(call);
        call.enqueue(new Envelope<MeModel>() {
            @Override
            void onData(MeModel data) {
                RunnerBean bean = convert(data, RunnerBean.class);
                if (bean != null && data.getActivities() != null && !data.getActivities().isEmpty()) {
                    bean.record = convert(data.getActivities().get(0), NewestRecord.class);
                    bean.isRecord = bean.record != null;
                }
                callback.onSuccess(apiCall, bean);
            }

            @Override
            void onError(Throwable t) {
                callback.onFailure(apiCall, t);
            }
        });
    }

    public void getUnreadMessageCount(boolean showLoading, ApiCallback<UnReadMessageBean> callback) {
        enqueue(ApiClient.getLegacyEventService().getUnreadCount(userId(), token()), UnReadMessageBean.class, callback);
    }

    // ---- records (/v2/record, /v1/record) ----

    public void getRecordDetail(Context context, boolean forceRefresh, boolean showLoading, int recordId,
                                ApiCallback<RecordBean> callback) {
        enqueue(ApiClient.getRecordService2().getRecord(userId(), token(), recordId), RecordBean.class, callback);
    }

    /** Saves the given fields of a record. */
    public void updateRecord(Context context, int recordId, HashMap<String, Object> fields,
                             ApiCallback<Object> callback) {
        enqueue(ApiClient.getRecordService2().editRecord(userId(), recordId, fields), Object.class, callback);
    }

    /** Saves the runner's feedback (a "feedback" field) on a record. */
    public void updateFeedback(Context context, int recordId, HashMap<String, Object> fields,
                               ApiCallback<Object> callback) {
        updateRecord(context, recordId, fields, callback);
    }

    // ---- watermark photos and students (LegacyEventService) ----

    public void getWatermarkPhotos(Context context, boolean showLoading, boolean allowCache,
                                   ApiCallback<List<WatermarkPhoto>> callback) {
        enqueue(ApiClient.getLegacyEventService().getWatermarkPhotos(userId(), token()),
                new TypeToken<List<WatermarkPhoto>>() {}.getType(), callback);
    }

    public void uploadPhoto(Context context, String photoPath, ApiCallback<PhotoUrl> callback) {
        enqueue(ApiClient.getLegacyEventService().uploadWatermarkPhoto(text(String.valueOf(userId())), text(token()),
                photo(photoPath)), PhotoUrl.class, callback);
    }

    public void deletePhoto(Context context, int photoId, ApiCallback<String> callback) {
        enqueue(ApiClient.getLegacyEventService().deleteWatermarkPhoto(userId(), token(), photoId),
                String.class, callback);
    }

    public void getStudentGroups(Context context, ApiCallback<List<StudentGroup>> callback) {
        enqueue(ApiClient.getLegacyEventService().getStudentGroups(userId(), token()),
                new TypeToken<List<StudentGroup>>() {}.getType(), callback);
    }

    // ---- the envelope ----

    /**
     * The reply's data (read by the service's model) as the legacy bean: written back to JSON
     * with the app's Moshi and read with the legacy Gson, so the bean sees the same keys.
     */
    @SuppressWarnings("unchecked")
    private static <T> T convert(Object data, Type type) {
        if (data == null) return null;
        if (type == Object.class) return (T) data;
        Gson gson = MyApplication.getGson();
        String json = ApiClient.getMoshi().adapter(Object.class).toJson(data);
        if (type == String.class && !(data instanceof String)) return (T) json;
        return gson.fromJson(json, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> ApiCall<T> apiCall(Call<?> call) {
        return new ApiCall<>((Call) call);
    }

    private static <M, T> void enqueue(Call<RQResult<M>> call, Type type, ApiCallback<T> callback) {
        ApiCall<Result<T>> apiCall = apiCall(call);
        call.enqueue(new Envelope<M>() {
            @Override
            void onData(M data) {
                callback.onSuccess(apiCall, convert(data, type));
            }

            @Override
            void onError(Throwable t) {
                callback.onFailure(apiCall, t);
            }
        });
    }

    /** For the calls whose callers read the whole envelope as their bean. */
    private static <M, T> void enqueueEnvelope(Call<RQResult<M>> call, Class<T> type, ApiCallbackSimple<T> callback) {
        ApiCall<T> apiCall = apiCall(call);
        call.enqueue(new Envelope<M>() {
            @Override
            void onData(M data) {
                HashMap<String, Object> envelope = new HashMap<>();
                envelope.put("syscode", 200);
                envelope.put("data", data);
                callback.onSuccess(apiCall, convert(envelope, type));
            }

            @Override
            void onError(Throwable t) {
                callback.onFailure(apiCall, t);
            }
        });
    }

    /**
     * Checks a reply as ApiClient's unwrap helpers do: a failed HTTP call, a missing body or a
     * syscode other than 200 (a missing one counts as 200) is an error, explained by sysmsg; so is
     * data that does not fit the legacy bean.
     */
    private abstract static class Envelope<M> implements Callback<RQResult<M>> {
        abstract void onData(M data);

        abstract void onError(Throwable t);

        @Override
        public void onResponse(Call<RQResult<M>> call, Response<RQResult<M>> response) {
            RQResult<M> body = response.body();
            if (!response.isSuccessful() || body == null) {
                onError(new IOException("HTTP " + response.code() + " " + response.message()));
                return;
            }
            Integer syscode = body.getSyscode();
            if (syscode != null && syscode != 200) {
                String sysmsg = body.getSysmsg();
                onError(new IOException(sysmsg != null ? sysmsg : "error code: " + syscode));
                return;
            }
            try {
                onData(body.getData());
            } catch (JsonParseException e) {
                // The data did not fit the legacy bean.
                onError(e);
            }
        }

        @Override
        public void onFailure(Call<RQResult<M>> call, Throwable t) {
            onError(t);
        }
    }
}

/*
 * Fetches a record's track points and messages from the remote record service, posts new messages,
 * and copies what the server returns into the local database. Each method reads the user id from
 * preferences (0 when unset), and the message calls also send the stored token; every request runs
 * asynchronously through Retrofit's enqueue. Results reach the caller only through the passed
 * callback. On a normal response, success is reported only after the asynchronous database insert
 * finishes, and network failures become onError with a text message. One shared instance is
 * reached through getInstance.
 */
package remote;

import android.util.Log;

import app.entity.MessageEntity;
import app.entity.TrkptEntity;
import app.prefs.PrefHelper;
import app.callbacks.SavedListener;
import app.format.TokenStore;

import cn.peltetro.rq.api.model.MessageModel;
import cn.peltetro.rq.api.model.RQResult;
import cn.peltetro.rq.api.model.SentMessageModel;
import cn.peltetro.rq.api.model.TrkptModel;
import cn.peltetro.rq.database.AsyncDatabaseAccess;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callback.CompletionCallback;
import app.callback.SendMessageCallback;

import account.ApiClient;

public class RecordRepository {

    private static final String LOG_TAG = "e";

    /**
     * Maps null, zero and negative values to null, so a reading of 0 is stored as null rather than
     * 0. For example, 0.0 becomes null and 142.5 stays 142.5.
     */
    private Double toPositiveDouble(Double value) {
        return (value != null && value > 0) ? value : null;
    }

    /**
     * Integer counterpart of toPositiveDouble: 0 and -1 become null, while 88 stays 88.
     */
    private Integer toPositiveInt(Integer value) {
        return (value != null && value > 0) ? value : null;
    }

    /**
     * Created eagerly as the only instance; the private constructor keeps other classes from
     * making more.
     */
    private static final RecordRepository INSTANCE = new RecordRepository();

    private RecordRepository() {

    }

    public static RecordRepository getInstance() { return INSTANCE; }

    public void fetchRecordDetail(int recordId, CompletionCallback callback) {
        // 0 is the fallback when no user id is stored, and the request is sent with it anyway.
        int userId = PrefHelper.getInt("USER_ID", 0);
        ApiClient.instance
                .getRecordService2()
                .getTrkpts(userId, recordId)
                .enqueue(new Callback<RQResult<List<TrkptModel>>>() {
                    @Override
                    public void onResponse(
                            Call<RQResult<List<TrkptModel>>> call,
                            Response<RQResult<List<TrkptModel>>> response
                    ) {
                        // A missing body or missing data counts as nothing to store: the caller
                        // gets onSuccess and no insert happens.
                        if (response.body() == null) { callback.onSuccess(); return; }
                        if (response.body().getData() == null) { callback.onSuccess(); return; }
                        // unwrapResult also receives the callback. A null result here still ends
                        // in onSuccess with nothing saved.
                        List<TrkptModel> trkptModels = ApiClient.instance.unwrapResult(response, callback);
                        if (trkptModels == null) { callback.onSuccess(); return; }
                        Log.d(LOG_TAG, "getRecordDetail success");

                        List<TrkptEntity> trkptEntities = new ArrayList<>();
                        // seqId numbers the points in server order starting at 1, so a list of
                        // three points gets 1, 2 and 3.
                        int seqId = 1;
                        for (int i = 0; i < trkptModels.size(); i++) {
                            TrkptModel trkptModel = trkptModels.get(i);
                            // Heart rate, cadence, stance time and the other metrics below pass
                            // through the toPositive helpers. Position, distance, altitude and
                            // speed are stored exactly as received, including zeros.
                            Double heartRate = toPositiveDouble(trkptModel.getHeartRate());
                            Integer cadence = toPositiveInt(trkptModel.getCadence());
                            // The server's stance time is passed to the entity as contactTime.
                            Integer contactTime = toPositiveInt(trkptModel.getStanceTime());
                            Double power = toPositiveDouble(trkptModel.getPower());
                            Double verticalOscillation = toPositiveDouble(trkptModel.getVerticalOscillation());
                            Double formPower = toPositiveDouble(trkptModel.getFormPower());
                            Double lss = toPositiveDouble(trkptModel.getLss());
                            Double airPower = toPositiveDouble(trkptModel.getAirPower());
                            TrkptEntity trkptEntity = new TrkptEntity(
                                    null, seqId, recordId, trkptModel.getTimestamp(), trkptModel.getSec(),
                                    trkptModel.getPositionLat(), trkptModel.getPositionLong(),
                                    trkptModel.getDistance(), trkptModel.getAltitude(), trkptModel.getSpeed(),
                                    heartRate, cadence, contactTime, power, verticalOscillation,
                                    formPower, lss, airPower, trkptModel.isPause()
                            );
                            seqId++;
                            trkptEntities.add(trkptEntity);
                        }

                        // callback.onSuccess fires only once the batch insert reports that it has
                        // saved.
                        AsyncDatabaseAccess.INSTANCE.insertTrkptsAsync(
                                trkptEntities,
                                new SavedListener() {
                                    @Override
                                    public void onSaved(Unit result) {
                                        Log.d(LOG_TAG, "insertTrkptEntities success");
                                        callback.onSuccess();
                                    }
                                }
                        );
                    }

                    @Override
                    public void onFailure(Call<RQResult<List<TrkptModel>>> call, Throwable t) {
                        Log.d(LOG_TAG, "getRecordDetail onFailure: " + t.getLocalizedMessage());
                        // Falls back to toString when the throwable has no localized message, so
                        // onError never receives null.
                        callback.onError(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString());
                    }
                });
    }

    public void fetchRecordMessages(int recordId, int dataVersion, CompletionCallback callback) {
        int userId = PrefHelper.getInt("USER_ID", 0);
        // The token is read from TokenStore at call time. dataVersion is passed to the server
        // unchanged.
        String jwToken = TokenStore.INSTANCE.getToken();
        ApiClient.instance
                .getRecordService2()
                .getRecordMessages(userId, jwToken, recordId, dataVersion)
                .enqueue(new Callback<RQResult<List<MessageModel>>>() {
                    @Override
                    public void onResponse(
                            Call<RQResult<List<MessageModel>>> call,
                            Response<RQResult<List<MessageModel>>> response
                    ) {
                        // A null result here is reported as onError("no data"), whereas
                        // fetchRecordDetail treats the same case as success.
                        List<MessageModel> messageModels = ApiClient.instance.unwrapResult(response, callback);
                        if (messageModels == null) { callback.onError("no data"); return; }
                        List<MessageEntity> messageEntities = new ArrayList<>();
                        // Each message keeps the server's id and is tied to recordId. An empty
                        // list still goes through insertMessagesAsync.
                        for (int i = 0; i < messageModels.size(); i++) {
                            MessageModel messageModel = messageModels.get(i);
                            MessageEntity messageEntity = new MessageEntity(
                                    messageModel.getId(),
                                    messageModel.getMessage(),
                                    messageModel.getSenderId(),
                                    messageModel.getSentAt(),
                                    recordId
                            );
                            messageEntities.add(messageEntity);
                        }
                        AsyncDatabaseAccess.INSTANCE.insertMessagesAsync(
                                messageEntities,
                                new SavedListener() {
                                    @Override
                                    public void onSaved(Unit result) {
                                        callback.onSuccess();
                                    }
                                }
                        );
                    }

                    @Override
                    public void onFailure(Call<RQResult<List<MessageModel>>> call, Throwable t) {
                        Log.d(LOG_TAG, "getRecordMessages onFailure: " + t.getLocalizedMessage());
                        callback.onError(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString());
                    }
                });
    }

    /**
     * Sends a message tagged with tempId, then writes the server's copy locally with
     * insertMessageAsync. Checks run in order (HTTP status, body, syscode, data), and the first
     * failing check ends the call with onError.
     */
    public void postRecordMessage(int recordId, int tempId, String message, SendMessageCallback callback) {
        int userId = PrefHelper.getInt("USER_ID", 0);
        String jwToken = TokenStore.INSTANCE.getToken();
        ApiClient.instance
                .getRecordService2()
                .postRecordMessage(userId, jwToken, recordId, tempId, message)
                .enqueue(new Callback<RQResult<SentMessageModel>>() {
                    @Override
                    public void onResponse(
                            Call<RQResult<SentMessageModel>> call,
                            Response<RQResult<SentMessageModel>> response
                    ) {
                        // A non-2xx HTTP status is reported from the error body before the result
                        // body is read.
                        if (!response.isSuccessful()) {
                            callback.onError(ApiClient.errorBodyMessage(response));
                            return;
                        }
                        RQResult<SentMessageModel> body = response.body();
                        if (body == null) { callback.onError("no result"); return; }
                        Integer code = body.getSyscode();
                        // A missing syscode counts as success, as does 200, and any other code
                        // fails. For example, syscode 500 with no sysmsg gives "error code: 500".
                        if (!(code == null || code == 200)) {
                            String msg = body.getSysmsg();
                            if (msg != null) {
                                callback.onError(msg);
                            } else {
                                callback.onError("error code: " + code);
                            }
                            return;
                        }
                        SentMessageModel data = body.getData();
                        if (data == null) { callback.onError("no data"); return; }

                        Log.d(LOG_TAG, "postRecordMessage success");

                        // The stored message uses the server's id, not tempId. The same data
                        // object is passed to onSuccess after the insert.
                        MessageEntity messageEntity = new MessageEntity(
                                data.getId(), data.getMessage(),
                                data.getSenderId(), data.getSentAt(),
                                recordId
                        );
                        AsyncDatabaseAccess.INSTANCE.insertMessageAsync(
                                messageEntity,
                                new SavedListener() {
                                    @Override
                                    public void onSaved(Unit result) {
                                        Log.d(LOG_TAG, "insertMessage success");
                                        callback.onSuccess(data);
                                    }
                                }
                        );
                    }

                    @Override
                    public void onFailure(Call<RQResult<SentMessageModel>> call, Throwable t) {
                        // Uses the same toString fallback as the other failure handlers, so the
                        // error text is never null.
                        Log.d(LOG_TAG, "postRecordMessage onFailure: " + t.getLocalizedMessage());
                        callback.onError(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString());
                    }
                });
    }
}

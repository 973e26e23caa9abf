/*
 * Wraps the record endpoints of ApiClient.recordService2 in enqueued Retrofit calls whose outcomes
 * reach the caller only through the passed callbacks, and keeps the local database in step for
 * reads. Every call reads the current user id from PrefHelper, and some also send the token from
 * TokenStore. In getRecord, a rejected or private record is deleted locally. Otherwise the local
 * row is looked up, buildShoes and saveRecord turn the model into a RecordEntity, and sendComments
 * stores the first comment before the callback receives the model. getFullRecordDetail converts
 * downloaded track points into TrkptEntity rows and chains the record update and point inserts
 * through nested SavedListener callbacks, so each write starts only after the previous one reports
 * saved.
 */
package remote

import android.util.Log
import account.ApiClient
import app.converter.ImageStorage
import app.callbacks.SavedListener
import app.callbacks3.OnErrorListener
import app.entity.LastCommentEntity
import app.entity.RecordEntity
import app.entity.Sender
import app.entity.ShoesEntity
import app.entity.TrkptEntity
import app.ext.logTag
import app.format.TokenStore
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.LastComment
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.TrkptModel
import cn.peltetro.rq.api.model.record.LapV2Model
import cn.peltetro.rq.api.model.record.RecordIdModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.recordDetail.RecordPrivacyEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callback.CompletionCallback
import listener.RecordCallback
import callback.ResultCallback

object RecordApi {

    /**
     * Fetches a record, drops it locally when the server rejects it with 406 or it is another
     * user's private record, and otherwise merges it into the local copy. Exactly one callback
     * method fires per response.
     */
    fun getRecord(recordId: Int, callback: RecordCallback) {
        // USER_ID falls back to 0 when unset. The same value is sent to the server and compared
        // with the record's owner further down.
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.recordService2.getRecord(userId, TokenStore.token, recordId).enqueue(object : Callback<RQResult<RecordV2Model>> {
            override fun onResponse(call: Call<RQResult<RecordV2Model>>, response: Response<RQResult<RecordV2Model>>) {
                // Only the JSON error body is inspected here. A syscode other than 406 leaves the
                // when without returning, and because Retrofit gives no body() for an unsuccessful
                // response, that case ends in onError("no result") below.
                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        try {
                            // string() consumes the error body, so it can be read only once. A
                            // non-JSON body or a missing syscode key throws JSONException, which
                            // is reported through onError.
                            val errorObj = JSONObject(errorBody.string())
                            val syscode = errorObj.getInt("syscode")
                            when(syscode) {
                                // 406: drop the local copy of the record and ask for a sync reset
                                406 -> {
                                    AsyncDatabaseAccess.queryRecordByIdAsync(recordId, object : OnErrorListener{
                                        override fun onError(record: RecordEntity?) {
                                            if (record != null) {
                                                AsyncDatabaseAccess.deleteRecordAsync(record)
                                            }
                                        }

                                    })

                                    // onResetSync is called right after the lookup is started, not
                                    // from inside its listener, so it does not wait for the local
                                    // delete to finish.
                                    callback.onResetSync()

                                    return
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            callback.onError("errorBody json fail")
                            return
                            //json error...
                        } catch (e: IOException) {
                            // An IOException while reading the error body stream is reported with
                            // the same message as a parse failure.
                            e.printStackTrace()
                            callback.onError("errorBody json fail")
                            return
                            //json error...
                        }

                    } else {
                        callback.onError("no errorBody")
                        return
                    }
                }

                val responseData = response.body()
                if (responseData == null) {
                    callback.onError("no result")
                    return
                }

                val recordV2 = responseData.data
                if (recordV2 == null) {
                    callback.onError("no data")
                    return
                }
                Log.d(logTag(), "getRecord data success")
                // The private rule applies only to another user's record when isCoach is
                // explicitly false and privacy is present; if isCoach is null or true, the record
                // is stored as usual. Example: local user 5 fetches owner 9's record with isCoach
                // false and privacy equal to RecordPrivacyEnum.PRIVATE.type, so the local copy is
                // deleted and onPrivateRecord fires.
                val isCoach = recordV2.isCoach
                val recordUserId = recordV2.userId
                if (userId != recordUserId && isCoach != null && !isCoach && recordV2.privacy != null) {
                    val privacy = recordV2.privacy
                    val type = RecordPrivacyEnum.PRIVATE.type
                    if (privacy != null && privacy == type) {
                        // record is private
                        AsyncDatabaseAccess.queryRecordByIdAsync(recordId, object : OnErrorListener{
                            override fun onError(record: RecordEntity?) {
                                if (record != null) {
                                    AsyncDatabaseAccess.deleteRecordAsync(record)
                                }
                            }
                        })

                        // As in the 406 branch, this fires without waiting for the lookup and
                        // delete.
                        callback.onPrivateRecord()
                        return
                    }
                }

                // The lookup uses the server's id. The listener receives the local row or null,
                // and saveRecord uses that to decide which local-only fields to keep.
                AsyncDatabaseAccess.queryRecordByIdAsync(recordV2.id, object : OnErrorListener{
                    override fun onError(recordLocal: RecordEntity?) {
                        val shoesEntity = buildShoes(recordV2)
                        saveRecord(recordV2, shoesEntity, recordLocal, callback)
                    }
                })
            }

            // Network and conversion failures land here. The message falls back to the throwable's
            // toString when it has no localized message.
            override fun onFailure(call: Call<RQResult<RecordV2Model>>, t: Throwable) {
                Log.d(logTag(), "getRecord onFailure: ${t.localizedMessage}")
                callback.onError(t.localizedMessage ?: t.toString())
            }
        })
    }

    /**
     * Uploads raw run text as a multipart request and reports the id model the server returns.
     */
    fun postRecord(dataString: String, isRequestAddNewbieGuide: Boolean, callback: ResultCallback<RecordIdModel>) {

        val userId = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token
        val userIdString = userId.toString()

        val idRB = userIdString.toRequestBody("text/plain".toMediaTypeOrNull())
        val tokenRB = token.toRequestBody("text/plain".toMediaTypeOrNull())
        val extensionRB = "rq".toRequestBody("text/plain".toMediaTypeOrNull())
        val sourceIdRB = "7".toRequestBody("text/plain".toMediaTypeOrNull())
        val subPath = "run.text"
        // The text is first written to storage under run.text, and the file at
        // saveRootPath/run.text is what gets uploaded, so the upload relies on saveString having
        // written it to that path.
        val saveRootPath = ImageStorage.saveString(dataString, subPath)
        val rawRunFile = File("$saveRootPath/$subPath")
        val rawRunRB = rawRunFile.asRequestBody("text/plain".toMediaType())
        // Left null when the flag is false. Retrofit omits a null part, so the field is only ever
        // sent as 1 and never as 0, unlike postReAnalyze.
        var isRequestAddNewbieGuideRB: RequestBody? = null
        if (isRequestAddNewbieGuide) {
            isRequestAddNewbieGuideRB = "1".toRequestBody("text/plain".toMediaTypeOrNull())
        }

        val call = ApiClient.recordService2.postRecord(idRB, tokenRB, extensionRB, sourceIdRB, rawRunRB, isRequestAddNewbieGuideRB)
        call.enqueue(object : Callback<RQResult<RecordIdModel>> {
            override fun onResponse(call: Call<RQResult<RecordIdModel>>, response: Response<RQResult<RecordIdModel>>) {
                // The callback is handed to unwrapResultOrReport. A null return ends the handler
                // without calling onSuccess here.
                val recordIdModel = ApiClient.unwrapResultOrReport(response, callback) ?: return
                Log.d(logTag(), "postRecord success")
                callback.onSuccess(recordIdModel)
            }

            override fun onFailure(call: Call<RQResult<RecordIdModel>>, t: Throwable) {
                Log.d(logTag(), "postRecord onFailure: ${t.localizedMessage}")
                callback.onError(t.localizedMessage ?: t.toString())
            }
        })
    }

    fun postReAnalyze(recordId: Int, isRequestAddNewbieGuide: Boolean, callback: ResultCallback<Any>) {

        val userId = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token

        // The flag is always sent here, either as 1 or as 0.
        val call = ApiClient.recordService2.postReAnalyze(userId, token, recordId, if (isRequestAddNewbieGuide) 1 else 0)
        call.enqueue(object : Callback<RQResult<Any>> {
            override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
                val result = ApiClient.unwrapResultOrReport(response, callback) ?: return
                Log.d(logTag(), "postReAnalyze success")
                callback.onSuccess(result)
            }

            override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
                Log.d(logTag(), "postReAnalyze onFailure: ${t.localizedMessage}")
                callback.onError(t.localizedMessage ?: t.toString())
            }
        })
    }



    /**
     * Fetches the laps of an already loaded record and reports the same model with its laps filled
     * in. No token is sent.
     */
    fun getLaps(recordV2: RecordV2Model, callback: RecordCallback) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val call = ApiClient.recordService2.getLaps(userId, recordV2.id)
        call.enqueue(object : Callback<RQResult<List<LapV2Model>>> {
            override fun onResponse(call: Call<RQResult<List<LapV2Model>>>, response: Response<RQResult<List<LapV2Model>>>) {
                // isSuccessful is not checked. An error status has no body, so it is reported as
                // "no result".
                val responseData = response.body()
                if (responseData == null) {
                    callback.onError("no result")
                    return
                }
                val laps = responseData.data
                if (laps == null) {
                    callback.onError("no data")
                    return
                }
                Log.d(logTag(), "getLaps data success")
                // The passed model is changed in place, so any other holder of recordV2 also sees
                // the new laps.
                recordV2.laps = laps
                callback.onSuccess(recordV2)
            }

            override fun onFailure(call: Call<RQResult<List<LapV2Model>>>, t: Throwable) {
                Log.d(logTag(), "getLaps onFailure: ${t.localizedMessage}")
                callback.onError(t.localizedMessage ?: t.toString())
            }
        })
    }

    /**
     * Downloads the record's track points and stores them locally against recordId. onSuccess
     * fires only at the end of the write chain.
     */
    fun getFullRecordDetail(recordId: Int, callback: CompletionCallback) {

        val userId = PrefHelper.getInt("USER_ID", 0)
        val call = ApiClient.recordService2.getTrkpts(userId, recordId)
        call.enqueue(object : Callback<RQResult<List<TrkptModel>>> {
            override fun onResponse(call: Call<RQResult<List<TrkptModel>>>, response: Response<RQResult<List<TrkptModel>>>) {
                // Unlike the other calls, this one uses unwrapResult with a CompletionCallback. A
                // null return ends the handler without onSuccess.
                val trkptModels = ApiClient.unwrapResult(response, callback) ?: return
                Log.d(logTag(), "getFullRecordDetail success")
                // Points are numbered from 1 in the order the server sends them, so the first
                // point gets 1 and the hundredth gets 100.
                var index = 1
                val trkptEntities = ArrayList<TrkptEntity>()
                for (trkptModelItem in trkptModels) {

                    // Destructuring is positional and follows TrkptModel's component order, not
                    // these names. Reordering the model's properties would silently shift the
                    // values.
                    val (altitude, cadence, distance, heartRate, isPause, latitude, longitude, second, speed, timestamp, stanceTime, power, verticalOscillation, formPower, lss, airPower) = trkptModelItem

                    // Sensor values go through positiveInt and positiveDouble, so zero or negative
                    // readings become null (heart rate 0.0 becomes null, cadence 172 stays 172).
                    // Position, distance, altitude, speed, second and timestamp are kept as sent.
                    // The argument order must match the TrkptEntity constructor.
                    val trkptEntity = TrkptEntity(null,
                            index++, recordId, timestamp, second, latitude, longitude, distance, altitude, speed,
                            heartRate.positiveDouble(), cadence.positiveInt(), stanceTime.positiveInt(), power.positiveDouble(), verticalOscillation.positiveDouble() , formPower.positiveDouble(), lss.positiveDouble(), airPower.positiveDouble(), isPause)
                    trkptEntities.add(trkptEntity)
                }

                // The write chain runs only when a local record with this id exists.
                AsyncDatabaseAccess.queryRecordByIdAsync(recordId, object : OnErrorListener{
                    override fun onError(recordLocal: RecordEntity?) {
                        recordLocal?.let {
                            // The record is marked fully downloaded and written before the points.
                            // Each later step starts only from the previous step's onSaved, so
                            // onSuccess means all three database calls reported saved.
                            recordLocal.isFullDownloaded = true
                            AsyncDatabaseAccess.insertRecordAsync(recordLocal, object : SavedListener{
                                override fun onSaved(unit: Unit) {
                                    AsyncDatabaseAccess.loadTrkptsForRecordAsync(recordId, object : SavedListener{
                                        override fun onSaved(unit: Unit) {
                                            AsyncDatabaseAccess.insertTrkptsAsync(trkptEntities, object : SavedListener{
                                                override fun onSaved(unit: Unit) {
                                                    Log.d(logTag(), "insertTrkptEntities success")
                                                    callback.onSuccess()
                                                }
                                            })

                                        }

                                    })

                                }

                            })
                        }
                    }
                })
            }

            // This falls back to a fixed message when the throwable has none.
            override fun onFailure(call: Call<RQResult<List<TrkptModel>>>, t: Throwable) {
                Log.d(logTag(), "getFullRecordDetail onFailure: ${t.localizedMessage}")
                t.localizedMessage?.let {
                    callback.onError(it)
                } ?: kotlin.run {
                    callback.onError("getFullRecordDetail onFailure")
                }
            }
        })
    }

    /**
     * Deletes on the server only. No local row is touched here, and the unwrapped result is passed
     * to onSuccess unchanged.
     */
    fun deleteRecord(recordId: Int, callback: ResultCallback<Any>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token
        val call = ApiClient.recordService2.deleteRecord(userId, token, recordId)
        call.enqueue(object : Callback<RQResult<Any>> {
            override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
                val any = ApiClient.unwrapResultOrReport(response, callback) ?: return
                Log.d(logTag(), "deleteRecord success")
                callback.onSuccess(any)
            }

            override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
                Log.d(logTag(), "deleteRecord onFailure: ${t.localizedMessage}")
                callback.onError(t.localizedMessage ?: t.toString())
            }
        })
    }


    /**
     * The fields map is forwarded unchanged, and no token is sent, unlike deleteRecord.
     */
    fun editRecord(recordId: Int, fields: HashMap<String, Any>, callback: ResultCallback<Any>) {

        val userId = PrefHelper.getInt("USER_ID", 0)

        val call = ApiClient.recordService2.editRecord(userId, recordId, fields)

        call.enqueue(object : Callback<RQResult<Any>> {
            override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {

                val any = ApiClient.unwrapResultOrReport(response, callback) ?: return
                Log.d(logTag(), "editRecord success")

                callback.onSuccess(any)
            }

            override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
                Log.d(logTag(), "editRecord onFailure: ${t.localizedMessage}")
                callback.onError(t.localizedMessage ?: t.toString())
            }
        })
    }

    /**
     * Builds the row to store from the server model. entity is the existing local row or null,
     * shoesEntity comes from buildShoes, and the callback is passed on to the comment step.
     */
    private fun saveRecord(recordV2: RecordV2Model, shoesEntity: ShoesEntity?, entity: RecordEntity?, callback: RecordCallback) {

        // The two branches differ only in two local-only fields. An existing row keeps its
        // tempDescription and isFullDownloaded, while a new row gets null and false, so a refresh
        // from the server never clears a draft description or the full-download flag.
        val newRecord: RecordEntity = entity?.let {
            RecordEntity(
                    recordV2.frameId,
                    recordV2.id,
                    recordV2.userId,
                    recordV2.userName,
                    recordV2.photoUrl,
                    recordV2.recordPhotoUrl,
                    recordV2.name,
                    recordV2.type,
                    recordV2.privacy,
                    recordV2.calorie,
                    recordV2.trainingAt,
                    recordV2.runLevel,
                    recordV2.distance.toInt(),
                    recordV2.avgSpeed,
                    recordV2.totalPoint,
                    recordV2.totalTime,
                    recordV2.avgHr,
                    recordV2.ascent,
                    recordV2.descent,
                    recordV2.feedback,
                    recordV2.noRunLevelReason,
                    recordV2.description,
                    it.tempDescription,
                    recordV2.hrZones,
                    shoesEntity,
                    recordV2.power,
                    recordV2.isVIP,
                    recordV2.isCoach,
                    recordV2.weather?.temperature,
                    recordV2.weather?.humidity,
                    it.isFullDownloaded,
                    recordV2.hasFat,
                    recordV2.noFatReason)
        }?: kotlin.run {
            // distance is converted with toInt, which drops any fraction (5012.7 becomes 5012).
            // Missing weather leaves both temperature and humidity null.
            RecordEntity(
                    recordV2.frameId,
                    recordV2.id,
                    recordV2.userId,
                    recordV2.userName,
                    recordV2.photoUrl,
                    recordV2.recordPhotoUrl,
                    recordV2.name,
                    recordV2.type,
                    recordV2.privacy,
                    recordV2.calorie,
                    recordV2.trainingAt,
                    recordV2.runLevel,
                    recordV2.distance.toInt(),
                    recordV2.avgSpeed,
                    recordV2.totalPoint,
                    recordV2.totalTime,
                    recordV2.avgHr,
                    recordV2.ascent,
                    recordV2.descent,
                    recordV2.feedback,
                    recordV2.noRunLevelReason,
                    recordV2.description,
                    null,
                    recordV2.hrZones,
                    shoesEntity,
                    recordV2.power,
                    recordV2.isVIP,
                    recordV2.isCoach,
                    recordV2.weather?.temperature,
                    recordV2.weather?.humidity,
                    false,
                    recordV2.hasFat,
                    recordV2.noFatReason)
        }

        // Comments are stored only after the record row is written. The callback fires once, from
        // whichever branch runs.
        // insert is INSERT OR REPLACE: a record new to this device is added (update would skip it).
        AsyncDatabaseAccess.insertRecordAsync(newRecord, object : SavedListener {
            override fun onSaved(unit: Unit) {
                // sendComments is reached only with a non-empty list, which is what makes its
                // comments[0] read valid.
                val comments = recordV2.comments
                if (!comments.isNullOrEmpty()) {
                    sendComments(recordV2, comments, recordV2.id, callback)
                } else {
                    callback.onSuccess(recordV2)
                }
            }
        })
    }

    /**
     * Stores only the first comment as the record's last comment, then reports success with the
     * same model.
     */
    private fun sendComments(recordV2: RecordV2Model, comments: List<LastComment>, recordId: Int, callback: RecordCallback) {
        val comment = comments[0]

        // This destructuring is also positional: the first component is taken as the athlete, the
        // second as the coach and the third as the last message.
        val (senderAthlete, senderCoach, lastMessage) = comment
        val coachSender = Sender(senderCoach.id, senderCoach.name, senderCoach.photoUrl)
        val athleteSender = Sender(senderAthlete.id, senderAthlete.name, senderAthlete.photoUrl)

        // The displayed name and photo are the coach's when the last message's senderId equals the
        // coach id, otherwise the athlete's. With coach id 12, senderId 12 picks the coach and
        // senderId 30 keeps the athlete.
        var nameForComment = senderAthlete.name
        var photoUrlForComment = senderAthlete.photoUrl
        if (lastMessage.senderId == senderCoach.id) {
            nameForComment = senderCoach.name
            photoUrlForComment = senderCoach.photoUrl
        }

        // recordId is recordV2.id as passed in by saveRecord. Both senders are stored, whichever
        // side wrote the last message.
        val lastCommentEntity = LastCommentEntity(recordId,
                coachSender,
                athleteSender,
                photoUrlForComment,
                nameForComment,
                lastMessage.message,
                lastMessage.sentAt
        )

        // onSuccess waits for this insert, so the caller sees the model only after the comment is
        // saved.
        AsyncDatabaseAccess.insertLastCommentAsync(lastCommentEntity, object : SavedListener {
            override fun onSaved(unit: Unit) {
                callback.onSuccess(recordV2)
            }
        })
    }

    /**
     * Maps the nested shoes model to a ShoesEntity, or returns null when the record has none;
     * saveRecord stores that null as-is.
     */
    private fun buildShoes(recordV2: RecordV2Model): ShoesEntity? {
        return if (recordV2.shoes != null) {
            val shoesID = recordV2.shoes.id
            val shoesName = recordV2.shoes.name
            val shoesBrand = recordV2.shoes.brand
            val shoesModel = recordV2.shoes.model
            val shoesColor = recordV2.shoes.color
            val shoesPhotoURL = recordV2.shoes.imgUrl
            val shoesAge = recordV2.shoes.days
            val shoesSystem = recordV2.shoes.type
            val shoesAvgSpeed = recordV2.shoes.avgSpeed
            val shoesTotalTime = recordV2.shoes.totalSeconds
            val shoesTotalDistance = recordV2.shoes.totalDistance
            val targetDistance = recordV2.shoes.targetDistance
            // shoesID is passed twice, in the first and thirteenth positions, and count is taken
            // straight from the model.
            ShoesEntity(shoesID, shoesName, shoesBrand, shoesModel, shoesColor, shoesPhotoURL, shoesAge, shoesSystem, shoesAvgSpeed, shoesTotalTime, shoesTotalDistance, targetDistance, shoesID, recordV2.shoes.count)
        } else {
            null
        }
    }

    /**
     * Maps null, zero and negative values to null, so only readings above zero survive. For
     * example, -1.0 and 0.0 become null, while 142.5 stays 142.5.
     */
    private fun Double?.positiveDouble() = if (this != null && this > 0) this else null

    /**
     * The Int counterpart: 0 and -3 become null, 88 stays 88.
     */
    private fun Int?.positiveInt() = if (this != null && this > 0) this else null

}

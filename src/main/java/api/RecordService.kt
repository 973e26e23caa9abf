package api

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.TrkptModel
import cn.peltetro.rq.api.model.record.LapV2Model
import cn.peltetro.rq.api.model.record.RecordIdModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import okhttp3.RequestBody
import xr.e_2
import xr.f_2
import xr.l_2
import xr.o_2
import xr.q_2
import xr.t_2
import java.util.HashMap

interface RecordService {
    @f_2("https://api.service.example/v2/record-lap")
    fun getLaps(
        @t_2("userId") userId: Int,
        @t_2("recordId") recordId: Int
    ): vr.b_2<RQResult<List<LapV2Model>>>

    @f_2("https://api.service.example/v2/record-detail")
    fun getTrackPoints(
        @t_2("userId") userId: Int,
        @t_2("recordId") recordId: Int
    ): vr.b_2<RQResult<List<TrkptModel>>>

    /**
     * Unlike the lap and track point calls, fetching the record itself also takes the session
     * token.
     */
    @f_2("https://api.service.example/v2/record")
    fun getRecord(
        @t_2("userId") userId: Int,
        @t_2("token") token: String,
        @t_2("recordId") recordId: Int
    ): vr.b_2<RQResult<RecordV2Model>>

    @e_2
    @o_2("https://api.service.example/v1/record")
    fun updateRecord(

        @xr.c_2("userId") userId: Int,
        @xr.c_2("recordId") recordId: Int,
        @xr.d_2 fields: HashMap<String, Any>
    ): vr.b_2<RQResult<Any>>

    /**
     * isPace is passed as an Int rather than a Boolean, so callers convert the flag themselves.
     */
    @e_2
    @o_2("https://api.service.example/v1/record-reanalyzing")
    fun reanalyzeRecord(
        @xr.c_2("userId")userId: Int,
        @xr.c_2("token") token: String,
        @xr.c_2("recordId")recordId: Int,
        @xr.c_2("isPace")isPaceInt: Int
    ) : vr.b_2<RQResult<Any>>

    @xr.b_2("https://api.service.example/v1/record")
    fun deleteRecord(@t_2("userId")userId: Int,
                     @t_2("token")token: String,
                     @t_2("recordId")recordId: Int): vr.b_2<RQResult<Any>>



    /**
     * Every field, userId included, is a RequestBody, so callers build one body per value.
     */
    @l_2
    @o_2("https://api.service.example/v2/upload-record")
    fun uploadRecord(
        @q_2("userId") userId: RequestBody,
        @q_2("token") token: RequestBody,
        @q_2("extension") extension: RequestBody,
        @q_2("sourceId") sourceId: RequestBody,
        @q_2("file\"; filename=\"run.rq\" ") file: RequestBody,
        @q_2("flag") flag: RequestBody): vr.b_2<RQResult<RecordIdModel>>

}

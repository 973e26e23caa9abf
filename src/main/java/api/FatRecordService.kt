package api

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.record.FatModel
import xr.f_2
import xr.t_2

interface FatRecordService {
    /**
     * The record id travels under the name refId here, not recordId.
     */
    @f_2("https://api.service.example/v2/act-fat")
    fun getFat(@t_2("userId")userId: Int, @t_2("refId")recordId: Int, @t_2("lang")lang: String): vr.b_2<RQResult<FatModel>>
}

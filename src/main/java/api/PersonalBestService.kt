package api

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.record.personalBest.HistoryBestModel
import xr.f_2
import xr.t_2

interface PersonalBestService {
    /**
     * userId is nullable on this endpoint only; every other endpoint requires it.
     */
    @f_2("https://api.service.example/v1/pb")
    fun getPersonalBest(@t_2("userId")userId: Int?): vr.b_2<RQResult<HistoryBestModel>>

}

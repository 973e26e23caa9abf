package app.api4

import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import account.ApiClient
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.skill.compare.SkillCompareAPIModel
import vr.b_2
import vr.d_2
import vr.r_2
import listeners.ResultCallback

object SkillCompareApi {
    private class SkillCompareCallback(val callback: ResultCallback<SkillCompareAPIModel>) : d_2<RQResult<SkillCompareAPIModel>> {
        override fun a(call: b_2<RQResult<SkillCompareAPIModel>>, response: r_2<RQResult<SkillCompareAPIModel>>) {
            // Whatever made unwrapResultOrReport return null, this callback then reports "no data"
            // as well.
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) { callback.onError("no data"); return }

            Log.d(this.logTag(), "getSkillCompare success")
            callback.onSuccess(data)
        }

        override fun b(call: b_2<RQResult<SkillCompareAPIModel>>, t: Throwable) {
            Log.d(this.logTag(), "getSkill onFailure: ${t.localizedMessage}")
            t.localizedMessage?.let {
                callback.onError(it)
            }
        }
    }

    fun getSkillCompare(month: String?,year:String?,gender:String?,age:String?,callback: ResultCallback<SkillCompareAPIModel>) {
        // Falls back to 0 when no USER_ID is stored, and the request is still sent.
        val userId = PrefHelper.getInt("USER_ID", 0)

        ApiClient.skillService.getSkillCompare(userId,month, year, gender, age).H0(SkillCompareCallback(callback))
    }
}

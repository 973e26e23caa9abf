/*
 * Keeps the critical power and five zone ratios in step between the server and local preferences.
 * Both fetch and post send the stored user id. Their callbacks unwrap an RQResult<PowerZoneModel>,
 * write every present field through storePowerZones and then signal the CompletionCallback. A post
 * stores the values the server returns, not the arguments it sent. Only a fetch sets
 * HAS_POWER_ZONE_DATA.
 */
package app.profile

import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import account.ApiClient
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.powerZone.PowerZoneModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callback.CompletionCallback

object PowerZoneRepository {

    /**
     * Each non-null field is converted with toInt() and written under its own key. A null field
     * leaves the stored value as it was, so a partial reply updates only part of the set.
     */
    private fun storePowerZones(model: PowerZoneModel) {
        model.criticalPower?.let { PrefHelper.putInt("CRITICAL_POWER", it.toInt()) }
        model.zone1Ratio?.let { PrefHelper.putInt("POWER_ZONE_1", it.toInt()) }
        model.zone2Ratio?.let { PrefHelper.putInt("POWER_ZONE_2", it.toInt()) }
        model.zone3Ratio?.let { PrefHelper.putInt("POWER_ZONE_3", it.toInt()) }
        model.zone4Ratio?.let { PrefHelper.putInt("POWER_ZONE_4", it.toInt()) }
        model.zone5Ratio?.let { PrefHelper.putInt("POWER_ZONE_5", it.toInt()) }
    }

    /** Fetches the power zones and stores them. */
    fun fetchPowerZone(callback: CompletionCallback) {
        // USER_ID defaults to 0 when no id is stored, and that 0 is sent as the id.
        val id = PrefHelper.getInt("USER_ID", 0)
        ApiClient.powerZoneService.getPowerZone(id).enqueue(PowerZoneFetchCallback(callback))
    }

    /** Uploads the power zones and stores the returned values. */
    fun postPowerZone(
        criticalPower: Int?,
        powerZone1: Int?,
        powerZone2: Int?,
        powerZone3: Int?,
        powerZone4: Int?,
        powerZone5: Int?,
        callback: CompletionCallback
    ) {
        val id = PrefHelper.getInt("USER_ID", 0)
        // The nullable arguments go to the service as given. Local prefs change only after the
        // server answers, and only from the returned model.
        ApiClient.powerZoneService.postPowerZone(id, criticalPower, powerZone1, powerZone2, powerZone3, powerZone4, powerZone5)
            .enqueue(PowerZonePostCallback(callback))
    }

    private class PowerZoneFetchCallback(
        private val callback: CompletionCallback
    ) : Callback<RQResult<PowerZoneModel>> {

        override fun onResponse(
            call: Call<RQResult<PowerZoneModel>>,
            response: Response<RQResult<PowerZoneModel>>
        ) {
            // When unwrapResult yields null, onError("no data") is sent and nothing is stored.
            val model = ApiClient.unwrapResult(response, callback) ?: return callback.onError("no data")
            Log.d(logTag, "getPowerZone success")

            storePowerZones(model)
            // The flag is set after the values are written and before onSuccess. Code reacting to
            // success therefore finds both the data and the flag.
            PrefHelper.putBoolean("HAS_POWER_ZONE_DATA", true)
            callback.onSuccess()
        }

        override fun onFailure(call: Call<RQResult<PowerZoneModel>>, t: Throwable) {
            Log.d(logTag, "getPowerZone onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class PowerZonePostCallback(
        private val callback: CompletionCallback
    ) : Callback<RQResult<PowerZoneModel>> {

        override fun onResponse(
            call: Call<RQResult<PowerZoneModel>>,
            response: Response<RQResult<PowerZoneModel>>
        ) {
            // The error body's message is preferred. If it is missing, the raw response
            // description is sent instead.
            if (!response.isSuccessful) {
                // A non-successful response stops here, so no returned values are stored.
                return callback.onError(ApiClient.errorBodyMessage(response))
            }
            // Unlike the fetch path, a successful post stores the zones but does not set
            // HAS_POWER_ZONE_DATA.
            val model = ApiClient.unwrapResult(response, callback) ?: return callback.onError("no data")
            Log.d(logTag, "getPowerZone success")

            storePowerZones(model)
            callback.onSuccess()
        }

        override fun onFailure(call: Call<RQResult<PowerZoneModel>>, t: Throwable) {
            Log.d(logTag, "getPowerZone onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }
}

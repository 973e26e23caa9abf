/*
 * Loads and saves the power-zone model through PowerZoneRepository and reports the results as
 * LiveData. loadPowerZone and savePowerZone each pass a callback that sets its own Boolean stream
 * to true on success, which signals completion without carrying data. Both calls write failures
 * into the same error stream. The private field is errorData and the public one is errorLiveData,
 * the reverse of the naming used for the other streams here.
 */
package cn.peltetro.rq.viewModel.more

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.logTag
import app.profile.PowerZoneRepository
import callback.CompletionCallback

class PowerZoneViewModel : ViewModel() {
    private val updatedPowerZoneLiveData by lazy { MutableLiveData<Boolean>() }
    val updatedPowerZoneData: LiveData<Boolean> get() = updatedPowerZoneLiveData
    private val powerZoneLiveData by lazy { MutableLiveData<Boolean>() }
    val powerZoneData: LiveData<Boolean> get() = powerZoneLiveData
    private val errorData by lazy { MutableLiveData<String?>() }
    val errorLiveData: LiveData<String?> get() = errorData

    // 获取功率模型
    fun loadPowerZone() {
        PowerZoneRepository.fetchPowerZone(object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag, "apiGetPowerZone success")
                powerZoneLiveData.value = true
            }

            override fun onError(message: String) {
                Log.d(logTag, "apiGetPowerZone error: $message")
                errorData.value = message
            }
        })
    }

    // 保存功率模型
    fun savePowerZone(
        criticalPower: Int?,
        powerZone1: Int?,
        powerZone2: Int?,
        powerZone3: Int?,
        powerZone4: Int?,
        powerZone5: Int?
    ) {
        // All six values go through by name, nulls included, and this method does no checks of its
        // own on them.
        PowerZoneRepository.postPowerZone(
            criticalPower = criticalPower,
            powerZone1 = powerZone1,
            powerZone2 = powerZone2,
            powerZone3 = powerZone3,
            powerZone4 = powerZone4,
            powerZone5 = powerZone5,
            callback = object : CompletionCallback {
                override fun onSuccess() {
                    Log.d(logTag, "apiPostPowerZone success")
                    // This is kept separate from powerZoneData so that a screen can tell a
                    // finished save from a finished load.
                    updatedPowerZoneLiveData.value = true
                }

                override fun onError(message: String) {
                    Log.d(logTag, "apiPostPowerZone error: $message")
                    errorData.value = message
                }
            }
        )
    }
}

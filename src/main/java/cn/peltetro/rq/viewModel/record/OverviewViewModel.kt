/*
 * Holds the state of a monthly statistics screen. This covers the selected month, the per-day
 * event map, zone durations, chart bar data, and the zone label, percentage and total
 * accumulators. `fetchStatistic` loads one month from `StatisticRepository` and copies its zone
 * durations and event dates into their own streams before publishing the whole model. The month is
 * moved by `shiftDate`. The `add*` helpers build the label lists and the running total step by
 * step, and the `set*` methods replace them wholesale. Failures are published as prefixed text on
 * `errorLiveData`.
 */
package cn.peltetro.rq.viewModel.record

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import cn.peltetro.rq.api.model.statistic.DurationOfZones
import cn.peltetro.rq.api.model.statistic.StatisticModel
import com.github.mikephil.charting.data.BarData
import app.ext.logTag
import java.util.Calendar
import java.util.Date
import account.StatisticRepository
import app.format.UnitFormatter

class OverviewViewModel : ViewModel() {
    /**
     * Starts at the current moment.
     */
    private val _date = MutableLiveData(Date())
    val date: LiveData<Date>
        get() = _date

    private val _datesWithEvent = MutableLiveData(
        emptyMap<String, List<Int>>()
    )
    val datesWithEvent: MutableLiveData<Map<String, List<Int>>>
        get() = _datesWithEvent


    private val _durationOfZones = MutableLiveData(
        DurationOfZones()
    )
    val durationOfZones: LiveData<DurationOfZones>
        get() = _durationOfZones


    private val _zoneStrings = MutableLiveData(
        arrayListOf<String>()
    )
    val zoneStrings: LiveData<ArrayList<String>>
        get() = _zoneStrings

    private val _percentStrings = MutableLiveData(
        arrayListOf<String>()
    )
    val percentStrings: LiveData<ArrayList<String>>
        get() = _percentStrings

    private val _eventDays = MutableLiveData(
        arrayListOf<Int>()
    )

    val eventDays: LiveData<ArrayList<Int>>
        get() = _eventDays

    private val _totalValue = MutableLiveData(0.0)

    val totalValue: LiveData<Double>
        get() = _totalValue

    private val _barData = MutableLiveData(
        BarData()
    )
    val barData: LiveData<BarData>
        get() = _barData


    //    statistic data
    private val errorData by lazy { MutableLiveData<String>() }
    val errorLiveData: LiveData<String>
        get() = errorData

    fun setBarData(barData: BarData) {
        _barData.value = barData
    }

    /**
     * Accepts null, which replaces the list with no value.
     */
    fun setEventDays(days: ArrayList<Int>?) {
        _eventDays.value = days
    }

    fun setDate(date: Date) {
       _date.value = date
    }

    fun setPercentStrings(percentStrings: ArrayList<String>) {
        _percentStrings.value = percentStrings
    }

    fun setTotalValue(totalValue: Double) {
        _totalValue.value = totalValue
    }

    fun setZoneStrings(zoneStrings: ArrayList<String>) {
        _zoneStrings.value = zoneStrings
    }


    /**
     * Mutates the held list in place without reassigning `value`, so observers are not notified
     * until something else sets the LiveData.
     */
    fun addPercent(percent: String) {
        _percentStrings.value?.add(percent)
    }
    /**
     * The Int is added to the Double total. If the value were null, it stays null.
     */
    fun addToTotal(v:Int){
        _totalValue.value = _totalValue.value?.plus(v)
    }

    /**
     * Like `addPercent`, this appends in place and does not notify observers.
     */
    fun addZone(zone:String){
        _zoneStrings.value?.add(zone)
    }
    private val statisticData by lazy { MutableLiveData<StatisticModel>() }
    val statisticLiveData: LiveData<StatisticModel>
        get() = statisticData

    fun fetchStatistic(yearmonth: String) {
        // Always requests the monthly range.
        val range = "m"
        StatisticRepository.getStatistic(
            yearmonth, range,
            object : ResultCallback<StatisticModel> {
                override fun onError(error: String) {
                    val errorText = "apiStatistic failure: $error"
                    Log.d(logTag(), errorText)
                    errorData.value = errorText
                }

                override fun onSuccess(data: StatisticModel) {
                    Log.d(logTag(), "apiStatistic success")
                    // Null fields are skipped, so the previous month's zones or event dates stay
                    // visible if the new response lacks them.
                    data.durationOfZones?.let { _durationOfZones.value = it }
                    data.datesWithEvent?.let { _datesWithEvent.value = it }
                    statisticData.value = data
                }
            })
    }

    /**
     * `Calendar.add` on MONTH keeps the day clamped to the target month. For example, Jan 31
     * shifted by 1 becomes the last day of February, and a negative count moves backwards.
     */
    fun shiftDate(monthsToShift:Int) {
        val cal = Calendar.getInstance()
        _date.value?.let {
            cal.time = it
            cal.add(Calendar.MONTH, monthsToShift)
            _date.value = cal.time
        }
    }

    fun clearBarData(){
        // Clears the existing data object in place and does not emit a new value.
        _barData.value?.clearValues()
    }

    fun formatPercent(p: Double): String {
        // Zero or negative shows a dash. Otherwise the digits shrink as the value grows: 5.5 uses
        // 2, 42 uses 1, and 100 uses 0.
        return if (p <= 0) "－"
        else {
            if (p < 10) UnitFormatter.roundToMaxDigits(p, 2)
            else if (p >= 10 && p < 100) UnitFormatter.roundToMaxDigits(p, 1)
            else UnitFormatter.roundToMaxDigits(p, 0)
        }
    }
}

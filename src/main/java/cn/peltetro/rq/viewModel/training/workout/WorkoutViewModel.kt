/*
 * Manages a date-windowed list of daily workouts that can be paged backward and forward in time.
 * The current query range sits in fromDate/toDate, while prevFromDate and nextToDate remember the
 * outer edges already loaded. setSelectedDate resets all four around a date, and each paging call
 * moves one edge by 15 days, rewrites the query range to that new slice and fetches it. Results go
 * to separate LiveData for the main load and for earlier and later pages, and any failure goes to
 * one shared error LiveData. The busy, hasMore, page index, empty and group values are only stored
 * here for the screen to set and read.
 */
package cn.peltetro.rq.viewModel.training.workout

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.logTag
import app.format.DateHelper
import app.training.remote.WorkoutRepository
import cn.peltetro.rq.api.model.training.workout.DayWorkoutsModel
import callback.ResultCallback
import java.util.Date

class WorkoutViewModel : ViewModel() {

    private var busy = false
    private val dayWorkoutsLiveData by lazy { MutableLiveData<ArrayList<DayWorkoutsModel>>() }
    private val emptyLiveData = MutableLiveData(false)
    private val errorLiveData by lazy { MutableLiveData<String>() }
    /**
     * The initial window runs from 7 days before to 21 days after construction time, the same
     * offsets setSelectedDate applies to a chosen date.
     */
    private val fromDateLiveData = MutableLiveData(DateHelper.addDays(Date(), -7))
    /**
     * Stored only; nothing in this class reads or changes it apart from setHasMore.
     */
    private var hasMore = true
    /**
     * Starts true; internally only loadNextWorkouts changes it, setting false on an empty page or
     * letting setDateRangeFromDays decide.
     */
    private val loadingLiveData = MutableLiveData(true)
    private val morePreviousDayWorkoutsLiveData by lazy { MutableLiveData<ArrayList<DayWorkoutsModel>>() }
    private val moreNextDayWorkoutsLiveData by lazy { MutableLiveData<ArrayList<DayWorkoutsModel>>() }
    private val nextToDateLiveData = MutableLiveData(DateHelper.addDays(Date(), 21))
    private val pageIndex = MutableLiveData(0)
    private val prevFromDateLiveData = MutableLiveData(DateHelper.addDays(Date(), -7))
    /**
     * Null until setSelectedDate is called; the constructor window is built from the current time
     * instead.
     */
    private var selectedDate: Date? = null
    private val selectedGroupId = MutableLiveData(0)
    private val toDateLiveData = MutableLiveData(DateHelper.addDays(Date(), 21))

    val isBusy get() = busy
    val liveDayWorkouts: LiveData<ArrayList<DayWorkoutsModel>> get() = dayWorkoutsLiveData
    val liveEmpty: LiveData<Boolean> get() = emptyLiveData

    val liveError: LiveData<String> get() = errorLiveData
    val liveFromDate: LiveData<Date> get() = fromDateLiveData
    val liveGroupId: LiveData<Int> get() = selectedGroupId
    val liveLoading: LiveData<Boolean> get() = loadingLiveData
    val liveMoreNextDayWorkouts: LiveData<ArrayList<DayWorkoutsModel>>
        get() = moreNextDayWorkoutsLiveData

    val liveMorePreviousDayWorkouts: LiveData<ArrayList<DayWorkoutsModel>>
        get() = morePreviousDayWorkoutsLiveData

    val livePageIndex: LiveData<Int> get() = pageIndex
    val livePrevFromDate: LiveData<Date> get() = prevFromDateLiveData
    val liveNextToDate: LiveData<Date> get() = nextToDateLiveData

    val liveToDate: LiveData<Date> get() = toDateLiveData

    fun selectedDate() = selectedDate

    fun hasMore() = hasMore
    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setBusy(isBusy: Boolean) {
        busy = isBusy
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex.value = pageIndex
    }

    fun setLoading(isLoading: Boolean) {
        loadingLiveData.value = isLoading
    }

    fun setEmpty(isEmpty: Boolean) {
        emptyLiveData.value = isEmpty
    }

    fun setSelectedGroupId(groupId: Int) {
        this.selectedGroupId.value = groupId
    }

    /**
     * Example: date D gives the query range D-7 to D+21 and both paging edges start there, so the
     * first backward page ends at D-8 and the first forward page begins at D+22.
     */
    fun setSelectedDate(date: Date) {
        selectedDate = date
        fromDateLiveData.value = DateHelper.addDays(date, -7)
        toDateLiveData.value = DateHelper.addDays(date, 21)
        prevFromDateLiveData.value = fromDateLiveData.value
        nextToDateLiveData.value = toDateLiveData.value
    }

    // Updates the loading flag by comparing the first returned day with the next end date
    private fun setDateRangeFromDays(days: ArrayList<DayWorkoutsModel>) {
        // Throws on an empty list, which is why loadNextWorkouts checks for emptiness first.
        // Example: after paging to D+22..D+36, nextToDate is D+36, so loading becomes true only if
        // the first returned day falls on D+36. A null date field, or a parse result of null,
        // leaves the flag unchanged.
        val firstDay = days.first()
        val firstDate = firstDay.date?.let { DateHelper.parseDateTime(it) }
        firstDate?.also { first ->
            val toDate = nextToDateLiveData.value
            toDate?.also {
                loadingLiveData.value = DateHelper.isSameDay(first, it)
            }
        }
    }

    fun loadWorkouts(groupId: Int? = null) {
        // Uses whatever query range is current, which after a paging call is that page's 15-day
        // slice rather than the selected window.
        WorkoutRepository.getDayWorkouts(fromDateLiveData.value, toDateLiveData.value, groupId,
            object : ResultCallback<List<DayWorkoutsModel>> {
                override fun onSuccess(result: List<DayWorkoutsModel>) {
                    // Copied into a new ArrayList that replaces the whole list; paging results go
                    // to their own LiveData instead.
                    dayWorkoutsLiveData.value = ArrayList(result)
                }

                override fun onError(e: String) {
                    val errorMsg = "apiGetWorkouts failure: $e"
                    Log.d(this.logTag(), errorMsg)
                    errorLiveData.value = errorMsg
                }
            })
    }


    /**
     * Example: with prevFromDate D-7, the query becomes D-22 to D-8 and prevFromDate moves to
     * D-22; the next call then fetches D-37 to D-23.
     */
    fun loadPreviousWorkouts(groupId: Int? = null) {
        val prevFrom = prevFromDateLiveData.value
        prevFrom?.also {
            fromDateLiveData.value = DateHelper.addDays(prevFrom, -15)
            toDateLiveData.value = DateHelper.addDays(prevFrom, -1)
        }
        // The edge is set before the request, so it advances even if this fetch fails.
        prevFromDateLiveData.value = fromDateLiveData.value
        WorkoutRepository.getDayWorkouts(fromDateLiveData.value, toDateLiveData.value, groupId,
            object : ResultCallback<List<DayWorkoutsModel>> {
                override fun onSuccess(result: List<DayWorkoutsModel>) {
                    morePreviousDayWorkoutsLiveData.value = ArrayList(result)
                }

                override fun onError(e: String) {
                    val errorMsg = "apiGetMorePreviousWorkouts failure: $e"
                    Log.d(this.logTag(), errorMsg)
                    errorLiveData.value = errorMsg
                }

            })
    }

    /**
     * Example: with nextToDate D+21, the query becomes D+22 to D+36 and nextToDate moves to D+36
     * before the request, so setDateRangeFromDays compares against the new end.
     */
    fun loadNextWorkouts(groupId: Int? = null) {
        val toDate = nextToDateLiveData.value
        toDate?.also {
            fromDateLiveData.value = DateHelper.addDays(toDate, 1)
            toDateLiveData.value = DateHelper.addDays(toDate, 15)
        }
        nextToDateLiveData.value = toDateLiveData.value

        WorkoutRepository.getDayWorkouts(fromDateLiveData.value, toDateLiveData.value, groupId,
            object : ResultCallback<List<DayWorkoutsModel>> {
                override fun onSuccess(result: List<DayWorkoutsModel>) {
                    val workouts = ArrayList(result)
                    if (workouts.isEmpty()) {
                        loadingLiveData.value = false
                    } else {
                        setDateRangeFromDays(workouts)
                    }
                    // Posted after the loading flag is set, so an observer of this page can
                    // already read the updated liveLoading.
                    moreNextDayWorkoutsLiveData.value = workouts
                }

                override fun onError(e: String) {
                    val errorMsg = "apiGetMoreNextWorkouts failure: $e"
                    Log.d(this.logTag(), errorMsg)
                    errorLiveData.value = errorMsg
                }
            })
    }
}

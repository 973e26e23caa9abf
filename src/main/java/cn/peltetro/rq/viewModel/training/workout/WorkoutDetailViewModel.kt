/*
 * Holds the id of one workout and runs four repository operations on it (copy to a date, delete,
 * send, load detail), turning each asynchronous callback into a LiveData value the screen
 * observes. Call setWorkoutId first: every operation reads the id at call time, and the id starts
 * at 0. Each success goes to its own LiveData, while every failure goes to one shared error
 * LiveData. The error message is prefixed with the operation name, and that prefix is the only way
 * an observer can tell which operation failed.
 */
package cn.peltetro.rq.viewModel.training.workout

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.logTag
import app.training.remote.WorkoutRepository
import cn.peltetro.rq.api.model.training.workout.CopiedWorkoutModel
import cn.peltetro.rq.api.model.training.workout.detail.WorkoutDetailModel
import callback.ResultCallback
import java.util.Date

class WorkoutDetailViewModel : ViewModel() {

    /**
     * Plain flag that is not observed and never read by the operations here; callers set and check
     * it themselves.
     */
    private var busy = false
    /**
     * Lazy holders are created on first access, whether from a public getter or from a callback,
     * so observers and callbacks always share the same instance whichever comes first.
     */
    private val copiedWorkoutLiveData by lazy { MutableLiveData<CopiedWorkoutModel>() }
    private val deleteWorkoutLiveData by lazy { MutableLiveData<Int>() }
    private val errorLiveData by lazy { MutableLiveData<String>() }
    private val sendWorkoutLiveData by lazy { MutableLiveData<List<String>>() }
    private val workoutDetailLiveData by lazy { MutableLiveData<WorkoutDetailModel>() }
    /**
     * Starts at 0 and is only changed through setWorkoutId with a non-null Int, so the null checks
     * below never skip a request. Without a prior setWorkoutId, the repository is called with id
     * 0.
     */
    private val workoutId = MutableLiveData(0)

    val isBusy get() = busy
    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    val liveCopiedWorkout: LiveData<CopiedWorkoutModel> get() = copiedWorkoutLiveData
    val liveDeleteWorkout: LiveData<Int> get() = deleteWorkoutLiveData
    val liveError: LiveData<String> get() = errorLiveData
    val liveSendWorkout: LiveData<List<String>> get() = sendWorkoutLiveData
    val liveWorkoutDetail: LiveData<WorkoutDetailModel> get() = workoutDetailLiveData
    val liveWorkoutId: LiveData<Int> get() = workoutId

    fun setWorkoutId(id: Int) {
        workoutId.value = id
    }

    /**
     * The date is passed through unchanged; the copy result arrives in liveCopiedWorkout and
     * replaces any earlier one.
     */
    fun copyWorkout(date: Date) {
        workoutId.value?.let {
            WorkoutRepository.copyWorkout(it, date, object : ResultCallback<CopiedWorkoutModel> {
                override fun onSuccess(result: CopiedWorkoutModel) {
                    Log.d(this.logTag(), "apiCopyWorkout success")
                    copiedWorkoutLiveData.value = result
                }

                // Shares errorLiveData with the other three operations, so a later failure of any
                // kind overwrites this message.
                override fun onError(e: String) {
                    val errorMsg = "apiCopyWorkout failure: $e"
                    Log.d(this.logTag(), errorMsg)
                    errorLiveData.value = errorMsg
                }
            })

        }
    }

    fun deleteWorkout() {
        workoutId.value?.also {
            WorkoutRepository.deleteWorkout(it, object : ResultCallback<Int> {
                override fun onSuccess(result: Int) {
                    Log.d(this.logTag(), "apiDeleteWorkout success")
                    // Forwards whatever Int the repository returns; this class attaches no meaning
                    // to it beyond the delete having succeeded.
                    deleteWorkoutLiveData.value = result
                }

                override fun onError(e: String) {
                    val errorMsg = "apiDeleteWorkout failure: $e"
                    Log.d(this.logTag(), errorMsg)
                    errorLiveData.value = errorMsg
                }

            })
        }
    }

    fun sendWorkout() {
        workoutId.value?.also {
            WorkoutRepository.sendWorkout(it, object : ResultCallback<List<String>> {
                override fun onError(e: String) {
                    val errorMsg = "apiSendWorkout failure: $e"
                    Log.d(this.logTag(), errorMsg)
                    errorLiveData.value = errorMsg
                }

                override fun onSuccess(result: List<String>) {
                    Log.d(this.logTag(), "apiSendWorkout success")
                    sendWorkoutLiveData.value = result
                }

            })
        }
    }

    fun loadWorkoutDetail() {
        workoutId.value?.also {
            WorkoutRepository.getWorkoutDetail(it, object : ResultCallback<WorkoutDetailModel> {
                override fun onSuccess(result: WorkoutDetailModel) {
                    // Unlike the other operations, a successful detail load is not logged.
                    workoutDetailLiveData.value = result
                }

                override fun onError(e: String) {
                    val errorMsg = "apiWorkoutDetail failure: $e"
                    Log.d(this.logTag(), errorMsg)
                    errorLiveData.value = errorMsg
                }
            })
        }
    }


}

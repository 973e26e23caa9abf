/*
 * Builds the navigation request that moves from the training screen to the workout detail screen,
 * carrying an optional workout model as its only argument. The companion factory returns a private
 * NavDirections implementation, so callers only see the interface, and the navigation controller
 * reads actionId and arguments from it.
 */
package cn.peltetro.rq.page.training

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import com.peltetro.peltetro.R
import java.io.Serializable

@Suppress("ClassName")
class TrainingFragmentDirections {
    companion object {
        fun actionToWorkoutDetail(
            workoutModel: TodayWorkoutModel?
        ): NavDirections = ActionTrainingFragmentToWorkoutDetailFragment(workoutModel)
    }

    private class ActionTrainingFragmentToWorkoutDetailFragment(
        private val workoutModel: TodayWorkoutModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_trainingFragment_to_workoutDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs on the class, not the value, so every instance takes the
                // same branch. Parcelable wins if the model implements both interfaces, and if it
                // implements neither the bundle comes back empty.
                if (Parcelable::class.java.isAssignableFrom(TodayWorkoutModel::class.java)) {
                    result.putParcelable("workoutModel", this.workoutModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TodayWorkoutModel::class.java)) {
                    result.putSerializable("workoutModel", this.workoutModel as Serializable?)
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionTrainingFragmentToWorkoutDetailFragment) return false
            if (workoutModel != other.workoutModel) return false
            return true
        }

        override fun hashCode(): Int {
            // Kotlin's nullable hashCode gives 0 for a null model, which agrees with equals
            // treating two null-model actions as equal.
            var result = workoutModel.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionTrainingFragmentToWorkoutDetailFragment(workoutModel=$workoutModel)"
        }
    }
}

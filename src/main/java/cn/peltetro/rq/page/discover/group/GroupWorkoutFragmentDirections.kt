/*
 * Builds the navigation action from the group workout screen to the workout detail screen. The
 * public factory wraps a nullable TodayWorkoutModel in a private NavDirections. Reading its
 * arguments packs the model under "workoutModel", choosing Parcelable or Serializable storage by
 * the model's type.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import com.peltetro.peltetro.R
import java.io.Serializable

class GroupWorkoutFragmentDirections private constructor() {
    private data class ActionGroupWorkoutFragmentToWorkoutDetailFragment(
        val workoutModel: TodayWorkoutModel? = null
    ) : NavDirections {
        /**
         * actionId is fixed per instance, so every direction built here targets the same
         * navigation action whatever model it carries.
         */
        override val actionId: Int = R.id.action_groupWorkoutFragment_to_workoutDetailFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Parcelable check wins over Serializable. A null model is still written under
                // the key, so the Bundle contains "workoutModel" mapped to null.
                if (Parcelable::class.java.isAssignableFrom(TodayWorkoutModel::class.java)) {
                    result.putParcelable("workoutModel", this.workoutModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TodayWorkoutModel::class.java)) {
                    result.putSerializable("workoutModel", this.workoutModel as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so callers cannot see the private data
         * class or its fields.
         */
        fun actionGroupWorkoutFragmentToWorkoutDetailFragment(workoutModel: TodayWorkoutModel?): NavDirections =
            ActionGroupWorkoutFragmentToWorkoutDetailFragment(workoutModel)
    }
}

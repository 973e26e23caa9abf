/*
 * Rebuilds navigation arguments from a Bundle. The single optional workoutModel entry is read
 * back, or set to null when the key is absent.
 */
package app.ui.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import java.io.Serializable

data class WorkoutDetailFragmentArgs(
	val workoutModel: TodayWorkoutModel? = null
) : NavArgs
{
	companion object
	{
		@JvmStatic
		fun fromBundle(bundle: Bundle): WorkoutDetailFragmentArgs
		{
			// Sets the loader for the app's own classes so the bundle can unmarshal a
			// TodayWorkoutModel stored as a Parcelable or Serializable.
			bundle.setClassLoader(WorkoutDetailFragmentArgs::class.java.classLoader)
			val workoutModel: TodayWorkoutModel?
			if (bundle.containsKey("workoutModel"))
			{
				if (!Parcelable::class.java.isAssignableFrom(TodayWorkoutModel::class.java) && !Serializable::class.java.isAssignableFrom(
						TodayWorkoutModel::class.java
					)
				)
				{
					throw UnsupportedOperationException(TodayWorkoutModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}

				// The nullable cast keeps a stored null as null, while a value of another type
				// throws ClassCastException.
				workoutModel = bundle["workoutModel"] as TodayWorkoutModel?
			}
			else
			{
				workoutModel = null
			}
			return WorkoutDetailFragmentArgs(workoutModel)
		}
	}
}

/*
 * Hosts a horizontal nested list of workouts inside one row. The layout manager is set once at
 * creation, and each setWorkouts call builds a new MeWorkoutsAdapter around the given list and the
 * parent's listener, replacing the previous adapter.
 */
package app.ui.workout

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MeAdapter
import adapters.MeWorkoutsAdapter
import app.binding.MeWorkoutBinding
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel

class WorkoutListViewHolder(itemView: View, onMeListener: MeAdapter.OnMeListener) : RecyclerView.ViewHolder(itemView) {

    private val listener: MeAdapter.OnMeListener = onMeListener

    private val binding = MeWorkoutBinding.bind(itemView)

    init {
        binding.workoutRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    fun setWorkouts(workouts: ArrayList<TodayWorkoutModel>) {
        val adapter = MeWorkoutsAdapter(workouts, listener)
        binding.workoutRecyclerView.adapter = adapter
    }
}

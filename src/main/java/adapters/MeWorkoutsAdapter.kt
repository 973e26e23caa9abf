/*
 * Shows one TodayWorkoutViewHolder card for each TodayWorkoutModel in a list fixed at
 * construction, and sends taps to the shared MeAdapter.OnMeListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.ui.workout.TodayWorkoutViewHolder
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import com.peltetro.peltetro.R

/**
 * getItemCount reads this list's size directly, so any change to the list needs a notify from the
 * caller.
 */
class MeWorkoutsAdapter(
    private val workouts: ArrayList<TodayWorkoutModel>,
    private val onMeListener: MeAdapter.OnMeListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return workouts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_me_workout, parent, false)
        return TodayWorkoutViewHolder(view, onMeListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TodayWorkoutViewHolder) {
            // Binds only when indexOrNull yields an index for this position and list size.
            indexOrNull(position, workouts.size)?.let { index ->
                holder.bind(workouts[index])
            }
            // Only the card at position 0 gets the extra start margin.
            if (position == 0) {
                holder.setCardMarginStart()
            }
        }
    }

}

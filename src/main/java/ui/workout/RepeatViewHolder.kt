/*
 * Shows how many times the following steps repeat by inserting the count into the
 * repeat_following_n_times string. A null count changes nothing.
 */
package ui.workout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutDetailRepeatTimesBinding
import com.peltetro.peltetro.R

class RepeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = WorkoutDetailRepeatTimesBinding.bind(itemView)

    fun bindRepeat(times: Int?) {
        times?.let {
            binding.repeatTimesText.text =
                itemView.context.getString(R.string.repeat_following_n_times, it)
        }
    }
}

/*
 * Fills the top header of a workout screen from either today's workout or a full workout detail.
 * Both paths set the title and store the source text in from. Only bindDetail goes on to build the
 * subtitle, the sync label and the watch list. Each of these stays untouched when its value is
 * null.
 */
package ui.workout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutDetailHeaderBinding
import app.format.DateHelper
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.api.model.training.workout.detail.WorkoutDetailModel
import com.peltetro.peltetro.R

class WorkoutHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = WorkoutDetailHeaderBinding.bind(itemView)
    private var from: String? = null

    fun bindToday(model: TodayWorkoutModel) {
        binding.titleTextView.text = model.name
        from = model.from
    }

    fun bindDetail(model: WorkoutDetailModel) {
        binding.titleTextView.text = model.name
        from = model.from
        model.holdDate?.let { date ->
            DateHelper.parseDateTime(date)?.let { parsed ->
                val d = DateHelper.formatDate(parsed, "yyyy.MM.dd")
                from?.let {
                    // The subtitle needs both a hold date that parses and a non-null source. It
                    // reads the source, an at sign, then the date as year.month.day.
                    binding.subTitleTextView.text = "$it @ $d"
                }
            }
        }
        model.isSyncSource?.let { syncSource ->
            if (syncSource) {
                // Either sync state makes the label visible; only a null flag leaves it hidden.
                binding.syncTextView.text = itemView.context.getString(R.string.auto_sync_source)
            } else {
                binding.syncTextView.text = itemView.context.getString(R.string.auto_sync_source_off)
            }
            binding.syncTextView.visibility = View.VISIBLE
        }
        model.watches?.let {
            if (it.isNotEmpty()) {
                var temp = ""
                it.forEachIndexed { index, watch ->
                    temp += watch
                    if (it.size > index + 1) {
                        // A newline goes only between entries, so three watches give three lines
                        // with no trailing break.
                        temp += "\n"
                    }
                }
                binding.watchTextView.text = temp
                binding.watchTextView.visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Renders one standalone workout step: its name as the title, its duration or distance in the
 * detail line, and an optional target line. A non-null reference id turns the row into a click
 * target that passes that id to the listener. Without an id, the image is hidden and any earlier
 * click handler is removed.
 */
package ui.workout

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutDetailContentBinding
import app.training.ui.WorkoutDetailAdapter
import cn.peltetro.rq.api.model.training.workout.detail.Session
import cn.peltetro.rq.api.rq_enum.workout.DurationTypeEnum

class SessionViewHolder(
    itemView: View,
    private val onWorkoutDetailListener: WorkoutDetailAdapter.WorkoutDetailListener
) : RecyclerView.ViewHolder(itemView) {
    private val binding = WorkoutDetailContentBinding.bind(itemView)

    private var session: Session? = null

    private fun bindDuration(session: Session) {
        session.durationType?.let { type ->
            DurationTypeEnum.findByType(type)?.let { durationType ->
                when (durationType) {
                    DurationTypeEnum.DISTANCE -> session.duration?.let { binding.detailTextView.text = "$it m" }
                    // Durations are seconds formatted as elapsed time, so 90 becomes 01:30.
                    DurationTypeEnum.DURATION -> session.duration?.let { binding.detailTextView.text = DateUtils.formatElapsedTime(it.toLong()) }
                }
            }
        }
    }

    private fun bindTarget(session: Session) {
        session.targetText?.let {
            if (it.isNotEmpty()) {
                binding.strengthTextView.text = it
                // Visibility is only ever set to VISIBLE here, so a null or empty target leaves
                // the view as it was.
                binding.strengthTextView.visibility = View.VISIBLE
            }
        }
    }

    fun bind(session: Session?) {
        session?.let {
            this.session = session
            binding.titleTextView.text = session.name
            bindDuration(session)
            session.referenceId?.let { id ->
                binding.imageView.visibility = View.VISIBLE
                itemView.setOnClickListener { onWorkoutDetailListener.onPositionClicked(id) }
            } ?: run {
                binding.imageView.visibility = View.GONE
                itemView.setOnClickListener(null)
            }
            bindTarget(session)
        }
    }
}

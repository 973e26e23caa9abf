/*
 * Renders one step inside a repeated block of a workout detail list: its position number, name,
 * duration or distance, and an optional target. The host must call setIndex before bind, because
 * bind reads the stored index to build the title. setLast controls the bottom divider. A step with
 * a reference id makes the whole row clickable and forwards that id to the listener.
 */
package ui.workout

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutDetailRepeatBinding
import app.training.ui.WorkoutDetailAdapter
import cn.peltetro.rq.api.model.training.workout.detail.SessionX
import cn.peltetro.rq.api.rq_enum.workout.DurationTypeEnum

class IndexedSessionViewHolder(
    itemView: View,
    private val onWorkoutDetailListener: WorkoutDetailAdapter.WorkoutDetailListener
) : RecyclerView.ViewHolder(itemView) {
    private val binding = WorkoutDetailRepeatBinding.bind(itemView)

    private var session: SessionX? = null
    private var index: Int? = null
    private var last = false

    private fun bindDuration(session: SessionX) {
        session.durationType?.let { type ->
            DurationTypeEnum.findByType(type)?.let { durationType ->
                when (durationType) {
                    // A distance is shown as the raw number plus a metre suffix, so 400 becomes
                    // 400 m.
                    DurationTypeEnum.DISTANCE -> session.duration?.let { binding.contentDetailTextView.text = "$it m" }
                    // A time duration is treated as seconds, so 125 becomes 02:05 and 3725 becomes
                    // 1:02:05.
                    DurationTypeEnum.DURATION -> session.duration?.let { binding.contentDetailTextView.text = DateUtils.formatElapsedTime(it.toLong()) }
                }
            }
        }
    }

    private fun bindTarget(session: SessionX) {
        session.targetText?.let {
            // Only a non-empty target sets the text and makes the view visible. Null or empty text
            // leaves both as they were.
            if (it.isNotEmpty()) {
                binding.contentStrengthTextView.text = it
                binding.contentStrengthTextView.visibility = View.VISIBLE
            }
        }
    }

    fun setIndex(index: Int?) {
        this.index = index
    }

    fun setLast(last: Boolean?) {
        last?.let {
            this.last = it
            if (it) {
                // INVISIBLE, unlike GONE, keeps the divider's layout space.
                binding.divider.visibility = View.INVISIBLE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
        }
    }

    fun bind(session: SessionX?) {
        session?.let {
            this.session = session
            index?.let {
                // With index 3 and the name Warm up, the title reads 3. Warm up. A null index
                // leaves the title unchanged.
                val title = "$it. ${session.name}"
                binding.contentTitleTextView.text = title
            }
            bindDuration(session)
            session.referenceId?.let {id ->
                binding.contentImageView.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    onWorkoutDetailListener.onPositionClicked(id)
                }
            } ?: run {
                binding.contentImageView.visibility = View.GONE
                // Clearing the listener stops a reused row from forwarding an earlier step's id.
                itemView.setOnClickListener(null)
            }
            bindTarget(session)
        }
    }
}

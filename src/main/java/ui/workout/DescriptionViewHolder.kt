/*
 * Shows the free-text note of a workout detail. The text comes either from the model's description
 * or from a string passed in directly, and a null value leaves the current text in place.
 */
package ui.workout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutDetailNoteBinding
import cn.peltetro.rq.api.model.training.workout.detail.WorkoutDetailModel

class DescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = WorkoutDetailNoteBinding.bind(itemView)

    fun bindModel(model: WorkoutDetailModel) {
        model.description?.let { binding.noteTextView.text = it }
    }

    fun bindDescription(description: String?) {
        description?.let { binding.noteTextView.text = it }
    }
}

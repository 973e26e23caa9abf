package ui.workout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutDetailHeaderBinding2

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = WorkoutDetailHeaderBinding2.bind(itemView)

    /**
     * Replaces the header label text on every bind.
     */
    fun bindText(text: String) {
        binding.headerText.text = text
    }
}

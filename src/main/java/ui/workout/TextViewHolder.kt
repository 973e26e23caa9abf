/*
 * Shows a plain header line in the workout detail list by writing the given text into its single
 * text view.
 */
package ui.workout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemWorkoutDetailHeaderBinding

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemWorkoutDetailHeaderBinding.bind(itemView)

    fun bindText(text: String) {
        binding.headerText.text = text
    }
}

/*
 * A RecyclerView row that shows one date as relative text produced by DateHelper.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutDateBinding
import app.format.DateHelper
import java.util.Date

class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = WorkoutDateBinding.bind(itemView)

    fun bind(dateTime: Date?) {
        // A null date skips the assignment, so the view keeps whatever text it already held.
        dateTime?.let {
            val formattedDate = DateHelper.formatRelativeDate(it)
            binding.dateTextView.text = formattedDate
        }
    }
}

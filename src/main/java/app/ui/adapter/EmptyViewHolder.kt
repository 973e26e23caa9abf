/*
 * A RecyclerView row that holds the WorkoutNoMore layout and takes no data.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutNoMoreBinding

class EmptyViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = WorkoutNoMoreBinding.bind(itemView)

}

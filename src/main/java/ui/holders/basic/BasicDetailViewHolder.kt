package ui.holders.basic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.BasicDetailBinding

/**
 * A label and its value, not clickable (email, membership, due dates).
 */
class BasicDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = BasicDetailBinding.bind(itemView)

    fun bind(title: String, detail: String) {
        binding.titleTextView.text = title
        binding.detailTextView.text = detail
    }
}

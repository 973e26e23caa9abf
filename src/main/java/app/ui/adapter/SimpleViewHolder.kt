/*
 * A RecyclerView header row whose bind sets its single text view from a string resource id.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderBinding

class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = HeaderBinding.bind(itemView)

    fun bind(stringId: Int) {
        binding.headerTextView.setText(stringId)
    }
}

/*
 * Shows a single title string in a RecyclerView header row, using the MyShoes layout binding.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyShoesBinding

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	private val binding: MyShoesBinding = MyShoesBinding.bind(itemView)

	fun bind(title: String) {
		this.binding.myShoesHeaderTextView.text = title
	}
}

/*
 * Wraps an item view for the list and binds no data or click handling.
 */
package app.group.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
}

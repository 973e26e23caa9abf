/*
 * Row holder that binds its root view and does nothing else.
 */
package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyRootBinding

class ListViewHolder(
  itemView: View
) : RecyclerView.ViewHolder(itemView) {

  private val binding = EmptyRootBinding.bind(itemView)

}

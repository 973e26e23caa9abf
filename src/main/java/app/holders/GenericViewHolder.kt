/*
 * Row holder that only binds its view; it keeps no data and handles no events.
 */
package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintRootBinding

class GenericViewHolder(
  itemView: View
) : RecyclerView.ViewHolder(itemView) {

  private val binding = ConstraintRootBinding.bind(itemView)

}

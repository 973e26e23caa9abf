/*
 * Row holder that wraps a nested RecyclerView from its binding and hands it out through
 * getChildRecyclerView; it sets no adapter or layout itself.
 */
package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupParentBinding

class GroupParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = GroupParentBinding.bind(itemView)
    private val childRecyclerView: RecyclerView = binding.groupParentRecyclerView
    fun getChildRecyclerView(): RecyclerView {
        return childRecyclerView
    }
}

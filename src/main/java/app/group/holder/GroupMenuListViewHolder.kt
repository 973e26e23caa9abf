/*
 * Gives the nested RecyclerView from the group menu layout to callers through getMenuRecyclerView.
 * The reference is taken from the binding once, at construction, and the same one is returned on
 * each call.
 */
package app.group.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupMenuBinding

class GroupMenuListViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView) {

    private val binding: GroupMenuBinding = GroupMenuBinding.bind(itemView)
    private val menuRecyclerView:RecyclerView = binding.recyclerView

    fun getMenuRecyclerView():RecyclerView {
        return menuRecyclerView
    }
}

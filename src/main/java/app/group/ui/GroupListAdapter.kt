/*
 * Shows one horizontal strip of group cards. The same child layout is inflated for every position,
 * and each GroupItemViewHolder gets the listener passed in from AllGroupsAdapter.
 */
package app.group.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.group.GroupModel
import com.peltetro.peltetro.R
import app.ext.indexOrNull
import viewholder.GroupItemViewHolder

class GroupListAdapter(private val listener: AllGroupsAdapter.GroupListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a list redraws the whole strip; a null list and an empty list both give zero
     * items.
     */
    var groups: List<GroupModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = groups?.takeIf { it.isNotEmpty() }?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val groups = groups ?: return
        // When indexOrNull returns null for this position and size, the holder is left unbound
        // instead of being indexed.
        val index = indexOrNull(position, groups.size) ?: return
        val group = groups[index]
        if (holder is GroupItemViewHolder) {
            holder.bind(group)
            // Only the card at position 0 gets the extra margin from applyCardMargin.
            if (position == 0) holder.applyCardMargin()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_child, parent, false)
        return GroupItemViewHolder(view, listener)
    }
}

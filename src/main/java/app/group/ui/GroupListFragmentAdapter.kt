/*
 * Shows groups in a RecyclerView, with each row inflating the same group-list layout and holder.
 * The list stays null until setGroups copies one in. After that, addGroups and replaceGroup change
 * it and send refresh notices.
 */
package app.group.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import cn.peltetro.rq.api.model.discover.group.GroupModel
import com.peltetro.peltetro.R
import viewholder.GroupListViewHolder

class GroupListFragmentAdapter(private val listener: GroupListListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface GroupListListener {
        fun onGroupClick(groupModel: GroupModel)
        fun onGroupItemChanged(group: GroupModel, position: Int)
    }

    /**
     * Before setGroups this is null, so the count is zero and addGroups adds nothing.
     */
    var groups: ArrayList<GroupModel>? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_list, parent, false)
        return GroupListViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return groups?.size ?: 0
    }

    /**
     * The holder gets both the model and its index, and binding is skipped when indexOrNull yields
     * null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? GroupListViewHolder)?.also { groupHolder ->
            groups?.let { groupList ->
                indexOrNull(position, groupList.size)?.also {groupIndex ->
                    groupHolder.bind(groupList[groupIndex], groupIndex)
                }
            }

        }
    }

    fun addGroups(newGroups: List<GroupModel>){
        groups?.addAll(newGroups)
        notifyDataSetChanged()
    }

    /**
     * index must lie within the current list, or ArrayList.set throws. Only that one row is
     * refreshed.
     */
    fun replaceGroup(group: GroupModel, index: Int){
        groups?.apply {
            set(index, group)
        }
        notifyItemChanged(index)
    }


    /**
     * Copies the given list, so later changes by the caller do not reach the adapter.
     */
    fun setGroups(newGroups: List<GroupModel>){
        groups = ArrayList(newGroups)
        notifyDataSetChanged()
    }
}

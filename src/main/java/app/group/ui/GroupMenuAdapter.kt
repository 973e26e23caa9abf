/*
 * Shows a horizontal strip of group menu buttons, one per GroupMenuEnum entry in menuItems.
 * updateMenu rebuilds the entries from the group's enabled plugins and refreshes the strip. Each
 * bound button gets its entry and a label from the entry's string resource, and every holder
 * receives the shared home listener.
 */
package app.group.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.ext.toBoolean
import app.group.holder.GroupMenuViewHolder
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupMenuEnum
import com.peltetro.peltetro.R

class GroupMenuAdapter(private val listener: GroupHomeFragmentAdapter.GroupHomeListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts with member and about, so the strip has two entries before updateMenu runs.
     */
    private val menuItems = arrayListOf(GroupMenuEnum.MEMBER, GroupMenuEnum.ABOUT)

    // Enabled plugins come first, member and about entries always follow
    fun updateMenu(group: GroupModel?){
        menuItems.clear()
        group?.let {
            it.plugins?.also { plugins->
                plugins.workout?.also {intStatus->
                    if (intStatus.toBoolean()){
                        menuItems.add(GroupMenuEnum.WORKOUT)
                    }
                }

                plugins.ranking?.also {intStatus->
                    if (intStatus.toBoolean()){
                        menuItems.add(GroupMenuEnum.RANK)
                    }
                }

                plugins.forum?.also {intStatus->
                    if (intStatus.toBoolean()){
                        menuItems.add(GroupMenuEnum.FORUM)
                    }
                }

                plugins.video?.also {intStatus->
                    if (intStatus.toBoolean()){
                        menuItems.add(GroupMenuEnum.VIDEO)
                    }
                }
            }
            menuItems.add(GroupMenuEnum.MEMBER)
            menuItems.add(GroupMenuEnum.ABOUT)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = menuItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupMenuViewHolder){
            // The label is set from stringId on each bind, overwriting whatever the recycled
            // button showed.
            indexOrNull(position, menuItems.size)?.also {
                val menuItem = menuItems[it]
                holder.setMenuItem(menuItem)
                holder.menuButton.text =  holder.itemView.context.getString(menuItem.stringId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_group_menu_button, parent, false)

        return GroupMenuViewHolder(view, listener)
    }
}

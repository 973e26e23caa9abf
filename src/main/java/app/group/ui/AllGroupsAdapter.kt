/*
 * Builds a vertical list of group categories from an AllGroupsModel. Each non-empty category adds
 * a header row, a horizontally scrolling row of groups and a separator line. setAllGroups stores
 * the model and rebuilds a list of string keys, and getItemViewType maps each key to a layout
 * resource id. onCreateViewHolder inflates that id and picks the holder class from it.
 * onBindViewHolder reads the stored model again for the key at each position, filling in header
 * text or handing the matching group list to a new GroupListAdapter.
 */
package app.group.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.group.AllGroupsModel
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupTypeEnum
import com.peltetro.peltetro.R
import app.holders.GenericViewHolder
import viewholder.GroupHeaderViewHolder
import viewholder.GroupParentViewHolder

class AllGroupsAdapter(private val groupListener: GroupListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordered row keys, one per adapter position. Its size is the item count, and it is cleared
     * and refilled on every setAllGroups call.
     */
    private val sections = ArrayList<String>()
    /**
     * Last model passed to setAllGroups; while it is null, sections stays empty and no row is
     * bound.
     */
    private var allGroups: AllGroupsModel? = null

    /**
     * This one listener instance is passed to every header holder and to every child
     * GroupListAdapter.
     */
    interface GroupListener {
        fun onGroupClick(group: GroupModel)
        fun onSectionAction(section: String, type: GroupTypeEnum)
    }

    /**
     * A new LinearLayoutManager and GroupListAdapter are created on each bind, so a recycled row
     * does not keep an earlier category's groups. A null or empty list leaves the child's groups
     * unset, which gives it zero items.
     */
    private fun bindGroupsRow(holder: GroupParentViewHolder, groups: List<GroupModel>?) {
        val ctx = holder.getChildRecyclerView().context
        val layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        val childAdapter = GroupListAdapter(groupListener)
        if (!groups.isNullOrEmpty()) {
            childAdapter.groups = groups
        }
        holder.getChildRecyclerView().layoutManager = layoutManager
        holder.getChildRecyclerView().adapter = childAdapter
    }

    /**
     * Rows are added in a fixed order (top, joined, subscribe, public), three per category, and
     * only for non-empty lists. Example: non-empty top and public lists give HEADER_TOP,
     * GROUPS_TOP, SEPARATOR, HEADER_PUBLIC, GROUPS_PUBLIC, SEPARATOR, which is six items.
     */
    fun setAllGroups(allGroups: AllGroupsModel) {
        this.allGroups = allGroups
        sections.clear()
        if (!allGroups.topGroups.isNullOrEmpty()) {
            sections.add(SECTION_HEADER_TOP)
            sections.add(SECTION_TOP_LIST)
            sections.add(SECTION_SEPARATOR)
        }
        if (!allGroups.joinedGroups.isNullOrEmpty()) {
            sections.add(SECTION_HEADER_JOINED)
            sections.add(SECTION_JOINED_LIST)
            sections.add(SECTION_SEPARATOR)
        }
        if (!allGroups.subscribeGroups.isNullOrEmpty()) {
            sections.add(SECTION_HEADER_SUBSCRIBE)
            sections.add(SECTION_SUBSCRIBE_LIST)
            sections.add(SECTION_SEPARATOR)
        }
        if (!allGroups.publicGroups.isNullOrEmpty()) {
            sections.add(SECTION_HEADER_PUBLIC)
            sections.add(SECTION_PUBLIC_LIST)
            sections.add(SECTION_SEPARATOR)
        }
    }

    override fun getItemCount(): Int = sections.size

    /**
     * The view type is a layout resource id, so onCreateViewHolder can inflate it directly. The
     * four header keys share one layout, the four list keys share another, and the separator falls
     * to the else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (sections[position]) {
            SECTION_HEADER_TOP, SECTION_HEADER_JOINED, SECTION_HEADER_PUBLIC, SECTION_HEADER_SUBSCRIBE ->
                R.layout.item_group_header
            SECTION_TOP_LIST, SECTION_JOINED_LIST, SECTION_PUBLIC_LIST, SECTION_SUBSCRIBE_LIST ->
                R.layout.item_group_parent
            else -> R.layout.item_separator_line
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (sections[position]) {
            SECTION_HEADER_TOP -> if (holder is GroupHeaderViewHolder) {
                holder.getTitleView().text = holder.itemView.context.getString(R.string.top_groups)
                holder.getSubtitleView().visibility = View.GONE
                holder.setType(GroupTypeEnum.TOP)
                // The header action shows only when the category holds six or more groups: five
                // groups hide it and six show it. The other three headers use the same threshold.
                allGroups?.topGroups?.let { holder.setActionVisible(it.size >= 6) }
            }
            SECTION_HEADER_JOINED -> if (holder is GroupHeaderViewHolder) {
                holder.getTitleView().text = holder.itemView.context.getString(R.string.joined)
                holder.getSubtitleView().visibility = View.GONE
                holder.setType(GroupTypeEnum.JOINED)
                allGroups?.joinedGroups?.let { holder.setActionVisible(it.size >= 6) }
            }
            SECTION_HEADER_PUBLIC -> if (holder is GroupHeaderViewHolder) {
                holder.getTitleView().text = holder.itemView.context.getString(R.string.public_groups)
                holder.getSubtitleView().visibility = View.GONE
                holder.setType(GroupTypeEnum.PUBLIC)
                allGroups?.publicGroups?.let { holder.setActionVisible(it.size >= 6) }
            }
            SECTION_HEADER_SUBSCRIBE -> if (holder is GroupHeaderViewHolder) {
                // Only the subscribe header shows a subtitle. The other headers set it to GONE, so
                // a recycled header view does not keep this text visible.
                holder.getTitleView().text = holder.itemView.context.getString(R.string.with_join_group_forum_fee)
                holder.getSubtitleView().text = holder.itemView.context.getString(R.string.fee_kept_by_rq)
                holder.getSubtitleView().visibility = View.VISIBLE
                holder.setType(GroupTypeEnum.SUBSCRIBE)
                allGroups?.subscribeGroups?.let { holder.setActionVisible(it.size >= 6) }
            }
            // Each is-check matches the holder class created for that layout; if it did not match,
            // the row would be left unbound.
            SECTION_TOP_LIST -> if (holder is GroupParentViewHolder)
                bindGroupsRow(holder, allGroups?.topGroups)
            SECTION_JOINED_LIST -> if (holder is GroupParentViewHolder)
                bindGroupsRow(holder, allGroups?.joinedGroups)
            SECTION_PUBLIC_LIST -> if (holder is GroupParentViewHolder)
                bindGroupsRow(holder, allGroups?.publicGroups)
            SECTION_SUBSCRIBE_LIST -> if (holder is GroupParentViewHolder)
                bindGroupsRow(holder, allGroups?.subscribeGroups)
            SECTION_SEPARATOR -> { /* no binding needed */ }
        }
    }

    /**
     * viewType is the layout id from getItemViewType. Header holders receive the listener, and the
     * separator layout gets a GenericViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_group_header -> GroupHeaderViewHolder(view, groupListener)
            R.layout.item_group_parent -> GroupParentViewHolder(view)
            else -> GenericViewHolder(view)
        }
    }

    /**
     * The section keys are plain strings compared by value in the when branches. Each key must
     * stay distinct, because it decides which model list, string resource and GroupTypeEnum a row
     * uses.
     */
    companion object {
        private const val SECTION_HEADER_TOP = "HEADER_TOP"
        private const val SECTION_TOP_LIST = "GROUPS_TOP"
        private const val SECTION_HEADER_JOINED = "HEADER_JOINED"
        private const val SECTION_JOINED_LIST = "GROUPS_JOINED"
        private const val SECTION_HEADER_PUBLIC = "HEADER_PUBLIC"
        private const val SECTION_PUBLIC_LIST = "GROUPS_PUBLIC"
        private const val SECTION_HEADER_SUBSCRIBE = "HEADER_SUBSCRIBE"
        private const val SECTION_SUBSCRIBE_LIST = "GROUPS_SUBSCRIBE"
        private const val SECTION_SEPARATOR = "SEPARATOR"
    }
}

/*
 * Section header for the groups list: tapping the show-all button sends the title text currently
 * shown and the stored section type to onSectionAction, so the caller should set the title and
 * call setType while binding.
 */
package viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupHeaderBinding
import app.group.ui.AllGroupsAdapter
import cn.peltetro.rq.api.rq_enum.discover.group.GroupTypeEnum

class GroupHeaderViewHolder(itemView: View, onGroupListener: AllGroupsAdapter.GroupListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = GroupHeaderBinding.bind(itemView)
    private val listener: AllGroupsAdapter.GroupListener = onGroupListener

    private val titleView = binding.groupHeaderTitleTextView
    private val subtitleView = binding.groupHeaderSubtitleTextView

    /**
     * Stays JOINED until setType is called, so an unconfigured header reports JOINED.
     */
    private var type: GroupTypeEnum = GroupTypeEnum.JOINED

    init {
        binding.showAllButton.setOnClickListener(::onHeaderClick)
    }

    private fun onHeaderClick(view: View) {
        listener.onSectionAction(titleView.text.toString(), type)
    }

    fun getTitleView(): TextView {
        return titleView
    }

    fun getSubtitleView(): TextView {
        return subtitleView
    }

    fun setActionVisible(value: Boolean) {
        // INVISIBLE keeps the button's space, so hiding it does not shift the header layout.
        binding.showAllButton.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    fun setType(type: GroupTypeEnum) {
        this.type = type
    }
}

/*
 * Lays out the home page of one group as a vertical list of sections derived from a GroupModel.
 * refreshSections builds an ordered list of string keys, and getItemViewType turns each key into a
 * layout resource id. onCreateViewHolder inflates that id and picks the holder, and
 * onBindViewHolder hands the current group to the matching bind method. updateGroup replaces the
 * group, rebuilds the keys and redraws the list.
 */
package app.group.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.group.GroupModel
import com.peltetro.peltetro.R
import app.group.holder.GroupAboutViewHolder
import app.group.holder.GroupHeaderViewHolder
import app.group.holder.GroupDescriptionViewHolder
import app.group.holder.GroupInfoViewHolder
import app.group.holder.GroupPhotoViewHolder

class GroupHomeAdapter(
    private val homeListener: GroupHomeFragmentAdapter.GroupHomeListener,
    private val aboutListener: GroupAboutListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = ArrayList<String>()
    /**
     * Readable from outside but assigned only in updateGroup, which immediately rebuilds the
     * sections from it.
     */
    var group: GroupModel? = null
        private set

    interface GroupAboutListener {
        fun onAboutClick()
    }

    /**
     * Runs while group is still null, so a new adapter starts with three rows: TITLE, SUMMARY and
     * LEAVE.
     */
    init {
        refreshSections()
    }

    fun refreshSections() {
        sections.clear()
        sections.add(SECTION_TITLE)
        sections.add(SECTION_SUMMARY)

        // With no group, only the leave row follows, and the early return skips the optional
        // sections.
        val group = this.group ?: run {
            sections.add(SECTION_LEAVE)
            return
        }

        // Optional rows appear in a fixed order between SUMMARY and LEAVE. Example: a group with
        // an introduction and a photo URL but no description and no subscription gives TITLE,
        // SUMMARY, INTRODUCTION, PHOTO, LEAVE.
        if (!group.introduction.isNullOrEmpty())
            sections.add(SECTION_INTRODUCTION)
        if (!group.description.isNullOrEmpty())
            sections.add(SECTION_NOTE)
        if (group.isSubscription)
            sections.add(SECTION_SUBSCRIBE_NOTE)
        if (!group.photoUrl.isNullOrEmpty())
            sections.add(SECTION_PHOTO)

        sections.add(SECTION_LEAVE)
    }

    /**
     * The group is assigned before refreshSections, which reads it. notifyDataSetChanged comes
     * last so the item count and view types are read again.
     */
    fun updateGroup(group: GroupModel) {
        this.group = group
        refreshSections()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    override fun getItemViewType(position: Int): Int = when (sections[position]) {
        SECTION_TITLE -> R.layout.item_group_home_title
        SECTION_SUMMARY -> R.layout.item_group_home_summary
        // The three note keys share one layout and holder class; onBindViewHolder tells them apart
        // by the bind method it calls.
        SECTION_INTRODUCTION, SECTION_NOTE, SECTION_SUBSCRIBE_NOTE -> R.layout.item_group_home_note
        SECTION_PHOTO -> R.layout.item_group_home_photo
        SECTION_LEAVE -> R.layout.item_group_leave
        else -> R.layout.item_group_home_title
    }

    /**
     * group may be null here and is passed through as it is. LEAVE has no branch, so its holder is
     * only built with the about listener and is not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (sections[position]) {
            SECTION_TITLE -> if (holder is GroupHeaderViewHolder) holder.bind(group)
            SECTION_SUMMARY -> if (holder is GroupInfoViewHolder) holder.bind(group)
            SECTION_INTRODUCTION -> if (holder is GroupDescriptionViewHolder) holder.bindIntroduction(group)
            SECTION_NOTE -> if (holder is GroupDescriptionViewHolder) holder.bindDescription(group)
            SECTION_SUBSCRIBE_NOTE -> if (holder is GroupDescriptionViewHolder) holder.bindSubscribeDescription(group)
            SECTION_PHOTO -> if (holder is GroupPhotoViewHolder) holder.bindPhoto(group)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_group_home_title -> GroupHeaderViewHolder(view, homeListener)
            R.layout.item_group_home_summary -> GroupInfoViewHolder(view)
            R.layout.item_group_home_note -> GroupDescriptionViewHolder(view)
            R.layout.item_group_home_photo -> GroupPhotoViewHolder(view)
            R.layout.item_group_leave -> GroupAboutViewHolder(view, aboutListener)
            else -> GroupHeaderViewHolder(view, homeListener)
        }
    }

    companion object {
        private const val SECTION_TITLE = "TITLE"
        private const val SECTION_SUMMARY = "SUMMARY"
        private const val SECTION_INTRODUCTION = "INTRODUCTION"
        private const val SECTION_NOTE = "NOTE"
        private const val SECTION_SUBSCRIBE_NOTE = "SUBSCRIBE_NOTE"
        private const val SECTION_PHOTO = "PHOTO"
        private const val SECTION_LEAVE = "LEAVE"
    }
}

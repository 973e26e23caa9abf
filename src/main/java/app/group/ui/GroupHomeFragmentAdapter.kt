/*
 * Builds the home screen of one group as a list of string row keys, then maps each key to a layout
 * and a view holder. setGroup, addRecords and addGroupTopics each change the shared group, topic
 * or record state, rebuild the keys and refresh the whole list. A topic or record row's position
 * is turned back into a list index by subtracting the rows before it. Header, record and menu
 * holders receive the group listener, and topic rows receive the forum listener.
 */
package app.group.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.forum.holder.TopicViewHolder
import app.forum.adapter.ForumAdapter.ForumListener
import app.group.holder.GroupDescriptionViewHolder
import app.group.holder.GroupHeaderViewHolder
import app.group.holder.GroupInfoViewHolder
import app.group.holder.GroupMenuListViewHolder
import app.group.holder.GroupPhotoViewHolder
import app.group.holder.TopicViewHolder as GroupTopicViewHolder
import app.group.holder.PlaceholderViewHolder
import app.group.holder.RecordViewHolder
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.GroupTopicsModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.discover.group.GroupMenuEnum
import cn.peltetro.rq.api.rq_enum.discover.group.JoinStatusEnum
import com.peltetro.peltetro.R

class GroupHomeFragmentAdapter(
    private val groupHomeListener: GroupHomeListener,
    private val forumListener: ForumListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks handed to the header and record holders and to each GroupMenuAdapter; this adapter
     * never calls them itself.
     */
    interface GroupHomeListener {
        fun onGroupClick(group: GroupModel)
        fun onGroupSettings(group: GroupModel)
        fun onGroupLeave(group: GroupModel)
        fun onGroupReport(group: GroupModel)
        fun onTopicClick(topic: TopicModel)
        fun onRecordClick(record: RecordV2Model)
        fun onMenuSelected(menu: GroupMenuEnum)
    }

    /**
     * Adds a trailing loading row for members. A change only shows after the next rebuild, which
     * setGroup, addRecords or addGroupTopics trigger.
     */
    var showLoading = true
    /**
     * Stays null until setGroup is called; while it is null, only the title and summary rows are
     * built, and they bind a null group.
     */
    private var group: GroupModel? = null

    fun getGroup(): GroupModel? {
        return group
    }

    /**
     * Holds one key per visible row, in display order. It is rebuilt from scratch and never edited
     * in place, so its size is the item count.
     */
    private val items = ArrayList<String>()

    /**
     * Accumulates across addRecords calls and survives setGroup, so replacing the group does not
     * clear earlier records.
     */
    var records: ArrayList<RecordV2Model>? = null
        private set

    /**
     * Holds pinned and regular topics in one list. Each addGroupTopics call appends, so entries
     * repeated across calls are kept twice.
     */
    private var topics: ArrayList<TopicModel>? = null

    /**
     * Builds the title and summary rows so the list is not empty before any group arrives.
     */
    init {
        rebuildItems()
    }

    /**
     * Creates the list from a copy on first use and appends afterwards. It does not rebuild rows,
     * so callers must call rebuildItems after it.
     */
    private fun addTopics(topicModels: List<TopicModel>){
        topics.apply {
            if (this == null){
                topics = ArrayList()
                topics = ArrayList(topicModels)
            }else{
                addAll(ArrayList(topicModels))
            }
        }
    }

    fun getTopics():ArrayList<TopicModel>?{
        return topics
    }

    /**
     * Example: a member group with 2 topics, 3 records and showLoading true gives TITLE, SUMMARY,
     * MENU, TOPIC, TOPIC, RECORD, RECORD, RECORD, LOADING, nine rows. A null join status, or one
     * findByStatus does not match, leaves only the title and summary.
     */
    private fun rebuildItems(){
        items.clear()
        items.add("TITLE")

        items.add("SUMMARY")

        // Visitors and pending members see the notes, members see the menu, topics and records
        group?.let {
            it.joinStatus?.also { joinStatus ->
                JoinStatusEnum.findByStatus(joinStatus)?.let { joinEnum->
                    when(joinEnum){
                        JoinStatusEnum.VISITOR, JoinStatusEnum.IN_REVIEW -> {
                            items.add("NOTE")
                            // The subscription note is a second row on the same note layout, bound
                            // differently in onBindViewHolder.
                            if (it.isSubscription){
                                items.add("SUBSCRIBE_NOTE")
                            }

                            if (!it.photoUrl.isNullOrEmpty()){
                                items.add("PHOTO")
                            }
                        }
                        JoinStatusEnum.MEMBER, JoinStatusEnum.ADMIN, JoinStatusEnum.OWNER ->{
                            items.add("MENU")
                            topics?.let { topicModels ->
                                topicModels.forEach { _ ->
                                    items.add("TOPIC")
                                }
                            }


                            records?.forEach { _ ->
                                items.add("RECORD")
                            }

                            if(showLoading){
                                items.add("LOADING")
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Keeps the topics and records already loaded. A full refresh is needed because the rows can
     * change in number and kind.
     */
    fun setGroup(group: GroupModel){
        this.group = group
        rebuildItems()
        notifyDataSetChanged()
    }

    /**
     * A null argument is ignored with no refresh; otherwise the records are copied in after
     * earlier ones.
     */
    fun addRecords(records: List<RecordV2Model>?){
        records?.also {
            this.records.apply {
                if (this == null){
                    this@GroupHomeFragmentAdapter.records = ArrayList()
                    this@GroupHomeFragmentAdapter.records = ArrayList(it)
                }else{
                    addAll(ArrayList(it))
                }
            }
            rebuildItems()
            notifyDataSetChanged()
        }
    }

    /**
     * Pinned topics are appended before regular ones, so within each call they show first. Rows
     * refresh even when both lists are null.
     */
    fun addGroupTopics(groupTopics: GroupTopicsModel){
        groupTopics.pinnedTopics?.also {
            addTopics(it)
        }

        groupTopics.topicModels?.also {
            addTopics(it)
        }

        rebuildItems()
        notifyDataSetChanged()
    }




    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Layout IDs double as view types, so onCreateViewHolder can inflate the type directly.
        // NOTE and SUBSCRIBE_NOTE share a type, and unknown keys fall back to the loading layout.
        return when (items[position]){
            "TITLE" -> R.layout.item_group_home_title
            "SUMMARY" -> R.layout.item_group_home_summary
            "NOTE", "SUBSCRIBE_NOTE" -> R.layout.item_group_home_note
            "PHOTO" -> R.layout.item_group_home_photo
            "MENU" -> R.layout.item_group_menu
            "TOPIC" -> R.layout.item_forum_list
            "RECORD" -> R.layout.item_group_record
            "LOADING" -> R.layout.item_loading
            else -> R.layout.item_loading

        }
    }

    /**
     * Each branch binds only when the holder has the expected class, and a mismatched holder is
     * left unbound. LOADING rows get no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(items[position]){
            "TITLE" ->{
                if (holder is GroupHeaderViewHolder){
                    holder.bind(group)
                }
            }

            "SUBSCRIBE_NOTE" ->{
                if (holder is GroupDescriptionViewHolder){
                    holder.bindSubscribeDescription(group)
                }
            }

            "SUMMARY" ->{
                if (holder is GroupInfoViewHolder){
                    holder.bind(group)
                }
            }

            "NOTE" ->{
                if (holder is GroupDescriptionViewHolder){
                    holder.bindDescription(group)
                }
            }

            "PHOTO" ->{
                if (holder is GroupPhotoViewHolder){
                    holder.bindPhoto(group)
                }
            }

            "MENU" ->{
                if (holder is GroupMenuListViewHolder){
                    // A new horizontal layout manager and menu adapter are created on every bind,
                    // so a recycled menu row never keeps the previous group's entries.
                    val linearLayoutManager = LinearLayoutManager(holder.getMenuRecyclerView().context,
                        LinearLayoutManager.HORIZONTAL, false)

                    val groupMenuAdapter = GroupMenuAdapter(groupHomeListener)
                    holder.getMenuRecyclerView().apply {
                        layoutManager = linearLayoutManager
                        adapter = groupMenuAdapter
                    }

                    groupMenuAdapter.updateMenu(group)
                }
            }

            "TOPIC" ->{
                if (holder is TopicViewHolder){
                    // The first three rows are title, summary and menu
                    topics?.let { topicModels ->
                        indexOrNull(position - 3, topicModels.size)?.also {
                            holder.bindTopic(topicModels[it])
                        }
                    }
                }
            }

            "RECORD" ->{
                if (holder is RecordViewHolder){
                    // The first three rows are title, summary and menu
                    records?.let { recordModels ->
                        indexOrNull(position - 3 - (topics?.size ?: 0), recordModels.size)?.also {
                            holder.bind(recordModels[it])
                        }
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout ID from getItemViewType, inflated without attaching so RecyclerView
        // can add it.
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        return when(viewType){
            R.layout.item_group_home_summary ->{
                GroupInfoViewHolder(view)
            }

            R.layout.item_group_home_title -> {
                GroupHeaderViewHolder(view, groupHomeListener)
            }

            R.layout.item_group_home_note -> {
                GroupDescriptionViewHolder(view)
            }

            R.layout.item_group_home_photo -> {
                GroupPhotoViewHolder(view)
            }

            R.layout.item_group_menu -> {
                GroupMenuListViewHolder(view)
            }

            // Topic rows use the forum module's TopicViewHolder, wired to the forum listener.
            R.layout.item_forum_list ->{
                TopicViewHolder(view, forumListener)
            }

            R.layout.item_group_record ->{
                RecordViewHolder(view, groupHomeListener)
            }

            R.layout.item_loading ->{
                PlaceholderViewHolder(view)
            }

            R.layout.item_group_topic -> {
                GroupTopicViewHolder(view, groupHomeListener)
            }


            else -> PlaceholderViewHolder(view)
        }
    }
}

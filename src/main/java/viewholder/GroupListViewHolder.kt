/*
 * Row for a list of groups that shows name, creator, cover image and a join-state button. bind
 * stores the group and its adapter position; tapping the content area forwards the group to
 * onGroupClick, while tapping the button forwards group and position to onGroupItemChanged. Clicks
 * before the first bind do nothing, because both handlers return when group or position is null.
 */
package viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupListItemBinding
import app.group.ui.GroupListFragmentAdapter
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.rq_enum.discover.group.JoinStatusEnum
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R

class GroupListViewHolder(itemView: View, onGroupListListener: GroupListFragmentAdapter.GroupListListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = GroupListItemBinding.bind(itemView)
    private val listener: GroupListFragmentAdapter.GroupListListener = onGroupListListener

    private var group: GroupModel? = null
    private var position: Int? = null

    init {
        binding.contentLayout.setOnClickListener(::onContentClick)
        binding.viewButton.setOnClickListener(::onJoinClick)
    }

    private fun onContentClick(view: View) {
        openGroup()
    }

    private fun onJoinClick(view: View) {
        // Both values come from the last bind call; if the row was never bound, the click is
        // dropped rather than sent without a group.
        val group = this.group ?: return
        val position = this.position ?:return

        listener.onGroupItemChanged(group, position)

    }

    private fun openGroup() {
        group?.let { listener.onGroupClick(it) }
    }

    fun bind(group: GroupModel, position: Int) {
        this.group = group
        this.position = position

        binding.titleTextView.text = group.name
        binding.creatorTextView.text = group.creator

        // When coverUrl is null the fallback drawable is shown.
        group.coverUrl.let { imagePath ->
            Glide
                .with(binding.imageView)
                .load(imagePath)
                .fallback(R.drawable.placeholder_square)
                .placeholder(R.drawable.placeholder_square)
                .error(R.drawable.placeholder_square)
                .into(binding.imageView)
        }

        // If joinStatus is null or findByStatus finds no match, the button keeps whatever text and
        // colours it had from a previous bind, since a recycled holder is not reset here.
        group.joinStatus?.let { joinStatusId ->
            JoinStatusEnum.findByStatus(joinStatusId)?.let { joinStatus ->
                binding.viewButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.greenRQ))
                // Green text on grey is the default style; only VISITOR overrides it below, so
                // IN_REVIEW, MEMBER, OWNER and ADMIN rows share it.
                binding.viewButton.backgroundTintList = ContextCompat.getColorStateList(itemView.context, R.color.dividerGray)

                when(joinStatus) {
                    JoinStatusEnum.VISITOR -> {
                        binding.viewButton.text = itemView.context.getString(R.string.join)
                        binding.viewButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                        binding.viewButton.backgroundTintList = ContextCompat.getColorStateList(itemView.context, R.color.greenRQ)
                    }
                    JoinStatusEnum.IN_REVIEW -> {
                        binding.viewButton.text = itemView.context.getString(R.string.in_review)
                    }
                    JoinStatusEnum.MEMBER, JoinStatusEnum.OWNER, JoinStatusEnum.ADMIN -> {
                        binding.viewButton.text = itemView.context.getString(R.string.view)
                    }
                }
            }
        }


    }

}

/*
 * Shows a group's name, creator, cover and the action buttons that fit the viewer's join status,
 * and sends taps on the four buttons to GroupHomeListener with the bound group. bind stores the
 * group before anything else, and the click handlers read that stored value. bindJoinStatus runs
 * before the isTop block in bind, so whenever isTop is non-null the pin and sync icons set there
 * replace any sync icon chosen inside bindJoinStatus. Visibility is changed only in bindJoinStatus
 * and bindJoinButton, and bind does not reset it.
 */
package app.group.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupHomeItemBinding
import app.ext.toBoolean
import app.group.ui.GroupHomeFragmentAdapter
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.rq_enum.discover.group.JoinStatusEnum
import com.peltetro.peltetro.R
import com.bumptech.glide.request.target.ViewTarget

/**
 * Name
 * Creator
 * Cover
 * Join status actions
 */
class GroupHeaderViewHolder(itemView:View, private val listener:GroupHomeFragmentAdapter.GroupHomeListener) :RecyclerView.ViewHolder(itemView) {

    private val binding:GroupHomeItemBinding = GroupHomeItemBinding.bind(itemView)
    /**
     * Holds the last group passed to bind; each click handler reads it and does nothing while it
     * is null.
     */
    private var group:GroupModel? = null

    init {
        // Each button makes one listener call: sync calls onGroupClick, pin calls onGroupLeave,
        // general calls onGroupSettings and share calls onGroupReport.
        binding.syncButton.setOnClickListener { onPrimaryClick(it) }
        binding.pinButton.setOnClickListener { onSecondaryClick(it) }
        binding.generalButton.setOnClickListener { onTertiaryClick(it) }
        binding.shareButton.setOnClickListener { onQuaternaryClick(it) }
    }

    private fun onPrimaryClick(view:View) {
        group?.let { listener.onGroupClick(it) }
    }

    private fun onSecondaryClick(view:View) {
        group?.let { listener.onGroupLeave(it) }
    }

    private fun onTertiaryClick(view:View) {
        group?.let { listener.onGroupSettings(it) }
    }

    private fun onQuaternaryClick(view:View) {
        group?.let { listener.onGroupReport(it) }
    }

    /**
     * Uses group_missing_image for a null url, while the image loads and when loading fails, and
     * returns the Glide target.
     */
    private fun loadTitleImage(url:String): ViewTarget<ImageView, Drawable> {
        return com.bumptech.glide.Glide.with(binding.titleImageView)
            .load(url)
            .fallback(R.drawable.group_missing_image)
            .placeholder(R.drawable.group_missing_image)
            .error(R.drawable.group_missing_image)
            .into(binding.titleImageView)
    }

    private fun bindJoinStatus(group: GroupModel) {
        // joinStatus is converted to Int and looked up in JoinStatusEnum. A null status or a null
        // lookup result leaves every button as it was.
        group.joinStatus?.let { level ->
            JoinStatusEnum.findByStatus(level.toInt())?.let { joinStatus ->
                when (joinStatus) {
                    JoinStatusEnum.VISITOR -> {
                        bindJoinButton(group)
                    }
                    JoinStatusEnum.MEMBER, JoinStatusEnum.ADMIN, JoinStatusEnum.OWNER -> {
                        // INVISIBLE hides the general button but keeps its layout space.
                        binding.generalButton.visibility = View.INVISIBLE
                        binding.shareButton.visibility = View.VISIBLE
                        binding.pinButton.visibility = View.VISIBLE
                        // The sync button is shown only when toBoolean on the Int value of
                        // plugins.workout returns true. A null plugins or workout leaves it
                        // untouched.
                        group.plugins?.let { plugins ->
                            plugins.workout?.let {
                                if (it.toInt().toBoolean()) {
                                    // For a pinned group, the IS_VIP preference picks between the
                                    // disabled and the green sync icon. Example: isTop true and
                                    // IS_VIP false sets sync_green here, but bind then sets
                                    // sync_disabled_green. A null isTop leaves the icon as it was,
                                    // yet the button is still shown.
                                    group.isTop?.let { isTop ->
                                        if (isTop) {
                                            val isVIP = PrefHelper.getBoolean("IS_VIP", false)
                                            if (isVIP) {
                                                binding.syncButton.setImageResource(R.drawable.sync_disabled_green)
                                            } else {
                                                binding.syncButton.setImageResource(R.drawable.sync_green)
                                            }
                                        } else {
                                            binding.syncButton.setImageResource(R.drawable.sync_green)
                                        }
                                    }
                                    binding.syncButton.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    JoinStatusEnum.IN_REVIEW -> {
                        // While the application is in review, the general button becomes the
                        // cancel-application action.
                        binding.generalButton.text = itemView.context.getString(R.string.cancel_application)
                        binding.generalButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun bindJoinButton(group:GroupModel) {
        // A visitor sees a Subscribe label for subscription groups and a join label otherwise.
        if (group.isSubscription) {
            binding.generalButton.text = itemView.context.getString(R.string.Subscribe)
        } else {
            binding.generalButton.text = itemView.context.getString(R.string.join)
        }
        binding.generalButton.visibility = View.VISIBLE
    }

    private fun bindCover(group: GroupModel) {
        // coverUrl is preferred. coverUrl2 is used only when coverUrl is null, because the let
        // returns the non-null Glide target. When both are null the image view is left untouched.
        group.coverUrl?.let {
            loadTitleImage(it)
        } ?: group.coverUrl2?.let { url2 ->
            loadTitleImage(url2)
        }
    }

    fun bind(group: GroupModel?) {
        this.group = group

        // Name and creator are set even for a null group, which clears both text views.
        binding.titleTextView.text = group?.name
        binding.creatorTextView.text = group?.creator

        group?.let {
            bindCover(it)
            bindJoinStatus(it)

            // Pinned groups get the filled pin icon and the disabled sync icon. Unpinned groups
            // get the outline pin icon and the green sync icon.
            it.isTop?.let { isTop ->
                if (isTop) {
                    binding.pinButton.setImageResource(R.drawable.baseline_location_pin_24)
                    binding.syncButton.setImageResource(R.drawable.sync_disabled_green)
                } else {
                    binding.pinButton.setImageResource(R.drawable.outline_pin_drop_24)
                    binding.syncButton.setImageResource(R.drawable.sync_green)
                }
            }
        }
    }
}

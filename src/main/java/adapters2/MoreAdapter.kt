/*
 * Builds a menu list from string keys, where a separator key maps to a blank separator row and
 * every other key maps to an icon-and-title row. onBindViewHolder picks the icon and title for
 * each key. Taps go through MoreViewHolder, which looks up the key at the tapped position in the
 * same items list the adapter owns and passes that key string to MoreListener. The rows are
 * decided once, at construction, from PrefHelper values, so whether the upgrade row appears
 * reflects the preferences at that moment.
 */
package adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoreBinding
import app.ext.indexOrNull
import app.prefs.PrefHelper
import com.peltetro.peltetro.R

class MoreAdapter(
    private val onMoreTapListener: MoreListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MoreListener {
        fun onMoreItemTapped(item: String)
    }

    /**
     * Shared by reference with every MoreViewHolder, so holders resolve clicks against whatever
     * this list holds when the tap happens.
     */
    private var items = ArrayList<String>()

    init {
        loadMoreItems()
    }


    /**
     * Called only from init. The list ends with 24 rows, six of them separators, or 25 when
     * UPGRADE is added.
     */
    private fun loadMoreItems() {
        items.apply {
            clear()
            add("ACCOUNT")
            add("PROFILE")
            add("SHOES")
            // VIP_FROM defaults to 0 and both flags to false, so with nothing stored the user
            // counts as non-VIP and sees UPGRADE.
            val vipFrom = PrefHelper.getInt("VIP_FROM", 0)
            val isVip = PrefHelper.getBoolean("IS_VIP", false)
            val is7Year = PrefHelper.getBoolean("IS_7_YEAR", false)

            // UPGRADE shows for non-VIP users, and for VIP users only when VIP_FROM is 9 and
            // IS_7_YEAR is true. For example, isVip true, vipFrom 9 and is7Year false gives no
            // UPGRADE row.
            if (!isVip) {
                add("UPGRADE")
            } else {
                if (vipFrom == 9 && is7Year){
                    add("UPGRADE")
                }
            }
            add("SECTION_SEPARATOR")
            add("HEART_RATE")
            add("PACE_ZONE")
            add("POWER_ZONE")
            add("PERSONAL_BEST")
            add("SECTION_SEPARATOR")
            add("CONNECT")
            add("SYNC_WORKOUT")
            add("SECTION_SEPARATOR")
            add("DOWNLOADED_VIDEOS")
            add("SECTION_SEPARATOR")
            add("INVITE")
            add("REFERRAL_CODE")
            add("SECTION_SEPARATOR")
            add("BEGINNER")
            add("FAQ")
            add("BILLBOARD")
            add("ABOUT")
            add("FACEBOOK")
            add("SECTION_SEPARATOR")
            add("REPORT")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout id doubles as the view type and is inflated as-is in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            "SECTION_SEPARATOR" -> R.layout.item_section_separator
            else -> R.layout.item_more
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Separator rows hold a BlankViewHolder and fail this check, so they are never bound. Each
        // other key sets exactly one drawable and one title.
        if (holder is MoreViewHolder) {
            val text = items[position]

            when (text) {
                "ACCOUNT" -> {
                    holder.iconView.setImageResource(R.drawable.icon_account)
                    holder.titleView.setText(R.string.account_manage)
                }

                "PROFILE" -> {
                    holder.iconView.setImageResource(R.drawable.icon_profile)
                    holder.titleView.setText(R.string.my_profile)
                }

                "SHOES" -> {
                    holder.iconView.setImageResource(R.drawable.icon_shoes)
                    holder.titleView.setText(R.string.my_shoes)
                }

                "HEART_RATE" -> {
                    holder.iconView.setImageResource(R.drawable.ic_baseline_monitor_heart_24)
                    holder.titleView.setText(R.string.heart_rate_range)
                }

                "COACH" -> {
                    holder.iconView.setImageResource(R.drawable.icon_coach)
                    holder.titleView.text = holder.titleView.context.getString(R.string.online_coach)
                }

                "CONNECT" -> {
                    holder.iconView.setImageResource(R.drawable.icon_connect)
                    holder.titleView.setText(R.string.connect_device)
                }

                "SYNC_WORKOUT" -> {
                    holder.iconView.setImageResource(R.drawable.wearable_technology)
                    holder.titleView.setText(R.string.sync_workout)
                }


                "FACEBOOK" -> {
                    holder.iconView.setImageResource(R.drawable.icon_facebook)
                    holder.titleView.setText(R.string.facebook_fan_page)
                }

                "INVITE" -> {
                    holder.iconView.setImageResource(R.drawable.icon_invite)
                    holder.titleView.setText(R.string.invite_friends)
                }

                "UPGRADE" -> {
                    holder.iconView.setImageResource(R.drawable.icon_vip)
                    holder.titleView.setText(R.string.upgrade_membership)
                }

                "BEGINNER" -> {
                    holder.iconView.setImageResource(R.drawable.icon_beginner)
                    holder.titleView.setText(R.string.beginner_s_tip)
                }

                "FAQ" -> {
                    holder.iconView.setImageResource(R.drawable.icon_faq)
                    holder.titleView.setText(R.string.faq)
                }

                "ABOUT" -> {
                    holder.iconView.setImageResource(R.drawable.icon_about)
                    holder.titleView.setText(R.string.about_us)
                }

                "YOUTUBE" -> {
                    holder.iconView.setImageResource(R.drawable.icon_youtube)
                    holder.titleView.setText(R.string.youtube)
                }

                "BILLBOARD" -> {
                    holder.iconView.setImageResource(R.drawable.icon_billboard)
                    holder.titleView.setText(R.string.bulletin_list)
                }

                "REPORT" -> {
                    holder.iconView.setImageResource(R.drawable.icon_report)
                    holder.titleView.setText(R.string.report)
                }

                "PACE_ZONE" -> {
                    holder.iconView.setImageResource(R.drawable.icon_pace_zone)
                    holder.titleView.setText(R.string.pace_zone)
                }

                "POWER_ZONE" -> {
                    holder.iconView.setImageResource(R.drawable.ic_lightning)
                    holder.titleView.setText(R.string.power_zone)
                }

                "REFERRAL_CODE" -> {
                    holder.iconView.setImageResource(R.drawable.icon_coupon)
                    holder.titleView.setText(R.string.exchange_coupon)
                }

                "PERSONAL_BEST" -> {
                    holder.iconView.setImageResource(R.drawable.icon_trophy)
                    holder.titleView.setText(R.string.personal_best)
                }

                "DOWNLOADED_VIDEOS" -> {
                    holder.iconView.setImageResource(R.drawable.icon_download_video)
                    holder.titleView.setText(R.string.downloaded_videos)
                }
            }
        }
    }

    /**
     * The only non-item_more type is the separator layout, which becomes a BlankViewHolder. Item
     * rows receive the adapter's own items list, not a copy.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_more) {
            MoreViewHolder(view, onMoreTapListener, items)
        } else {
            BlankViewHolder(view)
        }
    }


    /**
     * Holds separator rows and has no views to fill.
     */
    class BlankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Registers itself as the row's click listener once, at creation, so a holder recycled to a
     * new position needs no re-registration.
     */
    class MoreViewHolder(
        itemView: View,
        private val onMoreTapListener: MoreListener,
        private var moreItems: ArrayList<String>,
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val binding = MoreBinding.bind(itemView)
        /**
         * Exposed so that onBindViewHolder can set the icon and title directly.
         */
        val iconView: ImageView = binding.iconImageView
        val titleView: TextView = binding.titleTextView

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Resolves the key from bindingAdapterPosition when the tap happens rather than at bind
         * time, so the listener gets the row's current key, such as "FAQ". When indexOrNull gives
         * null, the tap is dropped.
         */
        override fun onClick(v: View?) {
            val item = indexOrNull(bindingAdapterPosition, moreItems.size)?.let {
                moreItems[it]
            }

            item?.let {
                onMoreTapListener.onMoreItemTapped(it)
            }
        }
    }

}

/*
 * Builds the account settings list as an ordered list of string keys, turns each key into a layout
 * resource id used as the view type, creates the matching holder for that layout and binds it with
 * values read from PrefHelper. refreshItems decides which keys appear from the VIP and coach
 * flags. init runs it once, and it does not notify the adapter itself, so a caller that runs it
 * again must also trigger a RecyclerView update. Most holders receive the listener so they can
 * report taps and switch changes.
 */
package app.ui.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holders.ListViewHolder
import app.prefs.PrefHelper
import com.peltetro.peltetro.R
import ui.holders.AccountItemViewHolder
import ui.holders.ActionViewHolder
import ui.holders.CountViewHolder
import ui.holders.LanguageViewHolder
import ui.holders.PrivacyViewHolder
import ui.holders.SimpleActionViewHolder
import ui.holders.SwitchViewHolder
import ui.holders.basic.BasicDetailViewHolder

class AccountListAdapter(
    private val listener: AccountActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks the holders can fire; the adapter only hands this object to them and never calls
     * these methods itself.
     */
    interface AccountActionListener {
        fun onLogoutClick()
        fun onRankClick()
        fun onRecordPrivacyClick()
        fun onLanguageClick()
        fun onCoachClick()
        fun onThirdPartyLoginClick()
        fun onUpgradeClick()
        fun onSendWatchChanged(isChecked: Boolean, index: Int)
    }

    /**
     * Row keys in display order; "SEPARATOR" occurs twice, so a key does not identify a single
     * position.
     */
    private val items = mutableListOf<String>()

    init {
        refreshItems()
    }

    /**
     * Rebuilds the keys from the stored flags: a user who is neither VIP nor coach gets 11 rows
     * (EMAIL, RQ_MONEY, BASIC_MEMBER, separator, five setting rows, separator, LOGOUT), while VIP
     * plus coach gets 15, since VIP swaps one row for three and coach adds two.
     */
    fun refreshItems() {
        // Clearing first keeps repeated calls from stacking a second copy of every row.
        items.clear()

        // 0. Email info (always shown)
        items.add("EMAIL")

        // 1. RQ MONEY info (always shown)
        items.add("RQ_MONEY")

        // 2. Subscription (shown based on VIP status)
        val isVip = PrefHelper.getBoolean("IS_VIP", false)
        // VIP and basic rows are exclusive: exactly one branch runs, and the flag defaults to
        // false when unset.
        if (isVip) {
            items.add("VIP_MEMBER")
            items.add("VIP_DUE_DATE")
            items.add("MANAGE_SUBSCRIBE")
        } else {
            items.add("BASIC_MEMBER")
        }

        // 3. Coach (shown based on coach status)
        val isCoach = PrefHelper.getBoolean("IS_COACH", false)
        // Coach rows are checked independently of VIP, so both groups can appear together.
        if (isCoach) {
            items.add("COACH")
            items.add("COACH_DUE_DATE")
        }

        items.add("SEPARATOR") // 4. セクション区切り

        // 4. Privacy
        items.add("RECORD_PRIVACY")

        // 5. Rank join / withdraw
        items.add("IS_RANK")

        // 6. Send Watch (RQ recording) ON/OFF
        items.add("IS_SEND_WATCH")

        // 7. Language
        items.add("LANGUAGE")

        // 8. Third party login
        items.add("THIRD_PARTY_LOGIN")

        items.add("SEPARATOR") // セクション区切り

        // 9. Logout (Bottom)
        items.add("LOGOUT")
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns a layout id rather than a small index, so onCreateViewHolder can inflate it
     * directly; keys sharing a layout, such as IS_RANK and IS_SEND_WATCH on item_is_rank, share a
     * holder type, and unknown keys fall back to item_basic_detail.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            "LOGOUT" -> R.layout.item_logout
            "RQ_MONEY" -> R.layout.item_rq_money
            "IS_RANK" -> R.layout.item_is_rank
            "BASIC_MEMBER" -> R.layout.item_basic_member
            "MANAGE_SUBSCRIBE" -> R.layout.item_basic
            "THIRD_PARTY_LOGIN" -> R.layout.item_basic
            "RECORD_PRIVACY" -> R.layout.item_record_privacy
            "LANGUAGE" -> R.layout.item_language
            "SEPARATOR" -> R.layout.item_section_separator
            "IS_SEND_WATCH" -> R.layout.item_is_rank
            "VIP_MEMBER", "VIP_DUE_DATE", "COACH_DUE_DATE", "EMAIL" -> R.layout.item_basic_detail
            "COACH" -> R.layout.item_basic_detail
            else -> R.layout.item_basic_detail
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            // Only the separator and basic-detail holders are built without the listener.
            R.layout.item_section_separator -> ListViewHolder(view)
            R.layout.item_is_rank -> SwitchViewHolder(view, listener)
            R.layout.item_rq_money -> CountViewHolder(view, listener)
            R.layout.item_logout -> SimpleActionViewHolder(view, listener)
            R.layout.item_basic -> AccountItemViewHolder(view, listener)
            R.layout.item_basic_member -> ActionViewHolder(view, listener)
            R.layout.item_record_privacy -> PrivacyViewHolder(view, listener)
            R.layout.item_language -> LanguageViewHolder(view, listener)
            R.layout.item_basic_detail -> BasicDetailViewHolder(view)
            else -> BasicDetailViewHolder(view)
        }
    }

    /**
     * Binds by key and checks the holder's type before each bind, so a mismatch is skipped
     * silently; BASIC_MEMBER, LANGUAGE, LOGOUT and SEPARATOR have no branch and keep whatever
     * their holders set up at creation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position]) {
            "MANAGE_SUBSCRIBE" -> if (holder is AccountItemViewHolder) {
                val label = holder.itemView.context.getString(R.string.manage_subscriptions)
                holder.bind(label, "MANAGE_SUBSCRIBE")
            }

            "THIRD_PARTY_LOGIN" -> if (holder is AccountItemViewHolder) {
                val label = holder.itemView.context.getString(R.string.third_party_login)
                holder.bind(label, "THIRD_PARTY_LOGIN")
            }

            "RECORD_PRIVACY" -> if (holder is PrivacyViewHolder) {
                holder.bind()
            }

            "RQ_MONEY" -> if (holder is CountViewHolder) {
                val rq = PrefHelper.getInt("RQ_MONEY", 0)
                holder.bind(rq)
            }

            "IS_RANK" -> if (holder is SwitchViewHolder) {
                // A missing preference counts as joined, since the default here is true.
                val isRank = PrefHelper.getBoolean("IS_RANK", true)
                val label = holder.itemView.context.getString(R.string.join_leaderboard)
                // The last argument tells this switch (0) apart from the send-watch switch, which
                // passes 1.
                holder.bind(label, isRank, 0)
            }

            "VIP_MEMBER" -> if (holder is BasicDetailViewHolder) {
                val label = holder.itemView.context.getString(R.string.membership)
                val value = holder.itemView.context.getString(R.string.premium)
                holder.bind(label, value)
            }

            "VIP_DUE_DATE" -> if (holder is BasicDetailViewHolder) {
                val label = holder.itemView.context.getString(R.string.membership_period)
                val dueAt = PrefHelper.getString("VIP_DUE_AT", "")
                // 先頭 10 文字（日付部分）のみ表示する
                if (dueAt.length >= 10) {
                    val dueDate = dueAt.substring(0, 10)
                    holder.bind(label, dueDate)
                }
            }

            "EMAIL" -> if (holder is BasicDetailViewHolder) {
                val label = holder.itemView.context.getString(R.string.email)
                // Unlike the due dates, an empty stored email is still bound.
                val email = PrefHelper.getString("EMAIL", "")
                holder.bind(label, email)
            }

            "COACH" -> if (holder is BasicDetailViewHolder) {
                // Reuses the membership label of the VIP row and differs only in the value text.
                val label = holder.itemView.context.getString(R.string.membership)
                val value = holder.itemView.context.getString(R.string.coach)
                holder.bind(label, value)
            }

            "COACH_DUE_DATE" -> if (holder is BasicDetailViewHolder) {
                val label = holder.itemView.context.getString(R.string.membership_period)
                val dueAt = PrefHelper.getString("COACH_DUE_AT", "")
                // 先頭 10 文字（日付部分）のみ表示する
                if (dueAt.length >= 10) {
                    val dueDate = dueAt.substring(0, 10)
                    holder.bind(label, dueDate)
                }
            }

            "IS_SEND_WATCH" -> if (holder is SwitchViewHolder) {
                val isSendRecording = PrefHelper.getBoolean("IS_SEND_WATCH", true)
                val label = holder.itemView.context.getString(R.string.send_watch_title)
                holder.bind(label, isSendRecording, 1)
            }
        }
    }
}

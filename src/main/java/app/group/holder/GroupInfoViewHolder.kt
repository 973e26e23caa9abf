/*
 * Fills the group summary row with the member count, a sport icon, tint and label, and two note
 * lines whose content depends on the pay type. bind calls bindSport and then bindPayType.
 * bindPayType chooses among privacy and join notes, a recurring price with its period, and a
 * one-time price. Note views are made visible when filled but never hidden here. Amounts appear as
 * "NT$" followed by the amount's toInt value.
 */
package app.group.holder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupHomeSummaryBinding
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupJoinEnum
import cn.peltetro.rq.api.rq_enum.discover.group.GroupPrivacyEnum
import cn.peltetro.rq.api.rq_enum.discover.group.SportTypeEnum
import com.peltetro.peltetro.R

/**
 * Member Count
 * Sport Type
 * Subscription Price OR Membership Type
 */
class GroupInfoViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView) {

    private val binding:GroupHomeSummaryBinding = GroupHomeSummaryBinding.bind(itemView)

    private fun bindPayType(group:GroupModel) {
        // A groupPayType outside 0 to 2 fills neither note.
        group.groupPayType?.let { groupPayType ->
            // 0: privacy and join notes, 1: recurring subscription, 2: one-time payment
            when (groupPayType.toInt()) {
                0 -> {
                    bindNotes(group)
                }
                1 -> {
                    bindSubscribeMonth(group)
                }
                2 -> {
                    bindSubscribePrice(group)
                }
            }
        } ?: run {
            if (group.isSubscription) {
                bindSubscribeMonth(group)
            } else {
                bindNotes(group)
            }
        }
    }

    /**
     * For a one-time payment, note1 shows the price only when subscribeAmount is set, while note2
     * always shows pay_once. Example: an amount of 300 gives "NT$300".
     */
    private fun bindSubscribePrice(group: GroupModel) {
        group.subscribeAmount?.let { amount ->
            val currency = "NT$" + amount.toInt()
            binding.note1TextView.text = currency
            binding.note1TextView.visibility = View.VISIBLE
        }
        binding.note2TextView.text = itemView.context.getString(R.string.pay_once)
        binding.note2TextView.visibility = View.VISIBLE
    }

    /**
     * note1 comes from GroupPrivacyEnum and note2 from GroupJoinEnum. A null field or an unmatched
     * lookup leaves that note unchanged.
     */
    private fun bindNotes(group:GroupModel) {
        var type:Int? = null
        var joinType:Int? = null

        group.type?.let { type = it.toInt() }
        group.joinType?.let { joinType = it.toInt() }

        type?.let {
            GroupPrivacyEnum.findByType(it)?.let { groupPrivacyEnum ->
                setNoteText(binding.note1TextView, groupPrivacyEnum.stringId)
            }
        }

        joinType?.let {
            GroupJoinEnum.findByType(it)?.let { groupJoinEnum ->
                setNoteText(binding.note2TextView, groupJoinEnum.stringId)
            }
        }
    }

    private fun bindSport(group:GroupModel) {
        var sportId:Int? = null
        // Defaults to OTHER, so a missing or unmatched sportId still sets an icon, a tint and a
        // label.
        var sportType:SportTypeEnum = SportTypeEnum.OTHER

        group.sportId?.let {
            sportId = it.toInt()
        }

        sportId?.let {
            SportTypeEnum.findByType(it)?.let { sportTypeEnum ->
                sportType = sportTypeEnum
            }
        }

        binding.typeImageView.setImageResource(sportType.imageId)

        val color = ContextCompat.getColor(itemView.context, sportType.colorId)
        // Tints the icon with the color resource of the chosen sport type.
        binding.typeImageView.setColorFilter(color)
        binding.typeImageView.visibility = View.VISIBLE
        binding.sportTypeTextView.text = itemView.context.getString(sportType.stringId)
        binding.sportTypeTextView.visibility = View.VISIBLE
    }

    private fun bindSubscribeMonth(group:GroupModel) {
        group.subscribeAmount?.let { amount ->
            val currency = "NT$" + amount.toInt()
            binding.note1TextView.text = currency
            binding.note1TextView.visibility = View.VISIBLE
        }
        group.subscribeMonth?.let { month ->
            val monthInt = month.toInt()
            // A period of 1 shows monthly. A period N above 1 formats every_int_months with N, so
            // 3 is inserted into that string. Zero or a negative period leaves note2 unchanged.
            when (monthInt) {
                1 -> {
                    binding.note2TextView.text = itemView.context.getString(R.string.monthly)
                    binding.note2TextView.visibility = View.VISIBLE
                }
                else -> {
                    if (monthInt > 1) {
                        val text = String.format(itemView.context.getString(R.string.every_int_months), monthInt)
                        binding.note2TextView.text = text
                        binding.note2TextView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun setNoteText(view:TextView, stringInt:Int) {
        view.text = itemView.context.getString(stringInt)
        view.visibility = View.VISIBLE
    }

    /**
     * A null group leaves the whole row untouched. The member count is shown as its Int value in
     * text.
     */
    fun bind(group: GroupModel?) {
        group?.let {
            group.memberCount?.let { memberCount ->
                binding.numberTextView.text = memberCount.toInt().toString()
            }
            bindSport(group)
            bindPayType(group)
        }
    }
}

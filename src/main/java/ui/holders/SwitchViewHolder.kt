/*
 * Shows a titled switch, reveals the VIP card when the type is 1, and reports user toggles
 * together with the bound type.
 */
package ui.holders

import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import app.binding.RankSwitchCardBinding

import app.ui.account.AccountListAdapter

class SwitchViewHolder(itemView: View, onAccountListener: AccountListAdapter.AccountActionListener) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = RankSwitchCardBinding.bind(itemView)
    private val accountListener = onAccountListener
    private var type = 0
    fun bind(title: String, checked: Boolean, type:Int) {
        this.type = type
        if(this.type == 1)
            binding.vipCardView.visibility = View.VISIBLE

        binding.rankTitleTextView.setText(title)
        // Removing the listener before setting isChecked stops a rebind from reporting the
        // programmatic change as a user toggle.
        binding.rankSwitch.setOnCheckedChangeListener(null)
        binding.rankSwitch.isChecked = checked
        binding.rankSwitch.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                accountListener.onSendWatchChanged(isChecked, type)
            }
        )
    }
}

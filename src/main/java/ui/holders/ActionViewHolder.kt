package ui.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.BasicMemberBinding

import app.ui.account.AccountListAdapter

/**
 * Only the upgrade button calls onUpgradeClick, not the whole row; the listener is set once per
 * holder.
 */
class ActionViewHolder(itemView: View, onAccountListener: AccountListAdapter.AccountActionListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = BasicMemberBinding.bind(itemView)
    private val accountListener = onAccountListener

    init {
        binding.upgradeButton.setOnClickListener {
            accountListener.onUpgradeClick()
        }
    }
}

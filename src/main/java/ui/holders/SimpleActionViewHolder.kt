/*
 * Binds the logout layout and sends any tap on the row to onLogoutClick. No per-item data is
 * bound.
 */
package ui.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.LogoutBinding

import app.ui.account.AccountListAdapter

class SimpleActionViewHolder(itemView: View, onAccountListener: AccountListAdapter.AccountActionListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = LogoutBinding.bind(itemView)
    private val accountListener = onAccountListener
    init {
        itemView.setOnClickListener {
            accountListener.onLogoutClick()
        }
    }

}

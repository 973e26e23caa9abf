/*
 * Shows one titled account row and, on tap, calls the listener method that matches the key stored
 * by bind.
 */
package ui.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.BasicTitleItemBinding

import app.ui.account.AccountListAdapter

class AccountItemViewHolder(itemView: View, onAccountListener: AccountListAdapter.AccountActionListener) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = BasicTitleItemBinding.bind(itemView)
    private val accountListener = onAccountListener
    private var accountItem:String? = null
    init {
        // Set once per holder and reads accountItem at click time, so a recycled holder uses the
        // latest bound key. Taps before bind, or keys other than the two checked, do nothing.
        itemView.setOnClickListener {
            accountItem?.let {
                if(it == "MANAGE_SUBSCRIBE"){
                    accountListener.onCoachClick()
                }else if(it == "THIRD_PARTY_LOGIN"){
                    accountListener.onThirdPartyLoginClick()
                }
            }
        }
    }

    fun bind(title: String, accountItem:String) {
        binding.titleView.setText(title)
        this.accountItem = accountItem
    }
}

/*
 * Displays a count and forwards taps on its image button to onRankClick.
 */
package ui.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.RqMoneyDetailBinding

import app.ui.account.AccountListAdapter

class CountViewHolder(itemView: View, onAccountListener: AccountListAdapter.AccountActionListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = RqMoneyDetailBinding.bind(itemView)
    private val accountListener = onAccountListener
    init {
        binding.rqMoneyImageButton.setOnClickListener {
            accountListener.onRankClick()
        }
    }
    fun bind(count: Int) {
        // The string template passes text instead of an Int, which setText would treat as a
        // resource ID.
        binding.rqMoneyDetailTextView.setText("$count")
    }
}

/*
 * Shows one sign-in provider with a checkmark when it is linked or an add icon otherwise. On tap,
 * it passes the bound provider key to onProviderSelected.
 */
package ui.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.ThirdPartyBinding

import app.ui.account.ThirdPartyLoginAdapter

import com.peltetro.peltetro.R

class ThirdPartyViewHolder(itemView: View, onThirdPartyListener: ThirdPartyLoginAdapter.ThirdPartyListener): RecyclerView.ViewHolder(itemView) {
    private val binding = ThirdPartyBinding.bind(itemView)
    private val thirdPartyListener = onThirdPartyListener
    private var accountItem:String? =null

    init {
        itemView.setOnClickListener {
            // Taps before the first bind are ignored because accountItem is still null.
            accountItem?.let {
                thirdPartyListener.onProviderSelected(it)
            }
        }
    }
    fun bind(title: String, item: String, isLinked: Boolean) {
        binding.titleTextView.text = title
        accountItem = item
        // Both branches set the image, so a recycled holder never keeps the icon from the previous
        // row.
        if(isLinked) {
            binding.imageView.setImageResource(R.drawable.checkmark)
        }else{
            binding.imageView.setImageResource(R.drawable.add_green)
        }
    }
}

/*
 * Shows the language row, labelled from the LANG preference, and forwards row taps to
 * onLanguageClick.
 */
package ui.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.LanguageItemBinding

import app.prefs.PrefHelper

import app.ui.account.AccountListAdapter

class LanguageViewHolder(itemView: View, onAccountListener: AccountListAdapter.AccountActionListener) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = LanguageItemBinding.bind(itemView)
    private val accountListener = onAccountListener
    init {
        itemView.setOnClickListener {
            accountListener.onLanguageClick()
        }
        // Read only when the holder is created. A missing key gives zh_TW, and an unknown code
        // keeps the zh_TW label.
        val lang = PrefHelper.getString("LANG", "zh_TW")
        var detail = "繁體中文"
        when(lang){
            "en" -> detail = "English"
            "zh_TW" -> detail = "繁體中文"
            "zh_CN" -> detail = "简体中文"
        }
        binding.detailText.setText(detail)

    }
}

/*
 * Shows the record privacy setting as text and forwards row taps to onRecordPrivacyClick.
 */
package ui.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.RecordPrivacyBinding

import app.prefs.PrefHelper

import app.ui.account.AccountListAdapter

import com.peltetro.peltetro.R

class PrivacyViewHolder(itemView: View, onAccountListener: AccountListAdapter.AccountActionListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = RecordPrivacyBinding.bind(itemView)
    private val accountListener = onAccountListener
    init{
        // Called in init so the text is set as soon as the holder exists, and bind can be called
        // again to refresh it.
        bind()
        itemView.setOnClickListener {
            accountListener.onRecordPrivacyClick()
        }

    }

    fun bind() {
        // A missing preference defaults to 2, which shows public_hide_map. Values outside 0 to 2
        // leave the current text untouched.
        val recordPrivacy = PrefHelper.getInt("RECORD_PRIVACY",2)
        when (recordPrivacy) {
            0->{
                binding.detailTextView.setText(R.string.private_text)
            }
            1->{
                binding.detailTextView.setText(R.string.public_text)
            }
            2->{
                binding.detailTextView.setText(R.string.public_hide_map)
            }
        }
    }
}

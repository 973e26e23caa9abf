/*
 * Sends taps on two buttons to the adapter's listener. It binds no data.
 */
package app.ui.workout

import android.view.View
import adapters.MeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MeNewBinding

class MeButtonsViewHolder internal constructor(
    itemView: View,
    private val meListener: MeAdapter.OnMeListener
) : RecyclerView.ViewHolder(itemView) {
    private val binding = MeNewBinding.bind(itemView)

    init {
        // The club button calls onNewClick.
        binding.newClubButton.setOnClickListener { onFirstClick(it) }
        // The book button calls onConnectDeviceClick.
        binding.newBookButton.setOnClickListener { onSecondClick(it) }
    }

    private fun onFirstClick(view: View) {
        meListener.onNewClick()
    }

    private fun onSecondClick(view: View) {
        meListener.onConnectDeviceClick()
    }
}

/*
 * Tints the run icon green and sends taps on its two buttons to the adapter's listener. The row
 * holds no data, so there is no bind step.
 */
package app.ui.workout

import android.view.View
import adapters.MeAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MeBeginBinding
import com.peltetro.peltetro.R

class MeActionsViewHolder internal constructor(
    itemView: View,
    private val meListener: MeAdapter.OnMeListener
) : RecyclerView.ViewHolder(itemView) {
    private val binding = MeBeginBinding.bind(itemView)

    init {
        val color = ContextCompat.getColor(itemView.context, R.color.greenRQ)
        binding.beginRunImageView.setColorFilter(color)

        // The connect-device button calls onBeginClick.
        binding.beginConnectDeviceButton.setOnClickListener { onPrimaryClick(it) }
        // The run button calls onSentenceClick.
        binding.beginRunButton.setOnClickListener { onSecondaryClick(it) }
    }

    private fun onPrimaryClick(view: View) {
        meListener.onBeginClick()
    }

    private fun onSecondaryClick(view: View) {
        meListener.onSentenceClick()
    }
}

/*
 * Holds a row whose only behaviour is to report a tap anywhere on it to the listener's
 * onCriticalPowerClicked.
 */
package app.ui.viewholder

import adapters2.PowerZoneAdapter.PowerZoneListener
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.GetPowerBinding

class PowerZoneButtonViewHolder(
	itemView: View,
	private val onPowerZoneListener: PowerZoneListener
) : RecyclerView.ViewHolder(itemView)
{
	private val binding = GetPowerBinding.bind(itemView)

	init
	{
		itemView.setOnClickListener { onItemClicked(it) }
	}

	private fun onItemClicked(v: View)
	{
		onPowerZoneListener.onCriticalPowerClicked()
	}
}

/*
 * Binds a list row showing the stored critical power and forwards taps to PowerZoneListener. The
 * info button reports onGetPowerClicked. A tap on the row passes the detail text view to
 * onCriticalPowerInfoClicked.
 */
package app.ui.viewholder

import adapters2.PowerZoneAdapter.PowerZoneListener
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CriticalPowerItemBinding
import app.prefs.PrefHelper
import com.peltetro.peltetro.R

class CriticalPowerViewHolder(
	itemView: View,
	private val onPowerZoneListener: PowerZoneListener
) :
	RecyclerView.ViewHolder(itemView)
{
	private val binding = CriticalPowerItemBinding.bind(itemView)

	init
	{
		binding.infoButton.setOnClickListener { onInfoButtonClicked(it) }
		itemView.setOnClickListener { onDetailTextClicked(it) }
	}

	private fun onInfoButtonClicked(v: View)
	{
		onPowerZoneListener.onGetPowerClicked()
	}

	private fun onDetailTextClicked(v: View)
	{
		onPowerZoneListener.onCriticalPowerInfoClicked(binding.itemDetailTextView)
	}

	fun bindCriticalPower()
	{
		val criticalPower = PrefHelper.getInt("CRITICAL_POWER", 0)
		// Zero serves as both the default and a stored value, so an unset preference and a stored
		// 0 both show the no_value text. A stored 250 shows "250".
		binding.itemDetailTextView.text =
			if (criticalPower == 0) itemView.context.getString(R.string.no_value) else criticalPower.toString()
	}
}

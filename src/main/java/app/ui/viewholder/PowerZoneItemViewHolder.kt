/*
 * Holds a row for one power zone. bindPowerZone remembers the zone and fills the title and detail
 * texts. A tap hands the detail view and the remembered zone to the listener.
 */
package app.ui.viewholder

import adapters2.PowerZoneAdapter.PowerZoneListener
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PowerZoneItemBinding
import cn.peltetro.rq.api.rq_enum.profile.PowerZoneEnum
import com.peltetro.peltetro.R

class PowerZoneItemViewHolder
	(
	itemView: View,
	private val onPowerZoneListener: PowerZoneListener
) :
	RecyclerView.ViewHolder(itemView)
{
	private val binding = PowerZoneItemBinding.bind(itemView)

	init
	{
		itemView.setOnClickListener { onItemClicked(it) }
	}

	private var powerZone: PowerZoneEnum? = null

	private fun onItemClicked(v: View)
	{
		// Until bindPowerZone has run, powerZone is null and taps are ignored.
		this.powerZone?.let { onPowerZoneListener.onPowerZoneClicked(binding.detailView, it) }
	}

	fun bindPowerZone(
		watt: Int,
		percent: Int,
		powerZoneEnum: PowerZoneEnum
	)
	{
		powerZone = powerZoneEnum
		// The watt value fills the placeholder in the power_zone_n_lower_limit string.
		binding.titleView.text = String.format(
			itemView.context
				.getString(R.string.power_zone_n_lower_limit),
			watt
		)
		// For example, percent 55 shows "55%".
		binding.detailView.text = "$percent%"
	}
}

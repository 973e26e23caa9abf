/*
 * RecyclerView row holder for one NationalityEnum: bind stores the item and shows its label, and
 * tapping the row hands that item to the listener. The check icon shows only on the row equal to
 * the selection.
 */
package app.ui.holder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocationCheckBinding
import cn.peltetro.rq.api.rq_enum.profile.NationalityEnum
import picker.LocationAdapter

/*
 * ViewHolder class for each ListItem
 */



class NationalityViewHolder(
    itemView: View,
    private val listener: LocationAdapter.OnLocationSelectedListener
) :
    RecyclerView.ViewHolder(itemView) {
    private val binding: LocationCheckBinding = LocationCheckBinding.bind(itemView)
    private var boundLocation: NationalityEnum? = null
    private var selectedLocation: NationalityEnum? = null

    /**
     * The handler is set once and reads boundLocation at click time, so a recycled row reports the
     * item it was last bound to, and a click before any bind does nothing.
     */
    init {
        itemView.setOnClickListener { v ->
            onItemClick(
                this,
                v
            )
        }
    }

    /*
     * Listener for onClick in each ViewHolder
     */
    private fun onItemClick(holder: NationalityViewHolder, view: View?) {
        val location = holder.boundLocation
        if (location != null) {
            holder.listener.onLocationSelected(location)
        }
    }

    /*
     * Passes data loaded into ViewHolders
     */
    fun bind(location: NationalityEnum, selectedLocation: NationalityEnum?) {
        boundLocation = location
        this.selectedLocation = selectedLocation
        binding.titleTextView.text = location.getLabel()

        // With no selection, the icon keeps the visibility the row's previous bind gave it.
        if (selectedLocation != null) {
            if (location == selectedLocation) {
                binding.imageView.visibility = View.VISIBLE
            } else {
                binding.imageView.visibility = View.INVISIBLE
            }
        }
    }
}

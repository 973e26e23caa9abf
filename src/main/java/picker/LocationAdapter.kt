/*
 * RecyclerView adapter with one row per NationalityEnum value, in declaration order. Each bind
 * passes the row's value and the current selection to NationalityViewHolder, which also holds the
 * listener. setSelectedLocation redraws every row.
 */
package picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder2.NationalityViewHolder
import cn.peltetro.rq.api.rq_enum.profile.NationalityEnum
import com.peltetro.peltetro.R

/**
 * Lists every nationality; the picked one gets the check mark. The selection lives here only.
 */
class LocationAdapter(
    private val listener: OnLocationSelectedListener
) : RecyclerView.Adapter<NationalityViewHolder>() {
    /**
     * values() builds a new array; holding it once keeps positions stable for the adapter's
     * lifetime.
     */
    private val locations = NationalityEnum.values()
    /**
     * Null until setSelectedLocation is called.
     */
    private var selectedLocation: NationalityEnum? = null

    interface OnLocationSelectedListener {
        fun onLocationSelected(location: NationalityEnum)
    }

    fun getSelectedLocation(): NationalityEnum? = selectedLocation

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedLocation(location: NationalityEnum?) {
        selectedLocation = location
        // A full refresh is used because neither the old nor the new position is tracked. The
        // annotation only silences the lint warning.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = locations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NationalityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_location_check, parent, false)
        return NationalityViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: NationalityViewHolder, position: Int) {
        holder.bind(locations[position], selectedLocation)
    }
}

/*
 * Builds a fixed power settings list: a critical-power row, five zone rows placed between two
 * separators, and an INFO row at the end. getItemViewType maps each key to a layout id.
 * onCreateViewHolder inflates that id and picks a holder class, passing the listener so taps reach
 * the host. onBindViewHolder binds the critical-power row and reads each zone's stored minute
 * value from PrefHelper. Separator and INFO rows get no per-row data.
 */
package adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.holders.ListViewHolder
import app.ui.viewholder.CriticalPowerViewHolder
import app.ui.viewholder.PowerZoneButtonViewHolder
import app.ui.viewholder.PowerZoneItemViewHolder
import app.prefs.PrefHelper
import cn.peltetro.rq.api.rq_enum.profile.PowerZoneEnum
import com.peltetro.peltetro.R
import java.util.ArrayList

class PowerZoneAdapter(private val listener: PowerZoneListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface PowerZoneListener {
        fun onCriticalPowerClicked()
        fun onCriticalPowerInfoClicked(textView: TextView)
        fun onGetPowerClicked()
        fun onPowerZoneClicked(textView: TextView, powerZone: PowerZoneEnum)
    }

    /**
     * "SEPARATOR" appears twice; duplicate keys work because rows are looked up by position and
     * unmatched keys fall to the separator layout.
     */
    private val items: ArrayList<String> = ArrayList()

    init {
        items.add("CRITICAL_POWER")
        items.add("SEPARATOR")
        items.add("POWER_ZONE_1")
        items.add("POWER_ZONE_2")
        items.add("POWER_ZONE_3")
        items.add("POWER_ZONE_4")
        items.add("POWER_ZONE_5")
        items.add("SEPARATOR")
        items.add("INFO")
    }

    override fun getItemCount() = items.size
    /**
     * Positions 1 and 7 ("SEPARATOR") reach the else branch, giving item_section_separator, and
     * position 8 ("INFO") gives item_get_power.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            "CRITICAL_POWER" -> {
                R.layout.item_cirtical_power
            }
            "POWER_ZONE_1", "POWER_ZONE_2", "POWER_ZONE_3", "POWER_ZONE_4", "POWER_ZONE_5" -> {
                R.layout.item_power_zone
            }
            "INFO" -> {
                R.layout.item_get_power
            }
            else -> R.layout.item_section_separator
        }
    }

    /**
     * Each key maps through getItemViewType to the layout whose holder this branch expects, so the
     * is-checks always succeed and serve as smart casts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position]) {
            "CRITICAL_POWER" -> {
                if (holder is CriticalPowerViewHolder) {
                    holder.bindCriticalPower()
                }
            }
            "POWER_ZONE_1" -> {
                if (holder is PowerZoneItemViewHolder) {
                    // Defaults to 0 for an unsaved zone. For example, position 4 ("POWER_ZONE_3")
                    // reads key POWER_ZONE_3 and binds zone 3 with PowerZone3.
                    val minute = PrefHelper.getInt("POWER_ZONE_1", 0)
                    holder.bindPowerZone(1, minute, PowerZoneEnum.PowerZone1)
                }
            }
            "POWER_ZONE_2" -> {
                if (holder is PowerZoneItemViewHolder) {
                    val minute = PrefHelper.getInt("POWER_ZONE_2", 0)
                    holder.bindPowerZone(2, minute, PowerZoneEnum.PowerZone2)
                }
            }
            "POWER_ZONE_3" -> {
                if (holder is PowerZoneItemViewHolder) {
                    val minute = PrefHelper.getInt("POWER_ZONE_3", 0)
                    holder.bindPowerZone(3, minute, PowerZoneEnum.PowerZone3)
                }
            }
            "POWER_ZONE_4" -> {
                if (holder is PowerZoneItemViewHolder) {
                    val minute = PrefHelper.getInt("POWER_ZONE_4", 0)
                    holder.bindPowerZone(4, minute, PowerZoneEnum.PowerZone4)
                }
            }
            "POWER_ZONE_5" -> {
                if (holder is PowerZoneItemViewHolder) {
                    val minute = PrefHelper.getInt("POWER_ZONE_5", 0)
                    holder.bindPowerZone(5, minute, PowerZoneEnum.PowerZone5)
                }
            }
            "INFO" -> {}
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_power_zone -> {
                PowerZoneItemViewHolder(view, listener)
            }
            R.layout.item_get_power -> {
                PowerZoneButtonViewHolder(view, listener)
            }
            R.layout.item_cirtical_power -> {
                CriticalPowerViewHolder(view, listener)
            }
            else -> ListViewHolder(view)
        }
    }

}

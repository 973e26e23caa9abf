/*
 * Builds a fixed list of heart-rate settings in which string keys in items pick both the row
 * layout and how the row is bound. getItemViewType turns each key into a layout resource id,
 * onCreateViewHolder inflates that id and picks the matching holder, and onBindViewHolder fills
 * the maximum and resting rows from integer preferences and the five HRR rows from double
 * preferences shown as percentages. Every holder except the separator's gets the same
 * HeartRateListener. Values are read from PrefHelper on each bind, so a rebind shows the latest
 * stored value.
 */
package adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.holders.ListViewHolder
import app.heartrate.ui.BpmInfoViewHolder
import app.heartrate.ui.HeartRateViewHolder
import app.heartrate.ui.MaxHeartRateViewHolder
import app.heartrate.ui.RestHeartRateViewHolder
import app.prefs.PrefHelper
import com.peltetro.peltetro.R
import java.text.NumberFormat

class HeartRateAdapter(
    private val onHeartRateListener: HeartRateListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface HeartRateListener {
        fun onMaxHeartRateTap()
        fun onValueTap(value: String, view: TextView)
        fun onRestHeartRateTap()
        fun onInfoTap()
    }

    private var items = ArrayList<String>()

    init {
        loadItems()
    }

    /**
     * Rebuilds the ten rows in place: max, rest, separator, five HRR rows, separator, info. It
     * clears first so that repeated calls do not duplicate rows, and it makes no notify call.
     */
    fun loadItems() {
        items.apply {
            clear()
            add("MAX_HR")
            add("REST_HR")
            add("SEPARATOR")
            add("HRR1")
            add("HRR2")
            add("HRR3")
            add("HRR4")
            add("HRR5")
            add("SEPARATOR")
            add("INFO")
        }
    }

    override fun getItemCount() = items.size

    /**
     * The layout id itself is the view type, so onCreateViewHolder can inflate viewType directly.
     * Any unknown key falls back to the separator layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            "MAX_HR" -> R.layout.item_max_heart_rate
            "REST_HR" -> R.layout.item_rest_heart_rate
            "SEPARATOR" -> R.layout.item_section_separator
            "HRR1", "HRR2", "HRR3", "HRR4", "HRR5" -> R.layout.item_heart_rate
            "INFO" -> R.layout.item_connect_link
            else -> R.layout.item_section_separator
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // SEPARATOR and INFO have no branch here, so those holders get no data from this method.
        // Each HRRn row reads the preference named HRR_n, with an underscore, not its own row key.
        when (val item = items[position]) {
            "MAX_HR" -> {
                if (holder is MaxHeartRateViewHolder) {
                    val title = holder.itemView.context.getString(R.string.maximum_heart_rate)
                    // A missing preference shows as "0".
                    val value = PrefHelper.getInt("MAX_HR", 0)
                    holder.bind(title, value.toString(), item)
                }
            }
            "REST_HR" -> {
                if (holder is RestHeartRateViewHolder) {
                    val title = holder.itemView.context.getString(R.string.resting_heart_rate)
                    val value = PrefHelper.getInt("REST_HR", 0)
                    holder.bind(title, value.toString(), item)
                }
            }
            "HRR1" -> bindValueItem(
                holder, R.string.bpm_setting_hrr1_down_limit, "HRR_1", item
            )

            "HRR2" -> bindValueItem(
                holder, R.string.bpm_setting_hrr2_down_limit, "HRR_2", item
            )

            "HRR3" -> bindValueItem(
                holder, R.string.bpm_setting_hrr3_down_limit, "HRR_3", item
            )

            "HRR4" -> bindValueItem(
                holder, R.string.bpm_setting_hrr4_down_limit, "HRR_4", item
            )

            "HRR5" -> bindValueItem(
                holder, R.string.bpm_setting_hrr5_down_limit, "HRR_5", item
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_max_heart_rate -> MaxHeartRateViewHolder(view, onHeartRateListener)
            R.layout.item_rest_heart_rate -> RestHeartRateViewHolder(view, onHeartRateListener)
            R.layout.item_heart_rate -> HeartRateViewHolder(view, onHeartRateListener)
            // The separator layout reaches else and gets a plain ListViewHolder.
            R.layout.item_connect_link -> BpmInfoViewHolder(view, onHeartRateListener)
            else -> ListViewHolder(view)
        }
    }

    /**
     * Bind HRRx item with a value
     * @param item : "HRRx"
     */
    private fun bindValueItem(
        holder: RecyclerView.ViewHolder,
        @StringRes titleRes: Int,
        prefName: String,
        item: String,
    ) {
        // Only a HeartRateViewHolder is bound, and any other holder is skipped silently. The
        // stored fraction goes through the default-locale percent formatter, so 0.65 shows as 65%
        // in an English locale and a missing preference shows as 0%.
        if (holder is HeartRateViewHolder) {
            val title = holder.itemView.context.getString(titleRes)
            val value = NumberFormat.getPercentInstance().format(PrefHelper.getDouble(prefName, 0.0))
            holder.bind(title, value, item)
        }
    }
}

/*
 * Shows one LapEnum option in a settings list and handles taps on it, reading and changing the
 * owning LapSettingAdapter's shared lists and flags. bindLapEnum remembers the item and sets three
 * views from its membership in the default, visible and selected lists. A tap either forwards to
 * the adapter's listener or toggles the item in selectedLapEnums and redraws only this row.
 */
package app.recordlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLapSettingBinding
import app.laps.LapSettingAdapter
import cn.peltetro.rq.api.rq_enum.LapEnum

class LapEnumViewHolder(itemView: View, private val adapter: LapSettingAdapter) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = ItemLapSettingBinding.bind(itemView)
    /**
     * Null until the first bind, so taps before then are ignored.
     */
    private var selectedLapEnum: LapEnum? = null

    fun bindLapEnum(lapEnum: LapEnum) {
        selectedLapEnum = lapEnum
        val context = itemView.context
        val text = context.getString(lapEnum.title)
        binding.settingText.text = text
        if(adapter.defaultLapEnums.contains(lapEnum)) {
            binding.vipImageView.visibility = View.VISIBLE
        } else {
            binding.vipImageView.visibility = View.INVISIBLE
        }
        if(adapter.visibleLapEnums.contains(lapEnum)) {
            binding.noDataText.visibility = View.VISIBLE
        } else {
            binding.noDataText.visibility = View.INVISIBLE
        }
        if(adapter.selectedLapEnums.contains(lapEnum)) {
            binding.settingImageView.visibility = View.VISIBLE
        } else {
            binding.settingImageView.visibility = View.INVISIBLE
        }
    }

    init {
        itemView.setOnClickListener {
            val lapEnum = selectedLapEnum ?: return@setOnClickListener
            // Items in visibleLapEnums never toggle. They call onClose if they are also power
            // items and onSelectAll otherwise.
            if (adapter.visibleLapEnums.contains(lapEnum)) {
                if (adapter.getPowerLapEnums().contains(lapEnum)) {
                    adapter.listener.onClose()
                } else {
                    adapter.listener.onSelectAll()
                }
                return@setOnClickListener
            }
            // With showTotals set, every remaining item toggles, and the header and default rules
            // below are skipped.
            if (adapter.showTotals) {
                if (adapter.selectedLapEnums.contains(lapEnum)) {
                    adapter.selectedLapEnums.remove(lapEnum)
                } else {
                    adapter.selectedLapEnums.add(lapEnum)
                }

                // Re-sorting after each change keeps selectedLapEnums ordered by order, so a newly
                // added item does not stay at the end.
                adapter.selectedLapEnums.sortWith(compareBy { it.order })

                adapter.notifyItemChanged(bindingAdapterPosition)

                return@setOnClickListener
            }
            // Default items only toggle when showHeader is true. Otherwise they call onDeselectAll
            // or onSave, depending on showAdvanced.
            if (!adapter.showHeader && adapter.defaultLapEnums.contains(lapEnum)) {
                if(adapter.showAdvanced) {
                    adapter.listener.onDeselectAll()
                } else {
                    adapter.listener.onSave()
                }

                return@setOnClickListener
            }
            if (adapter.selectedLapEnums.contains(lapEnum)) {
                adapter.selectedLapEnums.remove(lapEnum)
            } else {
                adapter.selectedLapEnums.add(lapEnum)
            }

            adapter.selectedLapEnums.sortWith(compareBy { it.order })

            adapter.notifyItemChanged(bindingAdapterPosition)
        }
    }
}

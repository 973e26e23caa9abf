package app.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupListViewBinding
import app.common2.ResUtil
import cn.peltetro.rq.api.rq_enum.ChartEnum
import com.google.android.material.button.MaterialButton
import com.peltetro.peltetro.R

/**
 * Chart menu adapter. A click on a chart either toggles its selection
 * or is passed to the listener, depending on whose record is shown and
 * on the coach and VIP state.
 */
class ChartMenuAdapter(
    private val onChartMenuListener: ChartMenuListener,
    private val isMyRecord: Boolean, // true if user is viewing their own record
    private val isCoach: Boolean,
    private val isVIP: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Interface for chart menu interactions.
     */
    interface ChartMenuListener {
        fun onChartAdded(chartEnum: ChartEnum)
        fun onChartRemoved(chartEnum: ChartEnum)
        fun showUpgradePrompt()
        fun showChartSettings(chartEnum: ChartEnum)
    }

    // Chart menus
    private val chartMenuItems = ArrayList<ChartEnum>()

    // Selected charts
    private val selectedCharts = ArrayList<ChartEnum>()

    /**
     * Handles a click on a chart menu item.
     */
    private fun handleChartItemClick(ce: ChartEnum) {
        // Owner without VIP: restricted charts open chart settings. Viewer of someone else's
        // record without coach or VIP: they raise the upgrade prompt instead. Coach status is
        // checked only for others' records.
        if (isMyRecord) {
            // Viewing one's own record
            if (isVIP) {
                // VIP users can select any chart
                toggleChart(ce)
            } else {
                // Other users can only select PACE/ALTITUDE
                if (ce == ChartEnum.PACE || ce == ChartEnum.ALTITUDE) {
                    toggleChart(ce)
                } else {
                    // Other charts go to the listener
                    onChartMenuListener.showChartSettings(ce)
                }
            }
        } else {
            // Viewing others' records
            if (isCoach) {
                // Coaches can select any chart
                toggleChart(ce)
            } else if (isVIP) {
                // VIP users can select any chart
                toggleChart(ce)
            } else {
                // Other users can only select PACE/ALTITUDE
                if (ce == ChartEnum.PACE || ce == ChartEnum.ALTITUDE) {
                    toggleChart(ce)
                } else {
                    // Other charts go to the listener
                    onChartMenuListener.showUpgradePrompt()
                }
            }
        }
    }

    /**
     * Sets not selected style for a chart menu.
     */
    private fun styleUnselected(holder: ChartMenuViewHolder) {
        with(holder) {
            button.setBackgroundColor(ResUtil.getColor(R.color.white))
            button.setTextColor(ResUtil.getColor(R.color.colorPrimary))
            button.isEnabled = true
            button.strokeColor = ColorStateList.valueOf(ResUtil.getColor(R.color.colorPrimary))
        }
    }

    /**
     * Sets selected style for a chart menu.
     */
    private fun styleSelected(holder: ChartMenuViewHolder) {
        with(holder) {
            button.setBackgroundColor(ResUtil.getColor(R.color.colorPrimary))
            button.setTextColor(ResUtil.getColor(R.color.white))
            button.isEnabled = true
            button.strokeColor = ColorStateList.valueOf(ResUtil.getColor(R.color.colorPrimary))
        }
    }

    /**
     * Sets disabled style for a chart menu.
     */
    private fun styleDisabled(holder: ChartMenuViewHolder) {
        with(holder) {
            button.setBackgroundColor(ResUtil.getColor(R.color.white))
            button.setTextColor(ResUtil.getColor(R.color.gray))
            // A disabled button gets no clicks, which is what blocks choosing a third chart once
            // two are selected.
            button.isEnabled = false
            button.strokeColor = ColorStateList.valueOf(ResUtil.getColor(R.color.gray))
        }
    }

    /**
     * Toggles chart selection state.
     */
    private fun toggleChart(ce: ChartEnum) {
        // Adds only when absent, so selectedCharts never holds duplicates. The listener is told
        // after the list has changed.
        if (selectedCharts.contains(ce)) {
            // remove
            selectedCharts.remove(ce)
            onChartMenuListener.onChartRemoved(ce)
        } else {
            // add
            selectedCharts.add(ce)
            onChartMenuListener.onChartAdded(ce)
        }
    }

    /**
     * Both getters return the live lists, not copies. Editing them changes what the adapter binds,
     * and the view updates only after a notify call.
     */
    fun getChartMenuItems() = chartMenuItems
    fun getSelectedCharts() = selectedCharts

    override fun getItemCount(): Int = chartMenuItems.size

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder inflates viewType
     * directly.
     */
    override fun getItemViewType(position: Int): Int =
        R.layout.item_chart_menu

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder !is ChartMenuViewHolder) return

        val ce = chartMenuItems[position]

        // Set button style based on selection state
        when {
            // The limit of two is enforced only here, by disabling every unselected button;
            // toggleChart does not check it. Styles are applied only at bind time, so a toggle
            // shows once the items are rebound.
            selectedCharts.size >= 2 -> {
                // Two chart have been selected, disable other menu.
                if (selectedCharts.contains(ce)) {
                    styleSelected(holder)
                } else {
                    styleDisabled(holder)
                }
            }

            else -> {
                if (selectedCharts.contains(ce)) {
                    styleSelected(holder)
                } else {
                    styleUnselected(holder)
                }
            }
        }

        holder.button.text = ce.getTitle()

        // The listener is reset on every bind because holders are recycled, and the lambda
        // captures this position's chart.
        holder.button.setOnClickListener {
            handleChartItemClick(ce)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ChartMenuViewHolder(view)
    }

    /**
     * ViewHolder for chart menu items with binding.
     */
    class ChartMenuViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding =
            GroupListViewBinding.bind(itemView)

        val button: MaterialButton = binding.listViewButton
    }
}

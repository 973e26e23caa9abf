/*
 * Feeds the Tools page's fixed rows to a RecyclerView. Each row is a triple of drawable, title
 * string and detail string resource ids, bound into a StatsViewHolder inflated from item_tool. A
 * tap reports only the row's position, so the listener decides what opens.
 */
package app.training.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.StatsViewHolder
import com.peltetro.peltetro.R

/**
 * The Tools page's ten rows, in the order TrainingToolsFragment routes their positions: training
 * plan, workout index, pace zone, aerobic, estimate, max HR, online course, LINE, store, bid.
 */
class ToolsAdapter(private val listener: OnToolClickListener) : RecyclerView.Adapter<StatsViewHolder>() {

    /**
     * Only the position reaches the listener, so its own routing must follow the order of tools;
     * inserting a row shifts every later position.
     */
    interface OnToolClickListener {
        fun onToolClick(position: Int)
    }

    // Image, title and detail of each row.
    private val tools = arrayOf(
        intArrayOf(R.drawable.tools_card1, R.string.training_tools_card1_title, R.string.training_tools_card1_des),
        intArrayOf(R.drawable.tools_card2, R.string.training_tools_card2_title, R.string.training_tools_card2_des),
        intArrayOf(R.drawable.tools_card3, R.string.training_tools_card3_title, R.string.training_tools_card3_des),
        intArrayOf(R.drawable.tools_card4, R.string.training_tools_card4_title, R.string.training_tools_card4_des),
        intArrayOf(R.drawable.tools_estimate, R.string.tools_estimate_title, R.string.tools_estimate_des),
        intArrayOf(R.drawable.ic_baseline_monitor_heart_24, R.string.maximum_heart_rate, R.string.how_to_get_max_hr),
        intArrayOf(R.drawable.icon_read_course_default_imag, R.string.tools_online_course_title, R.string.tools_online_course_des),
        intArrayOf(R.drawable.tools_line_bot, R.string.line_run_bot, R.string.your_running_assistant),
        intArrayOf(R.drawable.tools_store, R.string.rq_store, R.string.rq_store_note),
        intArrayOf(R.drawable.tools_bid, R.string.tools_bid_title, R.string.tools_bid_des)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StatsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tool, parent, false))

    override fun onBindViewHolder(holder: StatsViewHolder, position: Int) {
        // Destructuring an IntArray takes elements 0, 1 and 2, so each row must list image, title
        // and detail in that order.
        val (image, title, detail) = tools[position]
        holder.bind(image, title, detail)
        // The listener reads bindingAdapterPosition at click time rather than capturing position,
        // so a moved or recycled holder reports where it sits now. If the holder is no longer
        // bound, that value is RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { listener.onToolClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = tools.size
}

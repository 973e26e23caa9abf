/*
 * Holds a horizontal inner list of records for the Me screen. The layout manager is set once when
 * the holder is created. The records are then set through setRecords, passing the outer listener
 * to the inner adapter.
 */
package app.ui.workout

import android.view.View
import adapters.MeAdapter
import adapters.MeRecordsAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordParentBinding
import cn.peltetro.rq.api.model.me.MeRecordModel

class MeRecordsViewHolder internal constructor(
    itemView: View,
    private val meListener: MeAdapter.OnMeListener
) : RecyclerView.ViewHolder(itemView) {
    private val binding = RecordParentBinding.bind(itemView)

    init {
        val layoutManager = LinearLayoutManager(
            itemView.context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.parentRecyclerView.layoutManager = layoutManager
    }

    fun setRecords(records: ArrayList<MeRecordModel>) {
        // A new adapter is made on each call, so no state from the previous inner adapter carries
        // over.
        val adapter = MeRecordsAdapter(records, meListener)
        // The list counts as expanded only when there is at least one record, so an empty list is
        // not expanded.
        adapter.isExpanded = records.isNotEmpty()
        binding.parentRecyclerView.adapter = adapter
    }
}

/*
 * View holder that only forwards taps on the content layout to RecordDetailListener.onDetailClick.
 * It binds no per-item data.
 */
package app.recordlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddShoeBinding
import app.laps.RecordDetailAdapter.RecordDetailListener

class ActionTwoViewHolder(itemView: View, private val onRecordDetailListener: RecordDetailListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = AddShoeBinding.bind(itemView)

    init {
        binding.contentLayout.setOnClickListener {
            onRecordDetailListener.onDetailClick()
        }
    }
}

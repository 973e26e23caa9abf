/*
 * View holder whose only behaviour is to forward taps on the analyze button to
 * RecordDetailListener.onLoadData. It binds no per-item data.
 */
package app.recordlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRecordDetailAnalyzeBinding
import app.laps.RecordDetailAdapter.RecordDetailListener

class ActionThreeViewHolder(itemView: View, private val onRecordDetailListener: RecordDetailListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemRecordDetailAnalyzeBinding.bind(itemView)

    init {
        binding.analyzeButton.setOnClickListener {
            onRecordDetailListener.onLoadData()
        }
    }
}

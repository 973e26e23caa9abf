/*
 * View holder whose only behaviour is to forward taps on the upgrade layout to
 * RecordDetailListener.onClose. It binds no per-item data.
 */
package app.recordlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordDetailPowerVipViewerBinding
import app.laps.RecordDetailAdapter.RecordDetailListener

class ActionOneViewHolder(itemView: View, private val onRecordDetailListener: RecordDetailListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = RecordDetailPowerVipViewerBinding.bind(itemView)

    init {
        binding.upgradeLayout.setOnClickListener {
            onRecordDetailListener.onClose()
        }
    }
}

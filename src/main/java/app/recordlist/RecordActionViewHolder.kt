/*
 * Holds the bound views of a row with no record data, and forwards each tap on its share button to
 * the listener's onRetry.
 */
package app.recordlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordDetailShareBinding
import app.laps.RecordDetailAdapter

class RecordActionViewHolder(
    itemView: View,
    private val listener: RecordDetailAdapter.RecordDetailListener
) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = RecordDetailShareBinding.bind(itemView)


    init {
        binding.shareButton.setOnClickListener {
            listener.onRetry()
        }

    }
}

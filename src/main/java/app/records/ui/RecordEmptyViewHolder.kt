/*
 * Holds the card shown when the record list is empty. It tints the run image with the greenRQ
 * colour and exposes the title view to callers. The connect-device button calls onStartRecording
 * and the run button calls onMoreRecords on the listener passed in.
 */
package app.records.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NoRecordCardBinding
import records.RecordListAdapter
import com.peltetro.peltetro.R

class RecordEmptyViewHolder(itemView: View, onRecordListListener: RecordListAdapter.RecordListListener) : RecyclerView.ViewHolder(itemView)
{
    private val binding = NoRecordCardBinding.bind(itemView)
    private val listener = onRecordListListener

    private val noRecordTitle: TextView = binding.titleTextView

    fun getNoRecordTitleView() = noRecordTitle

    init
    {
        val greenRQ = ContextCompat.getColor(itemView.context, R.color.greenRQ)
        binding.runImageView.setColorFilter(greenRQ)

        binding.connectDeviceButton.setOnClickListener{listener.onStartRecording()}//on connect device button click
        binding.runButton.setOnClickListener{listener.onMoreRecords()}//on run button click
    }
}

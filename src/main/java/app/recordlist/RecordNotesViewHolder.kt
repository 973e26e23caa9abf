/*
 * Shows a record's description in a list row, or a gray prompt string when the description is
 * blank, and forwards taps on the content layout to the listener's onPowerClick.
 */
package app.recordlist

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRecordDetailDescriptionBinding
import app.entity.RecordEntity
import app.laps.RecordDetailAdapter
import com.peltetro.peltetro.R

class RecordNotesViewHolder(
    itemView: View,
    private val listener: RecordDetailAdapter.RecordDetailListener
) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = ItemRecordDetailDescriptionBinding.bind(itemView)


    init {

        binding.contentLayout.setOnClickListener {
            listener.onPowerClick()
        }

    }

    fun bindRecord(recordEntity: RecordEntity) {
        // A null description sets nothing, so a reused row keeps the text and color from the
        // record it showed before.
        recordEntity.description?.let {
            // Text of only spaces counts as empty and shows the prompt.
            if (it.trim().isEmpty()) {
                binding.descriptionText.text = itemView.context.getString(R.string.enter_running_experience)
                binding.descriptionText.setTextColor(Color.GRAY)
            } else {
                binding.descriptionText.text = it
                binding.descriptionText.setTextColor(Color.BLACK)
            }

        }
    }
}

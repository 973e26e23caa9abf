/*
 * Shows a list row with a reason text and an info button. Each tap on the button is forwarded to
 * whichever optional listeners were supplied, and setReason replaces the shown text.
 */
package app.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analysis.FitnessAdapter
import app.binding.RecordDetailBinding
import app.laps.RecordDetailAdapter

class ReasonViewHolder(
    itemView: View,
    private val recordDetailListener: RecordDetailAdapter.RecordDetailListener? = null,
    private val fitnessListener: FitnessAdapter.OnFitnessListener? = null
) : RecyclerView.ViewHolder(itemView) {

    private val binding = RecordDetailBinding.bind(itemView)

    init {
        binding.noFatInfoButton.setOnClickListener { onDetailClick(this, it) }
    }

    /**
     * This calls onCommentClick and onRetry, the same pair the fat row's info button uses.
     */
    private fun onDetailClick(holder: ReasonViewHolder, view: View) {
        holder.recordDetailListener?.onCommentClick()
        holder.fitnessListener?.onRetry()
    }

    /**
     * The text is only replaced here, so a recycled row keeps its old reason until this is called
     * again.
     */
    fun setReason(reason: String) {
        binding.noFatNoteTextView.text = reason
    }
}

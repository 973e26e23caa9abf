/*
 * Holds a list row with two buttons and forwards each tap to whichever of the two optional
 * listeners was supplied. If both listeners are given, both are called, and if neither is given,
 * the taps do nothing.
 */
package app.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analysis.FitnessAdapter
import app.binding.RecordDetailHasFatBinding
import app.laps.RecordDetailAdapter

class ButtonsViewHolder(
    itemView: View,
    private val recordDetailListener: RecordDetailAdapter.RecordDetailListener? = null,
    private val fitnessListener: FitnessAdapter.OnFitnessListener? = null
) : RecyclerView.ViewHolder(itemView) {

    private val binding = RecordDetailHasFatBinding.bind(itemView)

    init {
        binding.infoButton.setOnClickListener { onFirstClick(this, it) }
        binding.showButton.setOnClickListener { onSecondClick(this, it) }
    }

    /**
     * The info button calls onCommentClick on the record listener and onRetry on the fitness
     * listener.
     */
    private fun onFirstClick(viewHolder: ButtonsViewHolder, view: View) {
        viewHolder.recordDetailListener?.onCommentClick()
        viewHolder.fitnessListener?.onRetry()
    }

    /**
     * The show button calls onShareTap and onStatusClicked on the same pair of listeners.
     */
    private fun onSecondClick(viewHolder: ButtonsViewHolder, view: View) {
        viewHolder.recordDetailListener?.onShareTap()
        viewHolder.fitnessListener?.onStatusClicked()
    }
}

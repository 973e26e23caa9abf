/*
 * Binds one training summary into the data-binding layout; a null model leaves the views
 * unchanged, and pending bindings run at once.
 */
package app.fitness

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFitnessSummaryBinding
import cn.peltetro.rq.api.model.fitness.TrainingSummaryModel

class TrainingSummaryViewHolder(private val binding: ItemFitnessSummaryBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(model: TrainingSummaryModel?) {
        if (model == null) return
        binding.apply {
            setTrainingSummary(model)
            executePendingBindings()
        }
    }
}

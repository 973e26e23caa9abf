/*
 * Binds one row comparing two periods of skill-zone values. bindCompare formats both period tables
 * through the adapter and shows, for each of six zones, the change from period one to period two.
 * bindUiModel sets the skill header and remembers its articleId. Clicking imageButton1 passes that
 * articleId to the OnSkillListener, so nothing is reported until bindUiModel has run with a model.
 */
package app.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analysis.SkillListAdapter
import app.binding.SkillCompareBinding
import app.format.UnitFormatter
import cn.peltetro.rq.api.model.skill.compare.SkillComparePeriodModel
import cn.peltetro.rq.api.model.skill.table.SkillTableDoubleModel
import cn.peltetro.rq.api.model.skill.table.SkillUIModel
import com.peltetro.peltetro.R

class SkillCompareViewHolder(itemView: View, private val adapter: SkillListAdapter, private val onSkillListener: SkillListAdapter.OnSkillListener) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Set by bindUiModel; while it is null the click handler reports nothing.
     */
    private var articleId: Int? = null
    private val binding = SkillCompareBinding.bind(itemView)
    private val zone1DiffView: TextView = binding.textView7
    private val zone2DiffView: TextView = binding.textView10
    private val zone3DiffView: TextView = binding.textView13
    private val zone4DiffView: TextView = binding.textView16
    private val zone5DiffView: TextView = binding.textView19
    private val zone6DiffView: TextView = binding.textView22

    init {
        binding.imageButton1.setOnClickListener { onItemClick(this, it) }
    }

    private companion object {
        private fun onItemClick(holder: SkillCompareViewHolder, view: View) {
            holder.articleId?.let { holder.onSkillListener.onSkillSelected(it) }
        }
    }

    // No difference is shown when either period lacks a non-zero value for the zone
    private fun zoneDiff(period1Zone: Double?, period2Zone: Double?): Double? {
        // For example, period values 2.5 and 4.0 give 1.5, while 3.0 and 0.0 give null and so a
        // dash.
        if (period1Zone != null && period1Zone != 0.0 && period2Zone != null && period2Zone != 0.0) {
            return period2Zone - period1Zone
        }
        return null
    }

    private fun bindZoneDiffs(period1: SkillTableDoubleModel, period2: SkillTableDoubleModel, digits: Int) {
        bindDiff(zoneDiff(period1.zone1, period2.zone1), zone1DiffView, digits)
        bindDiff(zoneDiff(period1.zone2, period2.zone2), zone2DiffView, digits)
        bindDiff(zoneDiff(period1.zone3, period2.zone3), zone3DiffView, digits)
        bindDiff(zoneDiff(period1.zone4, period2.zone4), zone4DiffView, digits)
        bindDiff(zoneDiff(period1.zone5, period2.zone5), zone5DiffView, digits)
        bindDiff(zoneDiff(period1.zone6, period2.zone6), zone6DiffView, digits)
    }

    private fun bindDiff(diff: Double?, textView: TextView, digits: Int) {
        if (diff == null) {
            // Every branch sets the colour, so a recycled holder does not keep a red or green
            // colour from an earlier row.
            textView.text = "－"
            textView.setTextColor(Color.BLACK)
            return
        }
        // The sign picks the marker and colour: 1.5 shows ▲ in red, -1.5 shows ▼ in green_text,
        // and exactly 0.0 stays black with no marker.
        var text = UnitFormatter.roundToMaxDigits(diff, digits)
        when {
            diff > 0 -> {
                text = "▲$text"
                textView.setTextColor(Color.RED)
            }
            diff < 0 -> {
                text = "▼$text"
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_text))
            }
            else -> textView.setTextColor(Color.BLACK)
        }
        textView.text = text
    }

    fun bindCompare(model: SkillComparePeriodModel?, digits: Int = 1) {
        model?.let {
            // Both periods are required; if either is null, the whole row keeps its previous
            // bindings.
            val period1 = it.period1 ?: return
            val period2 = it.period2 ?: return
            binding.setSkillTableModel(adapter.formatTable(period1, digits))
            binding.setCompareSkillTableModel(adapter.formatTable(period2, digits))
            bindZoneDiffs(period1, period2, digits)
            // Applies the data-binding changes now rather than on the next frame, so the row is
            // measured with its new values.
            binding.executePendingBindings()
        }
    }

    fun bindUiModel(model: SkillUIModel?) {
        model?.let {
            articleId = it.articleId
            binding.setSkillUiModel(it)
            binding.executePendingBindings()
        }
    }
}

/*
 * Binds one row of a two-period comparison given as preformatted strings. Each period's six zone
 * values pass through the adapter's replaceDash before reaching the binding. bindUiModel stores
 * the articleId that a backButton click then reports to the OnSkillListener.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analysis.SkillListAdapter
import app.binding.SkillCompareStanceBinding
import cn.peltetro.rq.api.model.skill.compare.SkillComparePeriodStringModel
import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel
import cn.peltetro.rq.api.model.skill.table.SkillUIModel

class SkillTableViewHolder(itemView: View, private val adapter: SkillListAdapter, private val onSkillListener: SkillListAdapter.OnSkillListener) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Set by bindUiModel; while it is null, clicks report nothing.
     */
    private var articleId: Int? = null
    private val binding = SkillCompareStanceBinding.bind(itemView)

    init {
        binding.backButton.setOnClickListener { onItemClick(this, it) }
    }

    private companion object {
        private fun onItemClick(holder: SkillTableViewHolder, view: View) {
            holder.articleId?.let { holder.onSkillListener.onSkillSelected(it) }
        }
    }

    /**
     * Builds a new model rather than changing the given one, passing the zones in order one to
     * six.
     */
    private fun replaceDashes(model: SkillTableStringModel): SkillTableStringModel {
        return SkillTableStringModel(
            adapter.replaceDash(model.zone1),
            adapter.replaceDash(model.zone2),
            adapter.replaceDash(model.zone3),
            adapter.replaceDash(model.zone4),
            adapter.replaceDash(model.zone5),
            adapter.replaceDash(model.zone6)
        )
    }

    fun bindCompare(model: SkillComparePeriodStringModel?) {
        model?.let {
            // A null period leaves that table's previous binding in place, while the other period
            // is still updated.
            it.period1?.let { period ->
                binding.setSkillTable(replaceDashes(period))
            }
            it.period2?.let { period ->
                binding.setCompareSkillTable(replaceDashes(period))
            }
            binding.executePendingBindings()
        }
    }

    fun bindUiModel(model: SkillUIModel?) {
        model?.let {
            articleId = it.articleId
            binding.setSkill(it)
            binding.executePendingBindings()
        }
    }
}

package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analysis.SkillListAdapter
import app.binding.ItemSkillTableBinding
import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel
import cn.peltetro.rq.api.model.skill.table.SkillUIModel

/**
 * One skill's table card: title and unit, then its six zone values. The info button reports the
 * bound article id.
 */
class TableViewHolder(itemView: View, private val onSkillListener: SkillListAdapter.OnSkillListener) :
    RecyclerView.ViewHolder(itemView) {
    private var articleId: Int? = null
    private val binding = ItemSkillTableBinding.bind(itemView)

    init {
        binding.skillButton.setOnClickListener { articleId?.let { onSkillListener.onSkillSelected(it) } }
    }

    fun bindUiModel(model: SkillUIModel) {
        articleId = model.articleId
        binding.setSkillUI(model)
        binding.executePendingBindings()
    }

    fun bindTable(model: SkillTableStringModel) {
        binding.setSkillTableString(model)
        binding.executePendingBindings()
    }
}

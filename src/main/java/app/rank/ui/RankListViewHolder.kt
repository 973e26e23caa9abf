/*
 * One selectable entry in a list of rankings: bindModel stores the entry's id and shows its title
 * and VIP badge, and a tap on the whole row reports that id to the listener.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankFilterBinding
import cn.peltetro.rq.api.model.discover.rank.RankList
import rank.RankListAdapter

class RankListViewHolder(itemView: View, private val listener: RankListAdapter.OnRankListListener) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankFilterBinding = RankFilterBinding.bind(itemView)
    /**
     * Null until a model with an id is bound; it is what a tap reports.
     */
    private var rankId: Int? = null

    init
    {
        itemView.setOnClickListener { view -> onClick(this, view) }
    }

    private fun onClick(holder: RankListViewHolder, view: View)
    {
        // Taps before any id has been bound are ignored.
        holder.rankId?.let { holder.listener.onRankListSelected(it) }
    }

    fun bindModel(model: RankList)
    {
        binding.filterTitleTextView.text = model.name

        model.isVIP?.let {
            if (it) binding.vipCardView.visibility = View.VISIBLE
            else binding.vipCardView.visibility = View.INVISIBLE
        }

        // A null id keeps the rankId from an earlier bind of this holder.
        model.id?.let {
            rankId = it.toInt()
        }
    }
}

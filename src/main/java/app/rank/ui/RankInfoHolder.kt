/*
 * Shows a ranking type's name and VIP badge, and forwards taps on its info image button to the
 * listener's onSexClicked.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankInfoBinding
import cn.peltetro.rq.api.model.discover.rank.RankInfoModel
import rank.LeaderboardAdapter

class RankInfoHolder(itemView: View, private val listener: LeaderboardAdapter.OnRankListener) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankInfoBinding = RankInfoBinding.bind(itemView)

    init
    {
        // Registered once at creation; it does not depend on the bound model.
        binding.rankInfoImageButton.setOnClickListener { view -> onClick(this, view) }
    }

    private fun onClick(holder: RankInfoHolder, view: View)
    {
        holder.listener.onSexClicked()
    }

    fun bindModel(model: RankInfoModel)
    {
        binding.rankTypeTextView.text = model.name

        // A null isVIP leaves the badge as the recycled view last had it; GONE also removes its
        // layout space.
        model.isVIP?.let {
            if (it) binding.rankVipCardView.visibility = View.VISIBLE
            else binding.rankVipCardView.visibility = View.GONE
        }
    }
}

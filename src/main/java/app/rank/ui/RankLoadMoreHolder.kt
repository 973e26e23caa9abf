/*
 * Wraps a row with one button whose taps go to the listener's onJoinClicked; no data is bound.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankUpgradeBinding
import rank.LeaderboardAdapter

class RankLoadMoreHolder(itemView: View, private val listener: LeaderboardAdapter.OnRankListener) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankUpgradeBinding = RankUpgradeBinding.bind(itemView)

    init
    {
        // Set once in init, so the handler survives recycling.
        binding.upgradeButton.setOnClickListener { view -> onClick(this, view) }
    }

    private fun onClick(holder: RankLoadMoreHolder, view: View)
    {
        holder.listener.onJoinClicked()
    }
}

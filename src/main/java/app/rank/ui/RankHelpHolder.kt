/*
 * Wraps a row with one button whose taps go to the listener's onUpgradeClicked; no data is bound.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankSetSexBinding
import rank.LeaderboardAdapter

class RankHelpHolder(itemView: View, private val listener: LeaderboardAdapter.OnRankListener) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankSetSexBinding = RankSetSexBinding.bind(itemView)

    init
    {
        // Registered in init, so it is set once per holder and survives recycling.
        binding.sexButton.setOnClickListener { view -> onClick(this, view) }
    }

    private fun onClick(holder: RankHelpHolder, view: View)
    {
        holder.listener.onUpgradeClicked()
    }
}

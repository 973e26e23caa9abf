/*
 * Wraps a row with one button whose taps go to the listener's onMyRankClicked; no data is bound.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankNotOnBinding
import rank.LeaderboardAdapter

class RankRefreshHolder(itemView: View, private val listener: LeaderboardAdapter.OnRankListener) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankNotOnBinding = RankNotOnBinding.bind(itemView)

    init
    {
        // Set once in init, so the handler survives recycling.
        binding.notOnButton.setOnClickListener { view -> onClick(this, view) }
    }

    private fun onClick(holder: RankRefreshHolder, view: View)
    {
        holder.listener.onMyRankClicked()
    }
}

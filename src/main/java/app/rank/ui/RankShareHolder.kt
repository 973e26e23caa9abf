/*
 * Wraps a header row whose info button forwards taps to the listener's onTypeClicked; no data is
 * bound.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankHeaderBinding
import rank.LeaderboardAdapter

class RankShareHolder(itemView: View, private val listener: LeaderboardAdapter.OnRankListener) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankHeaderBinding = RankHeaderBinding.bind(itemView)

    init
    {
        // Set once in init, so the handler survives recycling.
        binding.rankInfoButton.setOnClickListener { view -> onClick(this, view) }
    }

    private fun onClick(holder: RankShareHolder, view: View)
    {
        holder.listener.onTypeClicked()
    }
}

/*
 * Wraps a row with one button whose taps go to the listener's onSetSexClicked; the holder binds no
 * data.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankJoinButtonBinding
import rank.LeaderboardAdapter

class RankFilterHolder(itemView: View, private val listener: LeaderboardAdapter.OnRankListener) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankJoinButtonBinding = RankJoinButtonBinding.bind(itemView)

    init
    {
        // Wired once at creation, so the click handler survives recycling without rebinding.
        binding.rankJoinButton.setOnClickListener { view -> onClick(this, view) }
    }

    private fun onClick(holder: RankFilterHolder, view: View)
    {
        holder.listener.onSetSexClicked()
    }
}

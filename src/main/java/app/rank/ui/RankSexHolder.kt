/*
 * A two-segment selector whose labels are ordered by the user's stored sex, with every position
 * change forwarded to the listener's onUserClicked.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankSexBinding
import app.prefs.PrefHelper
import com.peltetro.peltetro.R
import rank.LeaderboardAdapter

class RankSexHolder(itemView: View, private val listener: LeaderboardAdapter.OnRankListener) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankSexBinding = RankSexBinding.bind(itemView)

    init
    {
        // The raw segment index is passed on, so index 0 always means the label set first below,
        // the user's own sex.
        binding.segmentedButtonGroup.setOnPositionChangedListener { onPositionChanged(this, it) }

        // Read once when the holder is created, so a later change to the stored value is not
        // reflected in an existing holder. "M" is the default when unset; any value other than "M"
        // or "F" keeps the layout's own labels.
        when(PrefHelper.getString("USER_SEX", "M"))
        {
            "M" -> {
                binding.rankSexButton0.text = itemView.context.getString(R.string.male)
                binding.rankSexButton1.text = itemView.context.getString(R.string.female)
            }
            "F" -> {
                binding.rankSexButton0.text = itemView.context.getString(R.string.female)
                binding.rankSexButton1.text = itemView.context.getString(R.string.male)
            }
        }
    }

    private fun onPositionChanged(holder: RankSexHolder, position: Int)
    {
        holder.listener.onUserClicked(position)
    }
}

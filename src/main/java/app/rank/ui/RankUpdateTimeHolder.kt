/*
 * Shows when the ranking was last updated, from the stored update time, formatted as a Japanese
 * date between two string resources.
 */
package app.rank.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankUpdateTimeBinding
import app.format.DateHelper
import app.prefs.PrefHelper
import com.peltetro.peltetro.R

class RankUpdateTimeHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    private val binding: RankUpdateTimeBinding = RankUpdateTimeBinding.bind(itemView)

    fun showUpdateTime()
    {
        val updateDate = PrefHelper.getString("RANK_UPDATE_TIME", "")
        // When parseDateTime yields null, the text view is left as it was.
        DateHelper.parseDateTime(updateDate)?.also { date ->
            val prefix = itemView.context.getString(R.string.update_time)
            val dateText = DateHelper.formatJapaneseDate(date)
            val suffix = itemView.context.getString(R.string.updated_weekly)

            // The three parts are joined with no separator, so any spacing must come from the
            // string resources.
            binding.rankUpdateTimeTextView.text = prefix + dateText + suffix
        }
    }
}

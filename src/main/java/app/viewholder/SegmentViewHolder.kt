/*
 * Keeps the skill page's segmented control in step with the shared SkillListAdapter. When the
 * selection changes, login and membership flags are read from preferences. If both checks pass, it
 * flips tableMode and asks the fragment's view model for the matching data, using the dates the
 * adapter holds.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analysis.SkillListAdapter
import app.binding.SkillSegmentBinding
import app.ext.showLoginDialog
import app.prefs.PrefHelper

/**
 * The skill page's switch between the table (position 0) and the two-period comparison
 * (position 1). The comparison is for members: others get the fragment's upgrade note and stay on
 * the table.
 */
class SegmentViewHolder(itemView: View, private val adapter: SkillListAdapter) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = SkillSegmentBinding.bind(itemView)

    init {
        // The position is set from tableMode only when the holder is created.
        binding.segmentedButtonGroup4.setPosition(if (adapter.tableMode) 0 else 1)
        binding.segmentedButtonGroup4.setOnPositionChangedListener { onPositionChanged(this, it) }
    }

    private companion object {
        private fun onPositionChanged(holder: SegmentViewHolder, position: Int) {
            val adapter = holder.adapter
            // A logged-out user gets the login dialog, and the control snaps back to the current
            // mode whichever segment was tapped.
            if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                adapter.fragment.showLoginDialog()
                holder.binding.segmentedButtonGroup4.setPosition(if (adapter.tableMode) 0 else 1)
                return
            }
            if (position == 1 && !PrefHelper.getBoolean("IS_VIP", false)) {
                adapter.fragment.showCompareUpgradeDialog()
                holder.binding.segmentedButtonGroup4.setPosition(0)
                return
            }
            // The mode changes only after both checks pass. Position 0 then loads skills for
            // initialDate to finalDate; position 1 compares the two periods' start and end dates.
            adapter.tableMode = position == 0
            adapter.reload()
            adapter.fragment.showLoading()
            if (adapter.tableMode) adapter.fragment.viewModel.loadSkills(adapter.initialDate, adapter.finalDate)
            else adapter.fragment.viewModel.loadSkillCompare(adapter.period1StartDate, adapter.period1EndDate, adapter.period2StartDate, adapter.period2EndDate)
        }
    }
}

/*
 * Supplies the three fragments shown as tabs in a ViewPager2.
 */
package app.training.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.peltetro.rq.page.training.TrainingToolsFragment
import cn.peltetro.rq.page.training.event.EventFragment
import cn.peltetro.rq.page.training.workout.WorkoutFragment

class TrainingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * FragmentStateAdapter calls this for each page it needs, so each call must return a new
     * fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // Workout tab
                WorkoutFragment.newInstance()
            }

            1 -> {
                // Event Tab
                EventFragment.newInstance()
            }

            2 -> {
                // Training tools
                TrainingToolsFragment.newInstance()
            }

            else -> {
                // Positions outside 0 to 2 get an empty Fragment; getItemCount keeps the pager
                // from asking for them.
                Fragment()
            }
        }
    }

    override fun getItemCount(): Int {
        // Workout, event and training tools tabs
        return 3
    }
}

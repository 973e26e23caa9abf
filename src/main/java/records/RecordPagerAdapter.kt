/*
 * Supplies the three ViewPager2 pages of the record screen: the record list, an overview and
 * history bests, each built by its factory when the pager requests that position.
 */
package records

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.peltetro.rq.page.record.HistoryBestFragment
import cn.peltetro.rq.page.record.OverviewFragment
import cn.peltetro.rq.page.record.RecordListFragment

class RecordPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Only positions 0 to 2 are requested while the count is 3.
        return when (position) {
            0 -> RecordListFragment.create()
            1 -> OverviewFragment.newInstance()
            2 -> HistoryBestFragment.create()
            else -> Fragment()
        }
    }
}

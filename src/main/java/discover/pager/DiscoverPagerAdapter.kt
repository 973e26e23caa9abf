/*
 * Supplies the three pages of the discover ViewPager2: news, group and rank, in that order of
 * position. FragmentStateAdapter manages those page fragments under the parent fragment passed in.
 */
package discover.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.peltetro.rq.page.discover.group.GroupFragment
import cn.peltetro.rq.page.discover.news.NewsFragment
import cn.peltetro.rq.page.discover.rank.RankFragment

// 页面个数为 3
class DiscoverPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Must match the number of branches in createFragment, so adding a tab means changing both.
     */
    override fun getItemCount(): Int = 3

    /**
     * Builds a new instance on each call. ViewPager2 only asks for positions below getItemCount,
     * so the plain Fragment branch is not reached while the count is 3.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> NewsFragment.newInstance()
            1 -> GroupFragment.newInstance()
            2 -> RankFragment.newInstance()
            else -> Fragment()
        }
    }
}

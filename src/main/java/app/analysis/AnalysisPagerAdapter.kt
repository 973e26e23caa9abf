/*
 * Supplies a ViewPager2 with three pages hosted by the given fragment, creating a fresh page per
 * position: runlevel analysis, fitness, then skill. Any other position gets a blank Fragment.
 */
package app.analysis

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.peltetro.rq.page.analysis.AnalysisRunlevelFragment
import cn.peltetro.rq.page.analysis.FitnessFragment
import cn.peltetro.rq.page.analysis.SkillFragment

class AnalysisPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AnalysisRunlevelFragment()
        1 -> FitnessFragment()
        2 -> SkillFragment()
        else -> Fragment()
    }
}

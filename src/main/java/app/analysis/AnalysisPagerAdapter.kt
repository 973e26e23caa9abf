package app.analysis

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.peltetro.rq.page.analysis.AnalysisRunlevelFragment
import cn.peltetro.rq.page.analysis.FitnessFragment
import cn.peltetro.rq.page.analysis.SkillFragment

class AnalysisPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Positions 0 and 1 return these held instances on every call, while position 2 builds a new
     * SkillFragment each time.
     */
    private var analysisFragment: AnalysisRunlevelFragment? = AnalysisRunlevelFragment()
    private var fitnessFragment: FitnessFragment? = FitnessFragment()
    override fun getItemCount(): Int = 3

    /**
     * Positions outside 0..2 get an empty Fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> analysisFragment ?: AnalysisRunlevelFragment()
        1 -> fitnessFragment ?: FitnessFragment()
        2 -> SkillFragment()
        else -> Fragment()
    }
}

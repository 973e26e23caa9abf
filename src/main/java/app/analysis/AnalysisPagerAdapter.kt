package app.analysis

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.peltetro.rq.page.analysis.AnalysisRunlevelFragment
import cn.peltetro.rq.page.analysis.FitnessFragment
import cn.peltetro.rq.page.analysis.SkillFragment

class AnalysisPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Every position builds a new fragment on each call; positions 0 and 1 keep a reference to the
     * latest instance they built.
     */
    private var analysisFragment: AnalysisRunlevelFragment? = AnalysisRunlevelFragment()
    private var fitnessFragment: FitnessFragment? = FitnessFragment()
    override fun getItemCount(): Int = 3

    /**
     * Positions outside 0..2 get an empty Fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AnalysisRunlevelFragment().also { analysisFragment = it }
        1 -> FitnessFragment().also { fitnessFragment = it }
        2 -> SkillFragment()
        else -> Fragment()
    }
}

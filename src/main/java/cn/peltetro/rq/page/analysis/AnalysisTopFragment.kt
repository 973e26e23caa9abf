/*
 * Shows the analysis screen: a toolbar tied to navigation, plus a ViewPager2 filled by
 * AnalysisPagerAdapter whose tabs are labelled runlevel, fitness and skill. onCreateView inflates
 * the binding. onViewCreated then wires the toolbar, the adapter and the tabs in that order, and
 * turns off swiping so pages change only through the tabs. The public navigate methods build
 * actions from AnalysisActions and navigate only when the current destination has that action. The
 * binding is cleared in onDestroyView.
 */
package cn.peltetro.rq.page.analysis

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.analysis.AnalysisPagerAdapter
import app.binding.FragmentAnalysisTopBinding
import app.ext.navigateIfActionExists
import cn.peltetro.rq.api.model.RunlevelHistoryModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peltetro.peltetro.R

class AnalysisTopFragment : Fragment() {
    private var binding: FragmentAnalysisTopBinding? = null
    /**
     * Throws if it is used before onCreateView or after onDestroyView, because binding is null
     * then.
     */
    private val getBinding get() = binding!!  // 访问时使用
    private var pagerAdapter: AnalysisPagerAdapter? = null

    // private
    private fun setupViewPager() {
        pagerAdapter = AnalysisPagerAdapter(this)
        getBinding.viewPager.adapter = pagerAdapter
    }

    private fun setupToolbar() {
        val navController = findNavController()
        // On these five destinations the toolbar shows no up arrow. The fallback listener returns
        // false, so a failed up navigation is reported as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.meFragment, R.id.discoverFragment, R.id.recordFragment,
                R.id.analysisFragment, R.id.trainingFragment
            )
        ).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }.build()
        // Looked up in the fragment's own view; if there is no toolbar, navigation wiring is
        // skipped.
        val toolbar: Toolbar? = view?.findViewById(R.id.analysis_toolbar)
        if (toolbar != null) {
            NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        }
    }

    private fun setupTabLayout() {
        TabLayoutMediator(getBinding.tabLayout, getBinding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    /**
     * Positions beyond 2 get null text, which leaves the tab blank.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> getString(R.string.runlevel)
            1 -> getString(R.string.fitness)
            2 -> getString(R.string.skill)
            else -> null
        }
    }

    // callback
    fun navigateToLevel(insufficientData: Boolean) {
        val action = AnalysisActions.toMoreFragment(insufficientData)
        findNavController().navigateIfActionExists(action)
    }

    fun navigateToHistory(models: List<RunlevelHistoryModel>) {
        // The list is passed as an array in the action's arguments; an empty list gives an empty
        // array.
        val bundle = models.toTypedArray()
        val action = AnalysisActions.toRunlevelHistoryLandscape(bundle)
        findNavController().navigateIfActionExists(action)
    }

    fun navigateToSummary() {
        val action = AnalysisActions.toUpgradeIntro()
        findNavController().navigateIfActionExists(action)
    }

    // override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAnalysisTopBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so portrait holds whenever this fragment returns to the front.
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The adapter must be set before setupTabLayout, because TabLayoutMediator.attach throws
        // if the ViewPager2 has no adapter.
        setupViewPager()
        setupTabLayout()
        // Swiping is turned off, so only tab taps switch pages.
        getBinding.viewPager.isUserInputEnabled = false
    }

    companion object

}

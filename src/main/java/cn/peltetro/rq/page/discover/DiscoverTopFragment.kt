/*
 * Hosts a discover screen with three tabs (news, groups, leaderboards) in a ViewPager2 whose
 * swiping is turned off, so pages change only through the tabs or through code. onViewCreated
 * wires the toolbar, adapter, tab titles, page listener and right button in that order. The page
 * listener sets rightButtonType and the icon, and the click handler later reads that type to
 * choose between creating a group and filtering the leaderboard. On resume, a nonzero rankId
 * argument jumps to the leaderboard page and hands the id to the rank view model held by the
 * activity-scoped FrameViewModel.
 */
package cn.peltetro.rq.page.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import app.fragments.args.DiscoverTopFragmentArgs
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.rq_enum.discover.DiscoverRightButtonEnum
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import cn.peltetro.rq.page.discover.rank.RankFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.peltetro.peltetro.R
import app.binding.FragmentDiscoverTopBinding
import app.ext.navigateIfActionExists
import app.ext.showLoginDialog
import cn.peltetro.rq.viewModel.more.FrameViewModel
import app.navigation.NavActions
import discover.pager.DiscoverPagerAdapter
import app.prefs.PrefHelper

class DiscoverTopFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding : FragmentDiscoverTopBinding? = null

    /**
     * Kept so onFilterRankClick can ask it for the item id of page 2, and cleared together with
     * the view.
     */
    private var pagerAdapter : DiscoverPagerAdapter? = null

    private val binding get() = _binding!!

    val viewModel : FrameViewModel by activityViewModels()

    val navArgs: DiscoverTopFragmentArgs by navArgs()

    /**
     * Changed only by the page listener when position 1 or 2 is selected; the click handler
     * switches on it.
     */
    var rightButtonType : DiscoverRightButtonEnum = DiscoverRightButtonEnum.CREATE_GROUP

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDiscoverTopBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        // Drops the pager's link to the adapter before the binding is released, so the adapter is
        // not held past the view's life.
        binding.viewPager.adapter = null
        pagerAdapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupNavigation()
        this.setupPager()
        this.setupTabs()
        this.setupPageListener()
        this.setupRightButton()
    }

    override fun onResume() {
        super.onResume()
        // A rankId of 0 means no rank was requested. With rankId 5, the pager jumps to page 2
        // without animation and setLimit(5) is called, unless rankViewModel is null. This runs on
        // every resume.
        if (navArgs.rankId!=0){
            binding.viewPager.setCurrentItem(2,false)
            viewModel.rankViewModel?.setLimit(navArgs.rankId)
        }
    }



    private fun setupNavigation(){
        val navController = this.findNavController()
        // These destinations are treated as top level, so the toolbar shows no Up arrow on them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.meFragment, R.id.discoverFragment, R.id.groupHomeFragment,
                R.id.recordFragment, R.id.analysisFragment, R.id.trainingFragment,
            )
        )
        this.view?.findViewById<Toolbar>(R.id.discover_toolbar)?.let{ toolbar->
            toolbar.setupWithNavController(navController, appBarConfiguration)
        }
    }

    private fun setupRightButton(){

        binding.rightButton.setOnClickListener {
            // Any other value does nothing.
            when(rightButtonType){
                DiscoverRightButtonEnum.CREATE_GROUP -> {
                    onCreateGroupClick()
                }
                DiscoverRightButtonEnum.FILTER_RANK ->{
                    onFilterRankClick()
                }
                else -> {}
            }
        }
    }

    private fun onCreateGroupClick(){
        // The login flag defaults to false. Without it, the login dialog is shown and no
        // navigation happens.
        if(!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        findNavController().navigateIfActionExists(
            DiscoverFragmentDirections.toCreateGroupWebAction()
        )
    }

    private fun onFilterRankClick(){

        // ViewPager2 tags its fragments as "f" + item id
        val fragment =
            pagerAdapter?.getItemId(2)?.let {
                childFragmentManager.findFragmentByTag("f$it")
            }
        if (fragment!=null && fragment is RankFragment) {
            // Puts the page's rank view model on the shared FrameViewModel so that later screens
            // using the same activity can reach it.
            viewModel.rankViewModel = fragment.rankViewModel
            // If the page's adapter has no leaderboard loaded yet, the method returns without
            // navigating.
            val leaderboardModel = fragment.adapter?.leaderboard ?: return
            findNavController().navigateIfActionExists(
                DiscoverFragmentDirections.toRankFilterAction(leaderboardModel)
            )
        }

    }

    private fun setupTabs() {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) {
                tab, position ->
            tab.text = when(position){
                0 -> {
                    getString(R.string.news)
                }
                1 ->{
                    getString(R.string.groups)
                }
                2 ->{
                    getString(R.string.leaderboards)
                }else -> null
            }
        }.attach()
    }

    private fun setupPager() {
        pagerAdapter = DiscoverPagerAdapter(this)
        binding.viewPager.setAdapter(pagerAdapter)
    }

    private fun setupPageListener() {
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Hidden first, so page 0 and any position other than 1 or 2 show no button.
                binding.rightButton.visibility = View.INVISIBLE

                when(position){
                    1-> {
                        rightButtonType = DiscoverRightButtonEnum.CREATE_GROUP
                        binding.rightButton.setImageResource(R.drawable.add_green)
                        binding.rightButton.visibility = View.VISIBLE
                    }

                    2->{
                        rightButtonType = DiscoverRightButtonEnum.FILTER_RANK
                        binding.rightButton.setImageResource(R.drawable.filter_green)
                        binding.rightButton.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    fun navigateToGroup(model: GroupModel){
        findNavController().navigateIfActionExists(DiscoverFragmentDirections.toGroupHomeAction(model))
    }

    fun navigateToNews(type: NewsTypeEnum){
        findNavController().navigateIfActionExists(DiscoverFragmentDirections.toMoreNewsAction(type))
    }

    fun navigateToDefaultDestination(){
        // Uses the shared NavActions rather than this screen's generated directions.
        findNavController().navigateIfActionExists(NavActions.upgradeIntroAction())
    }

    fun navigateToNewsItem(model: NewsHorizontalModel){

        findNavController().navigateIfActionExists(DiscoverFragmentDirections.toVideoDetailAction(model, false))
    }

    companion object
}

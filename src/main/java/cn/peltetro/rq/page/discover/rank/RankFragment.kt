package cn.peltetro.rq.page.discover.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankBinding
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.ext.showLoginDialog
import app.navigation.NavActions
import app.prefs.PrefHelper
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.discover.DiscoverFragmentDirections
import cn.peltetro.rq.page.discover.DiscoverTopFragment
import cn.peltetro.rq.viewModel.discover.rank.RankViewModel
import com.peltetro.peltetro.R
import rank.LeaderboardAdapter

/**
 * The Leaderboards page of the Discover tab (page 2 of DiscoverPagerAdapter). DiscoverTopFragment
 * reads [rankViewModel] and [adapter] for its filter button.
 */
class RankFragment : BaseFragment(), LeaderboardAdapter.OnRankListener {

    private var binding: RankBinding? = null
    val rankViewModel: RankViewModel by viewModels()
    var adapter: LeaderboardAdapter? = null
        private set

    companion object {
        fun newInstance() = RankFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = RankBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        adapter = LeaderboardAdapter(this)
        b.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        b.recyclerView.adapter = adapter
        b.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A full page (100 ranks) keeps loading on; the next window starts 100 further.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && rankViewModel.loadingLiveData.value == true) {
                    rankViewModel.increaseOffset()
                    rankViewModel.loadLeaderboard(true)
                }
            }
        })
        b.refreshLayout.setColorSchemeResources(R.color.greenRQ)
        b.refreshLayout.setOnRefreshListener {
            rankViewModel.refresh()
            rankViewModel.loadLeaderboard()
        }
        rankViewModel.leaderboardLive.observe(viewLifecycleOwner) { model ->
            binding?.refreshLayout?.isRefreshing = false
            // The runner's own row shows on the board of the sex asked for (genderId is sent as the page).
            adapter?.genderFilter = rankViewModel.pageLiveData.value
            adapter?.setLeaderboard(model)
        }
        rankViewModel.moreLeaderboard.observe(viewLifecycleOwner) { model ->
            adapter?.appendRanks(model)
        }
        // Joined: the board is asked for again, now with this runner on it.
        rankViewModel.editedUserLiveData.observe(viewLifecycleOwner) {
            rankViewModel.reset()
            b.root.post { rankViewModel.loadLeaderboard() }
        }
        // The board chosen in RankFilterFragment comes back as the Discover page's rankId argument.
        val rankId = (parentFragment as? DiscoverTopFragment)?.navArgs?.rankId ?: 0
        if (rankId != 0) rankViewModel.setLimit(rankId)
        // setLimit posts its value: the first load waits for it on the main queue.
        b.root.post { rankViewModel.loadLeaderboard() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    private val isLogin: Boolean get() = PrefHelper.getBoolean("IS_LOGIN_3", false)

    // The rows call these under other names than their own: the join row's button calls
    // onSetSexClicked, the upgrade row's onJoinClicked, the set-sex row's onUpgradeClicked, the
    // type row's info button onSexClicked, the header's info button onTypeClicked, the not-on-rank
    // row's info button onMyRankClicked, and the sex buttons onUserClicked(position).
    override fun onTypeClicked() {
        val model = adapter?.leaderboard ?: return
        findNavController().navigateIfActionExists(DiscoverFragmentDirections.toRankFilterAction(model))
    }

    override fun onSetSexClicked() {
        if (!isLogin) {
            showLoginDialog()
            return
        }
        rankViewModel.joinRank()
    }

    override fun onJoinClicked() {
        findNavController().navigateIfActionExists(DiscoverFragmentDirections.toUpgradeIntroAction())
    }

    override fun onSexClicked() {
        val info = adapter?.leaderboard?.rankInfoModel ?: return
        showInfoDialog(info.name, listOfNotNull(info.description, info.joinRequirements).joinToString("\n\n"))
    }

    /** The set-sex row: a runner on the board with no sex set opens the profile to set it. */
    override fun onUpgradeClicked() {
        if (!isLogin) showLoginDialog()
        else findNavController().navigateIfActionExists(NavActions.profileAction())
    }

    override fun onMyRankClicked() {
        binding?.recyclerView?.scrollToPosition(rankViewModel.rankPositionLiveData.value ?: 0)
    }

    /** The sex buttons: 0 is the runner's own sex, 1 the other; the board asked for is genderId 1 men, 2 women. */
    override fun onUserClicked(id: Int) {
        val own = if (PrefHelper.getString("USER_SEX", "M") == "F") 2 else 1
        val gender = if (id == 0) own else 3 - own
        adapter?.genderFilter = gender
        rankViewModel.setPage(gender)
        rankViewModel.reset()
        binding?.root?.post { rankViewModel.loadLeaderboard() }
    }
}

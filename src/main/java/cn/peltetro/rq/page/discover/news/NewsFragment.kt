/*
 * Shows the Discover news feed as a vertical list with pull-to-refresh, and turns taps on feed
 * items into navigation, browser launches or dialogs. When the view is created, it registers
 * observers on the activity-scoped NewsViewModel, builds the swipe layout and NewsFeedAdapter, and
 * then asks the view model to fetch news. Both results and errors come back through LiveData, and
 * each path stops the refresh spinner and the loading indicator. The fragment is the adapter's
 * listener for feed and group callbacks, and it hands in-app moves to a parent DiscoverTopFragment
 * when there is one. Access to horizontal items depends on login and VIP flags read from
 * PrefHelper.
 */
package cn.peltetro.rq.page.discover.news

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsBinding
import app.browser.BrowserLauncher
import app.discover.adapter.NewsFeedAdapter
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.ext.showLoginDialog
import app.group.ui.AllGroupsAdapter
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.news.BannerModel
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupTypeEnum
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.discover.DiscoverFragmentDirections
import cn.peltetro.rq.page.discover.DiscoverTopFragment
import cn.peltetro.rq.viewModel.discover.news.NewsViewModel
import com.peltetro.peltetro.R

class NewsFragment : BaseFragment(), NewsFeedAdapter.NewsFeedListener,
    AllGroupsAdapter.GroupListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null outside that
     * span.
     */
    private var binding: NewsBinding? = null
    private val viewModel: NewsViewModel by activityViewModels()
    private var adapter: NewsFeedAdapter? = null

    /**
     * Throws a NullPointerException if it is read while no view exists, for example from a
     * callback that arrives after onDestroyView.
     */
    private val requireBinding: NewsBinding get() = binding!!

    companion object {
        fun newInstance() =
            NewsFragment().apply {}
    }



    /**
     * Does nothing unless this fragment sits inside a DiscoverTopFragment, which performs the
     * navigation.
     */
    private fun openHorizontalNews(item: NewsHorizontalModel) {
        val parent = parentFragment
        if (parent is DiscoverTopFragment) {
            parent.navigateToNewsItem(item)
        }
    }

    private fun observeViewModel() {
        subscribeToLiveData()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireBinding.newsRecyclerView.layoutManager = layoutManager

        adapter = NewsFeedAdapter(this, this)

        requireBinding.newsRecyclerView.adapter = adapter
    }


    private fun setupSwipeRefresh() {
        requireBinding.swipeRefreshLayout.apply {
            setProgressBackgroundColorSchemeResource(R.color.white)
            setColorSchemeResources(R.color.greenRQ)
            // A refresh first empties the adapter and redraws the whole list so stale items
            // vanish, then fetches again; one of the LiveData observers clears the spinner later.
            setOnRefreshListener {
                adapter?.setNews(null)
                adapter?.buildItemTypes()
                adapter?.notifyDataSetChanged()
                viewModel.fetchNews()
            }
        }
    }

    private fun setupViews() {
        setupSwipeRefresh()
        setupRecyclerView()
    }

    private fun subscribeToLiveData() {
        // Because the observer uses viewLifecycleOwner, it gets nothing before the view starts, so
        // the adapter created later in onViewCreated already exists when news first arrives.
        viewModel.newsLiveData.observe(viewLifecycleOwner) { news ->
            adapter?.updateNews(news)
            requireBinding.swipeRefreshLayout.isRefreshing = false
            dismissLoading()
        }
        // An error ends the refresh and loading state just as success does, then shows the message
        // in a dialog.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            Log.d(logTag, "API error: $error")
            requireBinding.swipeRefreshLayout.isRefreshing = false
            dismissLoading()
            showInfoDialog("API 錯誤", error)
        }
    }

    private fun showPremiumDialog() {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.premium_only))
            .setMessage(getString(R.string.unlock_video_note))
            .setPositiveButton(getString(R.string.go_premium)) { _, _ ->
                navigateToPremium()
            }
            .setNegativeButton(getString(R.string.i_know), null)
            .show()
    }


    override fun onBannerClick(model: BannerModel) {
        // Banners without a target URL are ignored, and so are taps made while the fragment has no
        // activity.
        model.toUrl?.let {
            activity?.let { currentActivity -> BrowserLauncher.openUrl(currentActivity, it) }
        }
    }

    override fun onGroupClick(group: GroupModel) {
        val parent = parentFragment
        if (parent is DiscoverTopFragment) {
            parent.navigateToGroup(group)
        }
    }

    override fun onPositionClick(position: Int) {
        activity?.let {
            // Appends the value to a fixed article address, so 42 opens the article path ending in
            // /42.
            BrowserLauncher.openUrl(it, "https://www.sports-site.example/article/single/$position")
        }
    }

    override fun onSectionAction(title: String, type: GroupTypeEnum) {
    }

    override fun onHorizontalItemClick(model: NewsHorizontalModel) {
        // Login and VIP state come from stored preferences at the moment of the tap.
        val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
        // 0: everyone, 1: logged-in members, 2: premium members
        when (model.authority?.toInt()) {
            0 -> openHorizontalNews(model)
            1 -> {
                if (isLogin) openHorizontalNews(model) else showLoginDialog()
            }
            2 -> {
                if (!isLogin) {
                    showLoginDialog()
                } else {
                    // VIP status is checked only after login is confirmed; for example, authority
                    // 2 with a logged-in user who is not VIP shows the premium dialog.
                    val isVip = PrefHelper.getBoolean("IS_VIP", false)
                    if (!isVip) {
                        showPremiumDialog()
                    } else {
                        openHorizontalNews(model)
                    }
                }
            }
        }
    }

    override fun onSectionMoreClick(type: NewsTypeEnum) {
        Log.d(logTag, "onShowAllTap: $type")
        val parent = parentFragment
        if (parent is DiscoverTopFragment) {
            parent.navigateToNews(type)
        }
    }

    override fun onSectionClick(url: String) {
        Log.d(logTag, "onCourseTap: $url")
        activity?.let {
            BrowserLauncher.openUrl(it, url)
        }
    }

    /**
     * Called from the premium dialog's positive button, and it uses an action from
     * DiscoverFragmentDirections rather than this screen's own directions.
     */
    fun navigateToPremium() {
        val action = DiscoverFragmentDirections.toUpgradeIntroAction()
        findNavController().navigateIfActionExists(action)
    }

    // Set Lifecycle Operations
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, which the fragment instance can
        // outlive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the fetch starts, so its result is delivered to them.
        observeViewModel()
        setupViews()
        viewModel.fetchNews()
    }
}

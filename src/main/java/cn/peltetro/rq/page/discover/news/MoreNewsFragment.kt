/*
 * Shows a vertically scrolling, paged list in one of two modes chosen by the navigation arguments:
 * group videos with a category filter, or news of a given type. The mode flag is stored in the
 * view model's loading value, where true means group videos. onViewCreated configures the view
 * model, starts observing it, wires the listeners and runs the first fetch. The observers then
 * fill the adapter, and a scroll listener asks for the next page. Item clicks are gated by the
 * item's authority, the login flag and the VIP flag before the detail screen is opened.
 */
package cn.peltetro.rq.page.discover.news

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.args2.MoreNewsFragmentArgs
import app.binding.FragmentMoreNewsBinding
import app.discover.adapter.MoreNewsAdapter
import app.browser.BrowserLauncher
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.ext.showLoginDialog
import app.format.NetworkUtils
import app.navigation.NavActions
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.discover.news.MoreNewsViewModel
import com.peltetro.peltetro.R

class MoreNewsFragment : BaseFragment(), MoreNewsAdapter.OnMoreNewsListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding throws if used while no view
     * exists.
     */
    private var binding: FragmentMoreNewsBinding? = null
    private val getBinding: FragmentMoreNewsBinding get() = binding!!

    private val viewModel: MoreNewsViewModel by viewModels()
    var adapter: MoreNewsAdapter? = null
        private set
    /**
     * Index of the category last picked in the filter screen; 0 means fetch group videos without a
     * category.
     */
    private var newIndex = 0

    val args: MoreNewsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter screen returns its choice under "INDEX". For example, index 0 calls
        // fetchGroupVideos() and index 3 calls fetchGroupVideos(categories[3]).
        setFragmentResultListener("INDEX") { _, bundle ->
            newIndex = bundle.getInt("INDEX")
            Log.d(logTag, "newIndex: $newIndex")
            showLoading()
            viewModel.categoriesLiveData.value?.let {
                if (newIndex == 0) {
                    viewModel.fetchGroupVideos()
                } else {
                    viewModel.fetchGroupVideos(it[newIndex])
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreNewsBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupListeners()
        // The first fetch depends on the mode: group videos when true, the news list when false.
        viewModel.loading.value?.let {
            showLoading()
            if (it) {
                viewModel.fetchGroupVideos()
            } else {
                viewModel.fetchMoreNews()
            }
        }
    }


    private fun initViewModel() {
        // The group id, mode and type must be set before observing and resetting paging, so the
        // first fetch uses them.
        if(args.isFromGroup) viewModel.setGroupId(args.groupId)
        viewModel.setLoading(args.isFromGroup)
        viewModel.setNewsType(args.newsType)
        observeViewModel()
        viewModel.resetPaging()
    }

    fun setupListeners() {
        getBinding.videoFilterButton.setOnClickListener {
            viewModel.categoriesLiveData.value?.let { categories ->
                findNavController().navigateIfActionExists(NewsFragmentDirections.actionToVideoFilterFragment(newIndex, categories.toTypedArray())
                )
            }
        }
        getBinding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // The title and filter button follow the mode. INVISIBLE hides the button but still keeps
        // its space in the layout.
        viewModel.loading.value?.let {
            if (it) {
                getBinding.titleTextView.text = getString(R.string.group_videos)
                getBinding.videoFilterButton.visibility = View.VISIBLE
            } else {
                viewModel.newsType.value?.let {
                    getBinding.titleTextView.text = getString(it.stringId)
                }
                getBinding.videoFilterButton.visibility = View.INVISIBLE
            }
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        getBinding.recyclerView.layoutManager = linearLayoutManager
        // The adapter is created only if a news type is set; otherwise it stays null and the
        // observers and scroll listener skip it.
        viewModel.newsType.value?.let {
            adapter = MoreNewsAdapter(it, this)
            getBinding.recyclerView.adapter = adapter
        }
        addLoadMoreListener()
    }

    private fun observeViewModel() {
        // A later page is appended. Clearing refreshing here lets the scroll listener request the
        // next page.
        viewModel.loadMoreNewsLiveData.observe(viewLifecycleOwner,  {
            it?.let { adapter?.addModels(it) }
            viewModel.setRefreshing(false)
            // Dismissal is posted to the RecyclerView, so it runs after the current queued work,
            // when the list has taken the new items.
            getBinding.recyclerView.post {
                dismissLoading()
            }
        })
        // A first page replaces the adapter's whole content.
        viewModel.moreNewsLiveData.observe(viewLifecycleOwner,  {
            it?.let { adapter?.setModels(it) }
            getBinding.recyclerView.post {
                dismissLoading()
            }
        })
        // A failed request also clears refreshing, so scrolling can retry the load.
        viewModel.errorLiveData.observe(viewLifecycleOwner,  { error ->
            Log.d(logTag, "API error: $error")
            viewModel.setRefreshing(false)
            dismissLoading()
            showInfoDialog("API 錯誤", error)
        })
    }

    /**
     * In group mode every item opens at once. Otherwise the authority decides: 0 opens, 1 needs
     * login, and 2 needs login plus VIP. A null authority or any other value does nothing.
     */
    override fun onNewsClick(model: MoreNewsModel) {
        viewModel.loading.value?.let {
            if (it) {
                openNewsDetail(model)
                return
            }

        }
        val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
        model.authority?.toInt()?.let {
            when (it) {
                0 -> {
                    openNewsDetail(model)
                }

                1 -> {
                    if (!isLogin) {
                        showLoginDialog()
                    } else {
                        openNewsDetail(model)
                    }
                }

                2 -> {
                    if (!isLogin) {
                        showLoginDialog()
                    } else {
                        if (!PrefHelper.getBoolean("IS_VIP", false)) {
                            showPremiumOnlyDialog()
                        } else {
                            openNewsDetail(model)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the external browser on a fixed article path ending in the given position.
     */
    override fun onPositionClick(position: Int) {
        activity?.let {
            BrowserLauncher.openUrl(it, "https://www.news-site.example/article/single/$position")
        }
    }

    override fun onSectionClick(url: String) {
        activity?.let {
            BrowserLauncher.openUrl(it, url)
        }
    }

    /**
     * Copies the list item into the model the detail destination expects and passes the mode flag
     * with it.
     */
    private fun openNewsDetail(model: MoreNewsModel) {
        val data = NewsHorizontalModel().apply {
            id = model.id
            title = model.title
            subTitle = model.subTitle
            imgUrl = model.imgUrl
            authority = model.authority
        }
        viewModel.loading.value?.let {
            val dest = NewsFragmentDirections.actionToVideoDetailFragment(data, it)
            findNavController().navigateIfActionExists(dest)
        }
    }

    private fun addLoadMoreListener() {
        getBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Runs on every scroll event, so the guards below keep repeated events from
                // starting duplicate loads.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val adapter = adapter // Cache reference

                if (layoutManager != null && adapter != null) {
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    // Load more once the last item becomes visible
                    if (lastVisibleItemPosition == adapter.getItemTypes().size - 1) {

                        // Don't call API when hasMore is false
                        if (viewModel.hasMoreLiveData.value == false) return

                        if (!NetworkUtils.isNetworkAvailable()) {
                            showSnackbar(getString(R.string.network_error))
                            return
                        }

                        // If refreshing, do not call API again
                        if (viewModel.refreshing.value == true) return

                        viewModel.setRefreshing(true)
                        viewModel.incrementOffset()
                        showLoading()
                        // The same mode flag chooses which paging call runs.
                        viewModel.loading.value?.let {
                            if (it) {
                                viewModel.loadMoreGroupVideos()
                            } else {
                                viewModel.loadMoreNews()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The positive button goes to the premium screen, and the negative one just closes the dialog.
     */
    private fun showPremiumOnlyDialog() {
        AlertDialog.Builder(context)
            // set title and message
            .setTitle(getString(R.string.premium_only))
            .setMessage(getString(R.string.unlock_video_note))
            // Set click listeners for positive and negative buttons
            .setPositiveButton(getString(R.string.go_premium)) { _, _ -> navigateToPremium() }
            .setNegativeButton(getString(R.string.i_know), null)
            // create and show the alert dialog
            .show()
    }

    /**
     * Navigates only if the current destination defines the upgrade action, as the helper's name
     * states.
     */
    fun navigateToPremium() {
        findNavController().navigateIfActionExists(NavActions.upgradeIntroAction()
        )
    }

    companion object
}

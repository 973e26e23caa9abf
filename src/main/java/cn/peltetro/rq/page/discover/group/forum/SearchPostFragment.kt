/*
 * Searches the topics of one group and pages through the results as the list is scrolled.
 * onViewCreated creates the adapter, subscribes to the shared ForumViewModel, wires the views and,
 * if a query is already stored, reloads its first page. A submitted query reloads from offset 0,
 * and reaching the last row asks for the next block of 10. Paging is coordinated through
 * ForumViewModel fields: pageIndex is the offset, isPosting blocks overlapping requests, and
 * isReplyPending holds whether more topics exist. The topics observer updates these fields, and
 * onDestroyView resets them.
 */
package cn.peltetro.rq.page.discover.group.forum

import app.forum.adapter.ForumAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.SearchPostFragmentArgs
import app.binding.SearchPostBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.format.NetworkUtils
import app.navigation.NavActions
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.discover.group.forum.TopicsModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.discover.group.ForumViewModel
import com.peltetro.peltetro.R

class SearchPostFragment : BaseFragment() {
    private var _binding: SearchPostBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var adapter: ForumAdapter? = null

    private val viewModel by viewModels<ForumViewModel>()
    private val navArgs by navArgs<SearchPostFragmentArgs>()

    companion object

    private fun setupPagination() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scroll callbacks fire many times per gesture, so this stops a second page
                // request while one is in flight.
                if (viewModel.isPosting) {
                    return
                }

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val adapter = adapter

                // Fires only when the final row is visible; with 25 rows,
                // findLastVisibleItemPosition must return 24.
                if (layoutManager != null && adapter != null && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    // 滾動到最後時
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showSnackbar(getString(R.string.network_error))
                        return
                    }
                    // Fewer than 10 topics in total means even the first block was short, so there
                    // is nothing further to fetch.
                    if (adapter.topics.size < 10) { // 結束分頁
                        return
                    }

                    if (viewModel.isReplyPending) {
                        val groupId = navArgs.groupId
                        // isPosting stays true until the topics observer clears it when the page
                        // arrives, or loadTopics clears it when the page fails.
                        viewModel.isPosting = true
                        // The offset steps by the block size: 0, 10, 20, and so on.
                        viewModel.pageIndex += 10

                        viewModel.loadTopics(groupId, viewModel.pageIndex, viewModel.searchKey)
                    }
                }
            }
        })
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener { v: View ->
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun initAdapter() {
        adapter = ForumAdapter(object : ForumAdapter.ForumListener {
            override fun onTopicClick(model: TopicModel) {
            val action = NavActions.postAction(model, false)
            findNavController().navigateIfActionExists(action)
            }
        })
        // The observers use viewLifecycleOwner, so this must run once the view exists, as it does
        // from onViewCreated.
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )

        // Relies on initAdapter having run first; otherwise a null adapter is attached.
        binding.recyclerView.adapter = adapter

        setupPagination()
    }

    private fun setupSearchView() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d(logTag(), "onQueryTextSubmit: $query")
                viewModel.searchKey = query
                val groupId = navArgs.groupId

                showLoading()

                // A new query always restarts at the first block, dropping any earlier offset.
                viewModel.pageIndex = 0

                viewModel.loadTopics(groupId, viewModel.pageIndex, query)
                // Returning false leaves SearchView to do its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
    }

    private fun setupViews() {
        setupBackButton()
        setupRecyclerView()
        setupSearchView()
    }

    // 綁定 viewmodel livedata
    private fun observeViewModel() {
        viewModel.observeTopics().observe(viewLifecycleOwner) { topicsModel: TopicsModel ->
            viewModel.isPosting = false
            // This flag is what lets the scroll listener request the next block.
            viewModel.isReplyPending = topicsModel.hasMoreTopics
            adapter?.hasMoreTopics = topicsModel.hasMoreTopics
            adapter?.data(topicsModel)

            dismissLoading()
        }

        // Hides the loading indicator on failure as well, so it never stays on screen after an
        // error.
        viewModel.observeError().observe(viewLifecycleOwner) { message: String ->
            dismissLoading()
            Log.d(logTag(), "API error: $message")
            showInfoDialog("API 錯誤", message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchPostBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears the list and the paging flags so a recreated view starts empty. searchKey is kept, so
     * onViewCreated can rerun the last search.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // reset adapter 的資料
        adapter?.topics?.clear()
        adapter?.hasMoreTopics = false

        viewModel.isReplyPending = false
        viewModel.pageIndex = 0

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()
        setupViews()

        // Runs only when a query was submitted earlier, such as when coming back to this screen.
        // It repeats that search from offset 0.
        viewModel.searchKey?.let {
            val groupId = navArgs.groupId
            viewModel.pageIndex = 0
            viewModel.loadTopics(groupId, viewModel.pageIndex, viewModel.searchKey)
        }
    }
}

/*
 * Shows a paged list of forum topics for the group given in the navigation arguments, and sends
 * taps on to the post, search, new-topic and draft screens. onViewCreated builds the adapter,
 * which also subscribes to the view model, then wires the views and requests the first page. Each
 * topics emission clears isPosting, copies hasMoreTopics into isReplyPending and the adapter, and
 * hands the data to the adapter. The scroll listener reads these flags to request further pages,
 * raising pageIndex by 10 each time. onDestroyView resets the adapter and paging state.
 */
package cn.peltetro.rq.page.discover.group.forum

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentForumListBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.format.NetworkUtils
import app.navigation2.ForumListFragmentArgs
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.discover.group.ForumViewModel
import com.peltetro.peltetro.R
import app.forum.adapter.ForumAdapter

class ForumListFragment : BaseFragment() {
    val args: ForumListFragmentArgs by navArgs()
    val viewModel by viewModels<ForumViewModel>()
    private var _binding: FragmentForumListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    var adapter: ForumAdapter? = null
        private set

    private fun initAdapter() {
        adapter = ForumAdapter(object : ForumAdapter.ForumListener {
            override fun onTopicClick(data: TopicModel) {
                val action = ForumListFragmentDirections.toPostFragment(data)
                findNavController().navigateIfActionExists(action)
            }
        })
        // The observers use viewLifecycleOwner, so this must run only once the view exists;
        // onViewCreated is the only caller of initAdapter.
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.adapter = adapter
        setupScrollListener()
    }

    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // isPosting is set just before a page request and cleared when the next topics
                // emission arrives, so repeated scroll callbacks at the list end fire only one
                // request.
                if (viewModel.isPosting) {
                    return
                }

                // A missing or non-linear layout manager ends the check quietly instead of
                // throwing.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
                val currentAdapter = adapter ?: return

                // Load the next page once the last item is visible
                if (layoutManager.findLastVisibleItemPosition() != currentAdapter.itemCount - 1) {
                    return
                }

                if (!NetworkUtils.isNetworkAvailable()) {
                    showSnackbar(getString(R.string.network_error))
                    return
                }

                // Fewer than 10 loaded topics means the first page was not full, so there is
                // nothing further to fetch; for example, 7 topics stop here.
                if (currentAdapter.topics.size < 10) {
                    return
                }

                // isReplyPending holds the hasMoreTopics value from the latest response, so paging
                // stops once the server reports no more.
                if (viewModel.isReplyPending) {
                    args.model?.id?.toInt()?.let { modelId ->
                        viewModel.isPosting = true
                        // pageIndex works as an offset: starting from 0, the first end-of-list
                        // request asks for 10, and the next asks for 20.
                        viewModel.pageIndex += 10
                        viewModel.loadTopics(modelId, viewModel.pageIndex)
                    }
                }
            }
        })
    }

    private fun setupGroupButton() {
        binding.searchButton.setOnClickListener {
            args.model?.id?.toInt()?.let { modelId ->
                val action = ForumListFragmentDirections.toSearchPostFragment(modelId)
                findNavController().navigateIfActionExists(action)
            }
        }
    }
    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun setupPostButton(){
        binding.editButton.setOnClickListener {
            showNewTopicDialog()
        }
    }

    private fun setupViews() {
        setupGroupButton()
        setupRecyclerView()
        setupBackButton()
        setupPostButton()
    }

    private fun observeViewModel() {
        viewModel.observeTopics().observe(viewLifecycleOwner) { data ->
            data.isPostNew?.let {
                // A null isPostNew leaves the edit button's visibility as it was.
                if(it) binding.editButton.visibility = View.VISIBLE
                else binding.editButton.visibility = View.GONE
            }

            // This runs for every emission, so the guard in the scroll listener lifts whenever any
            // response arrives.
            viewModel.isPosting = false
            viewModel.isReplyPending = data.hasMoreTopics
            adapter?.hasMoreTopics = data.hasMoreTopics
            adapter?.data(data)
            dismissLoading()
        }

        // An error hides the loader but leaves isPosting unchanged.
        viewModel.observeError().observe(viewLifecycleOwner) { error ->
            dismissLoading()
            Log.d(logTag(), "API error: $error")
            showInfoDialog("API 錯誤", error)
        }
    }

    private fun showNewTopicDialog() {
        context?.let { context ->
            val options = arrayOf<CharSequence>(
                getString(R.string.new_topic),
                getString(R.string.draft)
            )

            AlertDialog.Builder(context)
                .setItems(options) { dialog: DialogInterface, which: Int ->
                    when (which) {
                        // The which value is the index into options: 0 is the new-topic entry and
                        // 1 is the draft entry.
                        0 -> navigateToTopicWithCategories()
                        1 -> navigateToDraftList()
                    }
                }
                .create()
                .show()
        }
    }

    private fun navigateToDraftList() {
        findNavController().navigateIfActionExists(
            ForumListFragmentDirections.toDraftListFragment()
        )
    }

    private fun navigateToTopicWithCategories() {
        findNavController().navigateIfActionExists(
            ForumListFragmentDirections.toNewPostFragment(
                groupId = args.model?.id?.toInt() ?: return,
                groupName = args.model?.name ?: return,
                categories = adapter?.data()?.categories?.toTypedArray() ?: return
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForumListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the fragment and outlives the view, so its paging fields are
        // reset here so that the next view starts at pageIndex 0 with no pending page.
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

        // With no model or id, no loader is shown and no request is made, so the list stays empty.
        args.model?.id?.toInt()?.let { modelId ->
            showLoading()
            viewModel.loadTopics(modelId)
        }
    }

    companion object
}

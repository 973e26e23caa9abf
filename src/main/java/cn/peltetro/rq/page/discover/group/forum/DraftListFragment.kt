/*
 * Shows the saved post drafts in a list. It inflates a view binding, sets up a vertical
 * RecyclerView with dividers and a DraftAdapter, and feeds the adapter the lists observed from
 * ForumViewModel. onViewCreated registers the observer, builds the views, then asks the view model
 * to load. Tapping a draft navigates to the new-post screen with that draft, and the back button
 * goes through the activity's back dispatcher.
 */
package cn.peltetro.rq.page.discover.group.forum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentDraftListBinding
import app.ext.navigateIfActionExists
import cn.peltetro.rq.viewModel.discover.group.ForumViewModel
import app.forum.adapter.DraftAdapter

/**
 * 帖子草稿列表Fragment
 */
class DraftListFragment : Fragment() {
    private var _binding: FragmentDraftListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    val viewModel: ForumViewModel by viewModels()

    // 帖子草稿适配器
    var adapter: DraftAdapter? = null
        /**
         * Assigned only in setupRecyclerView, so it stays null until the view is built.
         */
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDraftListBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
        initViews()
        // The load runs after the observer is registered, so its result reaches the list.
        viewModel.loadPosts()
    }


    /**
     * 设置观察者
     */
    private fun setupObservers() {
        observeDrafts()
    }

    /**
     * 监听草稿列表数据更新
     */
    private fun observeDrafts() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view; the safe call
        // skips updates while no adapter exists.
        viewModel.observePosts().observe(viewLifecycleOwner) { data ->
            adapter?.submitList(data)
        }
    }

    private fun initViews() {
        // 初始化列表
        setupRecyclerView()
        // 设置点击事件
        binding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // 设置布局管理器，使用垂直方向的线性布局
            layoutManager = LinearLayoutManager(this@DraftListFragment.context, LinearLayoutManager.VERTICAL, false)
            // 添加item分割线
            addItemDecoration(
                DividerItemDecoration(
                    activity, DividerItemDecoration.VERTICAL
                )
            )
            // 初始化适配器并设置到 RecyclerView
            this@DraftListFragment.adapter = DraftAdapter { post ->
                // 处理草稿点击事件，没有小组ID时不跳转
                post.groupId?.let { groupId ->
                    val direction = ForumNavDirections.toNewPostAction(
                        postEntity = post,
                        groupId = groupId.toInt(),
                        groupName = post.groupName,
                        categories = post.categories?.toTypedArray()
                    )
                    findNavController().navigateIfActionExists(direction)
                }
            }

            // The qualified this tells the RecyclerView's adapter apart from the fragment's own
            // property.
            this.adapter = this@DraftListFragment.adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until the next onCreateView.
        _binding = null
    }

    companion object
}

/*
 * Shows a paged list of groups of one type, taken from the navigation args, and handles taps on a
 * group by opening a purchase page in the browser, sending a join request, or navigating to the
 * group's detail screen. onViewCreated reads the args and registers the observers, builds the
 * toolbar and list, then loads the first page. A scroll listener then asks GroupViewModel for
 * further pages ten items at a time, and three LiveData observers feed the results into the
 * adapter. The fields offset, loading and noMoreData gate paging, while selectedGroup and position
 * remember which row a pending join request belongs to. A GroupReloadEvent, received while the
 * view exists, clears the list and fetches it again.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupListBinding
import app.browser.BrowserLauncher
import app.event.GroupReloadEvent
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showLoginDialog
import app.format.NetworkUtils
import app.group.ui.GroupListFragmentAdapter
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupTypeEnum
import cn.peltetro.rq.api.rq_enum.discover.group.JoinStatusEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.discover.group.GroupViewModel
import com.peltetro.peltetro.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupListFragment : BaseFragment(), GroupListFragmentAdapter.GroupListListener {
    private var _binding: GroupListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding
        get() = _binding!!

    companion object {
    }

    private var title: String? = null
    var groupType: GroupTypeEnum? = null
        private set

    val args by navArgs<GroupListFragmentArgs>()

    lateinit var adapter: GroupListFragmentAdapter

    /**
     * Set when a row is tapped and read by the join observer to know which object and row to
     * update.
     */
    var selectedGroup: GroupModel? = null
        private set
    var position: Int? = null
        private set

    /**
     * Paging state: loading blocks overlapping requests until a page arrives, noMoreData stops
     * paging after a short page, and offset grows by 10 per request.
     */
    var loading: Boolean = false
    var noMoreData: Boolean = false
    var offset: Int = 0

    val viewModel: GroupViewModel by viewModels()

    override fun onGroupItemChanged(group: GroupModel, position: Int) {
        Log.d(logTag(), "onGroupButtonTap")

        // Help user log in
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }

        selectedGroup = group
        this.position = position

        // Subscription groups go straight to the browser purchase page keyed by the integer id,
        // and their join status is never consulted.
        if (group.isSubscription) {
            activity?.let { context ->
                val id = group.id ?: return
                BrowserLauncher.openUrl(context, "https://www.pace-club.example/group/purchase/${id.toInt()}")
            }
            return
        }

        val jsv = group.joinStatus ?: return
        // A null or unrecognised status value ends the tap silently.
        val joinStatus = JoinStatusEnum.findByStatus(jsv.toInt()) ?: return

        when (joinStatus) {
            JoinStatusEnum.VISITOR -> {
                val id = group.id ?: return

                // Request to join the group
                val json = hashMapOf<String, Any>()
                // Falls back to user id 0 when none is stored; the response arrives through
                // joinGroupLiveData.
                json["userId"] = PrefHelper.getInt("USER_ID", 0)
                json["groupId"] = id.toInt()
                showLoading()
                viewModel.joinGroup(json)
            }
            JoinStatusEnum.IN_REVIEW -> {
                navigateToDetail(group)
            }
            JoinStatusEnum.MEMBER,
            JoinStatusEnum.ADMIN,
            JoinStatusEnum.OWNER -> {
                navigateToDetail(group)
            }
        }
    }

    private fun navigateToDetail(group: GroupModel) {
        // Records whether a more-page value is already held, so that value, re-delivered to the
        // new observer when this screen's view is recreated, is skipped once instead of being
        // appended a second time.
        viewModel.hasMore = viewModel.moreGroupListLiveData.value != null
        val action = GroupListFragmentDirections.actionGroupListFragmentToGroupHomeFragment(group)
        findNavController().navigateIfActionExists(action)
    }

    private fun initArgs() {
        title = args.title
        groupType = args.groupType
        noMoreData = false
        // Observers are bound to viewLifecycleOwner, so this only works from onViewCreated onward.
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.list.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        adapter = GroupListFragmentAdapter(this)
        binding.list.adapter = adapter
        addLoadMoreListener()
    }

    private fun setupToolbar() {
        bindTitle()
        binding.settingHeaderView.setOnLeftIvClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        setupRecyclerView()
    }

    private fun bindTitle() {
        title?.let {
            binding.settingHeaderView.tvTitle.text = it
        }
    }

    private fun addLoadMoreListener() {
        binding.list.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (noMoreData || loading) {
                    return
                }

                val manager = recyclerView.layoutManager as LinearLayoutManager? ?: return
                val list = adapter.groups ?: return
                // A list shorter than 10 means the first page was already short, so no further
                // page is requested.
                if (list.size < 10) {
                    return
                }

                val lastVisibleItem = manager.findLastVisibleItemPosition()
                // Fires when the last row becomes visible; for example, with 10 rows and the last
                // visible index at 9, the first extra request uses offset 10.
                if (lastVisibleItem == list.size - 1) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showSnackbar(getString(R.string.network_error))
                        return
                    }

                    // Set before the request so later scroll events are ignored until the
                    // more-page observer clears it.
                    loading = true
                    offset += 10
                    groupType?.let {
                        showLoading()
                        viewModel.fetchMoreGroupList(it, offset)
                    }
                }
            }
        })
    }

    private fun observeViewModel() {
        // Writes the returned status into the tapped group object itself, then redraws that row at
        // the remembered position.
        viewModel.joinGroupLiveData.observe(viewLifecycleOwner) {
            val jsv = it.joinStatus ?: return@observe
            val joinStatus = jsv.toInt()
            this.selectedGroup?.joinStatus = joinStatus

            selectedGroup?.let { group ->
                val position = position ?: return@observe
                adapter.replaceGroup(group, position)
                dismissLoading()
            }
        }

        viewModel.groupListLiveData.observe(viewLifecycleOwner) {
            adapter.setGroups(it)
            dismissLoading()
        }

        viewModel.moreGroupListLiveData.observe(viewLifecycleOwner) {
            // Consumes the skip flag set by navigateToDetail, ignoring exactly one delivery.
            if (viewModel.hasMore) {
                viewModel.hasMore = false
                return@observe
            }

            adapter.addGroups(it)
            dismissLoading()

            loading = false
            // For example, a page of 7 groups marks the end of the data.
            if (it.size < 10) {
                noMoreData = true
            }
        }
    }

    override fun onGroupClick(group: GroupModel) {
        // Clears the list first, so the list is loaded again from offset 0 when the view is
        // rebuilt on return.
        resetList()
        navigateToDetail(group)
    }

    fun reloadGroups() {
        resetList()
        groupType?.let {
            viewModel.fetchGroupList(it)
        }
    }

    fun resetList() {
        // Empties the adapter's own list in place; resetting offset makes the next load-more
        // request offset 10 again.
        adapter.groups?.clear()
        adapter.notifyDataSetChanged()
        offset = 0
        noMoreData = false
        loading = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GroupListBinding.inflate(inflater, container, false)

        // Paired with the unregister in onDestroyView, so events only arrive while binding is
        // usable.
        EventBus.getDefault().register(this)

        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initArgs sets groupType for reloadGroups, and setupToolbar creates the
        // adapter that resetList uses.
        initArgs()
        setupToolbar()
        reloadGroups()
    }

    /**
     * Delivered on the main thread because the handler touches the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupReload(event: GroupReloadEvent) {
        reloadGroups()
    }
}

/*
 * Lists all groups from an activity-scoped GroupViewModel in a RecyclerView, refetching on
 * pull-to-refresh and whenever a GroupReloadEvent or GroupCreatedEvent arrives on the default
 * EventBus. Both the list and the error LiveData end any refresh spinner and loading indicator, so
 * either outcome of a fetch settles the UI the same way. Taps on a group are passed to the parent
 * DiscoverTopFragment, and section actions navigate to a filtered group list. EventBus
 * registration is tied to the view: it starts in onCreateView and ends in onDestroyView.
 */
package cn.peltetro.rq.page.discover.group

import app.group.ui.AllGroupsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GroupFragmentBinding
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupTypeEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.discover.DiscoverFragmentDirections
import cn.peltetro.rq.page.discover.DiscoverTopFragment
import cn.peltetro.rq.viewModel.discover.group.GroupViewModel
import com.peltetro.peltetro.R
import app.event.GroupCreatedEvent
import app.event.GroupReloadEvent
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupFragment : BaseFragment(), AllGroupsAdapter.GroupListener {
  companion object {
    fun newInstance() = GroupFragment()
  }

  private var _binding: GroupFragmentBinding? = null
  private val binding get() = _binding!!
  /**
   * Shared with the activity, so its data and isEnabled flag survive this fragment's view being
   * recreated.
   */
  val viewModel: GroupViewModel by activityViewModels()
  lateinit var adapter: AllGroupsAdapter
  private var group: GroupModel? = null

  private fun setupObservers() {
    observeViewModel()
  }

  private fun setupRecyclerView() {
    binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    adapter = AllGroupsAdapter(this)
    binding.recyclerView.adapter = adapter
  }

  private fun setupViews() {
    setupRecyclerView()
    binding.run {
      swipeRefreshLayout.apply {
        setProgressBackgroundColorSchemeResource(R.color.white)
        setColorSchemeResources(R.color.greenRQ)
        setOnRefreshListener {
          viewModel.fetchAllGroups()
        }
      }
    }
  }

  private fun observeViewModel() {
    viewModel.allGroupLiveData.observe(viewLifecycleOwner) {
      adapter.also { groupsAdapter ->
        groupsAdapter.setAllGroups(it)
        // Redraws every row, because the adapter receives the whole list at once.
        groupsAdapter.notifyDataSetChanged()
      }
      binding.swipeRefreshLayout.isRefreshing = false
      dismissLoading()
    }
    viewModel.errorLiveData.observe(viewLifecycleOwner) {
      binding.swipeRefreshLayout.isRefreshing = false
      dismissLoading()
      showInfoDialog("API 錯誤", it)
    }
  }

  override fun onGroupClick(group: GroupModel) {
    this.group = group
    (parentFragment as? DiscoverTopFragment)?.navigateToGroup(group)
  }

  override fun onSectionAction(title: String, type: GroupTypeEnum) {
    val action = DiscoverFragmentDirections.toGroupListAction(title, type)
    findNavController().navigateIfActionExists(action)
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onGroupReload(groupReloadEvent: GroupReloadEvent) {
    viewModel.fetchAllGroups()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCreateGroup(createGroupEvent: GroupCreatedEvent) {
    viewModel.fetchAllGroups()
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = GroupFragmentBinding.inflate(inflater, container, false)
    // Registered here and unregistered in onDestroyView, so events reach the fragment only while
    // its view and binding exist.
    EventBus.getDefault().register(this)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupObservers()
    setupViews()
    // The blocking loading indicator appears only on the first entry; later view creations refetch
    // quietly because the flag persists in the shared view model.
    if (!viewModel.isEnabled) {
      showLoading()
    }
    viewModel.fetchAllGroups()
    viewModel.isEnabled = true
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
    EventBus.getDefault().unregister(this)
  }
}

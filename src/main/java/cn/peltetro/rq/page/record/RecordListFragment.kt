/*
 * Shows the signed-in user's records in a paged list with pull-to-refresh and scroll-triggered
 * loading of older entries. It uses a view model shared with the activity. A fetch with a null
 * date loads the first page. A fetch with the last record's trainingAt loads the next page. One
 * LiveData observer decides whether results replace or extend the adapter rows. Clicks and record
 * actions are passed up to the parent RecordTopFragment, or go to the run-start navigation action.
 * EventBus registration is tied to the view's lifecycle, so every StartRunOverviewUpdateEvent
 * received while the view exists reloads the list from the first page.
 */
package cn.peltetro.rq.page.record

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordListBinding
import runevent.StartRunOverviewUpdateEvent
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showLoginDialog
import app.format.NetworkUtils
import app.navigation.NavActions
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.record.list.RecordOfListModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.record.RecordListViewModel
import com.peltetro.peltetro.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import records.RecordListAdapter

class RecordListFragment : BaseFragment(), RecordListAdapter.RecordListListener {
    private var adapter: RecordListAdapter? = null
    private var _binding: RecordListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: RecordListViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecordListBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // This undoes the register call made in onViewCreated. Without it, a recreated view would
        // register a second time and EventBus would reject it.
        EventBus.getDefault().unregister(this)
        // The view model lives with the activity, so its training date would otherwise carry over
        // into the next view of this fragment.
        viewModel.clearTrainingDate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadListEvent(event: StartRunOverviewUpdateEvent) {
        reloadList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerListeners()
        setupViews()

        // Signed-out users get an empty list and no spinner. The null date asks for the first
        // page.
        if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoading()
            viewModel.fetchRecordList(null)
        }
    }

    override fun onStartRecording() {
        navigateToAddRecord()
    }

    override fun onMoreRecords() {
        navigateToNewRecord()
    }

    /**
     * Records with a null id are ignored rather than opened.
     */
    override fun onRecordClick(run: RecordOfListModel) {
        run.id?.let {
            openRecord(it.toInt())
        }
    }

    private fun navigateToNewRecord() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        val navController = findNavController()
        val action = NavActions.startRunAction()
        navController.navigateIfActionExists(action)
    }

    /**
     * If this fragment is hosted by anything other than RecordTopFragment, nothing happens after
     * the login check.
     */
    private fun navigateToAddRecord() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        val parent = parentFragment
        if (parent is RecordTopFragment) {
            parent.openNewRecord()
        }
    }

    private fun openRecord(recordId: Int) {
        val parent = parentFragment
        if (parent is RecordTopFragment) {
            parent.openRecordDetail(recordId)
        }
    }

    private fun addLoadMoreListener() {
        val recyclerView = binding.recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A pending fetch blocks further page requests, so fast scrolling cannot queue
                // duplicate loads.
                val isLoading = viewModel.loading.value ?: false
                if (isLoading) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val adapter = adapter
                if (layoutManager != null && adapter != null) {
                    // Fewer than 10 records is treated as a complete list, so no further page is
                    // requested.
                    if (adapter.getRecords()?.let { it.size < 10 } == true) {
                        return
                    }
                    // This fires when the final adapter position is on screen. For example, with
                    // 12 items it fires when position 11 becomes visible.
                    if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                        if (!NetworkUtils.isNetworkAvailable()) {
                            Toast.makeText(
                                context,
                                R.string.network_error,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        if (adapter.isMoreAvailable()) {
                            val latest = adapter.getRecords()?.last()
                            // The oldest loaded record's trainingAt becomes the cursor for the
                            // next page. If it is null, no request is made.
                            val trainingDate = latest?.trainingAt ?: return
                            // The flag is set before the request so the scroll callbacks that
                            // follow return early. Both observers clear it again.
                            viewModel.setLoading(true)
                            showLoading()
                            viewModel.fetchRecordList(trainingDate)
                        }
                    }
                }
            }
        })
    }

    private fun registerListeners() {
        observeLiveData()
        EventBus.getDefault().register(this)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = RecordListAdapter(this)
        binding.recyclerView.adapter = adapter
        addLoadMoreListener()
    }

    private fun setupSwipeRefresh() {
        binding.refreshLayout.setProgressBackgroundColorSchemeResource(
            R.color.white
        )
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener {
            if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                reloadList()
            } else {
                // Without this, a signed-out user's pull would leave the refresh spinner running
                // forever.
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun observeLiveData() {
        // Tied to viewLifecycleOwner, so the binding accesses below never run after onDestroyView.
        viewModel.recordListLiveData.observe(viewLifecycleOwner) { records ->
            viewModel.setLoading(false)
            val trainingDate = viewModel.trainingDateLiveData.value
            // An empty training date replaces all rows and a non-empty one appends the page. If it
            // is null, the records are dropped and only the loading UI is reset.
            if (trainingDate != null) {
                if (trainingDate.isEmpty()) {
                    adapter?.showRecords(records)
                } else {
                    adapter?.appendRecords(records)
                }
            }
            dismissLoading()
            binding.refreshLayout.isRefreshing = false
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner){
            message ->
            viewModel.setLoading(false)
            dismissLoading()
            binding.refreshLayout.isRefreshing = false
            Log.d(logTag(), "API error: $message")
        }
    }

    fun reloadList() {
        if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            // The list returned by the adapter is cleared in place and the rows are rebuilt, so
            // the old entries disappear before the first page arrives again.
            adapter?.getRecords()?.clear()
            adapter?.rebuildRows()
            viewModel.fetchRecordList(null)
        }
    }

    fun setupViews() {
        setupRecyclerView()
        setupSwipeRefresh()
    }

    fun getAdapter(): RecordListAdapter? {
        return adapter
    }

    companion object {
        fun create(): RecordListFragment {
            return RecordListFragment()
        }
    }
}

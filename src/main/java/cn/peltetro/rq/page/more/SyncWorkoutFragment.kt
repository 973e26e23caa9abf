/*
 * Lists external workout-sync services in a RecyclerView and reacts to taps on them. Tapping
 * "GARMIN_WORKOUT" checks the stored "GARMIN_WORKOUT_ID". A zero id opens the Garmin workout
 * screen, and any other id offers to disconnect that connection. Tapping "SUPPORT_WATCH" opens a
 * product web page in a browser. Confirming a disconnect shows a loading indicator and calls
 * deleteConnect on the ConnectViewModel. The LiveData observer registered in onViewCreated then
 * refreshes the list on success.
 */
package cn.peltetro.rq.page.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SyncWorkoutFragmentBinding
import app.browser.BrowserLauncher
import app.ext.navigateIfActionExists
import app.prefs.PrefHelper
import cn.peltetro.rq.adapter.more.ConnectAdapter
import cn.peltetro.rq.adapter.more.SyncWorkoutAdapter
import cn.peltetro.rq.api.rq_enum.ConnectEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.ConnectViewModel
import com.peltetro.peltetro.R

class SyncWorkoutFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. mBinding throws outside that window.
     */
    private var binding: SyncWorkoutFragmentBinding? = null

    private val mBinding get() = binding!!

    /**
     * Scoped to this fragment, so the ViewModel and its connect result survive view re-creation
     * while the fragment lives.
     */
    val viewModel: ConnectViewModel by viewModels()

    /**
     * Kept as a field so the result observer can refresh all rows after a successful disconnect.
     */
    private var adapter: SyncWorkoutAdapter? = null

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        mBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // Reuses ConnectAdapter's listener interface. Items are identified by plain strings, and
        // any string other than the two handled below is ignored.
        adapter = SyncWorkoutAdapter(object : ConnectAdapter.OnConnectListener {
            override fun onItemClick(connectItem: String) {
                if (connectItem == "GARMIN_WORKOUT") {
                    // An id of 0 means no Garmin workout connection is stored. For example, a
                    // stored id of 42 leads to the disconnect dialog with deleteConnect(42,
                    // GARMIN_WORKOUT).
                    val id = PrefHelper.getInt("GARMIN_WORKOUT_ID", 0)
                    if (id != 0) {
                        showDisconnectDialog(id, ConnectEnum.GARMIN_WORKOUT)
                    } else {
                        findNavController().navigateIfActionExists(
                            SyncWorkoutFragmentDirections
                                .toGarminWorkoutFragment()
                        )
                    }
                } else if (connectItem == "SUPPORT_WATCH") {
                    // Skipped when the fragment is detached, since opening the page needs an
                    // activity.
                    activity?.let {
                        BrowserLauncher.openUrl(
                            it,
                            "https://docs.example/store/all-products/sports-watches"
                        )
                    }
                }
            }
        })
        mBinding.recyclerView.adapter = adapter
        // Tells RecyclerView that adapter content changes do not alter its own size.
        mBinding.recyclerView.setHasFixedSize(true)
    }

    /**
     * Builds the recycler view as part of listener setup, so the adapter and its click listener
     * exist once onViewCreated finishes.
     */
    private fun setupListeners() {
        mBinding.backButton.setOnClickListener { v ->
            goBack(this, v)
        }

        // 设置recycler view adapter
        setupRecyclerView()
    }

    private fun goBack(fragment: SyncWorkoutFragment, v: View) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun showDisconnectDialog(id: Int, connectEnum: ConnectEnum) {
        // No dialog is shown without an activity or while it is finishing, because building and
        // showing it there would fail.
        activity?.let {
            if (it.isFinishing) {
                return
            }

            // Title and message both format connectEnum.getDetail() as their only argument.
            AlertDialog.Builder(it)
                .setTitle(
                    String.format(
                        getString(R.string.disconnect_title),
                        connectEnum.getDetail()
                    )
                )
                .setMessage(
                    String.format(
                        getString(R.string.disconnect_message),
                        connectEnum.getDetail()
                    )
                )
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    showLoading()
                    // The loading indicator is shown before the delete request starts. The
                    // getConnectResult observer dismisses it whether the delete succeeds or fails.
                    viewModel.deleteConnect(id, connectEnum)
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show()
        }
    }

    /******************************* Override start ******************************/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container; the fragment framework
        // attaches the returned root.
        binding = SyncWorkoutFragmentBinding
            .inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. The
        // list is redrawn only on true, but the loading indicator is hidden on every emission.
        viewModel.getConnectResult().observe(viewLifecycleOwner) { connectSuccessful ->
            if (connectSuccessful) { adapter?.notifyDataSetChanged() }
            dismissLoading()
        }
    }

    /******************************* Override end ******************************/

    companion object
}

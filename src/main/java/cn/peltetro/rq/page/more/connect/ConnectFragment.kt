/*
 * Lists the third-party activity services a user can link and handles taps on them: it opens a
 * linking screen, offers sync or unlink for a linked service, or opens a web page. The view model
 * loads and changes connections. Three LiveData results are observed on the view lifecycle, and
 * each one hides the loading indicator. A service counts as linked when its id stored in
 * PrefHelper is non-zero. EventBus events trigger a reload, and a navigation argument can send the
 * user once to the Coros linking screen after the list loads.
 */
package cn.peltetro.rq.page.more.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ConnectFragmentBinding
import app.browser.BrowserLauncher
import app.ext.navigateIfActionExists
import app.prefs.PrefHelper
import cn.peltetro.rq.adapter.more.ConnectAdapter
import cn.peltetro.rq.api.rq_enum.ConnectEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.ConnectViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltetro.peltetro.R
import event.ConnectCorosSuccessEvent
import event.ConnectReloadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectFragment : BaseFragment(), ConnectAdapter.OnConnectListener {
    private var _binding: ConnectFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is nulled when the view
     * is destroyed, so any later access throws.
     */
    private val binding get() = _binding!!
    val viewModel: ConnectViewModel by viewModels()
    val args: ConnectFragmentArgs by navArgs()
    /**
     * Set after the first automatic jump to the Coros screen, so later list results on this
     * fragment instance (for example after reload events) do not push that screen again.
     */
    private var hasNavigated = false

    /**
     * Assigned in setupRecyclerView. The observers use it even though they are registered first,
     * which works because LiveData delivers only once the view lifecycle is started, after
     * onViewCreated has finished.
     */
    lateinit var adapter: ConnectAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ConnectFragmentBinding.inflate(inflater, container, false)
        // Paired with unregister in onDestroyView, so the subscribers below only run while the
        // view and binding exist.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
        // The indicator is shown only while the flag is false or absent. Otherwise the list
        // reloads in the background and is refreshed when the result arrives.
        if (!PrefHelper.getBoolean("HAS_GET_CONNECT", false)) {
            showLoading()
        }
        viewModel.loadConnected()
    }

    // 检查连接的状态是否发生改变
    private fun observeViewModel() {
        observeUiState()
    }

    // Coros 连接成功后提示并重新加载连接列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectCorosSuccessEvent(event: ConnectCorosSuccessEvent) {
        showSnackbar(getString(R.string.connect_coros_success))
        showLoading()
        viewModel.loadConnected()
    }

    // 收到重新加载事件时刷新连接列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectReloadEvent(event: ConnectReloadEvent) {
        showLoading()
        viewModel.loadConnected()
    }

    private fun observeUiState() {
        viewModel.getConnectsResult().observe(viewLifecycleOwner) { connectsSuccessful ->
            if (connectsSuccessful) { adapter.refresh() }
            // Runs on success and on failure, so every showLoading before a load is matched by a
            // dismiss.
            dismissLoading()
            // Checked after every list result, so the automatic Coros jump uses ids stored as of
            // that load.
            promptCorosBinding()
        }

        viewModel.getConnectResult().observe(viewLifecycleOwner) { connectSuccessful ->
            if (connectSuccessful) { adapter.refresh() }
            // A false result leaves the list unchanged and only removes the loading indicator.
            dismissLoading()
        }

        viewModel.getSyncResult().observe(viewLifecycleOwner) { syncSuccessful ->
            if (syncSuccessful) { showSnackbar(getString(R.string.sync_success)) }
            dismissLoading()
        }
    }

    private fun setupViews() {
        binding.connectBackButton.setOnClickListener { handleBackClick(it) }
        setupRecyclerView()
    }

    private fun handleBackClick(view: View){
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun setupRecyclerView() {
        binding.connectRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.connectRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        adapter = ConnectAdapter(this)
        binding.connectRecyclerView.adapter = adapter
    }

    /**
     * Keys are matched as exact strings, and an unknown key or UNDER_ARMOUR does nothing. For
     * example, STRAVA_ID 0 opens the Strava linking screen, while STRAVA_ID 123 opens the sync
     * sheet with 123. Strava alone offers sync. A linked Coros, Garmin or Garmin workout service
     * goes straight to the unlink dialog with its stored id.
     */
    override fun onItemClick(connectItem: String) {
        when (connectItem) {
            "STRAVA" -> {
                val stravaId = PrefHelper.getInt("STRAVA_ID", 0)
                if (stravaId != 0) {
                    showSyncBottomSheet(stravaId, ConnectEnum.STRAVA)
                } else {
                    val action = ConnectFragmentDirections.actionConnectFragmentToStravaFragment()
                    findNavController().navigateIfActionExists(action)
                }
            }

            "COROS" -> {
                val corosId = PrefHelper.getInt("COROS_ID", 0)
                if (corosId != 0) {
                    showDisconnectDialog(corosId, ConnectEnum.COROS)
                } else {
                    val action = ConnectFragmentDirections.actionConnectFragmentToCorosFragment()
                    findNavController().navigateIfActionExists(action)
                }
            }

            "UNDER_ARMOUR" -> {}

            "GARMIN" -> {
                val garminId = PrefHelper.getInt("GARMIN_ID", 0)
                if (garminId != 0) {
                    showDisconnectDialog(garminId ,ConnectEnum.GARMIN)
                } else {
                    val action = ConnectFragmentDirections.actionConnectFragmentToGarminFragment()
                    findNavController().navigateIfActionExists(action)
                }
            }

            "GARMIN_WORKOUT" -> {
                val garminWorkoutId = PrefHelper.getInt("GARMIN_WORKOUT_ID", 0)
                if (garminWorkoutId != 0) {
                    showDisconnectDialog(garminWorkoutId, ConnectEnum.GARMIN_WORKOUT)
                } else {
                    val action = ConnectFragmentDirections.actionConnectFragmentToGarminWorkoutFragment()
                    findNavController().navigateIfActionExists(action)
                }
            }

            "OTHER" -> {
                // The web pages open only while the fragment is attached to an activity. When
                // activity is null the tap is ignored.
                activity?.let { BrowserLauncher.openUrl(it, "https://www.service.example/calendar/upload") }
            }

            "SUPPORT_WATCH" -> {
                activity?.let { BrowserLauncher.openUrl(it, "https://store.service.example/all-products/sports-watches") }
            }

            "HOW_TO_CONNECT" -> {
                activity?.let { BrowserLauncher.openUrl(it, "https://www.service.example/help/watch") }
            }
        }
    }

    private fun promptCorosBinding() {
        // Without this login flag the user is never sent to the Coros screen automatically.
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            return
        }

        val corosId = PrefHelper.getInt("COROS_ID", 0)

        // Example: with COROS_ID 0 and isGoCoros true, the first list result navigates and sets
        // hasNavigated, and later results do nothing. A non-zero COROS_ID never navigates.
        if (corosId == 0 && args.isGoCoros) {
            if (!hasNavigated) {
                hasNavigated = true
                val action = ConnectFragmentDirections.actionConnectFragmentToCorosFragment()
                findNavController().navigateIfActionExists(action)
            }
        }
    }

    private fun showDisconnectDialog(connectId: Int, connectItem: ConnectEnum) {
        // 检查Activity是否可用
        val activity = activity ?: return
        // The dialog builder needs a live activity, so a detached or finishing one means no dialog
        // is shown.
        if (activity.isFinishing) return

        val titleFormat = getString(R.string.disconnect_title)
        // Both format strings take connectItem.getDetail() as their only argument.
        val title = String.format(titleFormat, connectItem.getDetail())

        val messageFormat = getString(R.string.disconnect_message)
        val message = String.format(messageFormat, connectItem.getDetail())

        // OK starts the unlink. Cancel has a null listener, so it only closes the dialog.
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                onDisconnectConfirmed(connectId, connectItem)
            }
            .setNegativeButton(getString(R.string.cancel), null)

        builder.create().show()
    }

    // 解绑运动数据确认
    private fun onDisconnectConfirmed(connectId: Int, connectItem: ConnectEnum) {
        // The indicator is hidden by whichever observed result the deletion produces.
        showLoading()
        viewModel.deleteConnect(connectId, connectItem)
    }


    // 同步运动数据bottomSheet
    private fun showSyncBottomSheet(sportId: Int, connectItem: ConnectEnum) {
        if (activity?.isFinishing == true) return

        // 创建bottomSheet
        val bottomSheetDialog = activity?.let { BottomSheetDialog(it) }
        // Inflated without a parent because it becomes the dialog's content view.
        val view = layoutInflater.inflate(R.layout.dialog_bottom_sync, null)
        bottomSheetDialog?.setContentView(view)


        // Each option dismisses the sheet before acting, so the sheet never stays open behind the
        // loading indicator or the unlink dialog.
        view.findViewById<LinearLayout>(R.id.sync_now_layout).setOnClickListener {
            onSyncNowClicked(bottomSheetDialog, sportId)
        }

        view.findViewById<LinearLayout>(R.id.sync_delete_layout).setOnClickListener {
            onSyncDeleteClicked(bottomSheetDialog, sportId, connectItem)
        }

        view.findViewById<RelativeLayout>(R.id.sync_cancel_layout).setOnClickListener {
            onSyncCancelClicked(bottomSheetDialog)
        }

        activity?.runOnUiThread {
            showBottomSheet(bottomSheetDialog)
        }

        val bottomSheet: FrameLayout = bottomSheetDialog?.findViewById<FrameLayout>(
            R.id.design_bottom_sheet) as FrameLayout
        // Clears the background of the sheet's container so that only the inflated view's own
        // drawing shows.
        bottomSheet.background = null
    }

    private fun onSyncNowClicked(bottomSheetDialog: BottomSheetDialog?, sportId: Int){
        bottomSheetDialog?.dismiss()
        showLoading()
        viewModel.postSync(sportId)
    }

    /**
     * The stored Strava id is passed on as the connection id, so unlinking from the sheet uses the
     * same confirmation dialog as the other services.
     */
    private fun onSyncDeleteClicked(bottomSheetDialog: BottomSheetDialog?, sportId: Int, connectEnum: ConnectEnum){
        bottomSheetDialog?.dismiss()
        showDisconnectDialog(sportId, connectEnum)
    }

    private fun onSyncCancelClicked(bottomSheetDialog: BottomSheetDialog?){
        bottomSheetDialog?.dismiss()
    }

    /**
     * Nothing is shown when the dialog could not be created because no activity was available.
     */
    private fun showBottomSheet(bottomSheetDialog: BottomSheetDialog?) {
        bottomSheetDialog?.let {
            bottomSheetDialog.show()
        }
    }
}

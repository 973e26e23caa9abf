/*
 * Shows a paged list of the signed-in user's notifications, fetches further pages as the list is
 * scrolled to its bottom, and routes a tapped notification to a record, an in-app page or an
 * external URL. onViewCreated registers the observers before building the views, then starts the
 * first load. The view model publishes each page through LiveData, and the list observer appends
 * it to the adapter. The shared loading flag and adapter.loaded together gate requests, so only
 * one page is fetched at a time and paging stops once a page comes back short. On Android 13 and
 * later the notification permission is requested after that first load starts.
 */
package cn.peltetro.rq.page.me

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.NotificationAdapter
import app.browser.BrowserLauncher
import cn.peltetro.rq.api.model.NotificationModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.more.NotificationViewModel
import com.peltetro.peltetro.R
import app.binding.NotificationFragmentBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.openAppSettings
import app.ext.showInfoDialog
import app.navigation.NavActions
import app.format.NetworkUtils
import app.prefs.PrefHelper

class NotificationFragment : BaseFragment(), NotificationAdapter.OnNotificationListener {

    private var _binding: NotificationFragmentBinding? = null
    /**
     * Non-null view of _binding that throws if read outside the span from onCreateView to
     * onDestroyView.
     */
    private val binding get() = _binding!!

    val viewModel: NotificationViewModel by viewModels()
    lateinit var adapter: NotificationAdapter
    /**
     * True while a page request is outstanding. It is set before the initial and load-more
     * requests and cleared by either observer, so repeated scroll events do not queue duplicate
     * requests.
     */
    var loading = false

    /** Set while the offline dialog has been shown and the network has not come back since. */
    private var networkErrorShown = false

    /**
     * A denial only produces a snackbar; nothing asks again here.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!it) {
                Log.d(logTag, "not granted")
                showSnackbar("未允許通知權限")
            }
        }

    /**
     * Does nothing when the permission is already held. When the system reports that a rationale
     * is due, it shows the dialog leading to app settings instead of prompting directly.
     */
    private fun requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                Log.d(logTag, "shouldShowRequestPermissionRationale")
                showPermissionRationaleDialog()
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                Log.d(logTag, "requestPermissionLauncher.launch")
            }
        }
    }

    private fun navigateToRecord(recordId: Int) {
        val directions = NavActions.recordDetailAction(recordId)
        findNavController().navigateIfActionExists(directions)
    }

    private fun setupLoadMore() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 重複檢查
                if (loading) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return

                // 若回傳資料數目<15 則取消滾動偵測
                adapter.notifications?.let {
                    // This checks the size of the whole accumulated list, not the last page. For
                    // example, with 9 items in total, loaded is cleared and no request is made.
                    if (it.size < 15) {
                        adapter.loaded = false
                        return
                    }
                }
                // 觸底時加載數據
                if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    // 無網路時彈窗提醒
                    if (NetworkUtils.isNetworkAvailable()) {
                        // Resetting the flag lets the offline dialog appear again after the next
                        // loss of connectivity.
                        networkErrorShown = false
                        // 仍有資料可加載時
                        if (adapter.loaded) {
                            // The id of the last shown notification is the cursor for the next
                            // page. If the list, its last item or the id is null, nothing is
                            // requested and loading stays false.
                            adapter.notifications?.last()?.id?.toInt()?.let {
                                loading = true
                                showLoading()
                                viewModel.loadNotifications(it)
                            }
                        }
                    } else if (!networkErrorShown) {
                        // The flag keeps every further scroll event while offline from opening
                        // another dialog.
                        networkErrorShown = true
                        showInfoDialog(context?.getString(R.string.network_error), null)
                    }
                }
            }
        })
    }

    private fun setupClickListeners() {
        binding.emptyOnlineCoachButton.run {
            setOnClickListener { openOnlineCourse(it) }
        }
        binding.backButton.setOnClickListener { handleBackClick(it) }
    }

    private fun initObservers() {
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@NotificationFragment.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
        }
        adapter = NotificationAdapter(this)
        binding.recyclerView.adapter = adapter
        // This comes after the adapter is assigned, because the listener reads the adapter on each
        // scroll.
        setupLoadMore()
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.run {
            setProgressBackgroundColorSchemeResource(R.color.white)
            setColorSchemeResources(R.color.greenRQ)
            setOnRefreshListener { onRefresh() }
        }
    }

    // setup View
    private fun setupViews() {
        setupRecyclerView()
        setupClickListeners()
        setupSwipeRefresh()
    }

    private fun openOnlineCourse(view: View) {
        activity?.let { BrowserLauncher.openUrl(it, "https://www.sample.example/course/online") }
    }

    private fun handleBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Empties the shown list and asks for the first page with a null cursor. The list observer
     * then appends the result to the emptied adapter.
     */
    private fun onRefresh() {
        showLoading()
        adapter.notifications?.clear()
        adapter.notifyDataSetChanged()
        viewModel.loadNotifications(null)
    }

    // observeViewModel
    private fun observeViewModel() {
        // LiveData redelivers its last value to a newly registered observer. When the view is
        // recreated, that value is a page already handled, so the first delivery is dropped if a
        // value existed at registration.
        var skipListReplay = viewModel.notificationListData.value != null
        viewModel.notificationListData.observe(viewLifecycleOwner) { notifications ->
            if (skipListReplay) {
                skipListReplay = false
                return@observe
            }
            loading = false
            // A null list fails here. The empty layout is hidden once data arrives and is not made
            // visible again by this code.
            if (notifications!!.isNotEmpty()) {
                binding.emptyLayout.visibility = View.INVISIBLE
            }
            // A full page of 15 keeps paging on, while a page of 14 turns it off until the next
            // refresh.
            adapter.loaded = notifications.size >= 15
            adapter.addNotifications(ArrayList(notifications))
            binding.swipeRefreshLayout.isRefreshing = false
            dismissLoading()
        }
        // This is the same replay skip as for the list, so an earlier error does not reopen its
        // dialog when the view is recreated.
        var skipErrorReplay = viewModel.errorData.value != null
        viewModel.errorData.observe(viewLifecycleOwner) { error ->
            if (skipErrorReplay) {
                skipErrorReplay = false
                return@observe
            }
            loading = false
            binding.swipeRefreshLayout.isRefreshing = false
            dismissLoading()
            Log.d(logTag, "error: $error")
            showInfoDialog("API 錯誤", error)
        }
    }

    /**
     * The parameter list matches DialogInterface.OnClickListener, so it can be passed as a
     * function reference.
     */
    private fun onPermissionScreenSettingsClick(dialog: DialogInterface, which: Int) = openAppSettings()

    private fun showPermissionRationaleDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.please_allow_notification))
                .setMessage(getString(R.string.notification_note))
                .setPositiveButton(getString(R.string.setting), ::onPermissionScreenSettingsClick)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Checks run in order: record, then toPage, then URL, and each successful navigation returns.
     * A record with no toRecordId, or an unknown toPage, falls through to the URL check.
     */
    override fun onNotificationClicked(notification: NotificationModel) {
        // 跳轉至紀錄頁
        if (notification.isRecord == true) {
            notification.toRecordId?.let {
                navigateToRecord(it.toInt())
                return
            }
        }
        // ToPage 參數跳轉至其他頁
        if (notification.toPage != null) {
            when (notification.toPage) {
                "changeFrame" -> {
                    val directions = NavActions.avatarFrameAction()
                    findNavController().navigateIfActionExists(directions)
                    return
                }
                "groupForumTopic" -> {
                    val topic = TopicModel()
                    // Only the id is filled on the otherwise default TopicModel before it is
                    // passed to the post destination.
                    topic.id = notification.pageId
                    val directions = NavActions.postAction(topic, true)
                    findNavController().navigateIfActionExists(directions)
                    return
                }
                else -> Log.d(logTag, "未知的 toPage: ${notification.toPage}")
            }
        }
        // ToUrl 參數開啟外部連結
        if (notification.isUrl == true) {
            activity?.let {
                // toUrl is opened only when its runtime value is a String.
                notification.toUrl?.let { url ->
                    if (url is String) BrowserLauncher.openUrl(it, url)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, which the fragment instance may
        // outlive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        setupViews()

        // The list is loaded and the permission is requested only when the stored login flag is
        // true. Otherwise the screen stays empty and no request is sent.
        if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            loading = true
            showLoading()
            viewModel.loadNotifications(null)
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestNotificationPermission()
        }
    }

    companion object
}

/*
 * Shows one running group's home screen: it takes the group passed in the navigation arguments,
 * reloads it through GroupHomeViewModel, and hands every result to GroupHomeFragmentAdapter, which
 * holds the current GroupModel, the loaded records and topics, and the showLoading paging flag.
 * When the reloaded group says the user is a member, the group's topPlugin decides whether workout
 * records or forum topics fill the list, and a scroll listener requests further pages while the
 * isLoading flag is clear. Adapter and menu callbacks lead to navigation actions, browser pages,
 * share and report-email intents, and confirmation dialogs that call setGroupTop, joinGroup or
 * leaveGroup. Each of these results comes back through LiveData observers, which may reload the
 * home. The order matters: onCreateView inflates the binding and registers with EventBus,
 * onViewCreated builds observers and the adapter before the list and the first request, and
 * onDestroyView resets paging state and unregisters.
 */
package cn.peltetro.rq.page.discover.group

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentGroupHomeBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.ext.showLoginDialog
import app.group.ui.GroupHomeFragmentAdapter
import app.browser.BrowserLauncher
import app.format.NetworkUtils
import app.navigation.NavActions
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.GroupRecordsModel
import cn.peltetro.rq.api.model.discover.group.GroupTopicsModel
import cn.peltetro.rq.api.model.discover.group.JoinStatusModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.discover.group.GroupMenuEnum
import cn.peltetro.rq.api.rq_enum.discover.group.JoinStatusEnum
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.discover.group.GroupHomeViewModel
import cn.peltetro.rq.viewModel.more.FrameViewModel
import com.peltetro.peltetro.R
import app.event.GroupEditEvent
import app.event.GroupReloadEvent
import app.forum.adapter.ForumAdapter.ForumListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 跑步會首頁
 */
class GroupHomeFragment : BaseFragment(), GroupHomeFragmentAdapter.GroupHomeListener {

    // ViewBinding - View 生命週期結束時置 null，避免 Memory Leak。
    private var _binding: FragmentGroupHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Assigned by setupAdapter inside initData; every observer, menu callback and scroll handler
     * reads it, so it must be set before any of them runs.
     */
    lateinit var adapter: GroupHomeFragmentAdapter
    /**
     * Gate for the scroll listener: set true when a records or topics page is requested, set false
     * when groupRecords, groupTopics or error delivers.
     */
    private var isLoading = false

    /**
     * Comes only from the navigation argument in initData; when that argument is null it stays
     * null, so initRequest and the top/sync confirmations do nothing and the WORKOUT menu falls
     * back to 0.
     */
    private var groupId: Int? = null

    /**
     * Fragment-scoped, so it outlives the view; that is why onDestroyView resets its page offset
     * by hand.
     */
    val groupViewModel: GroupHomeViewModel by viewModels()
    private val frameViewModel: FrameViewModel by viewModels()

    val navArgs: GroupHomeFragmentArgs by navArgs()

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGroupHomeBinding.inflate(inflater, container, false)
        // EventBus 註冊：接收跑步會編輯事件。
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must come first: it creates the adapter that setupRecyclerView attaches and
        // sets the groupId that initRequest needs.
        initData()
        initViews()
        initRequest()
    }

    private fun initViews() {
        setupRecyclerView()
        setupBackButton()
        setupToolbar()
    }

    private fun initRequest() {
        groupId?.also { id ->
            showLoading()
            groupViewModel.loadGroupHome(id.toInt())
        }
    }

    private fun initData() {
        // Observers are added before the adapter exists, but LiveData delivers only once the view
        // lifecycle is at least STARTED, which is after onViewCreated has assigned the adapter.
        observeViewModel()
        setupAdapter()

        // 載入跑步會資料
        with(binding) {
            // Shows the passed model at once, so the title and header appear before the network
            // reload replaces them.
            navArgs.groupModel?.also {
                titleTextView.text = it.name
                adapter.setGroup(it)
                groupId = it.id
            }
        }
    }

    /**
     * 觀察 ViewModel 變化
     */
    private fun observeViewModel() {

        // Last step of the frame chain: after frames are saved, the whole list is redrawn so rows
        // can pick them up.
        frameViewModel.didSaveFramesData.observe(viewLifecycleOwner) { didSave ->
            // saveFrames() 執行結果回傳
            if (didSave) {
                adapter.notifyDataSetChanged()
            }
        }

        // Middle step of the frame chain: the fetched frames are copied into an ArrayList and
        // passed to downloadFrameImages.
        frameViewModel.framesData.observe(viewLifecycleOwner) { res ->
            // fetchFrames() 執行結果回傳
            frameViewModel.downloadFrameImages(ArrayList(res))
        }

        // Any emission, whatever its value, starts fetchFrames, the first step of the frame chain.
        groupViewModel.needGetFrame.observe(viewLifecycleOwner, {
            frameViewModel.fetchFrames()
        })

        groupViewModel.apply {
            groupTopics.observe(viewLifecycleOwner) { model: GroupTopicsModel ->
                setLoading(false)
                // Mirrors the server's hasMoreTopics; the scroll listener only requests pages
                // while showLoading is true.
                adapter.showLoading = model.hasMoreTopics
                adapter.addGroupTopics(model)
            }

            // Result of setGroupTop: other screens are told to reload, the adapter's group is
            // patched in place and set again so the header redraws, and the spinner shown by the
            // confirmation handlers is dismissed.
            isTop.observe(viewLifecycleOwner) { isTop: Boolean ->
                EventBus.getDefault().post(GroupReloadEvent())
                adapter.getGroup()?.also { model ->
                    model.isTop = isTop
                    adapter.setGroup(model)
                }
                dismissLoading()
                showSnackbar(getString(R.string.successfully_modified))
            }

            // 取得一般連結
            dynamicLink.observe(viewLifecycleOwner) { url: String ->
                dismissLoading()

                // The spinner from onGroupReport is dismissed either way; an empty link just opens
                // no share sheet.
                if (url.isNotEmpty()) {
                    startShareIntent(url)
                }
            }

            // 跑步會訓練訊息
            groupRecords.observe(viewLifecycleOwner) { model: GroupRecordsModel ->
                setLoading(false)
                // New records are appended to the adapter's list, and hasMoreRecords decides
                // whether scrolling may ask for more.
                adapter.showLoading = model.hasMoreRecords
                adapter.addRecords(model.records)
            }

            // 跑步會加入
            joinStatus.observe(viewLifecycleOwner) { joinGroup ->
                if (joinGroup.joinStatus != null) {
                    // Reloading the home lets the groupHome observer re-check membership, so a
                    // newly joined user gets records or topics.
                    EventBus.getDefault().post(GroupReloadEvent())
                    // 重新加載跑步會首頁
                    adapter.getGroup()?.id?.also { id: Number ->
                        groupViewModel.loadGroupHome(id.toInt())
                    }
                }
            }

            // 跑步會加入狀態
            joinStatus.observe(viewLifecycleOwner) { model: JoinStatusModel ->
                model.joinStatus?.also {
                    // Reloads by the adapter's current group id, not the groupId field, whenever a
                    // non-null status arrives.
                    adapter.getGroup()?.id?.also { id: Number ->
                        groupViewModel.loadGroupHome(id.toInt())
                    }
                }
            }

            // 跑步會首頁
            groupHome.observe(viewLifecycleOwner) { model: GroupModel ->
                binding.titleTextView.text = model.name
                // Replaces the navigation-argument copy; isMember below reads joinStatus from this
                // fresh model.
                adapter.setGroup(model)
                // Queued on the view's message queue, so the spinner closes after the current
                // main-thread work, including the adapter update.
                binding.recyclerView.post {
                    dismissLoading()
                }
                // Only MEMBER, ADMIN and OWNER load list content; visitors and in-review users see
                // the header alone.
                if (isMember()) {
                    adapter.getGroup()?.also { group ->
                        group.id?.also { id ->
                            // 上方 plugin in GroupModel
                            when (group.topPlugin) {
                                "activity" -> {
                                    // Null cursors ask for the first page; later pages pass the
                                    // last record's userId and trainingAt through loadMoreRecords.
                                    groupViewModel.loadGroupRecords(id.toInt(), null, null)
                                }
                                "forum" -> {
                                    // Uses the shared offset, which is 0 after onDestroyView and
                                    // grows by 10 with each scroll page.
                                    groupViewModel.loadGroupTopics(id.toInt(), offset = groupViewModel.page)
                                }
                                // A null or unrecognised plugin falls back to workout records, the
                                // same as "activity".
                                null -> groupViewModel.loadGroupRecords(id.toInt(), null, null)
                                else -> groupViewModel.loadGroupRecords(id.toInt(), null, null)
                            }
                        }
                    }
                }
            }

            // Clearing isLoading lets a later scroll retry the page that failed.
            error.observe(viewLifecycleOwner) { error: String ->
                setLoading(false)
                dismissLoading()
                Log.d(logTag, "API error: $error")
                showInfoDialog("API 錯誤", error)
            }
        }
    }

    /**
     * 設定 Toolbar
     */
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.also { activity ->
            activity.setSupportActionBar(binding.toolbar)
            // The layout's own backButton handles going back, so the toolbar shows no up arrow.
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            // Without this call, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would
            // not be invoked.
            setHasOptionsMenu(true)
            context?.also { context ->
                binding.toolbar.overflowIcon?.setTint(ContextCompat.getColor(context, R.color.greenRQ))
            }
        }
    }

    /**
     * 準備 Menu 顯示
     */
    override fun onPrepareOptionsMenu(menu: Menu){
        super.onPrepareOptionsMenu(menu)

        // Edit is shown only for OWNER or ADMIN; a null group, a null status or an unknown status
        // (findByStatus returns null) leaves the item as the menu resource declares it.
        adapter.getGroup()?.apply {
            joinStatus?.also { joinStatus ->
                when (JoinStatusEnum.findByStatus(joinStatus.toInt())) {
                    JoinStatusEnum.OWNER, JoinStatusEnum.ADMIN -> menu.findItem(R.id.edit_action).isVisible = true
                    null -> {}
                    else -> menu.findItem(R.id.edit_action).isVisible = false
                }
            }
        }
    }

    /**
     * 建立 Menu
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.group_menu, menu)
    }

    /**
     * Menu 點擊處理
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Edit: level 3 opens the web edit screen by id, and any other level or a null level opens
        // the native edit screen with the whole model; a group without an id does nothing.
        when (menuItem.itemId) {
            R.id.edit_action -> {
                adapter.getGroup()?.also { model: GroupModel ->
                    model.id?.also { id ->
                        model.level?.also { level ->
                            when (level) {
                                1 -> {
                                    val action =
                                        GroupHomeFragmentDirections.actionGroupHomeFragmentToGroupEditFragment(model)
                                    findNavController().navigateIfActionExists(action)
                                }
                                3 -> {
                                    val action =
                                        GroupHomeFragmentDirections.actionGroupHomeFragmentToGroupEditWebFragment(id.toInt())
                                    findNavController().navigateIfActionExists(action)
                                }
                                else -> {
                                    val action =
                                        GroupHomeFragmentDirections.actionGroupHomeFragmentToGroupEditFragment(model)
                                    findNavController().navigateIfActionExists(action)
                                }
                            }
                        } ?: run {
                            val action =
                                GroupHomeFragmentDirections.actionGroupHomeFragmentToGroupEditFragment(model)
                            findNavController().navigateIfActionExists(action)
                        }
                    }
                }
            }
            // Report builds a pre-filled email about the adapter's current group; nothing happens
            // before a group is set.
            R.id.report_action -> {
                adapter.getGroup()?.also { model: GroupModel ->
                    sendReportEmail(model)
                }

            }
        }

        return super.onOptionsItemSelected(menuItem)
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            // Goes through the dispatcher so any registered back callbacks get the event before
            // default handling.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * 設置 RecyclerView
     */
    private fun setupRecyclerView() {

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // Requires setupAdapter to have run already, which initData guarantees.
        binding.recyclerView.adapter = adapter
        setupLoadMoreListener()
    }

    /**
     * 設置 RecyclerView 下拉加載更多的監聽器
     */
    private fun setupLoadMoreListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // onScrolled fires for every scroll step, so without this check one fling could
                // send the same page request several times.
                if (isLoading()) {
                    return
                }

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
                layoutManager.findLastVisibleItemPosition().let { lastVisibleItemPosition ->

                    val isAtBottom = run {
                        // Example: with 25 items, the list is at the bottom only when position 24
                        // is the last one visible.
                        lastVisibleItemPosition == (adapter.itemCount - 1)
                    }

                    if (!isAtBottom) {
                        return
                    }

                    // Network
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showSnackbar(getString(R.string.network_error))
                        return
                    }

                    // showLoading false means the server reported no more records or topics.
                    if (adapter.showLoading) {
                        // A null id or null topPlugin stops here without loading, unlike the first
                        // load, which falls back to records for a null plugin.
                        adapter.getGroup()?.also { model ->
                            model.id?.also { id ->
                                model.topPlugin?.also { plugin ->
                                    when (plugin) {
                                        "activity" -> {
                                            val records = adapter.records ?: return
                                            // A first page with fewer than 10 items (e.g. 7) is
                                            // treated as everything there is, so no further page
                                            // is requested.
                                            if (records.size < 10) return
                                            loadMoreRecords()
                                        }
                                        "forum" -> {
                                            val topics = adapter.getTopics() ?: return
                                            if (topics.size < 10) return
                                            // The offset moves before the request, e.g. 0 → 10 →
                                            // 20, so each request asks for the next block of 10.
                                            groupViewModel.page += 10
                                            setLoading(true)
                                            groupViewModel.loadGroupTopics(id.toInt(), offset = groupViewModel.page)
                                        }
                                        else -> {
                                            // Any plugin other than "activity" or "forum" pages
                                            // records, matching the first-load fallback.
                                            loadMoreRecords()
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        })
    }

    private fun setupAdapter() {
        // Forum taps coming through ForumListener navigate in-app to the post screen, while the
        // GroupHomeListener.onTopicClick override below opens the topic in a browser.
        adapter = GroupHomeFragmentAdapter(
            groupHomeListener = this,
            forumListener = object : ForumListener {
                override fun onTopicClick(model: TopicModel) {
                    Log.d(logTag, "onTopicTap")
                    val action = GroupHomeFragmentDirections.actionGroupHomeFragmentToPostFragment(model)
                    findNavController().navigateIfActionExists(action)
                }
            }
        )
    }

    override fun onRecordClick(record: RecordV2Model) {
        // 導航到訓練評估詳情頁面
        val action = NavActions.recordDetailAction(record.id)
        findNavController().navigateIfActionExists(action)
    }

    override fun onTopicClick(model: TopicModel) {
        activity?.also { activity ->
            model.id?.also { id ->
                val url = "https://www.pace-app.example/group-forum/topic?tid=${id.toInt()}"
                BrowserLauncher.openUrl(activity, url)
            }
        }
    }

    private fun startShareIntent(url: String) {
        val shareIntent = Intent()
        shareIntent.apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        // A null chooser title lets the system use its default heading.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun onGroupClick(model: GroupModel) {
        // Syncing workouts is for VIP only; non-VIP users are offered the upgrade screen instead.
        val isVip = PrefHelper.getBoolean("IS_VIP", false)
        if (!isVip) {
            showPremiumDialog()
        } else {
            // A null isTop shows no dialog.
            model.isTop?.also { isTop: Boolean ->
                if (isTop) {
                    showTurnOffSyncDialog()
                } else {
                    showTurnOnSyncDialog()
                }
            }
        }
    }

    private fun showPremiumDialog() {
        AlertDialog.Builder(context ?: return).apply {
            setTitle(getString(R.string.premium_only))
            setMessage(getString(R.string.go_premium_for_sync))
            setPositiveButton(getString(R.string.go_premium)) { _, _ ->
                navigateToPremium()
            }
            setNegativeButton(getString(R.string.cancel), null)
        }.create().show()
    }

    private fun navigateToPremium() {
        val action = NavActions.upgradeIntroAction()
        findNavController().navigateIfActionExists(action)
    }

    private fun showTurnOnSyncDialog() {
        AlertDialog.Builder(context ?: return).apply {
            setTitle(getString(R.string.turn_on_sync_workout_title))
            setMessage(getString(R.string.turn_on_sync_workout_note))
            // Confirm sits in the negative slot and cancel in the neutral slot; that only sets
            // button placement, and the click handler decides the action.
            setNegativeButton(getString(R.string.turn_on)) { _, _ ->
                onTurnOnSyncConfirmed()
            }
            setNeutralButton(getString(R.string.cancel), null)
        }.create().show()
    }

    /**
     * The isTop observer dismisses this spinner once setGroupTop answers; a null groupId shows
     * nothing and sends nothing.
     */
    private fun onTurnOnSyncConfirmed() {
        groupId?.also { groupId: Number ->
            val id = groupId.toInt()
            showLoading()
            groupViewModel.setGroupTop(groupId = id, isTop = true)
        }
    }

    private fun showTurnOffSyncDialog() {
        AlertDialog.Builder(context ?: return).apply {
            setTitle(getString(R.string.turn_off_sync_workout_title))
            setMessage(getString(R.string.turn_off_sync_workout_note))
            setNegativeButton(getString(R.string.turn_off)) { _, _ ->
                onTurnOffSyncConfirmed()
            }
            setNeutralButton(getString(R.string.cancel), null)
        }.create().show()
    }

    private fun onTurnOffSyncConfirmed() {
        groupId?.also { groupId: Number ->
            val id = groupId.toInt()
            showLoading()
            groupViewModel.setGroupTop(groupId = id, isTop = false)
        }
    }

    /**
     * Uses the adapter's current group rather than the parameter; the dynamicLink observer later
     * dismisses the spinner and opens the share sheet.
     */
    override fun onGroupReport(group: GroupModel) {
        adapter.getGroup()?.also { model ->
            showLoading()
            groupViewModel.publishTimelineLink(model)
        }
    }

    /**
     * Without an email app, startActivity throws ActivityNotFoundException, which is caught and
     * shown as a snackbar.
     */
    private fun sendReportEmail(model: GroupModel) {
        val intent = buildFeedbackEmailIntent(model)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Fallback: 若找不到 Email 客戶端
            showSnackbar("Need email clients installed.")
        }
    }

    private fun buildFeedbackEmailIntent(group: GroupModel): Intent {
        val emailTo = "support@pace-app.example"
        // A group without an id is reported as 0.
        val groupId = group.id?.toInt() ?: 0

        val appName = "PaceApp"
        val appVersion = "3.26.11"
        val deviceModel = Build.MODEL
        val deviceManufacturer = Build.MANUFACTURER
        val emailAddress = PrefHelper.getString("EMAIL", "")
        val userId = PrefHelper.getInt("USER_ID", 0)
        // The leading blank lines leave room for the user to type above the separator, and the
        // lines below carry group, device, app and account details read from preferences.
        val emailBody = "\n            \n            \n            \n        ==========\n        GroupId: $groupId\n        Android Version: ${Build.VERSION.RELEASE}\n        App Name: $appName\n        App Version: $appVersion\n        Device Info: $deviceManufacturer $deviceModel\n        Email: $emailAddress\n        userId: $userId"

        return Intent(Intent.ACTION_SENDTO).apply {
            // A mailto URI with ACTION_SENDTO limits the chooser to email apps; the recipient goes
            // in EXTRA_EMAIL.
            data = Uri.parse("mailto:")  // 確保這個 Intent 只被電子郵件應用處理
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
            // The group name is added to the subject when present.
            val emailSubject = group.name?.let { "[App] 檢舉群組－${it}" } ?: "[App] 檢舉群組"
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }
    }

    /**
     * Requires login, then offers to remove the group from the top when isTop is true or to pin it
     * when false; a null isTop does nothing.
     */
    override fun onGroupLeave(model: GroupModel) { // 設為最上層
        val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
        if (!isLogin) {
            showLoginDialog()
        } else {
            model.isTop?.also { isTop ->
                if (isTop) {
                    showCancelTopDialog()
                } else {
                    showTopGroupDialog()
                }
            }
        }
    }

    private fun showCancelTopDialog() {
        // Non-VIP users get a dialog with a title only, since setMessage(null) shows no body.
        val message = if (PrefHelper.getBoolean("IS_VIP", false)) {
            getString(R.string.cancel_top_group_note)
        } else null

        AlertDialog.Builder(context ?: return).apply {
            setTitle(getString(R.string.cancel_top_group_title))
            setMessage(message)
            setNegativeButton(getString(R.string.cancel_top_group)) { _, _ ->
                onCancelTopConfirmed()
            }
            setNeutralButton(getString(R.string.cancel), null)
        }.create().show()
    }

    private fun onCancelTopConfirmed() {
        groupId?.also { groupId: Number ->
            val id = groupId.toInt()
            showLoading()
            groupViewModel.setGroupTop(groupId = id, isTop = false)
        }
    }

    private fun showTopGroupDialog() {
        AlertDialog.Builder(context ?: return).apply {
            setTitle(getString(R.string.top_group_title))
            setMessage(getString(R.string.top_group_note))
            setNegativeButton(getString(R.string.top_group)) { _, _ ->
                onTopGroupConfirmed()
            }
            setNeutralButton(getString(R.string.cancel), null)
        }.create().show()
    }

    private fun onTopGroupConfirmed() {
        groupId?.also { groupId: Number ->
            val id = groupId.toInt()
            showLoading()
            groupViewModel.setGroupTop(groupId = id, isTop = true)
        }
    }

    override fun onGroupSettings(group: GroupModel) {
        val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
        if (!isLogin) {
            showLoginDialog()
        } else {
            // Subscription groups always go to the purchase web page, whatever their join status.
            if (group.isSubscription) {
                activity?.also { context ->
                    group.id?.also { id ->
                        val url = "https://www.pace-app.example/group/purchase/${id.toInt()}"
                        BrowserLauncher.openUrl(context, url)
                    }
                }
            } else {
                // VISITOR sends a join request and IN_REVIEW withdraws the pending one through
                // leaveGroup; MEMBER, ADMIN, OWNER and unknown statuses do nothing here. Results
                // arrive through the joinStatus observers.
                group.joinStatus?.also {
                    when (JoinStatusEnum.findByStatus(it.toInt())) {
                        JoinStatusEnum.VISITOR -> {
                            group.id?.also { id ->
                                val intId = id.toInt()
                                showLoading()
                                val params = HashMap<String, Any>()
                                // Falls back to user id 0 when no id is stored.
                                params["userId"] = PrefHelper.getInt("USER_ID", 0)
                                params["groupId"] = intId
                                groupViewModel.joinGroup(params)
                            }
                        }
                        JoinStatusEnum.IN_REVIEW -> {
                            group.id?.also { id ->
                                val intId = id.toInt()
                                showLoading()
                                groupViewModel.leaveGroup(intId)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Every entry except ABOUT requires login first; entries with no branch are ignored.
     */
    override fun onMenuSelected(groupMenu: GroupMenuEnum) {

        when (groupMenu) {
            GroupMenuEnum.FORUM -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                // The model may be null here if the group has not been set yet.
                val action = GroupHomeFragmentDirections.actionGroupHomeFragmentToForumListFragment(
                    model = adapter.getGroup()
                )
                findNavController().navigateIfActionExists(action)
            }

            GroupMenuEnum.RANK -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                // Opens the ranking page for the current group in a browser through
                // openGroupWebPage.
                openGroupWebPage(url = "group/ranking")
            }

            GroupMenuEnum.MEMBER -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                adapter.getGroup()?.also { model: GroupModel ->
                    model.id?.also { id ->
                        val action =
                            GroupHomeFragmentDirections.actionGroupHomeFragmentToGroupMemberWebFragment(id.toInt())
                        findNavController().navigateIfActionExists(action)
                    }
                }
            }

            GroupMenuEnum.ABOUT -> {
                adapter.getGroup()?.also { model: GroupModel ->
                    val action =
                        GroupHomeFragmentDirections.actionGroupHomeFragmentToGroupAboutFragment(model)
                    findNavController().navigateIfActionExists(action)
                }
            }

            GroupMenuEnum.VIDEO -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                adapter.getGroup()?.also { model: GroupModel ->
                    model.id?.also { id ->
                        val action =
                            GroupHomeFragmentDirections.actionGroupHomeFragmentToMoreNewsFragment(
                                newsType = NewsTypeEnum.VIDEO,
                                isFromGroup = true,
                                groupId = id.toInt()
                            )
                        findNavController().navigateIfActionExists(action)
                    }
                }
            }

            GroupMenuEnum.WORKOUT -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                // Missing values fall back to id 0 and join status 0, and the default date may be
                // null.
                val id = groupId?.toInt() ?: 0

                val joinStatus = adapter.getGroup()?.joinStatus ?: 0
                val date = adapter.getGroup()?.workoutDefaultDate
                val action =
                    GroupHomeFragmentDirections.actionGroupHomeFragmentToGroupWorkoutFragment(id, joinStatus, date)
                findNavController().navigateIfActionExists(action)
            }

            else -> {}
        }
    }

    /**
     * The path segment and the group id are added to the site base, e.g. "group/ranking" with id
     * 42 ends in "group/ranking/42"; nothing opens without an activity, a group or an id.
     */
    private fun openGroupWebPage(url: String) {
        activity?.also { activity ->
            adapter.getGroup()?.also { model ->
                model.id?.also { id ->
                    val url = "https://www.pace-app.example/$url/${id.toInt()}"
                    BrowserLauncher.openUrl(activity, url)
                }
            }
        }
    }

    /**
     * A null group, a null status or a status outside MEMBER, ADMIN and OWNER all count as not a
     * member.
     */
    private fun isMember(): Boolean {
        var isMember = false
        adapter.getGroup()?.also { model ->
            model.joinStatus?.also { status ->
                when (JoinStatusEnum.findByStatus(status.toInt())) {
                    JoinStatusEnum.MEMBER, JoinStatusEnum.ADMIN, JoinStatusEnum.OWNER -> {
                        isMember = true
                    }
                    else -> {}
                }
            }
        }
        return isMember
    }

    /**
     * Runs on the main thread. Records are cleared first, so the list that the reload's groupHome
     * → loadGroupRecords chain appends to starts empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupEditEvent(event: GroupEditEvent) {
        // 清空資料
        adapter.records?.clear()
        // 重新載入
        adapter.getGroup()?.also { model ->
            model.id?.also { groupId ->
                groupViewModel.loadGroupHome(groupId.toInt())
            }
        }
    }

    /**
     * 解除 EventBus 註冊與釋放 ViewBinding 參考。
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The ViewModel survives the view, so the topic offset is reset here; otherwise a
        // recreated view would start paging from the old offset.
        groupViewModel.page = 0
        adapter.records?.clear()
        adapter.getTopics()?.clear()
        // Restores the default so a recreated view may page again until the server says otherwise.
        adapter.showLoading = true
        _binding = null
        // Unregistering last matches the register in onCreateView and stops events from reaching a
        // fragment with no view.
        EventBus.getDefault().unregister(this)
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun loadMoreRecords() {
        // The cursor comes from the last loaded record's userId and trainingAt. Nothing is loaded
        // when the records list is null or empty.
        val record = adapter.records?.lastOrNull() ?: return

        // isLoading is set before the request and cleared by the groupRecords or error observer; a
        // group without an id sends nothing and leaves the flag clear.
        adapter.getGroup()?.also {
            it.id?.also { groupId ->
                isLoading = true
                groupViewModel.loadGroupRecords(
                    groupId = groupId.toInt(),
                    lastUserId = record.userId,
                    lastTrainingAt = record.trainingAt
                )
            }
        }
    }
}

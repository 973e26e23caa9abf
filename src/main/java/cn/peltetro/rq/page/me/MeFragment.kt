/*
 * Shows the "me" tab: a profile header with name, avatar, frame, runlevel, badge and notification
 * bell, above a RecyclerView driven by MeAdapter. Row taps in the adapter call back into this
 * fragment, which routes them to navigation actions, browser pages, dialogs or image saving. Data
 * comes from the activity-scoped MeViewModel through its meData and errorData LiveData, which
 * fetchMe refreshes on resume, on pull-to-refresh, on profile events and on logout. Most header
 * values are read back from PrefHelper rather than from the model. The binding, EventBus
 * registration, recycler listener and bell badge are created in onCreateView/onViewCreated and
 * released in onDestroyView, and the "IS_LOGIN_3" preference gates actions that need a signed-in
 * user.
 */
package cn.peltetro.rq.page.me

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MeAdapter
import app.browser.BrowserLauncher
import cn.peltetro.rq.api.model.me.MeModel
import cn.peltetro.rq.api.model.me.MeRecordModel
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.bean.NewestRecord
import cn.peltetro.rq.database.AsyncDatabaseAccess
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.activity.WatermarkCustomActivity
import cn.peltetro.rq.view.alert.BadgeDialog
import cn.peltetro.rq.view.alert.CurrentRunlevelDialog
import cn.peltetro.rq.view.alert.FitnessStatusDialog
import cn.peltetro.rq.view.dialog.GetRunlevelDialog
import cn.peltetro.rq.viewModel.me.MeViewModel
import cn.peltetro.rq.viewModel.more.FrameViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.peltetro.peltetro.R
import session.UserSession
import app.binding.FragmentMeBinding
import event.ProfileUpdatedEvent
import event.SaveRunnerImageEvent
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.openAppSettings
import app.ext.showInfoDialog
import app.ext.showLoginDialog
import app.format.ImageSaver
import app.format.UnitFormatter
import message.ShowConditionEvent
import app.navigation.NavActions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.PrefHelper
import app.ui.workout.MeRecordViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the listener for MeAdapter rows and for both runlevel dialogs, which are constructed
 * with this fragment passed in.
 */
class MeFragment : BaseFragment(), MeAdapter.OnMeListener, CurrentRunlevelDialog.Listener,
    GetRunlevelDialog.GetRunlevelListener {
    /**
     * [onCreateView]賦值／[onDestroyView]清空
     */
    private var _binding: FragmentMeBinding? = null

    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; after that
     * _binding is null and any access throws.
     */
    private val binding get() = _binding!!

    /**
     * [setupUI]賦值
     */
    private var adapter: MeAdapter? = null
    /**
     * Set by onRecordImageClick to the tapped record photo and read later by both save paths and
     * by SaveRunnerImageEvent, so it holds the last tapped image, not necessarily one still on
     * screen.
     */
    private var recordImageView: ImageView? = null // for saveImageWhenDrawn and saveCurrentRunnerImage
    /**
     * Kept so updateNotificationBadge can detach the previous badge; cleared in onDestroyView
     * because it belongs to the destroyed view's button.
     */
    private var notificationBadge: BadgeDrawable? = null
    /**
     * Activity-scoped, so its login flag, loading state and last profile survive this fragment's
     * view being rebuilt, while FrameViewModel lives only as long as this fragment.
     */
    private val viewModel: MeViewModel by activityViewModels()
    private val frameViewModel: FrameViewModel by viewModels()

    /**
     * Added in setupUI and removed in onDestroyView; only MeRecordViewHolder rows hold a map to
     * clear, and other holder types pass through untouched.
     */
    private val recyclerListener: RecyclerView.RecyclerListener = RecyclerView.RecyclerListener { holder ->
        // when holder recycled, clear its map
        if (holder is MeRecordViewHolder) {
            holder.clearMap()
        }
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts; it is launched only from checkStoragePermission,
     * below Android Q.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) { // granted
                saveCurrentRunnerImage()
            } else { // denied
                Log.d(this.logTag, "not granted")
                showSnackbar("未允許存取權限")
            }
        }

    override fun onFitnessStatusClick() {
        // Signed-in users get no action here; only guests are prompted to log in.
        if (PrefHelper.getBoolean("IS_LOGIN_3", false).not()) {
            showLoginDialog()
        }
    }

    override fun onAdClick() {
        activity?.let {
            // Skips showing the dialog while the host activity is finishing.
            if (it.isFinishing) return
            FitnessStatusDialog.newInstance(false).show(childFragmentManager, FitnessStatusDialog.logTag)
        }
    }

    override fun onUrlClick(url: String) {
        activity?.let { safeActivity ->
            BrowserLauncher.openUrl(safeActivity, url)
        }
    }

    override fun onSentenceClick() {
        if (PrefHelper.getBoolean("IS_LOGIN_3", false).not()) {
            // 未登入跳登入頁面
            showLoginDialog()
            return
        }
        val action = NavActions.startRunAction()
        findNavController().navigateIfActionExists(action)
    }

    override fun onRecordImageClick(imageView: ImageView, model: MeRecordModel) {
        // Remembered before the menu opens so whichever save path the chosen item triggers can
        // read this image afterwards.
        recordImageView = imageView
        context?.let { ctx ->
            val items = getResources().getStringArray(R.array.runner_newest_state_photo_long_click_item)
            val builder = AlertDialog.Builder(ctx)
            builder.setItems(items) { dialog, item ->
                onPhotoActionClick(model, dialog, item)
            }
                .setCancelable(true)
                .create()
                .show()
        }
    }

    /**
     * Used on Android Q and above, where no storage permission is requested. Posting to the view
     * defers the work until after the view's pending layout and drawing. The name is a fixed
     * prefix plus local time as yyyyMMdd_HHmmss, so two saves within the same second get the same
     * name.
     */
    private fun saveImageWhenDrawn() {
        recordImageView?.let { imageView ->
            imageView.post {
                val bitmap = imageView.drawable.toBitmap()
                bitmap?.let { safeBitmap ->
                    // 保存到画廊
                    context?.let { ctx ->
                        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                        val timeStamp = sdf.format(Date())
                        val displayName = "SC_IMAGE_$timeStamp"
                        ImageSaver.saveImageToGallery(ctx, safeBitmap, displayName)
                        showSnackbar(getString(R.string.save_success))
                    }
                }
            }
        }
    }

    override fun onConnectDeviceClick() {
        activity?.let {
            BrowserLauncher.openUrl(it, "https://support.stridecoach.example/docs/app")
        }
    }

    override fun onRecordClick(recordId: Int) {
        val action = NavActions.recordDetailAction(recordId)
        findNavController().navigateIfActionExists(action)
    }

    /**
     * The three dialog choices lead to the connect screen, the personal best screen and the easy
     * run screen, in that order.
     */
    override fun onFirstChoice() {
        openSettings()
    }

    override fun onSecondChoice() {
        val action = NavActions.personalBestAction()
        findNavController().navigateIfActionExists(action)
    }


    override fun onThirdChoice() {
        val action = NavActions.easyRunAction()
        findNavController().navigateIfActionExists(action)
    }

    override fun onBeginClick() {
        // Same login gate as onSentenceClick, but signed-in users go to the connect screen instead
        // of starting a run.
        if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            openSettings()
        } else {
            showLoginDialog()
        }
    }

    override fun onWorkoutClick(model: TodayWorkoutModel) {
        val action = NavActions.workoutDetailAction(model)
        findNavController().navigateIfActionExists(action)
    }

    override fun onSectionClick(url: String) {
        activity?.let {
            BrowserLauncher.openUrl(it, url)
        }
    }

    override fun onArticleClicked() {
        activity?.let { safeActivity ->
            BrowserLauncher.openUrl(safeActivity, "https://www.stridecoach.example/article/single/154")
        }
    }

    private fun openSettings() {
        val action = NavActions.connectAction()
        findNavController().navigateIfActionExists(action)
    }

    /**
     * Item indexes other than 0 and 1 are ignored; a list dialog built with setItems closes itself
     * after a pick, so dialog is not dismissed here.
     */
    private fun onPhotoActionClick(model: MeRecordModel, dialog: DialogInterface, item: Int) {
        when (item) {
            0 -> {
                // 儲存照片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageWhenDrawn()
                } else {
                    checkStoragePermission()
                }
            }
            1 -> {
                openWatermarkEditor(model)
            }
        }
    }

    private fun openWatermarkEditor(model: MeRecordModel) {
        val data = NewestRecord()
        // Each nullable field is converted and copied only when present, so missing values keep
        // NewestRecord's defaults; trainingAt is assigned as is, null included.
        model.id?.toInt()?.let { data.id = it }
        model.speed?.toFloat()?.let { data.avg_speed = it }
        model.distance?.toInt()?.let { data.distance = it }
        model.seconds?.toInt()?.let { data.total_time = it }
        model.runlevel?.toFloat()?.let { data.runlevel = it }
        model.trainingAt.let { data.training_at = it }
        val intent = Intent(context, WatermarkCustomActivity::class.java).apply {
            putExtra("record", data)
        }
        startActivity(intent)
    }

    /**
     * There are three outcomes. If the permission is already granted, the image is saved at once.
     * If the system says a rationale is due, an explanation dialog offers app settings instead of
     * asking again. Otherwise the system prompt is shown, and requestPermissionLauncher's callback
     * finishes the save or reports the denial.
     */
    private fun checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            saveCurrentRunnerImage() // 儲存照片
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.d(this.logTag, "shouldShowRequestPermissionRationale")
            showStoragePermissionRationale()
        } else {
            // You can directly ask for the permission.
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            Log.d(this.logTag, "requestPermissionLauncher.launch")
        }
    }

    private fun showStoragePermissionRationale() {
        context?.let {
            // Cancel only closes the dialog; the positive button leaves for the app's settings
            // page, so a grant made there takes effect only when the user tries the save again.
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.please_allow_access_storage))
                .setMessage(getString(R.string.storage_rationale))
                .setPositiveButton(getString(R.string.setting)) { _, _ ->
                    openAppSettings()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Save path for the pre-Q permission flow and for SaveRunnerImageEvent; it takes the bitmap
     * straight from the remembered view's BitmapDrawable and does nothing if no photo has been
     * tapped yet.
     */
    private fun saveCurrentRunnerImage() {
        recordImageView?.let {
            val bitmap = (it.drawable as BitmapDrawable).bitmap ?: return
            app.common2.ImageSaver.saveBitmap(bitmap)
            showSnackbar(getString(R.string.save_success))
        }
    }

    fun getAdapter(): MeAdapter? {
        return adapter
    }

    /**
     * IS_CONNECT_INSTALL_REGERRER is read before PrefHelper.clear and written back, so it alone
     * survives. Every other preference is wiped and both login flags are forced false. The local
     * database is cleared in the background, and then fetchMe reloads so the observers redraw from
     * the cleared preferences.
     */
    fun logout() {
        val isInstall = PrefHelper.getBoolean("IS_CONNECT_INSTALL_REGERRER", false)
        PrefHelper.clear()
        PrefHelper.putBoolean("IS_CONNECT_INSTALL_REGERRER", isInstall)
        PrefHelper.putBoolean("IS_LOGIN", false)
        PrefHelper.putBoolean("IS_LOGIN_3", false)
        AsyncDatabaseAccess.clearDatabaseAsync()
        viewModel.fetchMe()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The unregister pairs with the register in setupObservers, which runs from onViewCreated;
     * EventBus refuses to register the same subscriber twice, so a recreated view relies on this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(this.logTag, "onDestroyView")
        binding.recyclerView.removeRecyclerListener(recyclerListener)
        notificationBadge = null
        _binding = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMeEvent(event: ProfileUpdatedEvent?) {
        refreshUI()
        viewModel.fetchMe()
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchMe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSaveRunnerImageEvent(event: SaveRunnerImageEvent?) {
        saveCurrentRunnerImage() // 儲存照片
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowConditionEvent(event: ShowConditionEvent?) {
        // Setting loading to true flows through the loading observer, which marks the adapter as
        // logged in and refreshes the FITNESS_STATUS row.
        viewModel.setLoading(true)
    }

    /**
     * LiveData delivers only once the view lifecycle is started, which is after onViewCreated
     * returns, so observers registered before setupUI still find the adapter in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupUI()
        refreshUI()
        // Because this flag lives in the activity-scoped view model, the loading indicator shows
        // only on the first view creation in this activity, and later recreations skip it.
        if (viewModel.isLoggedIn().not()) {
            showLoading()
        }
        viewModel.setLoggedIn(true)
    }

    private fun setupObservers() {
        setViewModel()
        EventBus.getDefault().register(this)
    }

    private fun setViewModel() {
        viewModel.recordDetailData.observe(viewLifecycleOwner) {
            // position is null only while the adapter is unset; only the RECORDS row is redrawn
            // instead of the whole list.
            val position = adapter?.items?.indexOf("RECORDS")
            if (position != null) {
                adapter?.notifyItemChanged(position)
            }
        }

        // Saving frames triggers a profile refetch, whose meData result calls refreshUI and thus
        // loadFrame again.
        frameViewModel.didSaveFramesData.observe(viewLifecycleOwner) {
            viewModel.fetchMe()
        }
        // The frame requested by refreshFrameAndProfile arrives here, and a frame without a bitmap
        // leaves the current image in place.
        frameViewModel.frameData.observe(viewLifecycleOwner) {
            val bitmap = it.image
            if (bitmap != null) {
                binding.frameImageView.setImageBitmap(bitmap)
            }
        }
        frameViewModel.framesData.observe(viewLifecycleOwner) {
            // The list is copied into a new ArrayList before it is handed to the download.
            frameViewModel.downloadFrameImages(ArrayList(it))
        }

        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) {
            adapter?.isLoggedIn = it
            if (it) {
                val index = adapter?.items?.indexOf("FITNESS_STATUS")
                if (index != null) adapter?.notifyItemChanged(index)
            }
        }

        // Every profile result redraws the header, feeds the adapter, replaces the bell badge and
        // stops both the swipe spinner and the loading indicator.
        viewModel.meData.observe(viewLifecycleOwner) {
            refreshUI()
            adapter?.updateModel(it)
            updateNotificationBadge(it) // 更新小鈴鐺
            // 手動重刷
            binding.swipeRefreshLayout.isRefreshing = false
            dismissLoading()
            // Passes whether the profile has a runlevel; the runlevel button reads this back
            // through isRefreshing to choose between GetRunlevelDialog and CurrentRunlevelDialog.
            viewModel.setRefreshing(it.runlevel != null)

            val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
            val hasShow = PrefHelper.getBoolean("HAS_SHOW_GET_RUNLEVEL", false)
            // The dialog appears at most once, because HAS_SHOW_GET_RUNLEVEL stays true until
            // logout's PrefHelper.clear removes it.
            if (isLogin && it.runlevel == null && !hasShow) {
                showGetRunlevelDialog()
                PrefHelper.putBoolean("HAS_SHOW_GET_RUNLEVEL", true)
            }
        }

        viewModel.errorData.observe(viewLifecycleOwner) {
            Log.d(this.logTag, "API error: $it")
            binding.swipeRefreshLayout.isRefreshing = false
            dismissLoading()
            // For example, "logout:Token expired" logs the user out and then shows "Token
            // expired"; other errors only stop the indicators.
            if (it.startsWith("logout:")) {
                val msg = it.removePrefix("logout:")
                logout() // 登入逾時：登出要在提示前
                showInfoDialog("API 錯誤", msg)
            }
        }
    }

    fun setupUI() {
        setNavigation()
        // button
        binding.notificationButton.setOnClickListener {
            val action = NavActions.notificationAction()
            findNavController().navigateIfActionExists(action)
        }
        binding.moreButton.setOnClickListener {
            val action = NavActions.moreAction()
            findNavController().navigateIfActionExists(action)
        }
        binding.avatarImageView.setOnClickListener {
            if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                val action = NotificationFragmentDirections.actionToProfileFragment()
                findNavController().navigateIfActionExists(action)
            } else {
                showLoginDialog()
            }
        }
        // Guests always get CurrentRunlevelDialog; signed-in users whose profile lacks a runlevel
        // get GetRunlevelDialog.
        binding.currentRunlevelButton.setOnClickListener {
            if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                if (viewModel.isRefreshing.not()) {
                    showGetRunlevelDialog()
                } else {
                    showCurrentRunlevelDialog()
                }
            } else {
                showCurrentRunlevelDialog()
            }
        }
        binding.badgeImageView.setOnClickListener {
            openAddRecordDialogs()
        }

        // recyclerView
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        binding.recyclerView.addRecyclerListener(recyclerListener)
        adapter = MeAdapter(this)
        binding.recyclerView.adapter = adapter

        // swipeRefreshLayout
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.greenRQ)
        // The adapter is emptied and rebuilt as logged out before the fetch, and the spinner keeps
        // turning until meData or errorData turns it off.
        binding.swipeRefreshLayout.setOnRefreshListener {
            // 重整畫面：要先把歷史紀錄清空，才能重新撈最新的
            adapter?.apply {
                items.clear()
                isLoggedIn = false
                buildItems()
                notifyDataSetChanged()
            }
            viewModel.fetchMe()
        }
    }

    override fun onNewClick() {
        openFacebook()
    }

    /**
     * getApplicationInfo throws when the package is not installed, so the catch opens the web page
     * with a plain VIEW intent; if the app is installed but disabled, nothing happens. The version
     * code comes from longVersionCode (cut to Int) on P and above, and from versionCode below P.
     * Versions at or above the threshold get the web-page deep link, and older ones get the page
     * deep link.
     */
    private fun openFacebook() {
        activity?.let { safeActivity ->
            try {
                val applicationInfo = safeActivity.packageManager.getApplicationInfo("com.facebook.katana", 0)
                if (applicationInfo.enabled) {
                    val packageInfo = safeActivity.packageManager.getPackageInfo("com.facebook.katana", 0)
                    val versionCode =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                            packageInfo.longVersionCode.toInt()
                        else
                            packageInfo.versionCode
                    val uri = if (versionCode >= 3002850) {
                        Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/StrideCoach")
                    } else {
                        Uri.parse("fb://page/000000000000000")
                    }
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            } catch (e: Exception) {
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/StrideCoach"))
                startActivity(intent)
            }
        }
    }

    /**
     * CurrentRunlevelDialog
     */
    private fun showCurrentRunlevelDialog() {
        // Shown through childFragmentManager, so the dialog is tied to this fragment and is tagged
        // with the dialog's logTag.
        CurrentRunlevelDialog(this).show(childFragmentManager, CurrentRunlevelDialog(this).logTag)
    }

    /**
     * GetRunlevelDialog
     */
    private fun showGetRunlevelDialog() {
        GetRunlevelDialog(this).show(childFragmentManager, GetRunlevelDialog(this).logTag)
    }

    /**
     * BadgeDialog
     */
    private fun openAddRecordDialogs() {
        BadgeDialog().show(childFragmentManager, BadgeDialog().logTag)
    }

    /**
     * Reads only preferences and the frame view model, not meData, so it can run before any fetch
     * has finished.
     */
    private fun refreshUI() {
        refreshFrameAndProfile()
        refreshCurrentRunlevelData()
        refreshBadgeData()
        refreshUserRecord()
    }

    private fun refreshFrameAndProfile() {
        // Frame id is 0 when unset, and the loaded frame comes back through the frameData
        // observer.
        val frameId: Int = PrefHelper.getInt("FRAME_ID", 0)
        frameViewModel.loadFrame(frameId)
        val name: String = PrefHelper.getString("USER_NAME", "")
        if (name.isNotEmpty()) {
            binding.nameTextView.text = name
        } else {
            binding.nameTextView.text = getString(R.string.guest) // 使用者名字
        }
    }

    private fun refreshCurrentRunlevelData() {
        // An unset runlevel shows as 0.0 passed through the same rounding to at most one decimal
        // digit.
        val currentRunlevel: Double = PrefHelper.readDouble("CURRENT_RUNLEVEL", 0.0)
        val runlevelToShow: String = UnitFormatter.roundToMaxDigits(currentRunlevel, 1)
        binding.runlevelTextView.text = runlevelToShow
    }

    private fun refreshBadgeData() {
        val level: Int = PrefHelper.getInt("BADGE_LEVEL", 0)
        // The stored level is used directly as an index, so the unset default 0 picks the first
        // icon; the same drawable serves as placeholder, so the view never goes blank while
        // loading.
        val drawable: Int = UserSession.BadgeIcons.icons[level]
        Glide.with(this).load(drawable).placeholder(drawable).into(binding.badgeImageView)
    }

    private fun refreshUserRecord() {
        val url = PrefHelper.getString("USER_PHOTO_URL", "")
        // Error, fallback and placeholder all use the default picture, so a failed or absent URL
        // still shows it, circle-cropped like loaded photos.
        Glide.with(this).load(url)
            .apply(RequestOptions().error(R.drawable.profile_picture).fallback(R.drawable.profile_picture).placeholder(R.drawable.profile_picture).circleCrop())
            .into(binding.avatarImageView)
    }

    /**
     * Does nothing when notificationCount is null. A count of 0 attaches the badge hidden, and
     * each call replaces the previous badge on the button with a fresh BadgeDrawable.
     */
    private fun updateNotificationBadge(me: MeModel) {
        Log.d(this.logTag, "updateNotificationCount")
        me.notificationCount?.let {
            val count = it.toInt()
            Log.d(this.logTag, "count: $count")
            val imageView: ImageButton = binding.notificationButton
            context?.let {
                val sBadgeDrawable = BadgeDrawable.create(it)
                // With a maximum of three characters, counts above 99 display as "99+".
                sBadgeDrawable.setMaxCharacterCount(3)
                sBadgeDrawable.setNumber(count)
                sBadgeDrawable.setVisible(count >= 1)
                sBadgeDrawable.setBadgeTextColor(Color.WHITE)
                sBadgeDrawable.setBackgroundColor(Color.RED)
                sBadgeDrawable.setVerticalOffset(32)
                sBadgeDrawable.setHorizontalOffset(24)
                // Detaching first keeps repeated profile updates from stacking badges on the
                // button.
                notificationBadge?.let { old -> BadgeUtils.detachBadgeDrawable(old, imageView) }
                BadgeUtils.attachBadgeDrawable(sBadgeDrawable, imageView)
                notificationBadge = sBadgeDrawable
                Log.d(this.logTag, "attachBadgeDrawable")
            }
        }
    }

    private fun setNavigation() {
        val navController = findNavController()
        // These destinations are treated as top level, so the toolbar shows no up arrow on any of
        // them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.meFragment,
                R.id.discoverFragment,
                R.id.recordFragment,
                R.id.analysisFragment,
                R.id.trainingFragment
            )
        )
        // If the layout has no toolbar with this id, navigation is simply not wired.
        view?.findViewById<Toolbar>(R.id.me_toolbar)?.let {
            it.setupWithNavController(navController, appBarConfiguration)
        }
    }
}

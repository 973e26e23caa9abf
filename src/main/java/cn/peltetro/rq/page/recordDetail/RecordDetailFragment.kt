/*
 * Shows one training record: RecordDetailViewModel and FrameViewModel publish LiveData, observers
 * push it into RecordDetailAdapter, and taps in the adapter and in the two dialogs come back
 * through the listener methods. The adapter's VIP, premium and editable flags decide whether fat
 * data, the chart page and the map open directly or sit behind a dialog that offers a one-time
 * rewarded-ad unlock. Map and landscape-chart launches are first queued in the view model and open
 * only once the full record detail is available locally. Photo sharing downloads and writes the
 * image on the IO executor, then returns to the main executor for any UI work. Setup order
 * matters: onCreate reads recordId, onViewCreated registers observers and EventBus before the
 * adapter is built, and onDestroyView undoes those registrations before it drops the binding.
 */
package cn.peltetro.rq.page.recordDetail

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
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
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.laps.RecordDetailAdapter
import app.binding.FragmentRecordDetailBinding
import app.browser.BrowserLauncher
import app.converter.AppExecutors
import event.RecordDetailRefreshEvent
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.openAppSettings
import app.ext.indexOrNull
import app.ext.showInfoDialog
import nav.args.RecordDetailFragmentArgs
import app.navigation.NavActions
import app.prefs.PrefHelper
import app.format.DateHelper
import app.format.ImageSaver
import app.recordlist.RecordMapViewHolder
import cn.peltetro.rq.api.model.record.LapV2Model
import cn.peltetro.rq.api.rq_enum.ChartEnum
import cn.peltetro.rq.api.rq_enum.GoToEnum
import cn.peltetro.rq.api.rq_enum.recordDetail.RecordPrivacyEnum
import cn.peltetro.rq.bean.NewestRecord
import cn.peltetro.rq.database.AsyncDatabaseAccess
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.activity.ChatActivity
import cn.peltetro.rq.page.activity.MapActivity
import cn.peltetro.rq.page.activity.WatermarkCustomActivity
import cn.peltetro.rq.page.activity.recordDetail.ChartLandscapeActivity
import cn.peltetro.rq.view.alert.PowerInfoDialog
import cn.peltetro.rq.view.alert.RecordPhotoDialog
import cn.peltetro.rq.viewModel.RecordDetailViewModel
import cn.peltetro.rq.viewModel.more.FrameViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.peltetro.peltetro.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements three listener interfaces, so the adapter, PowerInfoDialog and RecordPhotoDialog all
 * call back into this fragment. The adapter also holds the VIP, premium and editable flags that
 * the fat, chart, map, notes and power callbacks branch on.
 */
class RecordDetailFragment : BaseFragment(), RecordDetailAdapter.RecordDetailListener,
    PowerInfoDialog.PowerInfoListener, RecordPhotoDialog.RecordPhotoListener {
    companion object

    /**
     * One-shot unlock flags. Each is set by the matching rewarded ad's reward listener, then read
     * and reset in that ad's dismiss callback. isSupportUnlocked is only reset and unlocks no
     * feature.
     */
    var isFatUnlocked = false
    var isSupportUnlocked = false
    var isChartUnlocked = false
    var isMapUnlocked = false

    /**
     * Bitmap picked in the photo menu. It is kept so that onStoragePermissionResult can still save
     * it after the permission request returns asynchronously.
     */
    private var savedBitmap: Bitmap? = null

    /**
     * Single Timer reused by scheduleSupportPrompt. onDestroyView cancels and clears it, so no
     * polling outlives the view.
     */
    private var supportPromptTimer: Timer? = null

    /**
     * Preloaded rewarded ads, one per purpose; rewardedAd is the support ad. Each is set by its
     * load callback, cleared once the ad has shown, and replaced by a new request right away,
     * because a RewardedAd object can be shown only once. Null means nothing is ready to display.
     */
    private var rewardedAd: RewardedAd? = null
    private var rewardedAdForChart: RewardedAd? = null
    private var rewardedAdForMap: RewardedAd? = null
    private var rewardedAdForFat: RewardedAd? = null

    /**
     * Backing field for view binding, valid only between onCreateView and onDestroyView. The
     * binding getter throws outside that window, which is why onDestroyView uses binding before
     * nulling this field.
     */
    private var _binding: FragmentRecordDetailBinding? = null
    val binding: FragmentRecordDetailBinding get() = _binding!!
    /**
     * Created in setupRecyclerView during onViewCreated. Observers registered earlier in
     * initArguments only touch it once LiveData delivers, and delivery waits until the view
     * lifecycle reaches STARTED.
     */
    lateinit var adapter: RecordDetailAdapter
    /**
     * Read from the arguments bundle in onCreate, then replaced in initArguments by args.recordId
     * when that is non-zero. While it is null, every action wrapped in recordId?.let does nothing.
     */
    var recordId: Int? = null
        private set
    val recordViewModel: RecordDetailViewModel by viewModels()
    private val frameViewModel: FrameViewModel by viewModels()
    val args: RecordDetailFragmentArgs by navArgs()

    /**
     * Runs whenever the RecyclerView recycles a holder. The safe cast means only
     * RecordMapViewHolder instances get loadRecordMap called; other holders are ignored.
     */
    private val scrollListener = RecyclerView.RecyclerListener { holder ->
        val vh = holder as? RecordMapViewHolder
        vh?.loadRecordMap()
    }

    /**
     * Registered during construction because the Activity Result API requires registration before
     * the fragment is started. The granted flag goes to onStoragePermissionResult.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { onStoragePermissionResult(it) }

    /**
     * Installs the binding's toolbar as the activity's action bar without an up arrow, tints its
     * overflow icon, and attaches the record menu for the lifetime of the view.
     */
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            // 將 overflow icon 著色成綠色
            context?.let { ctx ->
                binding.toolbar.overflowIcon?.setTint(ContextCompat.getColor(ctx, R.color.greenRQ))
            }
        }

        // Tied to viewLifecycleOwner at RESUMED, so the menu items appear only while the view is
        // resumed and the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.detail_menu, menu)

                // 根據權限狀態設置 menu item 可見性
                menu.findItem(R.id.comment_action).isVisible = adapter.isPremium()
                // Editing, both re-analysis entries and delete are visible only to the record's
                // owner. onCreateMenu runs again on every invalidateMenu call, which is how the
                // isCoach observer refreshes the comment item.
                menu.findItem(R.id.edit_event_action).isVisible = adapter.isEditable()
                menu.findItem(R.id.re_analyze_action).isVisible = adapter.isEditable()
                menu.findItem(R.id.pure_pace_analyze_action).isVisible = adapter.isEditable()
                menu.findItem(R.id.delete_action).isVisible = adapter.isEditable()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.comment_action -> openChat()
                    R.id.delete_action -> showDeleteDialog()
                    R.id.edit_event_action -> navigateToEdit()
                    // Opens this record's page on the site in a Custom Tab through
                    // BrowserLauncher.
                    R.id.web_action -> activity?.let { BrowserLauncher.launchCustomTab(it, "https://www.site.example/calendar/record/$recordId", true) }
                    R.id.share_action -> openShareOptions(false)
                    // Both analysis entries show the loader first. The reAnalyze observer
                    // dismisses it and shows a snackbar only on success. The Boolean argument
                    // selects the pure-pace variant.
                    R.id.re_analyze_action -> {
                        showLoading()
                        recordViewModel.reAnalyze(false)

                    }
                    R.id.pure_pace_analyze_action -> {
                        showLoading()
                        recordViewModel.reAnalyze(true)
                    }
                    else -> return false
                }
                // Returning true marks the item as handled; unknown ids return false so other menu
                // providers can process them.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Observers are registered before recordId takes args.recordId, so observeViewModel hands the
     * view model the id read in onCreate. EventBus registration here pairs with the unregister
     * call in onDestroyView, so a recreated view registers once again after the previous
     * registration has been removed.
     */
    private fun initArguments() {
        observeViewModel()
        // A zero id in the navigation args counts as absent and leaves the value from onCreate in
        // place.
        if (args.recordId != 0) {
            recordId = args.recordId
        }
        EventBus.getDefault().register(this)
        // Starts loading fat data; the fat observer passes the result to the adapter and dismisses
        // the loader.
        recordId?.let { recordViewModel.loadFat(it) }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        // The adapter receives the current recordId and this fragment as its listener, so recordId
        // must already be settled by initArguments.
        adapter = RecordDetailAdapter(recordId, this)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addRecyclerListener(scrollListener)
    }

    /**
     * setupToolbar runs last because the menu callbacks read adapter flags, and setupRecyclerView
     * must have created the adapter first.
     */
    private fun setupViews() {
        setupRecyclerView()
        binding.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        setupToolbar()
    }

    /**
     * Connects each LiveData to the adapter or to a UI action. Observers that end a request call
     * dismissLoading, which pairs with the showLoading call made before that request.
     */
    private fun observeViewModel() {
        recordViewModel.fat.observe(viewLifecycleOwner) {
            adapter.setFatModel(it)
            dismissLoading()
        }
        // A frame save refreshes only the adapter's first row. Newly received frame data is copied
        // into an ArrayList before the image download starts.
        frameViewModel.didSaveFramesData.observe(viewLifecycleOwner) {
            adapter.notifyItemChanged(0)
        }
        frameViewModel.framesData.observe(viewLifecycleOwner) {
            frameViewModel.downloadFrameImages(ArrayList(it))
        }
        // A true needGetFrame triggers fetchFrames, which leads to framesData and then to
        // didSaveFramesData above.
        recordViewModel.needGetFrame.observe(viewLifecycleOwner) {
            if (it) frameViewModel.fetchFrames()
        }
        // Set before the observers below. At this point recordId still holds the value read in
        // onCreate.
        recordViewModel.recordId = recordId
        // Result of fetchFullRecordDetail. A true value opens whatever map or chart screen
        // goToEnum has queued.
        recordViewModel.fullRecordDetail.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it) handlePendingNavigation()
        }
        // Answer to checkFullDownloaded. If the full detail is already local, the queued screen
        // opens now. Otherwise the loader shows and fetchFullRecordDetail runs, and the
        // fullRecordDetail observer above finishes the job.
        recordViewModel.isFullDownloaded.observe(viewLifecycleOwner) {
            if (it) {
                dismissLoading()
                handlePendingNavigation()
            } else {
                recordId?.let { rid ->
                    showLoading()
                    recordViewModel.fetchFullRecordDetail(rid)
                }
            }
        }
        // This observer only shows the loader; the result observers hide it.
        recordViewModel.isShowLoading.observe(viewLifecycleOwner) {
            if (it) showLoading()
        }

        // A successful delete confirms with a snackbar and leaves the screen through the back
        // dispatcher.
        recordViewModel.apiDelete.observe(viewLifecycleOwner) {
            dismissLoading()
            showSnackbar(getString(R.string.delete_success))
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        recordViewModel.apiError.observe(viewLifecycleOwner) {
            dismissLoading()
            // The error value becomes the dialog title, and the dialog has no message.
            showMessageDialog(it, null)
        }
        recordViewModel.reAnalyze.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it) showSnackbar(getString(R.string.analysis_success))
        }
        recordViewModel.dynamicLink.observe(viewLifecycleOwner) {
            dismissLoading()
            // An empty link is ignored; otherwise the link is shared as plain text.
            if (it.isNotEmpty()) shareTextContent(it)
        }

        // A successful privacy change goes straight into sharing, so the choice made in
        // showPrivacyDialog ends in the share flow.
        recordViewModel.changePrivacy.observe(viewLifecycleOwner) {
            if (it) activity?.let { recordViewModel.shareRecord(it) }
        }

        recordViewModel.recordV2Model.observe(viewLifecycleOwner) {
            adapter.setRecord(it)
        }

        // Ads are requested only when isVip is false. The support prompt's timer waits for
        // rewardedAd from this load.
        recordViewModel.isVip.observe(viewLifecycleOwner) {
            adapter.setVip(it)
            if (!it) {
                loadSupportRewardedAd()
                loadChartRewardedAd()
                loadMapRewardedAd()
                loadTheRewardedAdForFat()
            }
        }

        recordViewModel.isCoach.observe(viewLifecycleOwner) {
            // isCoach sets the adapter's premium flag. The menu is rebuilt because the comment
            // item's visibility reads that flag.
            adapter.setPremium(it)
            requireActivity().invalidateMenu() // the comment entry follows it
        }
        // isMyRecord sets the adapter's editable flag, which controls the owner-only menu items
        // and which upgrade dialog appears.
        recordViewModel.isMyRecord.observe(viewLifecycleOwner) { adapter.setEditable(it) }
        recordViewModel.recordFromApi.observe(viewLifecycleOwner) {
            // When the API refresh reports new data, the record is read again from the database,
            // and recordFromDb then delivers it.
            if (it) refreshRecordData()
        }
        // 顯示資料
        recordViewModel.recordFromDb.observe(viewLifecycleOwner) {
            adapter.setRecordEntity(it)
            dismissLoading()
        }
    }

    /**
     * Consumes the queued destination once. Both fields are cleared afterwards, so a later
     * delivery of fullRecordDetail or isFullDownloaded finds nothing to open. CHART_LANDSCAPE with
     * a null chartEnum opens nothing.
     */
    private fun handlePendingNavigation() {
        recordViewModel.goToEnum?.let {
            when (it) {
                GoToEnum.MAP -> openMap()
                GoToEnum.CHART_LANDSCAPE -> recordViewModel.chartEnum?.let { type -> openChartLandscape(type) }
            }
        }
        recordViewModel.goToEnum = null
        recordViewModel.chartEnum = null
    }

    override fun onSummaryClick() { openChat() }
    /**
     * VIP or premium users fetch fat data directly behind the loader. The owner without access
     * gets the premium dialog with an ad option; anyone else gets the upgrade dialog, which offers
     * only the ad option.
     */
    override fun onShareTap() {
        Log.d(logTag(this), "onShowFatTap")
        if (adapter.isVip() || adapter.isPremium()) {
            Log.d(logTag(this), "call API for Fat")
            recordId?.let {
                showLoading()
                recordViewModel.fetchFat(it)
            }
        } else {
            if (adapter.isEditable()) {
                showFatPremiumDialog()
            } else showFatUpgradeDialog()
        }
    }

    /**
     * Opens the share menu in its with-photo form, which adds the image item.
     */
    override fun onRetry() { openShareOptions(true) }

    override fun onNotesClick() {
        // Only the owner's tap does anything; for viewers it is ignored.
        if (adapter.isEditable()) openLapDetail()
    }

    override fun onLapsLoaded(records: List<LapV2Model>) {
        // Ignores the list contents and opens the lap landscape screen with the adapter's current
        // record.
        Log.d(logTag(this), "onLapLandscapeTap"); if (records != null) navigateToLapLandscape()
    }

    override fun onLoadData() {
        // VIP or premium users open the record-chart web page. Otherwise the same
        // owner-versus-viewer split as the fat path applies, through showChartPremiumDialog or
        // showAnalysisUpgradeDialog.
        if (adapter.isVip() || adapter.isPremium()) {
            val url = "https://www.site.example/calendar/record-chart?recordId=$recordId"
            activity?.let { BrowserLauncher.openUrl(it, url) }
        } else {
            if (adapter.isEditable()) {
                showChartPremiumDialog()
            } else showAnalysisUpgradeDialog()
        }
    }

    override fun onUpgradeClick() {
        // With VIP or premium, the map is queued in goToEnum and checkFullDownloaded starts the
        // chain that ends in handlePendingNavigation. Without them, the map dialogs offer a
        // one-time ad unlock.
        if (adapter.isVip() || adapter.isPremium()) {
            recordId?.let {
                recordViewModel.goToEnum = GoToEnum.MAP
                recordViewModel.checkFullDownloaded(it)
            }
        } else {
            if (adapter.isEditable()) {
                showMapPremiumDialog()
            } else showMapUpgradeDialog()
        }
    }

    override fun onChartSelected(chartEnum: ChartEnum) {
        // Both fields must be set before checkFullDownloaded, because the result observers may run
        // handlePendingNavigation as soon as it answers.
        recordId?.let {
            recordViewModel.chartEnum = chartEnum
            recordViewModel.goToEnum = GoToEnum.CHART_LANDSCAPE
            recordViewModel.checkFullDownloaded(it)
        }
    }

    override fun onPowerClick() {
        if (adapter.isEditable()) navigateToEdit()
    }


    override fun onPowerArticleClicked() {
        activity?.let { BrowserLauncher.openUrl(it, "https://www.site.example/article/single/183") }
    }

    override fun onMoreArticleClicked() {
        activity?.let { BrowserLauncher.openUrl(it, "https://www.site.example/article/index?skey=%E5%8A%9F%E7%8E%87") }
    }

    override fun onLapsClick() { navigateToHelp() }
    override fun onArticleOpened() { activity?.let { BrowserLauncher.openUrl(it, "https://www.site.example/article/single/38") } }
    override fun onCommentClick() { showInfoDialog(null, getString(R.string.fat_note)) }
    override fun onClose() { navigateToPremium() }
    /**
     * Shows the temperature note through showWeatherNote, which first queries the track points.
     */
    override fun onDeleteRecord() { showWeatherNote(getString(R.string.temperature_note)) }
    /**
     * Same path as the temperature note, with the humidity text.
     */
    override fun onShoesClick() { showWeatherNote(getString(R.string.humidity_note)) }
    override fun onDetailClick() { openLapDetail() }

    /**
     * Explains why the record has no run level, using the RecordEntity the adapter has cached. If
     * the entity, the context or the reason is missing, it returns without showing anything.
     */
    override fun onPhotoClick() {
        // 從 Adapter 取出先前載入完成的 RecordEntity（快取）
        val re = adapter.getRecordEntity() ?: return
        val ctx = context ?: return

        val noRunLevelReason = re.noRunLevelReason ?: return
        val noRunLevelReasonArray = ctx.resources.getStringArray(R.array.reason_of_no_run_level)
        // Only reasons from 1 to size-1 get past this check. With a five-entry array, both 0 and 5
        // return here.
        if (noRunLevelReason <= 0 || noRunLevelReason >= noRunLevelReasonArray.size) return

        // Inflated without a parent because setView on the dialog attaches it.
        val rootView = View.inflate(ctx, R.layout.layout_run_level_qa, null)
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_no_run_level_reason)
        val tvDesc = rootView.findViewById<TextView>(R.id.tv_no_run_level_reason_des)

        // 標題固定顯示
        tvTitle.visibility = View.VISIBLE

        // 根據 reason 索引顯示對應說明
        indexOrNull(noRunLevelReason, noRunLevelReasonArray.size)?.let {
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = noRunLevelReasonArray[it]
        }

        // 顯示對話框
        AlertDialog.Builder(ctx)
            .setView(rootView)
            .setPositiveButton(R.string.finish, null)
            .create()
            .show()
    }
    override fun onImageClick(view: ImageView) {
        showPhotoOptions(view)
    }
    private fun showPhotoOptions(imageView: ImageView) {
        val ctx = context ?: return
        // Owner and viewer get different item arrays. The click handler acts only on positions 0
        // and 1, so any further items do nothing.
        val options = if (adapter.isEditable()) {
            resources.getStringArray(R.array.runner_newest_state_photo_long_click_item)
        } else {
            resources.getStringArray(R.array.record_photo_for_viewer)
        }

        AlertDialog.Builder(ctx)
            .setItems(options) { _, which ->
                when (which) {
                    0 -> {
                        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
                        // Stored in savedBitmap so the pre-Q path can save it after an
                        // asynchronous permission grant.
                        savedBitmap = bitmap
                        // On Android 10 and later the image goes through
                        // ImageSaver.saveImageToGallery without a permission request, named with
                        // the yyyyMMdd_HHmmss pattern in the default locale. Older versions go
                        // through the WRITE_EXTERNAL_STORAGE flow in saveImageToGallery.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val imageName = "RQ_IMAGE_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}"
                            ImageSaver.saveImageToGallery(ctx, bitmap, imageName)
                            showSnackbar(getString(R.string.save_success))
                        } else {
                            saveImageToGallery()
                        }
                    }
                    1 -> adapter.getRecordEntity()?.let { re ->
                        val loadedRecord = NewestRecord().apply {
                            id = re.recordId
                            re.avgSpeed?.let { avg_speed = it.toFloat() }
                            distance = re.distance
                            total_time = re.totalTime
                            re.runLevel?.let { runlevel = it.toFloat() }
                            re.noRunLevelReason?.let { no_rl_reason = it }
                            training_at = re.trainingAt
                        }
                        startActivity(Intent(ctx, WatermarkCustomActivity::class.java).apply {
                            putExtra("record", loadedRecord)
                        })
                    }
                }
            }
            .setCancelable(true)
            .create()
            .show()
    }


    /**
     * Both dialogs get this fragment as their listener and are shown through childFragmentManager,
     * so they are tied to this fragment.
     */
    override fun onFatClick() { RecordPhotoDialog(this).show(childFragmentManager, "RecordPhotoDialog") }
    override fun onShareRecord() { PowerInfoDialog(this).show(childFragmentManager, "PowerInfoDialog") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the bundle lacks the key; recordId is null only when there is no
        // bundle at all.
        recordId = arguments?.getInt("recordId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRecordDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The recycler listener is removed while binding is still valid, since the getter throws once
     * _binding is null. Unregistering from EventBus pairs with initArguments, and cancelling the
     * timer stops a pending prompt from firing after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.removeRecyclerListener(scrollListener)
        _binding = null
        EventBus.getDefault().unregister(this)
        supportPromptTimer?.cancel()
        supportPromptTimer = null
    }

    /**
     * EventBus delivers this on the main thread while the fragment is registered, between
     * initArguments and onDestroyView. It reloads the record the same way onResume does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadEvent(event: RecordDetailRefreshEvent) { reloadRecord() }

    override fun onResume() {
        super.onResume()
        // Every resume forces portrait and reloads the record: the database first, then the API
        // fetch.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        reloadRecord()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order: initArguments registers observers and reads args, setupViews builds the adapter
        // before any LiveData can deliver, and then the support prompt may be scheduled.
        initArguments()
        setupViews()
        maybeShowSupportPrompt()
    }

    private fun navigateToLapLandscape() {
        // Passes the adapter's current record model as the navigation argument.
        findNavController().navigateIfActionExists(RecordDetailFragmentDirections.actionToLapLandscape(adapter.getRecord()))
    }

    private fun navigateToEdit() {
        findNavController().navigateIfActionExists(RecordDetailFragmentDirections.actionToEditRecord(adapter.getRecord()))
    }

    private fun navigateToHelp() {
        findNavController().navigateIfActionExists(NavActions.profileAction())
    }

    private fun openLapDetail() {
        // Uses the cached entity's shoes id, falling back to 0 when the entity or its shoes are
        // missing. Navigation happens only when recordId is set.
        val shoesId = adapter.getRecordEntity()?.shoes?.shoesId?.toInt() ?: 0
        recordId?.let {
            findNavController().navigateIfActionExists(RecordDetailFragmentDirections.actionToShoesList(it, shoesId))
        }
    }

    fun navigateToPremium() {
        findNavController().navigateIfActionExists(NavActions.upgradeIntroAction())
    }

    private fun openChartLandscape(type: ChartEnum) {
        // The landscape activity receives the record id, the chart type and the three access flags
        // as the adapter holds them at launch time.
        Intent(context, ChartLandscapeActivity::class.java).let {
            it.putExtra("recordId", recordId)
            it.putExtra("CHART_ENUM", type)
            it.putExtra("isCoach", adapter.isPremium())
            it.putExtra("isMyRecord", adapter.isEditable())
            it.putExtra("isVIP", adapter.isVip())
            startActivity(it)
        }
    }

    private fun openShareOptions(hasPhoto: Boolean) {
        val ctx = context ?: return
        // Item 0 shares the record, or asks about privacy first. Item 1 downloads and shares the
        // photo, but only in the with-photo variant.
        val items = if (hasPhoto) resources.getStringArray(R.array.share_record_with_image) else resources.getStringArray(R.array.share_record)
        AlertDialog.Builder(ctx)
            .setItems(items) { _, which ->
                when (which) {
                    0 -> shareRecordOrPrivacy()
                    1 -> if (hasPhoto) { downloadAndSaveImage() }
                }
            }
            .setCancelable(true)
            .create()
            .show()
    }

    private fun openMap() {
        // recordId is added only when it is non-null, and the title only when the entity has a
        // non-empty name.
        val it = Intent(context, MapActivity::class.java)
        recordId?.let { rid -> it.putExtra("recordId", rid) }

        val title = adapter.getRecordEntity()?.name
        if (!title.isNullOrEmpty()) {
            it.putExtra("title", title)
        }
        startActivity(it)
    }

    /**
     * Chooses coach and athlete ids from the viewer's role. A premium viewer who does not own the
     * record is the coach, and the record's owner is the athlete. In every other case the viewer
     * is the athlete and coachId keeps IntRef's default 0. The prepared intent goes with both
     * holders into CoachAthleteCallback after the last-comment query; this method does not start
     * it.
     */
    private fun openChat() {
        // The IntRef holders let the callback read the ids after this method has returned.
        val coachId = Ref.IntRef()
        val athleteId = Ref.IntRef()
        if (!adapter.isEditable() && adapter.isPremium()) {
            coachId.element = PrefHelper.getInt("USER_ID", 0)
            adapter.getRecordEntity()?.let { athleteId.element = it.userId }
        } else {
            athleteId.element = PrefHelper.getInt("USER_ID", 0)
        }
        val it = Intent(context, ChatActivity::class.java)
        it.putExtra("recordId", recordId)
        recordId?.let { rid ->
            AsyncDatabaseAccess.queryLastCommentByIdAsync(rid, CoachAthleteCallback(it, coachId, athleteId, this@RecordDetailFragment))
        }
    }

    private fun shareTextContent(s: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, s)
            type = "text/plain"
        }

        // Wraps the text intent in a system chooser with no title.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    /**
     * Pre-Q save path. When permission is already granted, savedBitmap is saved right away. When
     * the system says a rationale is due, a dialog sends the user to app settings instead of
     * asking again. Otherwise the runtime request launches and onStoragePermissionResult finishes
     * the save.
     */
    private fun saveImageToGallery() {
        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            savedBitmap?.let { ImageSaver.saveToGallery(it) }
            showSnackbar(getString(R.string.save_success))
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.d(logTag(this), "shouldShowRequestPermissionRationale")
                showStoragePermissionDialog()
            } else {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Log.d(logTag(this), "requestPermissionLauncher.launch")
            }
        }
    }

    private fun showStoragePermissionDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.please_allow_access_storage))
                .setMessage(getString(R.string.storage_rationale))
                .setPositiveButton(getString(R.string.setting)) { _, _ -> openAppSettings() }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Does nothing when the entity has no photo URL. URL(it) throws MalformedURLException, a
     * subclass of IOException, so an unparsable URL lands in the catch before the loader shows or
     * any thread starts. The download itself runs on the IO executor.
     */
    private fun downloadAndSaveImage() {
        val image = adapter.getRecordEntity()?.recordPhotoUrl
        image?.let {
            try {
                val url = URL(it)

                showLoading()
                AppExecutors.getInstance().ioExecutor().execute { downloadImage(url, this) }
            } catch (e: IOException) {
                Log.d(logTag(this), "decodeStream error: ${e.localizedMessage}")
                dismissLoading()
                showMessageDialog("無法下載圖片", e.localizedMessage)
            }
        }

    }

    /**
     * Runs on the IO thread. IOException is handled here, including the FileNotFoundException that
     * HttpURLConnection raises for error responses such as 404.
     */
    private fun downloadImage(url: URL, fragment: RecordDetailFragment) {
        try {
            // FirebasePerfUrlConnection.instrument wraps the connection for Firebase Performance
            // tracing. use closes the stream even when decoding fails.
            val bitmap = (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection).inputStream.use {
                BitmapFactory.decodeStream(it)
            } ?: throw IOException("Unable to decode image")
            // Still on the IO thread; saveBitmapAndShare writes the file there and switches to the
            // main thread on its own.
            fragment.saveBitmapAndShare(bitmap)
        } catch (e: IOException) {
            Log.d(logTag(fragment), "decodeStream IOException: ${e.localizedMessage}")
            reportImageFailure(e)
        }
    }

    /** Called from the IO thread: closes the loading indicator and shows [e] on the main thread. */
    private fun reportImageFailure(e: Exception) {
        // Posted to the main executor because the loader and dialogs must be touched on the UI
        // thread.
        AppExecutors.getInstance().mainExecutor().execute {
            dismissLoading()
            showMessageDialog("無法下載圖片", e.localizedMessage)
        }
    }

    /**
     * Runs on the IO thread and overwrites the single share.jpg in filesDir on every share, at
     * JPEG quality 100. A write failure is logged and reported, and nothing is shared.
     */
    private fun saveBitmapAndShare(bitmap: Bitmap) {
        // Returns quietly once the fragment no longer has a context.
        val it = context ?: return
        // The path is the same on every call, so each share replaces the previous file.
        val shareFile = File(it.applicationContext.filesDir, "share.jpg")
        try {
            FileOutputStream(shareFile).use { out: OutputStream ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw IOException("Error writing bitmap")
                }
                out.flush()
            }
        } catch (e: Exception) {
            Log.e(RecordDetailFragment::class.java.simpleName, "Error writing bitmap", e)
            reportImageFailure(e)
            return
        }
        // The authority must match the FileProvider declared in the manifest; otherwise
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(it, "cn.peltetro.rq.fileProvider", shareFile)

        // Switches back to the main thread to end the loader and open the chooser.
        AppExecutors.getInstance().mainExecutor().execute {
            dismissLoading()
            shareImage(uri)
        }
    }

    /**
     * Shares the content URI as image/jpeg. Before the chooser starts, read and write grants go to
     * each package that resolves the chooser intent. Nothing happens when the fragment has no
     * context.
     */
    private fun shareImage(uri: Uri) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/jpeg"
        }
        val chooser = Intent.createChooser(intent, "分享圖片")
        context?.let { ctx ->
            val resInfoList = ctx.packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
            resInfoList.forEach { resolveInfo ->
                val packageName = resolveInfo.activityInfo.packageName
                ctx.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(chooser)
        }
    }

    /**
     * A privacy value of 0 routes to the privacy dialog, whose choice comes back to sharing
     * through the changePrivacy observer. Any other value, including null when no entity is
     * cached, shares directly, and the dynamicLink observer finishes.
     */
    private fun shareRecordOrPrivacy() {
        val privacy = adapter.getRecordEntity()?.privacy
        if (privacy == 0) {
            showPrivacyDialog()
            return
        }
        showLoading()
        activity?.let { recordViewModel.shareRecord(it) }
    }

    /**
     * Handles the runtime permission answer: a grant saves the stored bitmap, a denial shows a
     * snackbar.
     */
    private fun onStoragePermissionResult(granted: Boolean) {
        if (granted) {
            savedBitmap?.let { ImageSaver.saveToGallery(it) }
            showSnackbar(getString(R.string.save_success))
        } else { Log.d(logTag(this), "not granted"); showSnackbar("未允許存取權限") }
    }

    /**
     * Loads the chart ad. On success it stores the ad and attaches the full-screen callbacks
     * through showChartAd, which does not display the ad. On failure the field stays null, so
     * showChartRewardedAd shows the not-ready dialog.
     */
    private fun loadChartRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        context?.let {
            RewardedAd.load(it, "YOUR_CHART_REWARDED_AD_UNIT_ID", adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag(this), adError.message); rewardedAdForChart = null
                }

                // The parameter shadows the field, hence the qualified this@RecordDetailFragment
                // assignment.
                override fun onAdLoaded(rewardedAdForChart: RewardedAd) {
                    Log.d(logTag(this), "Ad was loaded.")
                    this@RecordDetailFragment.rewardedAdForChart = rewardedAdForChart
                    showChartAd()
                }
            })
        }
    }

    /**
     * Same load pattern as the chart ad, storing into rewardedAdForMap and attaching callbacks
     * through showMapAd.
     */
    private fun loadMapRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        context?.let {
            RewardedAd.load(it, "YOUR_MAP_REWARDED_AD_UNIT_ID", adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag(this), adError.message); rewardedAdForMap = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(logTag(this), "Ad was loaded.")
                    rewardedAdForMap = rewardedAd
                    showMapAd()
                }
            })
        }
    }

    /**
     * Same load pattern, storing into rewardedAdForFat and attaching callbacks through showFatAd.
     */
    private fun loadTheRewardedAdForFat() {
        val adRequest = AdRequest.Builder().build()
        context?.let {
            RewardedAd.load(it, "YOUR_FAT_REWARDED_AD_UNIT_ID", adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag(this), adError.message); rewardedAdForFat = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(logTag(this), "Ad was loaded.")
                    rewardedAdForFat = rewardedAd
                    showFatAd()
                }
            })
        }
    }

    /**
     * Loads the support ad. scheduleSupportPrompt polls rewardedAd and shows the prompt only after
     * this load succeeds.
     */
    private fun loadSupportRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        context?.let {
            RewardedAd.load(it, "YOUR_SUPPORT_REWARDED_AD_UNIT_ID", adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag(this), adError.message); this@RecordDetailFragment.rewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // The parameter rewardedAd shadows the field, so the field needs the qualified
                    // name.
                    Log.d(logTag(this), "Ad was loaded."); this@RecordDetailFragment.rewardedAd = rewardedAd
                    showSupportAd()
                }
            })
        }
    }

    /**
     * Only attaches callbacks; showChartRewardedAd displays the ad. When the ad shows, the field
     * is cleared and a fresh ad is requested. On dismissal, a reward earned during that showing
     * opens the record-chart page with an ad-unlock marker in the query and resets the flag, so a
     * dismissal without a reward does nothing.
     */
    private fun showChartAd() {
        rewardedAdForChart?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                Log.d(logTag(this), "Ad was dismissed.")
                if (isChartUnlocked) {
                    isChartUnlocked = false
                    val url = "https://www.site.example/calendar/record-chart?recordId=$recordId&src=adunlock"
                    activity?.let { BrowserLauncher.openUrl(it, url) }
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d(logTag(this), "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Log.d(logTag(this), "Ad showed fullscreen content.")
                rewardedAdForChart = null
                loadChartRewardedAd()
            }
        }
    }

    /**
     * On dismissal after an earned reward, the map is queued and checkFullDownloaded runs, the
     * same path onUpgradeClick takes for VIP users.
     */
    private fun showMapAd() {
        rewardedAdForMap?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                Log.d(logTag(this), "Ad was dismissed.")
                if (isMapUnlocked) {
                    isMapUnlocked = false
                    recordId?.let {
                        recordViewModel.goToEnum = GoToEnum.MAP
                        recordViewModel.checkFullDownloaded(it)
                    }
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d(logTag(this), "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Log.d(logTag(this), "Ad showed fullscreen content.")
                rewardedAdForMap = null
                loadMapRewardedAd()
            }
        }
    }

    /**
     * On dismissal after an earned reward, the adapter is marked fat-ready before fetchFat runs;
     * the fat observer then fills in the data and hides the loader.
     */
    private fun showFatAd() {
        rewardedAdForFat?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()

                Log.d(logTag(this), "Ad was dismissed.")
                if (isFatUnlocked) {
                    adapter.setFatReady(true)
                    isFatUnlocked = false
                    Log.d(logTag(this), "call API for Fat")
                    recordId?.let {
                        showLoading()
                        recordViewModel.fetchFat(it)
                    }
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d(logTag(this), "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Log.d(logTag(this), "Ad showed fullscreen content.")
                rewardedAdForFat = null
                loadTheRewardedAdForFat()
            }
        }
    }

    /**
     * On dismissal the support reward only resets its flag; no feature is unlocked.
     */
    private fun showSupportAd() {
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                Log.d(logTag(this), "Ad was dismissed.")
                if (isSupportUnlocked) {
                    isSupportUnlocked = false
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.d(logTag(this), "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Log.d(logTag(this), "Ad showed fullscreen content.")
                rewardedAd = null
                loadSupportRewardedAd()
            }
        }
    }

    /**
     * moreNote becomes true when the record model carries weather. hasPowerData starts false. Both
     * flags go with the message to WeatherCallback once the track points have been queried.
     * Nothing happens here when recordId is null.
     */
    private fun showWeatherNote(s: String) {
        val moreNote = Ref.BooleanRef()
        if (adapter.getRecord()?.weather != null) {
            moreNote.element = true
        }
        val hasPowerData = Ref.BooleanRef()
        recordId?.let {
            AsyncDatabaseAccess.queryTrkptsByRecordIdAsync(it, WeatherCallback(hasPowerData, moreNote, this@RecordDetailFragment, s))
        }
    }

    /**
     * Offers two public variants, fully public or public with the map hidden. Either one shows the
     * loader and calls changePrivacy, and that observer continues into sharing.
     */
    private fun showPrivacyDialog() {
        val ctx = context ?: return
        val rid = recordId ?: return

        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(R.string.change_privacy_title)
        builder.setMessage(R.string.change_privacy_message)
            .setPositiveButton(R.string.make_public) { _, _ ->
                showLoading()
                recordViewModel.changePrivacy(rid, RecordPrivacyEnum.PUBLIC)
            }
            .setNeutralButton(R.string.make_public_hide_map) { _, _ ->
                showLoading()
                recordViewModel.changePrivacy(rid, RecordPrivacyEnum.PUBLIC_HIDE_MAP)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
        builder.show()
    }

    /**
     * Deletion starts only after confirmation. The apiDelete observer closes the screen, and
     * apiError shows failures.
     */
    private fun showDeleteDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.if_delete_this_record)
                .setMessage(R.string.if_delete_this_record_can_not_restore)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ ->
                    showLoading()
                    recordViewModel.deleteRecord()
                }
                .create()
                .show()
        }
    }

    /**
     * Reads IS_VIP from preferences, not from the view model. It runs once per view creation and
     * schedules the prompt only when the last one is old enough.
     */
    private fun maybeShowSupportPrompt() {
        if (!PrefHelper.getBoolean("IS_VIP", false)) {
            if (isSupportPromptDue()) {
                scheduleSupportPrompt()
            }
        }
    }
    /**
     * No stored date means the prompt was never shown, so it is due. A date that fails to parse
     * counts as not due. toDays truncates, so 7 days and 23 hours gives 7 and is not due; a full 8
     * days is.
     */
    private fun isSupportPromptDue(): Boolean {
        val dateString = PrefHelper.getString("LAST_SHOW_SUPPORT_ALERT_DATE", "")
        if (dateString.isEmpty()) {
            return true
        }

        // parse and compare
        val lastDate = DateHelper.parseDate(dateString, "yyyy-MM-dd") ?: return false
        val now = Calendar.getInstance()
        val diffMillis = now.timeInMillis - lastDate.time
        val diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis).toInt()
        return diffDays > 7
    }

    /**
     * One-button dialog used for API errors, download failures and ad-not-ready messages. Either
     * argument may be null.
     */
    fun showMessageDialog(title: String?, message: String?) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.i_know), null)
                .create()
                .show()
        }
    }

    /**
     * Each of the three buttons logs an analytics event under the same event name with its own
     * ITEM_NAME, and the display is logged separately. The date is saved as soon as the dialog
     * shows, so the interval counts from display whatever the user picks.
     */
    private fun showSupportPrompt() {
        val ctx = context ?: return
        val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
        val title = "贊助提示"

        AlertDialog.Builder(ctx)
            .setTitle(getString(R.string.RQ_needs_your_support))
            .setMessage(getString(R.string.support_RQ_note))
            .setPositiveButton(getString(R.string.go_premium)) { _, _ ->
                navigateToPremium()
                analytics.logEvent(title, Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_NAME, "升級會員")
                })
            }
            .setNeutralButton(getString(R.string.watch_ad)) { _, _ ->
                showSupportRewardedAd()
                analytics.logEvent(title, Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_NAME, "觀看廣告")
                })
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                analytics.logEvent(title, Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_NAME, "取消")
                })
            }
            .create()
            .show()

        analytics.logEvent("顯示贊助提示", null)

        // 記錄當前日期到 cache
        saveSupportShownDate()
    }

    /**
     * 彈出贊助提示（延遲 3 秒，且在贊助廣告還沒 ready 前會 re-schedule）
     */
    fun scheduleSupportPrompt() {
        // Reuses the existing Timer or creates one; onDestroyView cancels it.
        val timer = supportPromptTimer ?: Timer().also { supportPromptTimer = it }
        // The check runs on the Timer's own thread. Once the support ad is loaded, the task
        // cancels only itself and posts the prompt to the main thread. If the ad never loads,
        // polling goes on until onDestroyView cancels the timer.
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (rewardedAd != null) {
                    cancel()
                    AppExecutors.getInstance().mainExecutor().execute {
                        showSupportPrompt()
                    }
                }
                // 如果還沒 ready，稍後再試一次
            }
        }, 3000, 3000)
    }

    /**
     * Shows the support ad over the activity if it is loaded; otherwise a dialog says it is not
     * ready. The reward listener sets isSupportUnlocked, which showSupportAd's dismiss callback
     * reads.
     */
    private fun showSupportRewardedAd() {

        if (rewardedAd != null) {
            activity?.let {
                rewardedAd?.show(it, object : OnUserEarnedRewardListener {
                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        // Handle the reward.
                        Log.d(logTag(this), "User earned the reward.")
                        isSupportUnlocked = true
                    }
                })
            }
        } else {
            Log.d(logTag(this), "The rewarded ad wasn't ready yet.")
            showMessageDialog(getString(R.string.can_t_show_ad), getString(R.string.can_t_show_ad_note))
        }
    }

    private fun saveSupportShownDate() {
        // Stores today in yyyy-MM-dd, the pattern isSupportPromptDue parses back.
        val todayStr: String? = DateHelper.formatDate(Calendar.getInstance().time, "yyyy-MM-dd")
        PrefHelper.putString("LAST_SHOW_SUPPORT_ALERT_DATE", todayStr)
    }

    /**
     * Owner-side map dialog with upgrade, a one-time ad unlock, or cancel.
     */
    private fun showMapPremiumDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.premium_only))
                .setMessage(getString(R.string.go_premium_for_map))
                .setPositiveButton(getString(R.string.go_premium)) { _, _ -> navigateToPremium() }
                .setNeutralButton(getString(R.string.watch_ad_unlock_once)) { _, _ -> showMapRewardedAd() }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Shown when viewing someone else's record: only the ad unlock or cancel, with no upgrade
     * button.
     */
    private fun showMapUpgradeDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.owner_need_upgrade_for_map))
                .setNeutralButton(getString(R.string.watch_ad_unlock_once)) { _, _ -> showMapRewardedAd() }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Owner-side chart dialog; its ad choice leads to showChartRewardedAd.
     */
    private fun showChartPremiumDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.premium_only))
                .setMessage(getString(R.string.go_premium_for_analysis_chart))
                .setPositiveButton(getString(R.string.go_premium)) { _, _ -> navigateToPremium() }
                .setNeutralButton(getString(R.string.watch_ad_unlock_once)) { _, _ -> showChartRewardedAd() }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Displays the map ad if it is loaded. The reward sets isMapUnlocked, which showMapAd's
     * dismiss callback acts on. Without a loaded ad the not-ready dialog appears.
     */
    private fun showMapRewardedAd() {

        if (rewardedAdForMap != null) {
            activity?.let {
                rewardedAdForMap?.show(it, object : OnUserEarnedRewardListener {
                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        // Handle the reward.
                        Log.d(logTag(this), "User earned the reward.")
                        isMapUnlocked = true
                    }
                })
            }
        } else {
            Log.d(logTag(this), "The rewarded ad wasn't ready yet.")
            showMessageDialog(getString(R.string.can_t_show_ad), getString(R.string.can_t_show_ad_note))
        }
    }

    /**
     * Same display pattern for the chart ad. Its reward flag makes the dismiss callback open the
     * chart page.
     */
    private fun showChartRewardedAd() {

        if (rewardedAdForChart != null) {
            activity?.let {
                rewardedAdForChart?.show(it, object : OnUserEarnedRewardListener {
                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        // Handle the reward.
                        Log.d(logTag(this), "User earned the reward.")
                        isChartUnlocked = true
                    }
                })
            }
        } else {
            Log.d(logTag(this), "The rewarded ad wasn't ready yet.")
            showMessageDialog(getString(R.string.can_t_show_ad), getString(R.string.can_t_show_ad_note))
        }
    }

    /**
     * Viewer-side chart dialog, offering only the ad unlock or cancel.
     */
    private fun showAnalysisUpgradeDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.owner_need_upgrade_for_analysis))
                .setNeutralButton(getString(R.string.watch_ad_unlock_once)) { _, _ -> showChartRewardedAd() }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Owner-side fat dialog with upgrade, a one-time ad unlock, or cancel.
     */
    private fun showFatPremiumDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.premium_only))
                .setMessage(getString(R.string.go_premium_for_fat))
                .setPositiveButton(getString(R.string.go_premium)) { _, _ -> navigateToPremium() }
                .setNeutralButton(getString(R.string.watch_ad_unlock_once)) { _, _ -> showFatRewardedAd() }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Viewer-side fat dialog, offering only the ad unlock or cancel.
     */
    private fun showFatUpgradeDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.owner_need_upgrade_for_fat))
                .setNeutralButton(getString(R.string.watch_ad_unlock_once)) { _, _ -> showFatRewardedAd() }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    /**
     * Same display pattern for the fat ad. After an earned reward, the dismiss callback in
     * showFatAd fetches the fat data.
     */
    private fun showFatRewardedAd() {

        if (rewardedAdForFat != null) {
            activity?.let {
                rewardedAdForFat?.show(it, object : OnUserEarnedRewardListener {
                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        // Handle the reward.
                        Log.d(logTag(this), "User earned the reward.")
                        isFatUnlocked = true
                    }
                })
            }
        } else {
            Log.d(logTag(this), "The rewarded ad wasn't ready yet.")
            showMessageDialog(getString(R.string.can_t_show_ad), getString(R.string.can_t_show_ad_note))
        }
    }

    /**
     * Weather upsell with an upgrade button and a plain dismiss; weather has no ad unlock.
     */
    fun showWeatherPremiumDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.premium_only))
                .setMessage(getString(R.string.go_premium_for_weather))
                .setPositiveButton(getString(R.string.go_premium)) { _, _ -> navigateToPremium() }
                .setNeutralButton(getString(R.string.got_it), null)
                .create()
                .show()
        }
    }

    /**
     * Reads the stored record; the recordFromDb observer passes it to the adapter.
     */
    private fun refreshRecordData() { recordId?.let { recordViewModel.loadRecordFromDb(it) } }
    /**
     * Reads the database first, then fetches from the API. When recordFromApi reports true, the
     * database is read again.
     */
    fun reloadRecord() { refreshRecordData(); recordId?.let { recordViewModel.fetchRecord(it) } }
}

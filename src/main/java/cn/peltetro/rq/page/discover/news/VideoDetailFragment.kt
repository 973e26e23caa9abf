/*
 * Shows one video's details in a list and lets the user play, share, download or delete a local
 * copy of it. onViewCreated builds the adapter and seeds VideoDetailViewModel from the navigation
 * arguments, registers every observer, then asks for the locally stored entity. A null entity
 * starts a remote load; a non-null one marks the video as downloaded. Download state is kept in
 * two places, the host MainTabActivity's view model and the adapter, and setDownloadStatus updates
 * both. Progress from the activity view model only counts while that view model's videoId equals
 * its pendingVideoId.
 */
package cn.peltetro.rq.page.discover.news

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentVideoDetailBinding
import app.discover.adapter.VideoDetailAdapter
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.openAppSettings
import app.ext.showInfoDialog
import app.navigation.NavActions
import app.news.viewholder2.VideoImageViewHolder
import app.prefs.PrefHelper
import app.args2.VideoDetailFragmentArgs
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import cn.peltetro.rq.api.rq_enum.discover.news.DownloadStatusEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.activity.MainTabActivity
import cn.peltetro.rq.page.activity.discover.news.VideoDetailPlayActivity
import cn.peltetro.rq.viewModel.discover.news.VideoDetailViewModel
import cn.peltetro.rq.viewModel.more.FrameViewModel
import com.peltetro.peltetro.R

/**
 * The adapter is given this fragment as its listener, so the row taps for author, tag, URL,
 * download and menu land in the overrides below.
 */
class VideoDetailFragment : BaseFragment(), VideoDetailAdapter.VideoDetailListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentVideoDetailBinding? = null
    /**
     * Stays null until setupData runs, which is why every use below goes through a safe call.
     */
    var adapter: VideoDetailAdapter? = null
        private set
    private val videoViewModelLazy: VideoDetailViewModel by viewModels()
    private val frameViewModelLazy: FrameViewModel by viewModels()
    private val navArgsLazy by navArgs<VideoDetailFragmentArgs>()
    val navArgs: VideoDetailFragmentArgs
        get() = navArgsLazy
    /**
     * The !! throws NullPointerException for any caller that runs before onCreateView or after
     * onDestroyView.
     */
    private val requireBinding: FragmentVideoDetailBinding
        get() = binding!!
    /**
     * Registered as a field initializer because an activity-result launcher has to be registered
     * before the fragment reaches the CREATED state. The grant result goes to onPermissionResult.
     */
    private val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        isGranted.onPermissionResult()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentVideoDetailBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here to stop it holding the old view tree.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // setupData has to come first because it creates the adapter that setupRecyclerView and
        // the observers use.
        setupData()
        setupClickListeners()
        observeViewModels()
        // The result arrives through getVideoEntityLiveData and decides whether a remote load is
        // needed.
        videoViewModelLazy.loadVideoEntity()
    }

    /**
     * Copies isFromGroup into the activity view model as saveRequested, which later chooses
     * between loadVideoGroup and loadVideo. It then fills the title, view models and adapter from
     * whichever video argument is present.
     */
    fun setupData() {
        (activity as? MainTabActivity)?.viewModel?.saveRequested = navArgs.isFromGroup

        // A workoutId of 0 is treated as absent, and no frame id is set.
        navArgs.workoutId.takeIf { it != 0 }?.let { videoViewModelLazy.setFrameId(it) }

        adapter = VideoDetailAdapter(this)
        setupRecyclerView()

        // The short model, which newInstance also supplies, is turned into a VideoDetailModel
        // carrying only id, title and subTitle.
        navArgs.videoModel?.let { model ->
            requireBinding.titleTextView.text = model.title

            VideoDetailModel(
                id = model.id,
                title = model.title,
                subTitle = model.subTitle,
            ).also { videoDetailModel ->
                videoViewModelLazy.setVideoDetail(videoDetailModel)
                // The id goes to both view models. The activity's videoId is later compared with
                // its pendingVideoId to tell whether a running download belongs to this screen.
                model.id?.let { id ->
                    videoViewModelLazy.setVideoId(id.toInt())
                    (activity as? MainTabActivity)?.viewModel?.updateVideoId(id.toInt())
                }
                adapter?.setVideoDetail(videoDetailModel)
            }
        }

        // This block runs after the videoModel one, so when both arguments are present its title,
        // id and detail are the ones that stay.
        navArgs.videoDetailModel?.let { videoDetailModel ->
            videoViewModelLazy.setVideoDetail(videoDetailModel)
            requireBinding.titleTextView.text = videoDetailModel.title
            videoDetailModel.id?.let { id ->
                videoViewModelLazy.setVideoId(id.toInt())
                (activity as? MainTabActivity)?.viewModel?.updateVideoId(id.toInt())
            }
            adapter?.setVideoDetail(videoDetailModel)
        }
    }

    private fun setupRecyclerView() {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false).let { layoutManager ->
            requireBinding.recyclerView.layoutManager = layoutManager
            requireBinding.recyclerView.adapter = adapter
        }
    }

    fun setupClickListeners() {
        requireBinding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun observeViewModels() {
        // Redraws every row once the frame view model reports that frames were saved.
        frameViewModelLazy.didSaveFramesData.observe(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }
        // The video view model requests frames, and the frame view model fetches them only when
        // the emitted value is true.
        videoViewModelLazy.getNeedGetFrameData().observe(viewLifecycleOwner) { isNormal ->
            if (isNormal) {
                frameViewModelLazy.fetchFrames()
            }
        }
        videoViewModelLazy.deletedLiveData.observe(viewLifecycleOwner) { isDeleted ->
            if (isDeleted) {
                setDownloadStatus(DownloadStatusEnum.NOT_DOWNLOAD)
                showSnackbar(getString(R.string.delete_success))
            }
        }
        videoViewModelLazy.getAuthorEntityLiveData().observe(viewLifecycleOwner) { authorEntity ->
            authorEntity?.let { adapter?.setAuthorEntity(it) }
        }

        // A null entity means no stored copy exists. The isNeedGetFrame flag is cleared before the
        // remote load starts. Later null emissions therefore skip it, such as the one after a
        // delete or the reload in the error observer, which stops an error from restarting the
        // same failing request while the flag stays false.
        videoViewModelLazy.getVideoEntityLiveData().observe(viewLifecycleOwner) { videoEntity ->
            if (videoEntity == null) {
                if (videoViewModelLazy.isNeedGetFrame()) {
                    videoViewModelLazy.setNeedGetFrame(false)
                    // The loading indicator is dismissed by the getVideoLiveData observer or by
                    // the error observer.
                    showLoading()
                    (activity as? MainTabActivity)?.viewModel?.let { mainViewModel ->
                        val isSaved = mainViewModel.saveRequested
                        if (isSaved) {
                            videoViewModelLazy.loadVideoGroup()
                        } else {
                            videoViewModelLazy.loadVideo()
                        }
                    }
                }
                setDownloadStatus(DownloadStatusEnum.NOT_DOWNLOAD)
                adapter?.setMenuState(false, 0)
            } else {
                // A stored entity exists, so the author is fetched and the menu shows the
                // downloaded state.
                videoViewModelLazy.loadVideoAuthor()
                adapter?.setVideoEntity(videoEntity)
                setDownloadStatus(DownloadStatusEnum.DOWNLOADED)
            }
        }

        (activity as? MainTabActivity)?.viewModel?.let { mainViewModel ->

            mainViewModel.downloadProgress.observe(viewLifecycleOwner) { progress ->
                val currentViewModel = (activity as? MainTabActivity)?.viewModel
                // Only reflect progress when the download in progress belongs to this video
                if (currentViewModel?.videoId == currentViewModel?.pendingVideoId && progress > 0) {
                    // For example, a progress of 45 shows the menu as busy at 45, a progress of
                    // 100 also triggers markDownloadComplete, and 0 is ignored.
                    adapter?.setMenuState(true, progress)
                    if (progress >= 100) {
                        markDownloadComplete()
                    }
                }
            }

            // After the reload, a download of this video that stopped below 100 goes back to
            // NOT_DOWNLOAD. The downloading model, the downloading flag and isSaved are then
            // reset. Resetting isSaved keeps a re-attached observer from handling the same value
            // again.
            mainViewModel.isSaved.observe(viewLifecycleOwner) { isCancelled ->
                if (isCancelled) {
                    videoViewModelLazy.loadVideoEntity()
                    val currentViewModel = (activity as? MainTabActivity)?.viewModel
                    if (currentViewModel?.videoId == currentViewModel?.pendingVideoId) {
                        currentViewModel?.downloadProgress?.value?.let { progress ->
                            if (progress < 100) {
                                setDownloadStatus(DownloadStatusEnum.NOT_DOWNLOAD)
                            }
                        }
                    }
                    currentViewModel?.setDownloadingModel(null)
                    currentViewModel?.setDownloading(false)
                    currentViewModel?.setIsSaved(false)
                }
            }

            // Clears the keep-screen-on flag set in startDownload and resets isInserted so the
            // event is handled once.
            mainViewModel.isInserted.observe(viewLifecycleOwner) { isFinished ->
                if (isFinished) {
                    videoViewModelLazy.loadVideoEntity()
                    (activity as? MainTabActivity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // Only a screen showing its video as downloading marks it done. pendingVideoId
                    // can't tell, as it is cleared once the download succeeds, before this insert.
                    if (mainViewModel.downloadStatus.value == DownloadStatusEnum.DOWNLOADING) {
                        markDownloadComplete()
                    }
                    (activity as? MainTabActivity)?.viewModel?.setIsInserted(false)
                }
            }
        }

        // Applies the same rules as downloadProgress, but to the frame value coming from the video
        // view model.
        videoViewModelLazy.getCurrentFrameLiveData().observe(viewLifecycleOwner) { frame ->
            val currentViewModel = (activity as? MainTabActivity)?.viewModel
            if (currentViewModel?.videoId == currentViewModel?.pendingVideoId && frame > 0) {
                adapter?.setMenuState(true, frame)
                if (frame >= 100) {
                    markDownloadComplete()
                }
            }
        }

        // Remote detail has arrived, which ends the loading started in the null-entity branch.
        videoViewModelLazy.getVideoLiveData().observe(viewLifecycleOwner) { videoDetailModel ->
            requireBinding.titleTextView.text = videoDetailModel.title
            adapter?.setVideoDetail(videoDetailModel)
            dismissLoading()
        }
        videoViewModelLazy.getErrorLiveData().observe(viewLifecycleOwner) { errorMessage ->
            Log.d(logTag, "API error: $errorMessage")
            dismissLoading()
            showInfoDialog("API 錯誤", errorMessage)
            // Re-runs the local lookup after the error. Because isNeedGetFrame is already false,
            // this does not start another remote request.
            videoViewModelLazy.loadVideoEntity()
        }
    }

    override fun onAuthorClicked() {
        // Plays the downloaded copy stored in the app's external "videos" folder
        val videoId = videoViewModelLazy.getVideoIdLiveData().value ?: return
        val videosDir = context?.getExternalFilesDir("videos")
        // For a video id of 42 this points to 42.mp4 inside the app's external "videos" directory.
        // The player receives it under the "uri" extra.
        val uri = Uri.withAppendedPath(Uri.fromFile(videosDir), "$videoId.mp4")
        val intent = Intent(context, VideoDetailPlayActivity::class.java)
        intent.putExtra("uri", uri.toString())
        startActivity(intent)
    }

    override fun onTagClicked(url: String) {
        // Passes a remote address under the "url" extra, unlike the "uri" extra used for the local
        // file.
        val intent = Intent(context, VideoDetailPlayActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun onUrlClicked(id: String) {
        // Passes the given id to the navigation action as its only argument.
        val action = VideoDetailFragmentDirections.actionToYoutubeActivity(id)
        findNavController().navigateIfActionExists(action)
    }

    /**
     * Builds a share link from the videoModel argument only, so a screen opened with just
     * videoDetailModel returns here without sharing. isFromGroup picks the group path form over
     * the query-string form.
     */
    override fun onDownloadClicked() {
        Log.d(logTag, "onShareTap")
        val videoModel = navArgs.videoModel?: return
        val videoId = videoModel.id?.toInt()?: return
        val url = if (navArgs.isFromGroup) {
            "https://www.videosite.example/group/video/$videoId"
        } else {
            "https://www.videosite.example/video/t?id=$videoId"
        }
        shareText(url)
    }

    override fun onMenuClicked() {
        Log.d(logTag, "onDownloadTap")
        
        (activity as? MainTabActivity)?.viewModel?.pendingVideoId?.takeIf { pendingVideoId ->
            pendingVideoId != 0
        }?.let {
            showStillDownloadingDialog()
            return
        }
        
        val videoModel = adapter?.getVideoDetail()?: return
        val refType = videoModel.refType?: return
        
        // refType 1 goes through the VIP check and the download-state menu. refType 2 treats
        // refData as a YouTube video id. Any other value does nothing.
        when (refType.toInt()) {
            1 -> {
                // The VIP flag defaults to false when the preference is missing.
                if (!PrefHelper.getBoolean("IS_VIP", false)) {
                    showPremiumDialog()
                    return
                }
                
                // Without a status in the activity view model, the menu does nothing.
                val downloadStatus = (activity as? MainTabActivity)?.viewModel?.downloadStatus?.value?: return
                
                when (downloadStatus) {
                    DownloadStatusEnum.NOT_DOWNLOAD -> {
                        // From Android 11 (API 30) the storage-permission check is skipped and the
                        // confirmation dialog opens directly. Older versions go through
                        // checkStoragePermission first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            showDownloadConfirmDialog()
                        } else {
                            checkStoragePermission()
                        }
                    }
                    DownloadStatusEnum.DOWNLOADING -> {
                        showSnackbar(getString(R.string.downloading_cancel_note))
                    }
                    DownloadStatusEnum.DOWNLOADED -> {
                        showDeleteOptionsDialog()
                    }
                    else -> {
                    }
                }
            }
            2 -> {
                videoModel.refData?.let { youtubeId ->
                    showYoutubeDialog(youtubeId)
                }
            }
        }
    }

    /**
     * A granted permission goes straight to confirmation. A case needing rationale shows the
     * settings dialog, and any other case launches the system request, whose answer returns
     * through onPermissionResult.
     */
    private fun checkStoragePermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                showDownloadConfirmDialog()
            }
            shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) -> {
                Log.d(logTag, "shouldShowRequestPermissionRationale")
                showStoragePermissionDialog()
            }
            else -> {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Log.d(logTag, "requestPermissionLauncher.launch")
            }
        }
    }

    private fun shareText(text: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        sharingIntent.type= "text/plain"
        // The chooser is given a null title, so the system picks its own heading.
        startActivity(Intent.createChooser(sharingIntent, null))
    }

    private fun navigateToPremium() {
        findNavController().navigateIfActionExists(NavActions.upgradeIntroAction())
    }

    private fun showPremiumDialog() {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.premium_only))
            .setMessage(getString(R.string.unlock_download_video_note))
            .setPositiveButton(getString(R.string.go_premium)) { _, _ ->
                navigateToPremium()
            }
            .setNegativeButton(getString(R.string.i_know), null)
            .show()
    }

    private fun showDeleteOptionsDialog() {
        // Only index 0 has a branch. Choosing the cancel item just closes the list.
        val options = arrayOf<CharSequence>(getString(R.string.delete), getString(R.string.cancel))
        AlertDialog.Builder(context)
            .setItems(options) { _, which ->
                when (which) {
                    0 -> {
                        // Completion is reported through deletedLiveData, whose observer resets
                        // the status and shows a snackbar.
                        videoViewModelLazy.deleteVideoEntity()
                    }
                }
            }
            .show()
    }

    private fun showYoutubeDialog(videoId: String) {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.youtube_video))
            .setMessage(getString(R.string.go_youtube_to_download))
            .setPositiveButton(getString(R.string.go_youtube)) { _, _ ->
                openYoutubeVideo(videoId)
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    private fun openYoutubeVideo(videoId: String) {
        // The app-scheme intent is tried first. If no activity handles it, the same id opens as a
        // web page.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoId"))
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId"))
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            startActivity(webIntent)
        }
    }

    /**
     * Status and menu switch to DOWNLOADING/0 only when the thumbnail lookup below yields a
     * bitmap, right before the download itself starts.
     */
    private fun startDownload() {
        // Copied into a local val so the nullable property smart-casts for the rest of the method.
        val adapter = this.adapter ?: return
        val videoModel = adapter.getVideoDetail() ?: return

        // The cover image of the first item is handed over as the download thumbnail
        requireBinding.recyclerView
            .findViewHolderForAdapterPosition(0)
            ?.let { it as? VideoImageViewHolder }
            ?.imageView
            ?.drawable
            ?.let { drawable -> (drawable as BitmapDrawable).bitmap }
            ?.let { bitmap ->
                setDownloadStatus(DownloadStatusEnum.DOWNLOADING)

                adapter.setMenuState(true, 0)

                (activity as? MainTabActivity)?.run {
                    // The screen stays on until the isInserted observer clears the flag.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    viewModel?.startDownload(videoModel, bitmap)
                }
            }
    }

    /**
     * Keeps the activity view model, which the menu reads, and the adapter, which draws the state,
     * in step.
     */
    private fun setDownloadStatus(status: DownloadStatusEnum) {
        (activity as? MainTabActivity)?.viewModel?.setDownloadStatus(status)
        adapter?.setDownloadStatus(status)
    }

    private fun markDownloadComplete() {
        // The menu leaves the busy state and shows 100 before the status turns DOWNLOADED.
        adapter?.setMenuState(false, 100)
        setDownloadStatus(DownloadStatusEnum.DOWNLOADED)
        showSnackbar(getString(R.string.video_downloaded))
    }

    private fun showStillDownloadingDialog() {
        // With no attached context, the dialog is simply not shown. The other dialog helpers below
        // follow the same rule.
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(getString(R.string.still_downloading_video))
                .setMessage(getString(R.string.still_downloading_video_note))
                .setPositiveButton(getString(R.string.i_know), null)
                .create()
                .show()
        }
    }

    /**
     * Receives the grant result from storagePermissionLauncher. A refusal leads to the dialog that
     * offers the app settings.
     */
    private fun Boolean.onPermissionResult() {
        when (this) {
            true -> {
                showDownloadConfirmDialog()
            }
            false -> {
                Log.d(logTag, "not granted")
                showStoragePermissionDialog()
            }
        }
    }

    private fun showDownloadConfirmDialog() {
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(getString(R.string.download_video_title))
                .setMessage(getString(R.string.download_video_note))
                .setPositiveButton(getString(R.string.download)) { _, _ ->
                    startDownload()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    private fun showStoragePermissionDialog() {
        context?.let { ctx ->
            androidx.appcompat.app.AlertDialog.Builder(ctx)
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
     * Builds the fragment outside navigation by placing a NewsHorizontalModel under the
     * "videoModel" key, which navArgs reads from the same arguments bundle.
     */
    companion object {
        // The legacy VideoDetailActivity's form: id and title arrive as the videoModel argument.
        @JvmStatic
        fun newInstance(id: Int, title: String): VideoDetailFragment =
            VideoDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("videoModel", NewsHorizontalModel(id = id, title = title))
                }
            }
    }
}

/*
 * Shows a three-column grid of avatar frames with a preview, and lets the user save one as their
 * frame. On view creation, LiveData observers are attached first. Then the saved frame id is
 * restored from PrefHelper, stored frames are loaded, and frames are fetched. Each fetched list is
 * handed to downloadFrameImages, and the stored list fills the adapter and its selection. Tapping
 * a frame updates the preview and the lock controls. Saving an available frame posts its id and
 * waits for frameIdData before persisting and going back, while a locked frame leads to
 * GetFrameDialog or its link.
 */
package cn.peltetro.rq.page.me

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import adapters.AvatarFrameAdapter
import app.binding.FragmentAvatarFrameBinding
import app.browser.BrowserLauncher
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.frame.FrameEntity
import app.navigation.NavActions
import app.prefs.PrefHelper
import com.bumptech.glide.request.RequestOptions
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.view.dialog.GetFrameDialog
import cn.peltetro.rq.viewModel.more.FrameViewModel
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R

class AvatarFrameFragment : BaseFragment(), AvatarFrameAdapter.OnFrameListener, GetFrameDialog.GetFrameListener {
    private var _binding : FragmentAvatarFrameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws if read outside that window,
     * so observers use viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    var adapter: AvatarFrameAdapter? = null
        private set
    val viewModel: FrameViewModel by viewModels()
    /**
     * Holds the id sent by postFrame until frameIdData confirms it, so PrefHelper only records a
     * frame the server accepted.
     */
    private var pendingFrameId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAvatarFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupViews()
        viewModel.loadSavedFrames()
        viewModel.fetchFrames()
    }

    fun initViewModel() {
        viewModel.frameData.observe(viewLifecycleOwner) {
            if (it.image != null) binding.frameImageView.setImageBitmap(it.image)
            binding.nameTextView.text = it.name
            binding.detailTextView.text = it.detail
        }
        viewModel.frameIdData.observe(viewLifecycleOwner) {
            dismissLoading()
            // Persists only when this fragment started a save, then clears the id so a later
            // emission cannot write it again.
            pendingFrameId?.let { id -> PrefHelper.putInt("FRAME_ID", id) }
            pendingFrameId = null
            showSnackbar(getString(R.string.successfully_modified))
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        viewModel.dbFramesData.observe(viewLifecycleOwner) {
            // Frames flagged as selected are marked on the adapter before setFrames replaces the
            // list.
            for (frame in it) {
                if (frame.isSelected == true) adapter?.setSelectedFrame(frame)
            }
            adapter?.setFrames(it)
        }
        // Every fetched list is copied into an ArrayList and sent for image download, and nothing
        // is shown directly from it.
        viewModel.framesData.observe(viewLifecycleOwner) {
            viewModel.downloadFrameImages(ArrayList(it))
        }
        viewModel.errorData.observe(viewLifecycleOwner) {
            Log.d(logTag(), "API error: $it")
            dismissLoading()
            showInfoDialog("API 錯誤", it)
        }
    }

    override fun onFrameSelected(frame: FrameEntity) {
        Log.d(logTag(), "onFrameTap")
        // isAvailable is nullable, and null leaves the lock icon and button as the previous frame
        // set them.
        if (frame.isAvailable == true) {
            binding.frameLockImageView.visibility = View.INVISIBLE
            binding.getFrameButton.visibility = View.INVISIBLE
        } else if (frame.isAvailable == false) {
            binding.frameLockImageView.visibility = View.VISIBLE
            binding.getFrameButton.visibility = View.VISIBLE
        }
        adapter?.selectFrame(frame)
        if (frame.image != null) binding.frameImageView.setImageBitmap(frame.image)
        binding.nameTextView.text = frame.name
        binding.detailTextView.text = frame.detail
    }

    fun setupViews() {
        restoreSelectedFrame()
        setupRecyclerView()
        loadUserPhoto()
        setupBackButton()
        setupSaveButton()
        setupLinkButton()
    }

    /// Set the initially selected frame.
    private fun restoreSelectedFrame() {
        // Falls back to id 0 when nothing has been saved.
        val frameId = PrefHelper.getInt("FRAME_ID", 0)
        viewModel.loadFrame(frameId)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        adapter = AvatarFrameAdapter(this)
        binding.recyclerView.adapter = adapter
    }

    private fun loadUserPhoto() {
        val photoUrl = PrefHelper.getString("USER_PHOTO_URL", "")
        // The same no_photo drawable shows while loading, on load error and when the URL is null.
        val options = RequestOptions()
            .error(R.drawable.no_photo)
            .fallback(R.drawable.no_photo)
            .placeholder(R.drawable.no_photo)
            .circleCrop()
        Glide.with(this)
            .load(photoUrl)
            .apply(options)
            .into(binding.avatarImageView)
    }

    ///
    /// MARK: - IBAction
    private fun setupBackButton() =
        binding.backButton.setOnClickListener {
            // Back one step on stack
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

    private fun setupSaveButton() =
        binding.saveButton.setOnClickListener {
            // Save the selected frame, or explain how to get it when it is not available
            Log.d(logTag(), "save button pressed")
            val selectedFrame = adapter?.getSelectedFrame()
            if (selectedFrame != null) {
                // A null availability, or an available frame with a null id, does nothing: no
                // loading indicator and no request.
                when (selectedFrame.isAvailable) {
                    true -> selectedFrame.id?.let {
                        pendingFrameId = it
                        showLoading()
                        viewModel.postFrame(it)
                    }
                    false -> showGetFrameDialog()
                    null -> {}
                }
            }
        }

    /// Show a dialog the explain the issue.
    private fun showGetFrameDialog() {
        GetFrameDialog(this).show(childFragmentManager, GetFrameDialog(this).logTag())
    }

    private fun setupLinkButton() =
        binding.getFrameButton.setOnClickListener { openFrameLink() }

    /// Open the frame Url in browser, or the pricing page for store links.
    private fun openFrameLink() {
        // Returns silently when nothing is selected or the frame has no link.
        val selectedFrame = adapter?.getSelectedFrame() ?: return
        val urlString = selectedFrame.toGetUrl ?: return
        if (!URLUtil.isValidUrl(urlString)) {
            showSnackbar("網址不正確")
            return
        }
        // Compares the whole string exactly, so the two store URLs open the upgrade intro in-app.
        // A URL that differs only by a trailing slash or query goes to the browser instead.
        when (urlString) {
            "https://www.shop.example/store/period-purchase",
            "https://www.shop.example/store/pricing" -> findNavController().navigateIfActionExists(
                NavActions.upgradeIntroAction()
            )
            // Other valid URLs open in the browser
            else -> activity?.let { BrowserLauncher.openUrl(it, urlString) }
        }
    }

    ///
    /// MARK: - GetFrameListener
    override fun onGetFrame() = openFrameLink()

    companion object
}

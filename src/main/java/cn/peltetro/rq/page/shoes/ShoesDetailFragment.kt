/*
 * Shows one pair of shoes passed in as a navigation argument, then asks ShoesViewModel for fresh
 * details and rebinds the views each time its detail LiveData emits. The header buttons go back,
 * open an action menu or open a share dialog. The menu's items depend on the shoe's type, and each
 * choice sends an edit, default, retire/resume or delete request through the view model, whose
 * result LiveData hide the loading indicator and then reload the screen or leave it. Sharing and
 * saving both draw the detail layout into a bitmap and hand it to ImageSaver, with a
 * storage-permission path below Android Q.
 */
package cn.peltetro.rq.page.shoes

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FragmentShoesDetailBinding
import app.format.ImageSaver
import app.common2.ResUtil
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.openAppSettings
import app.format.PaceUtils
import app.format.UnitFormatter
import app.navigation.NavActions
import app.prefs.PrefHelper
import app.shoes.args.ShoesDetailFragmentArgs
import cn.peltetro.rq.MyApplication
import cn.peltetro.rq.api.model.shoes.ShoesModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.ShoesViewModel
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShoesDetailFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the old view
     * hierarchy while it sits on the back stack.
     */
    private var binding: FragmentShoesDetailBinding? = null
    private val viewModel: ShoesViewModel by viewModels()
    /**
     * The model argument may be null, in which case nothing is bound and nothing is fetched.
     */
    private val navArgs: ShoesDetailFragmentArgs by navArgs()

    // Only valid between onCreateView and onDestroyView
    private val requireBinding: FragmentShoesDetailBinding
        get() = binding!!

    /**
     * Runs first with the navigation model and again with each fetched detail. Nullable fields are
     * only written when present, so a later model that lacks a value leaves the earlier text in
     * place.
     */
    private fun bindShoes(shoesModel: ShoesModel) {
        val bind = requireBinding
        bind.titleTextView.text = shoesModel.name
        // The format string receives the name first and the day count second, so the resource's
        // placeholders must follow that order.
        bind.shoesDetailLayout.runDaysText.text =
                String.format(ResUtil.getString(R.string.shoes_run_days), shoesModel.name, shoesModel.days)
        shoesModel.avgSpeed?.let {
            val avgPace = it.toDouble()
            bind.shoesDetailLayout.paceText.text = PaceUtils.formatPace(avgPace)
        }
        shoesModel.totalSeconds?.let {
            // The seconds are truncated to a whole number before formatting, e.g. 3725 becomes
            // "1:02:05".
            bind.shoesDetailLayout.totalTimeText.text = DateUtils.formatElapsedTime(it.toInt().toLong())
        }
        shoesModel.count?.let {
            bind.shoesDetailLayout.countText.text = it.toInt().toString()
        }
        shoesModel.imgUrl?.let {
            context?.let { context ->
                Glide.with(context)
                    .load(it)
                    .placeholder(R.drawable.rq_shoes)
                    .into(bind.shoesDetailLayout.shoeImage)
            }
        }

        // The progress block needs both target and total. With target 500 and total 120 the bar
        // shows 120 of 500; with a target of 0 or less the total is used as both text and maximum,
        // so the bar is full.
        shoesModel.targetDistance?.let { targetDistance ->
            val targetInt = targetDistance.toInt()
            shoesModel.totalDistance?.let { total ->
                val totalInt = total.toInt()
                if (targetInt > 0) {
                    bind.shoesDetailLayout.targetText.text = "${UnitFormatter.formatKilometers(targetInt,1)} km"
                    bind.shoesDetailLayout.distanceText.text = "${UnitFormatter.formatKilometers(totalInt,1)} km"
                    bind.shoesDetailLayout.progressBar.max = targetInt
                } else {
                    bind.shoesDetailLayout.targetText.text = "${UnitFormatter.formatKilometers(totalInt,1)} km"
                    bind.shoesDetailLayout.distanceText.text = "${UnitFormatter.formatKilometers(totalInt,1)} km"
                    bind.shoesDetailLayout.progressBar.max = totalInt
                }
                bind.shoesDetailLayout.progressBar.progress = totalInt
            }

        }
    }

    private fun setupObservers() {
        observeViewModel()
    }

    private fun setupClickListeners() {
        // Going through the dispatcher lets any registered back callbacks run, just as the system
        // back gesture would.
        requireBinding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        requireBinding.moreButton.setOnClickListener {
            showActionMenu()
        }
        requireBinding.shareButton.setOnClickListener {
            showShareDialog()
        }
    }

    private fun observeViewModel() {
        viewModel.shoesDetail.observe(viewLifecycleOwner) { shoesModel ->
            bindShoes(shoesModel)
            dismissLoading()
        }
        // On failure the loading indicator is hidden and the screen stays; on success the user is
        // sent back.
        viewModel.deleteShoes.observe(viewLifecycleOwner) { success ->
            dismissLoading()
            if (success) {
                showSnackbar(getString(R.string.delete_success))
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        viewModel.updateShoes.observe(viewLifecycleOwner) { success ->
            dismissLoading()
            if (success) {
                // The refetch uses the id from the navigation argument, and its result comes back
                // through the shoesDetail observer, which rebinds the views.
                navArgs.model?.id?.toInt()
                    ?.let { viewModel.getShoes(it) }
                showSnackbar(getString(R.string.edit_success))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentShoesDetailBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before getShoes is called, so the response is guaranteed to
        // reach bindShoes.
        setupObservers()
        setupClickListeners()
        navArgs.model?.let { model ->
            viewModel.shoesModel = model
            bindShoes(model)
            model.id?.toInt()?.let { id ->
                viewModel.getShoes(id)
            }
        }
    }

    private fun shareShoesImage() {
        requireBinding.shoesDetailLayout.loadingView.visibility = View.VISIBLE
        requireBinding.shoesDetailLayout.loadingView.requestLayout()

        // The snapshot is taken synchronously at the layout's current size, so it reflects
        // whatever is bound at the moment of the tap.
        val bitmap = captureView(requireBinding.shoesDetailLayout.shoesDetailGlobalLayout)
        val imageFile = ImageSaver.saveForShare(bitmap)

        requireBinding.shoesDetailLayout.loadingView.visibility = View.GONE
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/jpeg"
        }
        // Without an attached context the image file is still written, but no chooser opens.
        context?.let { context ->
            val contentUri = FileProvider.getUriForFile(
                context,
                getString(R.string.authority), imageFile
            )
            val flag = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            shareIntent.flags = flag
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)

            // Read and write permission on the content URI is granted to every activity that can
            // handle the send intent, because the chooser starts a target that was not known
            // beforehand.
            val resInfoList = MyApplication.getInstance().packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                context.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    contentUri,
                    flag
                )
            }
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_shoes)))
        }
    }

    private fun showShareDialog() {
        context?.let {
            // Indexes 0 and 1 of the share_shoes array mean share and save; any other index does
            // nothing, so the array's order must match these branches.
            val selections = resources.getStringArray(R.array.share_shoes)
            AlertDialog.Builder(it).setItems(selections) { _, which ->
                when (which) {
                    0 -> {
                        shareShoesImage()
                    }
                    1 -> {
                        saveImageToGallery()
                    }
                }
            }.show()
        }
    }

    private fun showDeleteConfirm() {
        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setMessage(R.string.sure_want_to_delete_shoes)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ ->
                    viewModel.shoesModel?.id?.toInt()?.let { id ->
                        showLoading()
                        viewModel.deleteShoes(shoesId = id)
                    }

                }.create()
            dialog.show()
        }
    }

    /**
     * The type values match the ones showActionMenu reads: 1 marks the default shoe and 0 clears
     * it. The user id falls back to 0 when none is stored, and shoesId is left out of the map when
     * the model has no id.
     */
    private fun updateDefaultShoes(isDefault: Boolean) {
        showLoading()
        val params = hashMapOf<String, Any>()
        params["userId"] = PrefHelper.getInt("USER_ID",0)
        viewModel.shoesModel?.id?.toInt()?.let {
            params["shoesId"] = it
        }
        if(isDefault){
            params["type"] = 1
        } else{
            params["type"] = 0
        }
        viewModel.updateShoes(params)
    }

    /**
     * Sends the same request shape as updateDefaultShoes; the menu passes 2 to retire a shoe and 0
     * to resume it.
     */
    private fun updateShoesType(type:Int) {
        showLoading()
        val params = hashMapOf<String, Any>()
        params["userId"] = PrefHelper.getInt("USER_ID",0)
        viewModel.shoesModel?.id?.toInt()?.let {
            params["shoesId"] = it
        }
        params["type"] = type
        viewModel.updateShoes(params)
    }

    private fun saveImageToGallery() {
        // From Android Q on, the gallery write goes through scoped storage, so no runtime
        // permission is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped Storage 不需要権限
            requireBinding.shoesDetailLayout.loadingView.visibility = View.VISIBLE
            requireBinding.shoesDetailLayout.loadingView.requestLayout()

            // The timestamp has second precision, so two saves within the same second produce the
            // same file name.
            val filename = "RQ_IMAGE_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}"
            val bitmap = captureView(requireBinding.shoesDetailLayout.shoesDetailGlobalLayout)

            context?.let {
                ImageSaver.saveImageToGallery(it, bitmap, filename)
                requireBinding.shoesDetailLayout.loadingView.visibility = View.GONE
            }
            showSnackbar(getString(R.string.save_success))
        } else {
            saveImageWithPermission()
        }
    }

    private fun saveImageWithPermission() {
        // Below Q, writing to shared storage needs WRITE_EXTERNAL_STORAGE; once it is granted, the
        // capture and save happen at once.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            requireBinding.shoesDetailLayout.loadingView.visibility = View.VISIBLE
            requireBinding.shoesDetailLayout.loadingView.requestLayout()

            val bitmap = captureView(requireBinding.shoesDetailLayout.shoesDetailGlobalLayout)
            ImageSaver.saveToGallery(bitmap)
            requireBinding.shoesDetailLayout.loadingView.visibility = View.GONE

            showSnackbar(getString(R.string.save_success))
        } else {
            // True after an earlier denial, so the user gets an explanation and a link to settings
            // instead of another prompt.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.d(this.logTag(), "shouldShowRequestPermissionRationale")
                showPermissionRationale()
            } else {
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Log.d(this.logTag(), "requestPermissionLauncher.launch")
            }
        }
    }

    /**
     * The launcher is registered as a property initializer because registerForActivityResult must
     * be called before the fragment is started.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Repeats the granted branch of saveImageWithPermission, since the original tap's
                // work was not done while the permission was missing.
                requireBinding.shoesDetailLayout.loadingView.visibility = View.VISIBLE
                requireBinding.shoesDetailLayout.loadingView.requestLayout()
                val bitmap = captureView(requireBinding.shoesDetailLayout.shoesDetailGlobalLayout)
                ImageSaver.saveToGallery(bitmap)
                requireBinding.shoesDetailLayout.loadingView.visibility = View.GONE
                showSnackbar(getString(R.string.save_success))
            } else {
                Log.d(this.logTag(), "not granted")
                showSnackbar("未允許存取權限")
            }
        }

    private fun showPermissionRationale() {
        context?.let {
            // The positive button opens the app settings instead of asking for the permission
            // again.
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

    private fun captureView(view: View): Bitmap {
        // An ARGB_8888 bitmap takes 4 bytes per pixel, e.g. about 8.6 MB for 1080×2000. A view
        // that has not been laid out has width or height 0, and then createBitmap throws.
        val snapshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(snapshot))
        return snapshot
    }

    private fun showActionMenu() {
        context?.let {
            var menuItems = mutableListOf<String>()
            val edit = getString(R.string.edit)
            val setDefault = getString(R.string.set_default_shoes)
            val cancelDefault = getString(R.string.cancel_default)
            val delete = getString(R.string.delete)
            val cancel = getString(R.string.cancel)
            val retire = getString(R.string.retire)
            val resume = getString(R.string.resume)
            menuItems.add(edit)
            // Items by type: null gives edit, delete, cancel; 2 (retired) adds resume; 0 adds set
            // default and retire; 1 adds cancel default and retire; any other value adds only
            // retire.
            when(val type = viewModel.shoesModel?.type?.toInt()){
                null -> Unit
                2 -> {
                    menuItems.add(resume)
                }
                else -> {
                    if (type == 0) {
                        menuItems.add(setDefault)
                    } else if (type == 1) {
                        menuItems.add(cancelDefault)
                    }
                    menuItems.add(retire)
                }
            }
            menuItems.add(delete)
            menuItems.add(cancel)
            var items: Array<String> = menuItems.toTypedArray()

            AlertDialog.Builder(it).setItems(items) { dialog, which ->
                val item = menuItems.get(which)
                when (item) {
                    edit -> {
                        // Edit passes the navigation model, not the one refreshed after an update.
                        navArgs.model?.let { model ->
                            findNavController().navigateIfActionExists(
                                NavActions.shoesEditAction(
                                    false,
                                    model
                                )
                            )
                        }
                    }

                    setDefault -> {
                        updateDefaultShoes(true)
                    }
                    cancelDefault -> {
                        updateDefaultShoes(false)
                    }
                    retire -> {
                        updateShoesType(2)
                    }
                    resume -> {
                        updateShoesType(0)
                    }
                    delete -> {
                        showDeleteConfirm()
                    }
                }
            }.show()
        }
    }

    companion object {
    }
}

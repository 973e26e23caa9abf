/*
 * Provides the form screen for creating or editing a shoe record and sends the form to
 * ShoesViewModel. In edit mode the form is filled first from the navigation arguments and then
 * again from the fetched detail. Saving checks the fields with buildShoesParams, shows a loading
 * indicator and calls addShoes or updateShoes. The matching LiveData observer then uploads the
 * picked photo or finishes at once. imagePath is shared state: the picker result sets it, and both
 * save observers read it to decide whether an upload is needed.
 */
package cn.peltetro.rq.page.shoes

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.shoes.args.ShoesEditFragmentArgs
import app.binding.ShoesEditBinding
import app.common2.ResUtil
import app.common2.StringChecks
import app.common2.TimePickerDialogs
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.format.DateHelper
import app.format.ImageSaver
import app.format.UnitFormatter
import app.navigation.NavActions
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.shoes.ShoesModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.ShoesViewModel
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.peltetro.peltetro.R
import java.util.Date
import java.util.HashMap

/**
 * 鞋子编辑/新增页面。
 *
 * - 新增场景（[ShoesEditFragmentArgs.isAdd] == true）：调用 addShoes，成功后若已选图片则上传图片。
 * - 编辑场景（[ShoesEditFragmentArgs.isAdd] == false）：填入传入的 model 并拉取详情；调用 updateShoes，成功后若已选新图片则上传图片。
 */
class ShoesEditFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any binding!! access outside the view
     * lifecycle throws.
     */
    private var binding: ShoesEditBinding? = null

    val args by navArgs<ShoesEditFragmentArgs>()

    /**
     * Path of the image chosen in this session. While it is null, saving skips the photo upload,
     * and the existing image URL is never re-sent.
     */
    private var imagePath: String? = null
    val viewModel : ShoesViewModel by viewModels()
    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is started. Both the gallery and camera pickers deliver here.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        val fileUri = it.data
                        fileUri?.let { uri ->
                            imagePath = uri.path
                            val bitmap = ImageSaver.loadBitmapFromUri(uri)
                            bitmap?.let { bmp -> showPreviewImage(bmp) }
                        }
                    }
                }

                // The picker's own error code, which is distinct from a cancel, so its message is
                // shown instead of the generic cancel text.
                ImagePicker.RESULT_ERROR -> {
                    showSnackbar(ImagePicker.getError(data))
                }

                else -> {
                    showSnackbar(getString(R.string.cancel_operation))
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShoesEditBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData()
        bindClickListeners()
        // Observers are attached before getShoes runs, so the detail result is bound as it
        // arrives. The args model is bound first so the form is filled while the request is
        // pending.
        if (!args.isAdd) {
            args.model?.let { bindShoesModel(it) }
            args.model?.id?.let { viewModel.getShoes(it.toInt()) }
        }
    }

    private fun observeLiveData() {
        viewModel.apply {
            // The view-model flag makes every other emission do nothing. If the flag is set, the
            // emission only clears it. Otherwise the dialog is shown and the flag is set, so the
            // next emission is skipped.
            maxShoes.observe(viewLifecycleOwner) { maxShoes ->
                if (isRecordUpdated) {
                    isRecordUpdated = false
                } else {
                    dismissLoading()
                    // Non-VIP users get the dialog with the upgrade option, and VIP users get a
                    // title-only notice.
                    if (!PrefHelper.getBoolean("IS_VIP", false)) {
                        showMaxShoesDialog(maxShoes)
                    } else {
                        showMaxShoesNotice()
                    }
                    isRecordUpdated = true
                }
            }
            // With a picked image, the loading indicator stays up and the flow continues in the
            // postShoesPhoto observer. Without one, the add is finished here and the screen is
            // closed.
            addShoes.observe(viewLifecycleOwner) { shoesId ->
                shoesId?.let {
                    imagePath?.let { path ->
                        viewModel.postShoesPhoto(it, path)
                    } ?: run {
                        dismissLoading()
                        showSnackbar(getString(R.string.add_success))
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }

            error.observe(viewLifecycleOwner) { msg ->
                dismissLoading()
                showSnackbar(msg)
            }

            // A false result only hides the loading indicator and shows no message. Only add mode
            // leaves the screen after a successful upload, and edit mode stays open.
            postShoesPhoto.observe(viewLifecycleOwner) { success ->
                dismissLoading()
                if (success) {
                    if (args.isAdd) {
                        showSnackbar(getString(R.string.add_success))
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    } else {
                        showSnackbar(getString(R.string.update_success))
                    }
                }
            }

            updateShoes.observe(viewLifecycleOwner) { success ->
                if (success) {
                    // The upload needs the existing shoe id, so a picked image in a model without
                    // an id falls through to the plain success branch.
                    val hasNewImage = imagePath != null && args.model?.id != null
                    if (hasNewImage) {
                        args.model?.id?.let {
                            viewModel.postShoesPhoto(
                                it.toInt(),
                                imagePath!!
                            )
                        }
                    } else {
                        dismissLoading()
                        showSnackbar(getString(R.string.update_success))
                    }
                }
            }

            shoesDetail.observe(viewLifecycleOwner) { shoes ->
                bindShoesModel(shoes)
            }
        }
    }

    /**
     * 将 ShoesModel 填入界面控件（仅编辑模式使用）。
     */
    private fun bindShoesModel(shoes: ShoesModel) {
        // The date is parsed and reformatted to yyyy-MM-dd, which is the same format the date
        // picker and buildShoesParams use. If the text cannot be parsed, the field is left
        // unchanged.
        shoes.createDate?.let { createDate ->
            DateHelper.parseDateTime(createDate)?.let { date ->
                binding!!.startDateEditText.setText(DateHelper.formatDate(date, "yyyy-MM-dd"))
            }
        }
        // The title shows the shoe name in edit mode. In add mode, bindClickListeners sets a fixed
        // title instead.
        binding!!.titleTextView.setText(shoes.name)
        binding!!.nameEditText.setText(shoes.name)
        binding!!.brandEditText.setText(shoes.brand)
        binding!!.modelEditText.setText(shoes.model)
        binding!!.colorEditText.setText(shoes.color)
        shoes.targetDistance?.let {
            // Commas are removed from the formatted text so the field holds only the digits and
            // other characters that buildShoesParams reads back.
            UnitFormatter.formatKilometers(it.toInt(), 1).replace(",", "")
                .let { string -> binding!!.targetEditText.setText(string) }
        }
        shoes.imgUrl?.let {
            Glide.with(this)
                .load(it)
                .into(binding!!.imageAddImageView)
            // The hint text is hidden once any image is shown, whether it is a remote URL here or
            // a local preview in showPreviewImage.
            binding!!.imageNoteTextView.visibility = View.GONE
        }
    }

    private fun bindClickListeners() {
        if (args.isAdd) {
            binding!!.titleTextView.text = getString(R.string.add_shoes)
        }

        binding!!.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding!!.imageAddImageView.setOnClickListener {
            showImageSourceDialog()
        }

        // The same button serves both modes, and the mode is decided only by args.isAdd.
        binding!!.saveButton.setOnClickListener {
            if (args.isAdd) {
                submitNewShoes()
            } else {
                submitShoesUpdate()
            }
        }

        binding!!.startDateEditText.setOnClickListener {
            showDatePicker()
        }
    }

    /**
     * 填日期：读取当前值或退化为今天（yyyy-MM-dd）。
     */
    private fun showDatePicker() {
        // If the field is empty, today's date is used as the starting value, for example a new
        // form opens the picker on the current day. The field itself is passed so the picker can
        // act on it.
        var currentDateStr = binding!!.startDateEditText.text.toString()
        if (StringChecks.isNullOrEmpty(currentDateStr)) {
            DateHelper.formatDate(Date(), "yyyy-MM-dd")?.let {
                currentDateStr = it
            }
        }
        TimePickerDialogs.showDatePicker(
            activity,
            currentDateStr,
            binding!!.startDateEditText
        )
    }

    private fun launchGalleryPicker() {
        // The gallery and camera builders are identical apart from the source. Both crop, compress
        // and cap the result at 1080x1080 before the result reaches imagePickerLauncher.
        ImagePicker.with(this)
            .galleryOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { intent -> imagePickerLauncher.launch(intent) }
    }

    private fun launchCameraPicker() {
        ImagePicker.with(this)
            .cameraOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { intent -> imagePickerLauncher.launch(intent) }
    }

    private fun showPreviewImage(bitmap: Bitmap) {
        Glide.with(this)
            .load(bitmap)
            .into(binding!!.imageAddImageView)
        binding!!.imageNoteTextView.visibility = View.GONE
    }

    private fun submitNewShoes() {
        // A null result means a check failed and a snackbar was already shown, so no loading
        // indicator or request starts.
        buildShoesParams()?.let { params ->
            showLoading()
            viewModel.addShoes(params)
        }
    }

    private fun submitShoesUpdate() {
        buildShoesParams()?.let { params ->
            showLoading()
            viewModel.updateShoes(params)
        }
    }

    /**
     * 收集并校验表单数据，封装为接口需要的参数 map。
     *
     * 校验项：名称必填；目标距离为可选整数（空则视为未设置）。
     * `goal_distance` 为输入值乘以 1000。
     */
    private fun buildShoesParams(): HashMap<String, Any>? {
        val name = binding!!.nameEditText.text.toString()
        val brand = binding!!.brandEditText.text.toString()
        val model = binding!!.modelEditText.text.toString()
        val color = binding!!.colorEditText.text.toString()
        val startDate = binding!!.startDateEditText.text.toString()
        val targetString = binding!!.targetEditText.text.toString()

        // Only the name is required. An empty brand, model, color or date is simply left out of
        // the map.
        if (name.isEmpty()) {
            showSnackbar(getString(R.string.shoes_name_cant_empty))
            return null
        }

        // The default of 0 means an empty target field adds no goal_distance.
        var target = 0
        if (targetString.isNotEmpty()) {
            try {
                // For example, "5" becomes 5 and is sent as 5000. "5.0" or "abc" throws, shows the
                // distance hint and cancels the save.
                target = targetString.toInt()
            } catch (e: NumberFormatException) {
                Log.d(logTag(this), "targetString to Int NumberFormatException: ${e.localizedMessage}")
                showSnackbar(getString(R.string.enter_distance_note))
                return null
            }
        }

        return hashMapOf<String, Any>().also { map ->
            map["userId"] = PrefHelper.getInt("USER_ID", 0)
            // shoesId is added whenever the args carry a model with an id. This is how the update
            // request identifies the record.
            args.model?.id?.let {
                map["shoesId"] = it.toInt()
            }
            map["name"] = name
            if (brand.isNotEmpty()) {
                map["brand"] = brand
            }
            if (model.isNotEmpty()) {
                map["model"] = model
            }
            if (color.isNotEmpty()) {
                map["color"] = color
            }
            if (startDate.isNotEmpty()) {
                map["created_date"] = startDate
            }
            // Zero and negative targets are left out of the map rather than sent.
            if (target > 0) {
                map["goal_distance"] = target * 1000
            }
        }
    }

    private fun showMaxShoesNotice() {
        // Returns quietly if the fragment is detached, because a dialog needs a context.
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setTitle(getString(R.string.max_shoes))
            .setPositiveButton(R.string.got_it, null)
            .create()
            .show()
    }

    private fun showMaxShoesDialog(max: Int?) {
        val ctx = context ?: return
        // No dialog appears when the view model reports a null limit.
        max?.let {
            AlertDialog.Builder(ctx)
                .setTitle(getString(R.string.max_shoes))
                .setMessage(getString(R.string.max_shoes_note, max))
                .setPositiveButton(R.string.upgrade_membership) { dialog, _ ->
                    dialog.dismiss()
                    // The action is navigated to only if it exists from the current destination.
                    findNavController().navigateIfActionExists(
                        NavActions.upgradeIntroAction()
                    )
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show()
        }
    }

    private fun showImageSourceDialog() {
        val options = arrayOf(
            ResUtil.getString2(R.string.album),
            getString(R.string.camera)
        )
        android.app.AlertDialog.Builder(context)
            .setItems(options) { _, which ->
                when (which) {
                    // The indices follow the order of the options array, where 0 is album
                    // (gallery) and 1 is camera.
                    0 -> launchGalleryPicker()
                    1 -> launchCameraPicker()
                }
            }
            .create()
            .show()
    }

    companion object
}

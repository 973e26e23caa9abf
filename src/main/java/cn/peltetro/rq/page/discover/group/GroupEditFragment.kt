/*
 * Provides a form to create or edit a group's cover, name, sport type, join review, visibility and
 * introduction. On view creation it registers the view-model observers and, when navigation args
 * carry a group model, fills the form from it. Those args also supply `id` and `isSubscription` to
 * `editModel`. `editModel` is the shared state: the sport dialog writes its sport id straight
 * away, and the other fields are copied from the form only when save is tapped. Saving shows
 * loading, sends `editModel` and any picked bitmap to the view model, then waits for either the
 * success or the error observer to dismiss the loading.
 */
package cn.peltetro.rq.page.discover.group

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.binding.GroupEditBinding
import app.event.GroupEditEvent
import app.ext.logTag
import app.ext.showInfoDialog
import app.format.ImageSaver
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupJoinEnum
import cn.peltetro.rq.api.rq_enum.discover.group.GroupPrivacyEnum
import cn.peltetro.rq.api.rq_enum.discover.group.SportTypeEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.discover.group.GroupEditViewModel
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R
import com.github.dhaval2404.imagepicker.ImagePicker
import org.greenrobot.eventbus.EventBus

class GroupEditFragment : BaseFragment() {
    private var _binding: GroupEditBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, so every binding
     * access must happen while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Cover picked in this session; it stays null when no new image was chosen, and is passed to
     * saveGroup either way.
     */
    private var selectedBitmap: Bitmap? = null
    val viewModel: GroupEditViewModel by viewModels()
    /**
     * Built up in pieces: id and isSubscription from args, sportId from binding or the dialog, and
     * the remaining fields in readFormIntoModel.
     */
    private var editModel = GroupModel()
    val args: GroupEditFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GroupEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and form data are set up before the click listeners are attached.
        bindFetchedModel()
        initViews()
    }

    private fun initViews() {
        setupClickListeners()
    }

    /**
     * 設置
     */
    private fun setupClickListeners() {
        binding.saveButton.setOnClickListener {
            submitGroup()
        }
        binding.sportTypeButton.setOnClickListener {
            showSportTypeDialog()
        }
        binding.coverButton.setOnClickListener {
            showImageSourceDialog()
        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * 註冊的回傳bitmap
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onImagePickerResult(result)
    }

    /**
     * 選擇圖片來源
     */
    private fun showImageSourceDialog() {
        context?.let { ctx ->
            val options = arrayOf(getString(R.string.album), getString(R.string.camera))
            
            AlertDialog.Builder(ctx)
                .setItems(options) { dialog, which ->
                    when (which) {
                        // Indexes follow the options array order: 0 is album, 1 is camera.
                        0 -> showImagePicker()
                        1 -> showCameraOnlyImagePicker() 
                    }
                }
                .create()
                .show()
        }
    }

    private fun showImagePicker() {
        // Launching through imagePickerLauncher routes the cropped, compressed and size-capped
        // result to onImagePickerResult.
        ImagePicker.with(this)
            .galleryOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { launch -> imagePickerLauncher.launch(launch) }
    }

    private fun showCameraOnlyImagePicker() {
        ImagePicker.with(this)
            .cameraOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { launch -> imagePickerLauncher.launch(launch) }
    }

    private fun showSportTypeDialog() {
        context?.let { ctx ->
            val sportTypes = arrayOf(
                getString(SportTypeEnum.RUN.stringId),
                getString(SportTypeEnum.BICYCLE.stringId),
                getString(SportTypeEnum.SWIM.stringId),
                getString(SportTypeEnum.MUSCLE.stringId),
                getString(SportTypeEnum.TRIATHLON.stringId),
                getString(SportTypeEnum.OTHER.stringId)
            )
            
            AlertDialog.Builder(ctx)
                .setItems(sportTypes) { dialog, which ->
                    val selectedSportType = when (which) {
                        0 -> SportTypeEnum.RUN
                        1 -> SportTypeEnum.BICYCLE
                        2 -> SportTypeEnum.SWIM
                        3 -> SportTypeEnum.MUSCLE
                        4 -> SportTypeEnum.TRIATHLON
                        else -> SportTypeEnum.OTHER
                    }
                    // Sport is saved into editModel right away because readFormIntoModel never
                    // reads it from the form.
                    editModel.sportId = selectedSportType.type
                    updateSportDisplay(selectedSportType)
                }
                .create()
                .show()
        }
    }

    private fun updateSportDisplay(sportType: SportTypeEnum) {
        context?.let { ctx ->
            val typeDrawable = ContextCompat.getDrawable(ctx, sportType.imageId)
            // The icon is tinted with the type colour; if the drawable is null the button shows no
            // icon but still gets the label.
            val typeColor = ContextCompat.getColor(ctx, sportType.colorId)
            
            typeDrawable?.let { drawable ->
                DrawableCompat.setTint(drawable, typeColor)
            }
            
            binding.sportTypeButton.setCompoundDrawablesWithIntrinsicBounds(typeDrawable, null, null, null)
            binding.sportTypeButton.text = getString(sportType.stringId)
        }
    }

    private fun onImagePickerResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        // RESULT_OK with a URI shows the new cover, and OK without data does nothing. Code 64
        // shows the picker's error in a snackbar, and any other code is only logged as a cancel.
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.data?.let { uri ->
                    showCoverImage(uri)
                }
            }
            64 -> {
                val error = ImagePicker.getError(data)
                showSnackbar(error)
            }
            else -> {
                Log.d(logTag(this), getString(R.string.cancel_operation))
            }
        }
    }

    private fun submitGroup() {
        // Loading stays visible until one of the observers in observeViewModel dismisses it.
        showLoading()
        readFormIntoModel()
        viewModel.saveGroup(editModel, selectedBitmap)
    }

    private fun showCoverImage(uri: Uri) {
        context?.let { ctx ->
            val bitmap = ImageSaver.loadBitmap(uri, ctx)
            binding.coverButton.setImageBitmap(bitmap)
            selectedBitmap = bitmap
        }
    }

    /**
     * The same drawable is used while loading, when the URL is null and when loading fails.
     */
    private fun loadCoverImage(url: String) =
        Glide.with(binding.coverButton)
            .load(url)
            .fallback(R.drawable.jpeg_04)
            .placeholder(R.drawable.jpeg_04)
            .error(R.drawable.jpeg_04)
            .into(binding.coverButton)


    /**
     * 資料顯示更新
     */
    private fun bindFetchedModel() {
        // Observers are bound to viewLifecycleOwner, so they are registered again on each view
        // creation and dropped with the view.
        observeViewModel()
        // Without a groupModel the form stays empty and editModel keeps its defaults.
        args.groupModel?.let { model ->
            editModel.id = model.id
            editModel.isSubscription = model.isSubscription
            bindCoverImage(model)
            bindName(model)
            bindSportType(model)
            bindJoinType(model)
            bindPrivacy(model)
            bindIntroduction(model)
        }
    }

    private fun bindCoverImage(model: GroupModel) {
        // coverUrl wins; coverUrl2 is loaded only when coverUrl is null.
        model.coverUrl?.let { url -> loadCoverImage(url) }
            ?: model.coverUrl2?.let { url2 -> loadCoverImage(url2) }
    }

    private fun bindName(model: GroupModel) {
        model.name?.let { name ->
            binding.nameEdit.setText(name)
        }

    }

    private fun bindSportType(model: GroupModel) {
        // For example, a sportId of "2" becomes 2, is stored and is looked up. A null sportId, or
        // a lookup that yields null, displays OTHER.
        val sportType = model.sportId?.toInt()?.let { apiId ->
            editModel.sportId = apiId
            SportTypeEnum.findByType(apiId)
        } ?: SportTypeEnum.OTHER
        updateSportDisplay(sportType)
    }

    private fun bindJoinType(model: GroupModel) {
        // Subscription groups hide the review option, and readFormIntoModel likewise skips
        // joinType for them.
        if (model.isSubscription) {
            binding.reviewLayout.visibility = View.GONE
        } else {
            model.joinType?.let { joinType ->
                GroupJoinEnum.findByType(joinType.toInt())?.let { joinTypeEnum ->
                    when (joinTypeEnum) {
                        // DIRECT clears the switch and REVIEW sets it; a null or unmatched
                        // joinType leaves the switch as the layout set it.
                        GroupJoinEnum.DIRECT -> binding.reviewSwitch.isChecked = false
                        GroupJoinEnum.REVIEW -> binding.reviewSwitch.isChecked = true
                    }
                }
            }
        }
    }

    private fun bindPrivacy(model: GroupModel) {
        model.type?.let { type ->
            GroupPrivacyEnum.findByType(type.toInt())?.let { typeEnum ->
                when (typeEnum) {
                    // displaySwitch on means PUBLIC and off means PRIVACY; unknown types leave it
                    // untouched.
                    GroupPrivacyEnum.PRIVACY -> binding.displaySwitch.isChecked = false
                    GroupPrivacyEnum.PUBLIC -> binding.displaySwitch.isChecked = true
                }
            }
        }
    }

    private fun bindIntroduction(model: GroupModel) {
        model.introduction?.let { introduction ->
            if (introduction.isNotEmpty()) {
                binding.introductionEdit.setText(introduction)
            }
        }
    }

    private fun readFormIntoModel() {
        editModel.name = binding.nameEdit.text.toString()
        // Mirrors bindJoinType: joinType is written only for groups that are not subscriptions.
        if (!editModel.isSubscription) {
            if (binding.reviewSwitch.isChecked) {
                editModel.joinType = GroupJoinEnum.REVIEW.type
            } else {
                editModel.joinType = GroupJoinEnum.DIRECT.type
            }
        }
        // Unlike joinType, the privacy type is always overwritten from the switch.
        if (binding.displaySwitch.isChecked) {
            editModel.type = GroupPrivacyEnum.PUBLIC.type
        } else {
            editModel.type = GroupPrivacyEnum.PRIVACY.type
        }
        val introduction = binding.introductionEdit.text.toString()
        // Empty text does not overwrite editModel.introduction, so the field keeps whatever it
        // held before.
        if (introduction.isNotEmpty()) {
            editModel.introduction = introduction
        }
    }

    private fun observeViewModel() {
        // On success, loading is dismissed, GroupEditEvent is posted on the default EventBus and
        // the screen navigates back.
        viewModel.observeGroupEdit().observe(viewLifecycleOwner, Observer {
            dismissLoading()
            EventBus.getDefault().post(GroupEditEvent())
            activity?.onBackPressedDispatcher?.onBackPressed()
        })
        // On error, loading is dismissed and the message is logged and shown in a dialog, while
        // the form stays open for another try.
        viewModel.observeError().observe(viewLifecycleOwner, Observer {
            dismissLoading()
            Log.d(logTag(this), "API error: $it")
            showInfoDialog("API 錯誤", it)
        })
    }

}

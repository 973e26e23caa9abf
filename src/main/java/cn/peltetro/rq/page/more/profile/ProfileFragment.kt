/*
 * Shows and edits the user's profile. Fields are filled from PrefHelper and edited through small
 * dialogs and pickers, and each accepted edit is written both to its TextView and to the `changes`
 * map under a string key. Saving passes `changes` to ProfileViewModel.saveProfile. LiveData
 * observers then repaint the fields, hide the loading indicator, post ProfileUpdatedEvent on
 * EventBus and start a fresh map. Avatar photos take a separate path: the image picker result is
 * decoded into a bitmap, shown at once and uploaded through uploadProfilePhoto, while every view
 * access goes through requireBinding.
 */
package cn.peltetro.rq.page.more.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.ProfileBinding
import cn.peltetro.rq.api.rq_enum.profile.NationalityEnum
import cn.peltetro.rq.api.rq_enum.profile.TimeZoneEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.view.dialog.ChangeDataDialog
import cn.peltetro.rq.view.dialog.EditBirthdayDialog
import cn.peltetro.rq.viewModel.more.FrameViewModel
import cn.peltetro.rq.viewModel.more.ProfileViewModel
import com.github.dhaval2404.imagepicker.ImagePicker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.peltetro.peltetro.R
import event.ProfileUpdatedEvent
import org.greenrobot.eventbus.EventBus
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.format.ImageSaver
import app.format.UnitFormatter
import app.navigation.NavActions
import app.prefs.PrefHelper
import app.common2.ResUtil
import app.common2.StringChecks
import app.common2.TimePickerDialogs
import util.ViewImageSaver
import java.util.Locale

/**
 * Also implements ChangeDataDialog.ChangeDataListener, so that dialog's buttons end in onConfirm
 * or onCancel here.
 */
class ProfileFragment : BaseFragment(), ChangeDataDialog.ChangeDataListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ProfileBinding? = null
    /**
     * Last bitmap returned by the image picker; once set, populateFields shows it instead of
     * loading the stored photo URL.
     */
    private var avatarBitmap: Bitmap? = null

    val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Both view models are scoped to this fragment by viewModels(), so they survive configuration
     * changes but not the fragment itself.
     */
    private val frameViewModel: FrameViewModel by viewModels()
    /**
     * Pending edits keyed by field name, such as "full_name", "cellphone" or "height". Text fields
     * store String values, the number pickers store Double, and the map is replaced after each
     * updateProfileData result or by setChanges.
     */
    private var changes = HashMap<String, Any>()
    /**
     * Set only when a birthday is picked with none stored yet. onConfirm, which onSubmitClick also
     * calls, is the only reader: it copies the picked text into `changes` and clears the flag.
     */
    private var pendingBirthday = false

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val imagePickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    handleImageUri(intent)
                }
                // image picker reports an error with this result code
                64 -> {
                    showSnackbar(ImagePicker.getError(intent))
                }
                else -> {
                    // Any other code, including RESULT_CANCELED, is reported as a cancelled
                    // operation.
                    showSnackbar(getString(R.string.cancel_operation))
                }
            }
        }

    /**
     * Nothing happens if the result carries no URI or the bitmap can't be loaded. The upload
     * starts only while a context exists, and the loading indicator it shows is hidden by the
     * postProfilePhotoData or errorLiveData observer.
     */
    private fun handleImageUri(data: Intent?) {
        data?.data?.let { uri ->
            ImageSaver.loadBitmapFromUri(uri)?.let { bitmap ->
                avatarBitmap = bitmap
                showAvatar(bitmap)
                context?.let {
                    showLoading()
                    profileViewModel.uploadProfilePhoto(bitmap, it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileBinding.inflate(inflater, container, false)
        return requireBinding().root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    /**
     * The `!!` throws NullPointerException outside the view's lifetime, so dialog callbacks and
     * observers that call this must run while the view exists.
     */
    private fun requireBinding() = binding!!
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the time zone, location and frame screens;
        // the profileData observer then repaints the fields.
        profileViewModel.loadProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are filled and observers registered before listeners are bound, so the frameData
        // observer already exists when loadFrame starts the frame load.
        loadProfileFields()
        bindListeners()
    }
    private fun loadProfileFields() {
        populateFields()
        bindViewModel()
    }

    /**
     * Binds each row's click handler; the shoes row is bound separately from populateFields.
     */
    fun bindListeners() {
        loadFrame()
        setupSaveClick()
        setupSubmitClick()
        setupAvatarEditClick()
        setupAvatarPickClick()
        setupFrameClick()
        setupNameClick()
        setupIntroClick()
        setupBirthdayClick()
        setupSexClick()
        setupPhoneClick()
        setupNationalityClick()
        setupSettingsClick()
        setupAddressClick()
        setupHeightClick()
        setupWeightClick()
        setupLegClick()
        setupFootClick()
    }


    /**
     * A failing, missing or still-loading URL shows default_user_photo, and the result is cropped
     * to a circle.
     */
    private fun loadAvatarUrl(url: String) {
        Glide.with(this)
            .load(url)
            .apply(RequestOptions().error(R.drawable.default_user_photo).fallback(R.drawable.default_user_photo).placeholder(R.drawable.default_user_photo).circleCrop())
            .into(requireBinding().profileAvatarImageView)
    }

    /**
     * Splits a TextView's number into a whole part and the digits after the point to seed the
     * two-wheel picker. For example, "72.5" gives (72, 5), "72" gives (72, 0), and empty text
     * gives (defaultIntPart, 0). On a parse failure, parts already assigned are kept: "72." sets
     * 72 before the empty fraction throws, giving (72, 0), while "abc" keeps the default.
     */
    private fun parseDecimalParts(tv: TextView, defaultIntPart: Int): Pair<Int, Int> {
        val text = tv.text.toString()
        var intPart = defaultIntPart
        var decPart = 0
        if (text.contains(".")) {
            val dotIndex = text.indexOf(".")
            try {
                intPart = text.substring(0, dotIndex).toInt()
                decPart = text.substring(dotIndex + 1).toInt()
            } catch (e: Exception) {
                Log.d(logTag(this), "exception: $e")
            }
        } else if (text.isNotEmpty()) {
            try {
                intPart = text.toInt()
            } catch (e: NumberFormatException) {
                Log.d(logTag(this), "exception: ${e.localizedMessage}")
            }
        }
        return Pair(intPart, decPart)
    }

    /**
     * Opens the time zone screen; the new value is shown by loadTimeZone after the resume reload.
     */
    private fun onSettingsClick(view: View) {
        findNavController().navigateIfActionExists(
            ProfileFragmentDirections.timeZoneAction()
        )
    }

    private fun onAddressClick(view: View) {
        showAddressDialog()
    }

    private fun onWeightClick(view: View) {
        // Weight wheel spans 20 to 200 and starts at 65 when the TextView holds no number.
        val (intPart, decPart) = parseDecimalParts(requireBinding().weightTextView, 65)
        showNumberPicker(200, 20, intPart, decPart, R.string.basic_info_weight, requireBinding().weightTextView, "weight")
    }

    /**
     * Uses the same Glide options as loadAvatarUrl but loads the in-memory bitmap, so the new
     * photo appears before the upload finishes.
     */
    private fun showAvatar(bitmap: Bitmap) {
        Glide.with(this)
            .load(bitmap)
            .apply(RequestOptions().error(R.drawable.default_user_photo).fallback(R.drawable.default_user_photo).placeholder(R.drawable.default_user_photo).circleCrop())
            .into(requireBinding().profileAvatarImageView)
    }

    private fun onIntroClick(view: View) {
        showIntroDialog()
    }

    /**
     * A stored birthday opens EditBirthdayDialog. Otherwise the date picker writes into
     * birthdayTextView, and the value is collected on confirm or submit.
     */
    private fun onBirthdayClick(view: View) {
        // An empty stored birthday means none has been saved yet.
        if (PrefHelper.getString("USER_BIRTHDAY", "").isNotEmpty()) {
            showEditBirthdayDialog()
        } else {
            pendingBirthday = true
            showBirthdayPicker()
        }
    }

    private fun onNameClick(view: View) {
        showNameDialog()
    }

    /**
     * Reached from ChangeDataDialog and directly from the save button. The pending birthday is
     * read from the TextView here because the date picker never touches `changes`. The map is sent
     * even when empty, and the loader stays up until an updateProfileData or errorLiveData
     * emission.
     */
    override fun onConfirm() {
        if (pendingBirthday) {
            pendingBirthday = false
            changes["birthday"] = requireBinding().birthdayTextView.text.toString()
        }
        showLoading()
        profileViewModel.saveProfile(changes)
    }

    /**
     * Leaves through the back dispatcher without clearing `changes`.
     */
    override fun onCancel() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onPhoneClick(view: View) {
        showPhoneDialog()
    }

    /**
     * The dialog starts from the stored address, not from the TextView, so an unsaved edit isn't
     * shown when the dialog reopens.
     */
    private fun showAddressDialog() {
        val currentAddress = PrefHelper.getString("USER_ADDRESS", "")
        val editText = EditText(context).apply {
            setText(currentAddress)
            gravity = Gravity.CENTER
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.please_enter)
            .setView(editText)
            .setPositiveButton(R.string.finish) { dialog, which ->
                val address = editText.text.toString()
                // Empty input keeps the previous value and only shows a snackbar.
                if (address.isNotEmpty()) {
                    requireBinding().addressTextView.text = address
                    changes["address"] = address
                } else {
                    showSnackbar(getString(R.string.please_enter_address))
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    private fun showIntroDialog() {
        val currentIntro = PrefHelper.getString("USER_INTRO", "")
        val editText = EditText(context).apply {
            if (currentIntro.isNotEmpty()) setText(currentIntro)
            isSingleLine = true
            gravity = Gravity.CENTER
        }
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.enter_below_100_characters))
            .setView(editText)
            .setPositiveButton(R.string.finish) { dialog, which ->
                val intro = editText.text.toString()
                // More than 100 characters is rejected with a snackbar, and empty input is ignored
                // silently. Accepted text turns black, replacing the gray hint colour that
                // loadIntro uses for an empty intro.
                if (intro.length > 100) {
                    showSnackbar(getString(R.string.enter_below_100_characters))
                } else if (intro.isNotEmpty()) {
                    requireBinding().introTextView.text = intro
                    changes["author_info"] = intro
                    context?.let {
                        requireBinding().introTextView.setTextColor(ContextCompat.getColor(it, R.color.black))
                    }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    private fun showPhoneDialog() {
        val currentPhone = PrefHelper.getString("USER_PHONE", "")
        val editText = EditText(context).apply {
            setText(currentPhone)
            isSingleLine = true
            gravity = Gravity.CENTER
            inputType = InputType.TYPE_CLASS_PHONE
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.please_enter)
            .setView(editText)
            .setPositiveButton(R.string.finish) { dialog, which ->
                val phone = editText.text.toString().replace("-", "")
                if (phone.isNotEmpty()) {
                    // formatNumber returns null for numbers it cannot format
                    var formatted = PhoneNumberUtils.formatNumber(phone, Locale.TAIWAN.country) ?: phone
                    formatted = formatted.replace(" ", "-")
                    requireBinding().phoneTextView.text = formatted
                    changes["cellphone"] = phone
                } else {
                    showSnackbar(getString(R.string.please_enter_phone))
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    /**
     * Bound to the back button: with pending edits it asks through ChangeDataDialog, and with none
     * it leaves at once.
     */
    private fun onSaveClick(view: View) {
        if (changes.isNotEmpty()) {
            showChangeDataDialog()
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
    private fun setupSaveClick() {
        requireBinding().profileBackButton.setOnClickListener { onSaveClick(it) }
    }

    /**
     * Bound to the save button and saves without showing ChangeDataDialog.
     */
    private fun onSubmitClick(view: View) {
        onConfirm()
    }
    private fun setupSubmitClick() {
        requireBinding().profileSaveButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun onAvatarEditClick(view: View) {
        showAvatarOptions()
    }
    private fun setupAvatarEditClick() {
        requireBinding().avatarLayout.setOnClickListener { onAvatarEditClick(it) }
    }

    private fun onLocationClick(view: View) {
        findNavController().navigateIfActionExists(NavActions.shoesListAction())
    }
    /**
     * Called from populateFields, so it runs on every repaint; setOnClickListener replaces the
     * previous listener each time.
     */
    private fun setupLocationClick() {
        requireBinding().myShoesLayout.setOnClickListener { onLocationClick(it) }
    }

    private fun onAvatarPickClick(view: View) {
        showAvatarSourceDialog()
    }
    private fun setupAvatarPickClick() {
        requireBinding().changePhotoLayout.setOnClickListener { onAvatarPickClick(it) }
    }

    private fun onFrameClick(view: View) {
        findNavController().navigateIfActionExists(ProfileFragmentDirections.avatarFrameAction())
    }
    private fun setupFrameClick() {
        requireBinding().frameLayout.setOnClickListener { onFrameClick(it) }
    }

    private fun onNationalityClick(view: View) {
        findNavController().navigateIfActionExists(ProfileFragmentDirections.locationAction())
    }
    private fun setupNationalityClick() {
        requireBinding().locationLayout.setOnClickListener { onNationalityClick(it) }
    }


    private fun navigateToFrame() {
        findNavController().navigateIfActionExists(ProfileFragmentDirections.avatarFrameAction())
    }

    /**
     * Captures the whole profileAvatarLayout as it is drawn, not only the photo view.
     */
    private fun saveAvatarImage() {
        val view = requireBinding().profileAvatarLayout
        val bitmap = ViewImageSaver.getBitmapFromView(view)
        ViewImageSaver.saveImage(bitmap)
        showSnackbar(getString(R.string.save_success))
    }



    /**
     * The item order fixes the `which` index: 0 opens the photo source dialog, 1 the frame screen
     * and 2 saves the image.
     */
    private fun showAvatarOptions() {
        val options = arrayOf<CharSequence>(
            getString(R.string.change_avatar_photo),
            getString(R.string.change_avatar_frame),
            getString(R.string.save_image)
        )
        AlertDialog.Builder(context)
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> showAvatarSourceDialog()
                    1 -> navigateToFrame()
                    2 -> saveAvatarImage()
                }
            }
            .create()
            .show()
    }
    /**
     * Index 0 opens the gallery picker and 1 the camera picker; both results come back through
     * imagePickLauncher.
     */
    private fun showAvatarSourceDialog() {
        val options = arrayOf<CharSequence>(
            ResUtil.getString(R.string.album),
            getString(R.string.camera)
        )
        AlertDialog.Builder(context)
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> launchGalleryPicker()
                    1 -> launchCameraPicker()
                }
            }
            .create()
            .show()
    }
    /**
     * Both pickers crop, compress with a limit of 512 and cap the result at 1080 by 1080 before
     * launching through imagePickLauncher.
     */
    private fun launchGalleryPicker() {
        ImagePicker.with(this)
            .galleryOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { imagePickLauncher.launch(it) }
    }

    private fun launchCameraPicker() {
        ImagePicker.with(this)
            .cameraOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { imagePickLauncher.launch(it) }
    }
    private fun showNameDialog() {
        val currentName = PrefHelper.getString("USER_NAME", "")
        val editText = EditText(context).apply {
            setText(currentName)
            isSingleLine = true
            gravity = Gravity.CENTER
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.please_enter)
            .setView(editText)
            .setPositiveButton(R.string.finish) { dialog, which ->
                val name = editText.text.toString()
                // An empty name is rejected with a snackbar and the previous value is kept.
                if (name.isNotEmpty()) {
                    requireBinding().nameTextView.text = name
                    changes["full_name"] = name
                } else {
                    showSnackbar(getString(R.string.enter_public_name))
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    private fun showEditBirthdayDialog() {
        EditBirthdayDialog().show(childFragmentManager, logTag(EditBirthdayDialog()))
    }

    /**
     * A fixed fallback date seeds the picker when the TextView is empty.
     */
    private fun showBirthdayPicker() {
        val tv = requireBinding().birthdayTextView
        val birth = tv.text.toString().let {
            when {
                StringChecks.isNullOrEmpty(it) -> "1986-06-15"
                else -> it
            }
        }
        TimePickerDialogs.showDatePicker(activity, birth, tv)
    }

    /**
     * Passes this fragment as the listener, so the dialog ends in onConfirm or onCancel.
     */
    private fun showChangeDataDialog() {
        ChangeDataDialog(this).show(childFragmentManager, logTag(ChangeDataDialog(this)))
    }

    private fun showSexPicker() {
        val sexOptions = context?.resources?.getStringArray(R.array.sex)
        // FOCUS_BLOCK_DESCENDANTS keeps the picker's inner text field from taking focus, so the
        // value can only be chosen by scrolling.
        val picker = NumberPicker(context).apply {
            displayedValues = sexOptions
            minValue = 0
            sexOptions?.let { maxValue = it.size - 1 }
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.biological_sex)
            .setView(picker)
            .setPositiveButton(R.string.finish) { dialog, which ->
                val index = picker.value
                sexOptions?.let {
                    requireBinding().sexTextView.text = it[index]
                }
                // The stored code depends on the array order: index 0 becomes "M", 1 becomes "F"
                // and any other index an empty string.
                val sexCode = when (index) {
                    0 -> "M"
                    1 -> "F"
                    else -> ""
                }
                changes["sex"] = sexCode
            }
            .show()
    }

    /**
     * Two-wheel picker for values with one decimal digit. The first wheel spans minInt to maxInt,
     * and the second spans 0 to 9.
     */
    private fun showNumberPicker(
        maxInt: Int,
        minInt: Int,
        defaultInt: Int,
        defaultDec: Int,
        titleRes: Int,
        target: TextView,
        changeKey: String
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dlg_float1_picker, null)
        val pickerInt = view.findViewById<NumberPicker>(R.id.numberPicker_first)
        val pickerDec = view.findViewById<NumberPicker>(R.id.numberPicker_second)
        pickerInt.minValue = minInt
        pickerInt.maxValue = maxInt
        pickerInt.value = defaultInt
        pickerDec.minValue = 0
        pickerDec.maxValue = 9
        pickerDec.value = defaultDec

        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleRes)
        builder.setView(view)
        // A zero decimal drops the point: whole 72 with decimal 0 gives "72", and with decimal 5
        // gives "72.5". The same text is shown in target and stored as 72.0 or 72.5 under
        // changeKey.
        builder.setPositiveButton(R.string.finish) { _, _ ->
            val text = if (pickerDec.value == 0) pickerInt.value.toString()
                       else "${pickerInt.value}.${pickerDec.value}"
            target.text = text
            changes[changeKey] = text.toDouble()
        }
        val dialog = builder.show()
        // Applied after show(), so the dialog window wraps the two wheels.
        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun bindViewModel() {
        // Only a frame with a non-null image replaces the frame overlay.
        frameViewModel.frameData.observe(viewLifecycleOwner) { frame ->
            frame.image?.let { requireBinding().profileFrameImageView.setImageBitmap(it) }
        }

        // The message value isn't read; any emission hides the loader, shows the success snackbar
        // and posts ProfileUpdatedEvent.
        profileViewModel.postProfilePhotoData.observe(viewLifecycleOwner) { message ->
            dismissLoading()
            showSnackbar(getString(R.string.update_avatar_successfully))
            EventBus.getDefault().post(ProfileUpdatedEvent())
        }

        // Fields are repainted only on success. For either result the loader is hidden, the
        // success snackbar shown, the event posted and `changes` replaced by an empty map.
        profileViewModel.updateProfileData.observe(viewLifecycleOwner) { success ->
            if (success) {
                populateFields()
            }

            dismissLoading()
            showSnackbar(getString(R.string.update_success))
            EventBus.getDefault().post(ProfileUpdatedEvent())
            changes = HashMap()
        }

        // Receives the outcome of the loadProfile call made in onResume; a false result still
        // hides the loader.
        profileViewModel.profileData.observe(viewLifecycleOwner) { success ->
            if (success) {
                populateFields()
            }
            dismissLoading()
        }

        // Each error is logged, hides the loader and shows the message in an info dialog.
        profileViewModel.errorLiveData.observe(viewLifecycleOwner) { message ->
            Log.d(logTag(this), "API error: $message")
            dismissLoading()
            showInfoDialog("API 錯誤", message)
        }
    }

    private fun loadName() {
        requireBinding().nameTextView.text = PrefHelper.getString("USER_NAME", "")
    }
    private fun loadIntro() {
        val intro = PrefHelper.getString("USER_INTRO", "")
        // An empty intro shows the 100-character hint in gray; a stored one is shown in black.
        if (intro.isNotEmpty()) {
            requireBinding().introTextView.text = intro
            context?.let {
                requireBinding().introTextView.setTextColor(ContextCompat.getColor(it, R.color.black))
            }
        } else {
            requireBinding().introTextView.text = getString(R.string.characters_limit_100)
            context?.let {
                requireBinding().introTextView.setTextColor(ContextCompat.getColor(it, R.color.gray_707070))
            }
        }
    }
    private fun loadSex() {
        val sex = PrefHelper.getString("USER_SEX", "")
        // Any other stored value leaves the label as it is.
        when (sex) {
            "M" -> requireBinding().sexTextView.text  = getString(R.string.male)
            "F" -> requireBinding().sexTextView.text = getString(R.string.female)
        }
    }
    private fun loadPhone() {
        val phone = PrefHelper.getString("USER_PHONE", "")
        if (phone.isNotEmpty()) {
            // Formatted with Taiwan's country code, with spaces turned into dashes. If formatting
            // returns null or empty, the TextView keeps its current text.
            val formatted = PhoneNumberUtils.formatNumber(phone, Locale.TAIWAN.country)
            if (formatted != null && formatted.isNotEmpty()) {
                val displayPhone = formatted.replace(" ", "-")
                if (displayPhone.isNotEmpty()) {
                    requireBinding().phoneTextView.text = displayPhone
                }
            }
        }
    }
    private fun loadBirthday() {
        val birthday = PrefHelper.getString("USER_BIRTHDAY", "")
        requireBinding().birthdayTextView.text = birthday
    }
    private fun loadNationality() {
        // Looks up code 5 when nothing is stored; a code that findByCode doesn't match leaves the
        // label unchanged.
        val nationality = NationalityEnum.findByCode(PrefHelper.getInt("USER_LOCATION", 5))
        nationality?.let {
            requireBinding().locationTextView.text =  it.getLabel()
        }
    }
    private fun loadAddress() {
        val address = PrefHelper.getString("USER_ADDRESS", "")
        if (address.isNotEmpty()) {
            requireBinding().addressTextView.text = address
        }
    }
    private fun loadHeight() {
        // Only positive values are shown, rounded with a digit limit of 1. A zero or missing value
        // leaves the layout text in place, and the same rule holds for weight, leg and foot below.
        val height = PrefHelper.getDouble("USER_HEIGHT", 0.0)
        if (height > 0.0) {
            requireBinding().heightTextView.text = UnitFormatter.roundToMaxDigits(height, 1)
        }
    }
    private fun loadWeight() {
        val weight = PrefHelper.getDouble("USER_WEIGHT", 0.0)
        if (weight > 0.0) {
            requireBinding().weightTextView.text = UnitFormatter.roundToMaxDigits(weight, 1)
        }
    }
    private fun loadLeg() {
        val leg = PrefHelper.getDouble("USER_LEG", 0.0)
        if (leg > 0.0) {
            requireBinding().legTextView.text = UnitFormatter.roundToMaxDigits(leg, 1)
        }
    }
    private fun loadFootLength() {
        val foot = PrefHelper.getDouble("USER_FOOT", 0.0)
        if (foot > 0.0) {
            requireBinding().footTextView.text = UnitFormatter.roundToMaxDigits(foot, 1)
        }
    }
    private fun loadTimeZone() {
        // Looks up code 56 when nothing is stored; the label comes from the matched entry's string
        // resource.
        val timezone = TimeZoneEnum.findByCode(PrefHelper.getInt("USER_TIME_ZONE", 56))
        timezone?.let {
            requireBinding().timeZoneTextView.text = getString(it.stringId)
        }
    }
    private fun loadFrame() {
        // Requests frame id 0 when none is stored; the result arrives through the frameData
        // observer.
        frameViewModel.loadFrame(PrefHelper.getInt("FRAME_ID", 0))
    }

    /**
     * Re-reads displayed values from PrefHelper. It runs on view creation and after successful
     * profileData or updateProfileData results, so stored values replace edits that are only on
     * screen. The name and birthday are always overwritten, even with empty text.
     */
    fun populateFields() {
        // Bind avatar
        avatarBitmap?.let { showAvatar(it) }
            ?: loadAvatarUrl(PrefHelper.getString("USER_PHOTO_URL", ""))

        loadName()
        loadIntro()
        setupLocationClick()
        loadBirthday()
        loadSex()

        loadPhone()
        loadNationality()
        loadTimeZone()
        loadAddress()

        loadHeight()
        loadWeight()

        loadLeg()
        loadFootLength()
    }
    private fun onHeightClick(view: View) {
        // Height wheel spans 50 to 230 and starts at 165 when the TextView holds no number.
        val (intPart, decPart) = parseDecimalParts(requireBinding().heightTextView, 165)
        showNumberPicker(230, 50, intPart, decPart, R.string.basic_info_height, requireBinding().heightTextView, "height")
    }

    private fun onSexClick(view: View) {
        showSexPicker()
    }

    private fun onLegClick(view: View) {
        // Leg wheel spans 1 to 150 and starts at 83 when the TextView holds no number.
        val (intPart, decPart) = parseDecimalParts(requireBinding().legTextView, 83)
        showNumberPicker(150, 1, intPart, decPart, R.string.leg_length, requireBinding().legTextView, "leg_length")
    }

    private fun onFootClick(view: View) {
        // Foot wheel spans 1 to 50 and starts at 26 when the TextView holds no number.
        val (intPart, decPart) = parseDecimalParts(requireBinding().footTextView, 26)
        showNumberPicker(50, 1, intPart, decPart, R.string.feet_length, requireBinding().footTextView, "foot_length")
    }
    private fun setupSettingsClick() {
        requireBinding().timeZoneLayout.setOnClickListener { onSettingsClick(it) }
    }
    private fun setupAddressClick() {
        requireBinding().addressLayout.setOnClickListener { onAddressClick(it) }
    }
    private fun setupIntroClick() {
        requireBinding().introLayout.setOnClickListener { onIntroClick(it) }
    }
    private fun setupBirthdayClick() {
        requireBinding().birthdayLayout.setOnClickListener { onBirthdayClick(it) }
    }
    private fun setupNameClick() {
        requireBinding().nameLayout.setOnClickListener { onNameClick(it) }
    }
    private fun setupPhoneClick() {
        requireBinding().phoneLayout.setOnClickListener { onPhoneClick(it) }
    }
    private fun setupFootClick() {
        requireBinding().footLayout.setOnClickListener { onFootClick(it) }
    }

    private fun setupLegClick() {
        requireBinding().legLayout.setOnClickListener { onLegClick(it) }
    }
    private fun setupSexClick() {
        requireBinding().sexLayout.setOnClickListener { onSexClick(it) }
    }
    private fun setupHeightClick() {
        requireBinding().heightLayout.setOnClickListener { onHeightClick(it) }
    }
    private fun setupWeightClick() {
        requireBinding().weightLayout.setOnClickListener { onWeightClick(it) }
    }

    /**
     * Stores the caller's map itself rather than a copy, so later edits here also appear in the
     * caller's map, until the next updateProfileData result swaps in a new one.
     */
    fun setChanges(changes: HashMap<String, Any>) {
        this.changes = changes
    }

    companion object
}

/*
 * Collects a new user's name, birthday and sex, checks them, and posts them to
 * RegisterProfileViewModel together with heart-rate defaults worked out from the birthday. The
 * view model's three LiveData results are observed from onViewCreated, and each observer hides the
 * loading indicator that showLoading starts before postProfile or postProfilePhoto. Picking an
 * avatar is handed to MainActivity2 with a REGISTER enum, and the chosen image comes back through
 * setAvatar, which uploads it straight away. A back-press callback replaces normal back navigation
 * with a leave dialog. A successful profile post opens MainTabActivity and finishes the current
 * activity.
 */
package cn.peltetro.rq.page.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.args2.RegisterProfileFragmentArgs
import cn.peltetro.rq.api.rq_enum.OpenCameraEnum
import cn.peltetro.rq.api.rq_enum.SelectImageEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.activity.MainActivity2
import cn.peltetro.rq.page.activity.MainTabActivity
import cn.peltetro.rq.viewModel.login.RegisterProfileViewModel
import com.peltetro.peltetro.R
import app.binding.RegisterProfileBinding
import app.format.ImageSaver
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import app.common2.StringChecks
import app.common2.TimePickerDialogs

class RegisterProfileFragment : BaseFragment() {
    private var _binding: RegisterProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws on
     * the null backing field.
     */
    val binding: RegisterProfileBinding
        get() = _binding!!
    val viewModel: RegisterProfileViewModel by viewModels()
    private val navArgs: RegisterProfileFragmentArgs by navArgs()
    /**
     * Sex code sent with the profile. It changes only through the radio button click listeners, so
     * it always starts as "M" until one is clicked.
     */
    private var sex: String = "M"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner keeps the callback active only while the
        // fragment is started, and removes it when the fragment is destroyed.
        registerBackCallback()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = RegisterProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadInitialValues()
        bindListeners()
    }

    fun bindListeners() {
        binding.registerAvatarImageView.setOnClickListener { showAvatarPicker() }
        binding.registerBirthdayEditText.setOnClickListener { pickBirthday() }
        bindSexButtons()
        binding.registerFinishButton.setOnClickListener {
            if (validateInput()) {
                submitProfile()
            }
        }
    }

    private fun loadInitialValues() {
        // Observers use viewLifecycleOwner, so this must run after the view exists. Each recreated
        // view gets fresh observers, and the old ones go away with the previous view lifecycle.
        observeViewModel()
        // A null name argument leaves the field as it is.
        navArgs.name?.let { binding.registerNameEditText.setText(it) }
    }

    private fun registerBackCallback() {
        val callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            showLeaveDialog()
        }
        callback.isEnabled = true
    }

    private fun showAvatarPicker() {
        val context = context ?: return
        val titles = arrayOf(getString(R.string.album), getString(R.string.camera))
        // Index 0 is album and 1 is camera. The enum is set before the picker opens so that
        // MainActivity2 can send the result back to this screen. If the host is not MainActivity2,
        // tapping an item does nothing.
        AlertDialog.Builder(context)
                .setItems(titles) { _, selectedIndex ->
                    if (selectedIndex == 0) {
                        (activity as? MainActivity2)?.selectImageEnum = SelectImageEnum.REGISTER
                        (activity as? MainActivity2)?.showImagePickerForRegister()
                    } else if (selectedIndex == 1) {
                        (activity as? MainActivity2)?.openCameraEnum = OpenCameraEnum.REGISTER
                        (activity as? MainActivity2)?.showImagePickerWithCameraOnlyForRegister()
                    }
                }
                .create()
                .show()
    }

    private fun showLeaveDialog() {
        val context = context ?: return
        // The positive button, labelled cancel, only closes the dialog. Leave finishes the whole
        // activity instead of popping the fragment.
        AlertDialog.Builder(context)
                .setMessage(getString(R.string.personal_info_not_complete))
                .setPositiveButton(R.string.cancel, null)
                .setNegativeButton(getString(R.string.leave)) { _, _ ->
                    activity?.finish()
                }
                .create()
                .show()
    }

    private fun pickBirthday() {
        val input = binding.registerBirthdayEditText
        val defaultDate = "1986-06-15"
        // An empty field opens the picker at the fixed default date. Otherwise the picker reopens
        // at the date already in the field.
        val initialDate = if (StringChecks.isNullOrEmpty(input.text.toString())) defaultDate else input.text.toString()
        TimePickerDialogs.showDatePicker(activity, initialDate, input)
    }

    private fun bindSexButtons() {
        binding.registerMaleRadioButton.setOnClickListener { sex = "M" }
        binding.registerFemaleRadioButton.setOnClickListener { sex = "F" }
    }

    private fun observeViewModel() {
        viewModel.postProfileResult.observe(viewLifecycleOwner) { isSuccess ->
            dismissLoading()
            // Comparing with true also covers a null value. On false, only the loading indicator
            // is hidden.
            if (isSuccess == true) {
                navigateToMain()
            }
        }
        viewModel.postProfilePhotoResult.observe(viewLifecycleOwner) {
            dismissLoading()
            showSnackbar(getString(R.string.upload_avatar_success))
        }
        viewModel.errorResult.observe(viewLifecycleOwner) { errorMessage ->
            dismissLoading()
            showSnackbar(errorMessage)
        }
    }

    fun setAvatar(uri: Uri) {
        val context = context ?: return
        val bitmap = ImageSaver.loadBitmap(uri, context)
        // The preview is set before the upload and stays even if the upload fails.
        binding.registerAvatarImageView.setImageBitmap(bitmap)
        // The loading indicator is hidden by the postProfilePhotoResult or errorResult observer.
        showLoading()
        viewModel.postProfilePhoto(bitmap, context)
    }

    private fun submitProfile() {
        // The loading indicator is hidden by the postProfileResult or errorResult observer.
        showLoading()
        val data = HashMap<String, Any>()
        putProfileFields(data)
        putHeartRateDefaults(data)
        viewModel.postProfile(data)
    }

    private fun putProfileFields(data: HashMap<String, Any>) {
        // Trimming every char up to ' ' removes control characters as well as spaces.
        val name = binding.registerNameEditText.text.toString().trim { it <= ' ' }
        val birthday = binding.registerBirthdayEditText.text.toString().trim { it <= ' ' }
        data["full_name"] = name
        data["birthday"] = birthday
        data["sex"] = sex
    }

    private fun putHeartRateDefaults(data: HashMap<String, Any>) {
        var maxHR = 180.0
        // This is a provisional value that is always replaced later in this method.
        data["run_max_hr"] = maxHR.toInt()
        val minHR = 65
        data["run_rest_hr"] = minHR
        // calculateAge falls back to 35 when the birthday can't be parsed.
        val age = calculateAge(binding.registerBirthdayEditText.text.toString().trim { it <= ' ' })
        // Estimated max heart rate from sex and age; stays 180 for any other sex value
        when (sex) {
            "M" -> {
                maxHR = 202.0 - 0.55 * age
            }

            "F" -> {
                maxHR = 216.0 - 1.09 * age
            }
        }
        // Example: "M" at age 40 gives 202 − 22 = 180, and "F" at age 40 gives 216 − 43.6 = 172.4,
        // which rounds to 172. Math.rint rounds halves to even, so 180.5 becomes 180.
        maxHR = Math.rint(maxHR)
        data["run_max_hr"] = maxHR.toInt()
    }

    private fun calculateAge(dateString: String): Int {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            // A null parse result also gives the fallback age of 35.
            val date = dateFormat.parse(dateString) ?: return 35
            val time = date.time
            val now = Date()
            // A birthday in the future makes the age come out zero or negative.
            val birth = Calendar.getInstance()
            birth.timeInMillis = time
            val today = Calendar.getInstance()
            today.time = now
            // Whole calendar years, less one if this year's birthday has not come yet
            var years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
            // Example: born in August with today in May and a year difference of 34. Moving the
            // birth date forward 34 years lands after today, so the age becomes 33.
            birth.add(Calendar.YEAR, years)
            if (birth.after(today)) years--
            years
        } catch (e: ParseException) {
            e.printStackTrace()
            // Any text that fails to parse gives the same fallback age as a null parse.
            35
        }

    }

    private fun validateInput(): Boolean {
        val name = binding.registerNameEditText.text.toString().trim { it <= ' ' }
        // Name is checked before birthday. The first empty field shows its hint and stops the
        // submit.
        if (StringChecks.isNullOrEmpty(name)) {
            showSnackbar(getString(R.string.hint_name))
            return false
        }
        val birthday = binding.registerBirthdayEditText.text.toString().trim { it <= ' ' }
        if (StringChecks.isNullOrEmpty(birthday)) {
            showSnackbar(getString(R.string.hint_birthday))
            return false
        }
        return true
    }

    private fun navigateToMain() {
        val intent = Intent(context, MainTabActivity::class.java)
        startActivity(intent)
        // Finishing the activity keeps back navigation from returning to registration.
        activity?.finish()
    }
}

/*
 * Hosts the navigation layout and runs an image picker for the registration profile. Each picker
 * method builds a cropping picker intent and launches it through launcher. The resulting image URI
 * is handed to the RegisterProfileFragment if that is the top fragment in the nav host. Picker
 * errors appear as a Snackbar, and other results are only logged.
 */
package cn.peltetro.rq.page.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ActivityMainBinding
import app.ext.logTag
import cn.peltetro.rq.api.rq_enum.OpenCameraEnum
import cn.peltetro.rq.api.rq_enum.SelectImageEnum
import cn.peltetro.rq.page.login.RegisterProfileFragment
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.material.snackbar.Snackbar
import com.peltetro.peltetro.R
import com.github.dhaval2404.imagepicker.ImagePicker

class MainActivity2 : com.akexorcist.localizationactivity.ui.LocalizationActivity() {

    private lateinit var binding: ActivityMainBinding

    var selectImageEnum: SelectImageEnum? = null

    var openCameraEnum: OpenCameraEnum? = null

    /**
     * Registered while the activity is constructed, because result launchers must be registered
     * before the activity starts. The URI goes to the last child fragment of the nav host only
     * when that fragment is a RegisterProfileFragment; otherwise the picked image is not used.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    val data = it.data
                    if (data != null) {
                        data.data?.let { uri ->
                            val navHost =
                                supportFragmentManager.findFragmentById(R.id.launcher_nav_host_fragment)

                            if (navHost != null) {
                                val childFragments =
                                    navHost.childFragmentManager.fragments

                                val fragment = childFragments.lastOrNull()
                                //注册页
                                if (fragment is RegisterProfileFragment) {
                                    fragment.setAvatar(uri)
                                }
                            }
                        }
                    }
                }

                // error result of the image picker
                ImagePicker.RESULT_ERROR -> {
                    showMessage(ImagePicker.getError(it.data))
                }

                else -> {
                    Log.d(logTag, "Task Cancelled")
                }
            }
        }

    /**
     * Shows the text as a long Snackbar anchored to the activity's content view.
     */
    fun showMessage(message: String) {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

    }

    /**
     * Limits the result to gallery images, cropped, compressed to about 512 KB and at most 1080 by
     * 1080 pixels; the result arrives in launcher.
     */
    fun showImagePickerForRegister() {
        ImagePicker.with(this)
            .galleryOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { intent ->
                launcher.launch(intent)
            }
    }

    /**
     * Uses the same limits as the gallery picker, but the image comes from the camera.
     */
    fun showImagePickerWithCameraOnlyForRegister() {
        ImagePicker.with(this)
            .cameraOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { intent ->
                launcher.launch(intent)
            }
    }

}

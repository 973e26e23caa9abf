/*
 * Shared base for fragments that adds a GIF loading overlay, a long snackbar on the activity's
 * content view, a support email intent and a fragment transaction that adds to the back stack.
 * progressDialog is the only state. showLoading creates it, dismissLoading hides it, and onPause
 * hides and drops it, so the next showLoading builds a new overlay.
 */
package cn.peltetro.rq.page

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.kaopiz.kprogresshud.KProgressHUD
import com.peltetro.peltetro.R
import app.ext.logTag
import java.io.IOException
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import app.prefs.PrefHelper

open class BaseFragment : Fragment() {
    private var progressDialog: KProgressHUD? = null

    private fun createEmailIntent(recordUrl: String?, subject: String?): Intent {
        // Falls back to an empty email and user id 0 when the preferences hold none. Both go into
        // the mail body, below several blank lines left for the user's own text.
        val email = PrefHelper.getString("EMAIL", "")
        val userId = PrefHelper.getInt("USER_ID", 0)
        // The trailing if expression adds the record link line only for a non-null recordUrl.
        // Otherwise the body ends with the user id.
        val bodyStr =
            "\n\n\n\n" + "\n" + "==========" + "\nAndroid Version: " + Build.VERSION.RELEASE + "\n" + "App Name" + ": " + "SampleApp" + "\n" + "App Version" + ": " + "3.26.11(629)" + "\n" + "Device Info" + ": " + Build.MANUFACTURER + " " + Build.MODEL + "\n" + "Email" + ": " + email + "\n" + "userId" + ": " + userId +
                    if (recordUrl != null) "\n" + "紀錄連結" + "： " + recordUrl else ""

        // ACTION_SENDTO with a mailto: URI limits the apps that can handle it to email clients.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("support@sampleapp.example")
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, bodyStr)

        return intent
    }

    fun replaceFragment(fragment: Fragment) {
        // Requires this fragment's view to be attached: a null view or a parent that is not a
        // ViewGroup makes the cast throw. The new fragment is added to that same container on top
        // of this one rather than replacing it, and its back stack entry lets Back remove it.
        val id = (this.view?.parent as ViewGroup).id
        (this.activity)?.supportFragmentManager?.beginTransaction()?.add(id, fragment, logTag(fragment))?.addToBackStack(logTag(fragment))?.commit()
    }

    fun dismissLoading() {
        if (!isAdded) return
        progressDialog?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
    }

    fun sendEmail(recordUrl: String?, subject: String?) {
        val intent = createEmailIntent(recordUrl, subject)

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showSnackbar("Need email clients installed.")
        }
    }

    /**
     * Does nothing without a context, or when the existing progressDialog is showing.
     */
    fun showLoading() {
        context?.let { ctx ->
            progressDialog?.takeIf { it.isShowing() }?.let {
                return
            }

            val gifImageView = GifImageView(ctx)
            // If the GIF resource cannot be read, the error is printed, no overlay appears and
            // progressDialog keeps its previous value.
            try {
                val gifDrawable = GifDrawable(resources, R.drawable.loading_s)
                gifDrawable.start()
                gifImageView.setImageDrawable(gifDrawable)
                progressDialog =
                    KProgressHUD.create(ctx).setCustomView(gifImageView).setWindowColor(Color.TRANSPARENT).setDimAmount(0.5f).show()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun showSnackbar(message: String) {
        val view: View? =
            activity?.window?.decorView?.findViewById<View>(android.R.id.content)
        if (view != null && isAdded && context != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
        progressDialog?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
        progressDialog = null
    }

}

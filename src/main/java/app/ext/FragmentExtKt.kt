/*
 * Gives fragments shortcuts for leaving to the main activity, opening this app's system settings
 * page, and showing an info dialog or a members-only login prompt. The prompt's buttons route
 * through private handlers to the two exit helpers, which start the main activity and then finish
 * the host; the register path adds a flag extra. The dialog and settings helpers return without
 * effect when the fragment has no context or activity.
 */
package app.ext

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import cn.peltetro.rq.page.activity.MainActivity2
import com.peltetro.peltetro.R

fun Fragment.goToMainAndFinish() {
    startActivity(Intent(context, MainActivity2::class.java))
    // Started before finishing; if the fragment is detached, activity is null and nothing is
    // finished.
    activity?.finish()
}

fun Fragment.goToRegister() {
    startActivity(Intent(context, MainActivity2::class.java).apply {
        // This true extra is the only difference from goToMainAndFinish.
        putExtra("IS_GO_TO_REGISTER", true)
    })
    activity?.finish()
}

fun Fragment.openAppSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    context?.let {
        // The settings page is picked by a package URI holding this app's package name; without a
        // context nothing starts.
        val uri = Uri.fromParts("package", it.packageName, null)
        intent.data = uri
        startActivity(intent)
    }
}

fun Fragment.showInfoDialog(title: String?, message: String?) {
    if (activity == null) return
    // isAdded also guards getString below, which needs an attached fragment.
    if (isAdded) {
        android.app.AlertDialog.Builder(context)
            .setPositiveButton(getString(R.string.got_it), null)
            .apply {
                // A null title or message leaves that part out of the dialog.
                if (title != null)
                    this.setTitle(title)

                if (message != null)
                    this.setMessage(message)
            }.show()
    }
}

fun Fragment.showLoginDialog() {
    context?.let {
        AlertDialog.Builder(it)
            .setTitle(getString(R.string.members_only))
            .setMessage(getString(R.string.login_or_register_to_view))
            .setPositiveButton(getString(R.string.free_registration), this::onRegisterChosen)
            .setNegativeButton(getString(R.string.go_to_login), this::onLoginChosen)
            .setNeutralButton(getString(R.string.cancel), null)
            .create()
            .show()
    }

}

/**
 * Has the click-listener signature so it can be passed as a method reference; both arguments are
 * ignored.
 */
private fun Fragment.onRegisterChosen(dialog: DialogInterface, which: Int) {
    goToRegister()
}

private fun Fragment.onLoginChosen(dialog: DialogInterface, which: Int) {
    goToMainAndFinish()
}

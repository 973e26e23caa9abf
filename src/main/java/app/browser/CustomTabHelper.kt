package app.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a page in a Custom Tab; when no browser can show one, the callback opens it instead.
 */
object CustomTabHelper {
    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabCallback?) {
        try {
            customTabsIntent.launchUrl(activity, uri)
        } catch (e: ActivityNotFoundException) {
            fallback?.openUri(activity, uri)
        }
    }
}

/** Fallback of [CustomTabHelper]: a plain VIEW intent. */
class CustomTabCallback {
    fun openUri(activity: Activity, uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}

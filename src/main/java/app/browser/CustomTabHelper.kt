package app.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabHelper {

    // Opens the page in a custom tab; with no app able to show it, the fallback takes the page.
    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback?) {
        try {
            customTabsIntent.launchUrl(activity, uri)
        } catch (e: ActivityNotFoundException) {
            fallback?.openUri(activity, uri)
        }
    }

    interface CustomTabFallback {
        fun openUri(activity: Activity, uri: Uri)
    }
}

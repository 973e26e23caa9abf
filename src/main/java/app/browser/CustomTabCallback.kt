package app.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

// Fallback when no custom tab can be shown: the page goes to any app that views the URI.
class CustomTabCallback : CustomTabHelper.CustomTabFallback {
    override fun openUri(activity: Activity, uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Log.d("CustomTabCallback", "no app to open $uri")
        }
    }
}

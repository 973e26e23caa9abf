/*
 * Opens web pages in a Custom Tab. openArticle and openUrl both route through launchCustomTab,
 * which adds user and token parameters, can strip a flag, attaches a token header for the vendor
 * host and hands off to CustomTabHelper.
 */
package app.browser

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import app.format.TokenStore
import app.format.UnitFormatter

object BrowserLauncher {

    fun openArticle(activity: Activity, id: Int) {
        openUrl(activity, "https://www.vendor.example/article/single/$id")
    }

    fun openUrl(activity: Activity, url: String) {
        launchCustomTab(activity, url)
    }

    fun launchCustomTab(activity: Activity, url: String, noPure: Boolean? = false) {
        var url: String? = url
        url = UnitFormatter.appendUserAndToken(url)
        // Only an explicit true strips the flag; null and the default false keep it. replace
        // removes every occurrence of the substring.
        if (noPure == true && url != null && url.contains("&pure=1")) {
            url = url.replace("&pure=1", "")
        }

        val customTabsIntent = CustomTabsIntent.Builder()
            .build()

        // Only URLs under the vendor host prefix get the token header bundle; any other site
        // receives no header.
        if (url != null && url.startsWith("https://www.vendor.example/")) {
            val headers = Bundle()
            headers.putString("X-USER-TOKEN", TokenStore.token)
            customTabsIntent.intent.putExtra("com.android.browser.headers", headers)
        }

        CustomTabHelper.openCustomTab(
            activity,
            customTabsIntent,
            Uri.parse(url),
            CustomTabCallback()
        )
    }
}

/*
 * Reports connectivity from the active network's capabilities; it returns false when there is no
 * active network or no capabilities.
 */
package app.format

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import cn.peltetro.rq.MyApplication

object NetworkUtils {
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Only Wi-Fi or cellular transport counts, so a network carried only over Ethernet reports
        // false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }


}

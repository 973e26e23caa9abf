/*
 * Shows the page named by the "url" argument in a JavaScript-enabled WebView, with a progress bar
 * and pull-to-refresh, inside MainActivity. onCreateView reads the URL and inflates the binding.
 * onViewCreated then sets up the WebView settings, registers for key events, and attaches the
 * clients and the refresh listener before the first load, so that load's events reach them. Later
 * loads come from pull-to-refresh and from every onStart after the first. Every load goes through
 * loadPageUrl, which adds the user token header only for the site's own URLs, and the binding
 * exists only between onCreateView and onDestroyView.
 */
package cn.peltetro.rq.page

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import cn.peltetro.rq.page.activity.MainActivity
import cn.peltetro.rq.page.activity.MainActivity.KeyDownListener
import com.peltetro.peltetro.R
import g4.TokenStore
import v2.WebViewFragmentBinding

open class WebViewFragment : Fragment(), KeyDownListener, OnRefreshListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var binding: WebViewFragmentBinding? = null
    /**
     * Makes onStart skip its reload on the first start, because onViewCreated has already loaded
     * the page by then.
     */
    private var isFirstTime = true
    private var url: String? = null

    /**
     * Throws if read outside the view's lifetime; onKeyDown can run when there is no view, so it
     * reads binding directly instead.
     */
    private val requireBinding: WebViewFragmentBinding
        get() = binding!!

    /**
     * Pages under the site's own prefix are requested with an X-USER-TOKEN header holding
     * TokenStore.token, and any other URL is loaded with no extra headers. When url is null
     * nothing is loaded.
     */
    private fun loadPageUrl() {
        val pageUrl = url ?: return
        if (pageUrl.startsWith("https://www.stridescore.example/")) {
            requireBinding.webView.loadUrl(pageUrl, mutableMapOf("X-USER-TOKEN" to TokenStore.token))
        } else {
            requireBinding.webView.loadUrl(pageUrl)
        }
    }

    private fun registerWithActivity() {
        // The host must be a MainActivity, because the cast below throws for any other activity. A
        // missing or finishing activity skips registration, so back keys are then not routed here.
        val hostActivity = activity ?: return
        if (hostActivity.isFinishing) {
            return
        }
        (hostActivity as MainActivity).addKeyDownListener(this)
    }

    /**
     * Turns forced darkening off in two ways: through the androidx compat setting when the WebView
     * supports it, and through the platform setting on Android 10 and later. The page then keeps
     * its own colours.
     */
    private fun applyForceDark() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(
                requireBinding.webView.settings,
                WebSettingsCompat.FORCE_DARK_OFF
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireBinding.webView.settings.forceDark = WebSettings.FORCE_DARK_OFF
        }
    }

    private fun setupWebClients() {
        // Each callback here does nothing once the fragment has no activity, so late WebView
        // events leave the fragment's views alone.
        requireBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (activity == null) {
                    return
                }
                requireBinding.progressBar.progress = newProgress
            }
        }
        requireBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (activity == null) {
                    return
                }
                requireBinding.progressBar.visibility = View.INVISIBLE
                requireBinding.swipeRefresh.isRefreshing = false
            }

            // The bar is shown when a page starts, filled by onProgressChanged, then hidden by
            // onPageFinished, which also stops the swipe spinner.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (activity == null) {
                    return
                }
                requireBinding.progressBar.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true cancels the WebView's own navigation and opens the premium screen
                // instead. Every other request returns false and loads in the WebView as usual,
                // including a null request, whose URL string becomes "null".
                if (request?.url.toString().startsWith("https://www.stridescore.example/store/premium") &&
                    activity is MainActivity
                ) {
                    (activity as MainActivity).openPremium()
                    return true
                }
                return false
            }
        }
    }

    /**
     * Pull-to-refresh calls onRefresh on this fragment, and onPageFinished clears the spinner.
     */
    private fun setupRefresh() {
        requireBinding.swipeRefresh.setOnRefreshListener(this)
        requireBinding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.bg_ffffff_100)
        requireBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
    }

    private fun setupWebView() {
        requireBinding.webView.settings.javaScriptEnabled = true
        applyForceDark()
    }

    override fun onRefresh() {
        if (url == null) {
            return
        }
        loadPageUrl()
    }

    companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Read on every view creation, so a recreated view loads the same argument again.
        url = arguments?.getString("url")
        binding = WebViewFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive; requireBinding throws from
        // here on.
        binding = null
    }

    /**
     * Called by MainActivity for key presses. Back steps through the WebView history; when there
     * is no history or no view it returns false and leaves the key to the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val currentBinding = binding ?: return false
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            currentBinding.webView.canGoBack()
        ) {
            currentBinding.webView.goBack()
            return true
        }
        return false
    }

    /**
     * Reloads the page each time the fragment starts again, such as after returning from another
     * activity.
     */
    override fun onStart() {
        super.onStart()
        if (isFirstTime) {
            isFirstTime = false
            return
        }
        if (url == null) {
            return
        }
        loadPageUrl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a URL nothing is set up or registered, so the WebView stays empty.
        if (url == null) {
            return
        }
        // Settings and clients must be in place before loadPageUrl so that the first page's start,
        // progress and finish events are handled.
        setupWebView()
        registerWithActivity()
        setupWebClients()
        setupRefresh()
        loadPageUrl()
    }
}

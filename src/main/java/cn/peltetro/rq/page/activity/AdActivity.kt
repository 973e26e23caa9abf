/*
 * Full-screen activity with a white background that shows the URL from the "url" intent extra in a
 * JavaScript-enabled WebView. Requests to the site's own URLs carry the X-USER-TOKEN header from
 * TokenStore. Back presses are ignored until a page has finished loading once; after that
 * isPageLoaded stays true. The page is reloaded on every onResume, including the first.
 */
package cn.peltetro.rq.page.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.format.TokenStore
import app.binding.AdActivityBinding

class AdActivity : AppCompatActivity() {
    private lateinit var binding: AdActivityBinding
    private var url: String? = null

    private var isPageLoaded = false

    private fun loadPageUrl() {
        val pageUrl = url ?: return
        if (pageUrl.startsWith("https://www.stridescore.example/")) {
            binding.webView.loadUrl(pageUrl, mutableMapOf("X-USER-TOKEN" to TokenStore.token))
        } else {
            binding.webView.loadUrl(pageUrl)
        }
    }

    /**
     * Must run before setContentView in initLayout, because window features cannot be requested
     * once content is set.
     */
    private fun setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    private fun initLayout() {
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setFullScreen()
        binding = AdActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWebView()
    }

    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setPageLoaded(true)
            }
        }
    }

    fun setPageLoaded(value: Boolean) {
        isPageLoaded = value
    }

    /**
     * Ignores back presses while the first page is still loading; onPageFinished sets
     * isPageLoaded.
     */
    override fun onBackPressed() {
        if (isPageLoaded) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.extras?.getString("url")
        initLayout()
    }

    /**
     * Loading here rather than in onCreate means that every return to the activity reloads the
     * page.
     */
    override fun onResume() {
        super.onResume()
        loadPageUrl()
    }
}

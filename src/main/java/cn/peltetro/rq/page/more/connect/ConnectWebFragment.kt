/*
 * Base screen that shows a web page in a WebView with a back button, a progress bar and
 * pull-to-refresh. A subclass sets url, often through readUrlArgument, and calls loadUrl once the
 * view exists. The WebView clients then show progress, stop the refresh spinner and report each
 * started page through onUrlChanged. The binding exists only between onCreateView and
 * onDestroyView, so callbacks check _binding before touching views. On every start after the
 * first, the stored url is loaded again.
 */
package cn.peltetro.rq.page.more.connect

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.ConnectWebBinding
import app.format.TokenStore
import app.format.UnitFormatter
import cn.peltetro.rq.page.BaseFragment
import com.peltetro.peltetro.R

abstract class ConnectWebFragment : BaseFragment() {
    private var _binding: ConnectWebBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    val binding: ConnectWebBinding
        get() = _binding!!
    private var started = false // the first start skips the reload, later starts reload the page
    var url: String? = null // url of later loaded web page

    /**
     * Hook called from onPageStarted with each started page's url; the default does nothing.
     */
    open fun onUrlChanged(url: String?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ConnectWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    override fun onStart() {
        super.onStart()

        if (!started) {
            started = true
        } else {
            if (url == null) return
            loadUrl()
        }
    }

    /**************************************************************************************
     * initialization
     **************************************************************************************/
    fun setupListeners() {
        binding.backButton.setOnClickListener { _: View? ->
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads only when a url has been set.
            url ?: return@setOnRefreshListener
            loadUrl()
        }

        binding.webView.settings.javaScriptEnabled = true
        setupWebClients()
        setupRefresh()
    }

    private fun setupWebClients() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // WebView callbacks can still arrive after onDestroyView has cleared the binding,
                // so they return early then.
                _binding ?: return
                binding.progressBar.progress = newProgress
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                _binding ?: return
                binding.progressBar.visibility = View.INVISIBLE
                // Clears both the progress bar and any pull-to-refresh spinner once the page
                // finishes.
                binding.swipeRefreshLayout.isRefreshing = false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                _binding ?: return
                binding.progressBar.visibility = View.VISIBLE
                // Every page the WebView starts, not just the first, is passed to the subclass.
                onUrlChanged(url)
            }
        }
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.greenRQ)
    }


    /**********************************************************************************************
     * reading and fulfilling the web request
     *********************************************************************************************/
    fun readUrlArgument() {
        // Overwrites any url already set, leaving it null when the argument is absent; otherwise
        // addLanguageParam rewrites it.
        url = arguments?.getString("url")
        url ?: return
        url = UnitFormatter.addLanguageParam(url!!)
    }

    fun loadUrl() {
        val url = this.url ?: return
        if (url.contains("https://www.peltetro.com/")) {
            val header = hashMapOf("X-USER-TOKEN" to TokenStore.token)
            binding.webView.loadUrl(url, header)
        } else binding.webView.loadUrl(url)
    }


}

/*
 * Shows the group-creation web page in a WebView and tells the rest of the app when a group has
 * been created. onViewCreated wires the back button and JavaScript, installs the clients, then
 * loads the page with the user token sent as a request header. The WebViewClient checks the URL
 * each time a page starts loading; reaching the timeline path posts GroupCreatedEvent on the
 * default EventBus and leaves the screen through the back dispatcher.
 */
package cn.peltetro.rq.page.discover.group

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.binding.CreateGroupWebBinding
import app.format.TokenStore
import app.format.UnitFormatter
import app.event.GroupCreatedEvent
import org.greenrobot.eventbus.EventBus

class CreateGroupWebFragment : Fragment() {
    private var binding: CreateGroupWebBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, so the WebView callbacks, which
     * can fire later, use binding?. instead.
     */
    private fun getBinding(): CreateGroupWebBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreateGroupWebBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        // The clients are set before loadCreatePage so the first page's start and progress
        // callbacks are caught.
        setupWebClients()
        loadCreatePage()
    }

    private fun loadCreatePage() {
        val headers = HashMap<String, String>()
        headers["X-USER-TOKEN"] = TokenStore.token
        val url = UnitFormatter.appendUserId("https://www.fitness-app.example/group/create")
        // If appendUserId returns null, nothing is loaded and the screen stays blank.
        url?.let {
            getBinding().webView.loadUrl(it, headers)
        }
    }

    private fun setupBackButton() {
        getBinding().backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun setupWebView() {
        setupBackButton()
        getBinding().webView.settings.javaScriptEnabled = true
    }

    private fun setupWebClients() {
        getBinding().webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress can arrive after the fragment is detached, and this guard skips it
                // then.
                if (activity == null) return
                binding?.progressBar?.progress = newProgress
            }
        }
        getBinding().webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (activity == null) return
                binding?.progressBar?.visibility = View.VISIBLE

                // 说明创建成功了
                if (url?.contains("group/timeline") == true) {
                    // This runs in onPageStarted, so the event fires before the timeline page has
                    // finished loading.
                    EventBus.getDefault().post(GroupCreatedEvent())
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (activity == null) return
                // INVISIBLE keeps the bar's space in the layout, so the page does not shift.
                binding?.progressBar?.visibility = View.INVISIBLE
            }
        }
    }

    companion object
}

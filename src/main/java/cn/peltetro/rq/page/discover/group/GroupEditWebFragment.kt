/*
 * Shows a group's web edit page in a WebView, sending the stored user token as a request header
 * and mirroring load progress in a progress bar. onViewCreated enables JavaScript and the back
 * button, then installs the chrome and page clients, and only then loads the page, so the first
 * load already reports progress and URL changes. When a navigation starts on a group timeline URL,
 * the edit is taken as finished: a GroupEditedEvent is posted on the default EventBus and the
 * fragment pops itself. The binding exists only between onCreateView and onDestroyView, and the
 * callbacks check it before touching views.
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
import androidx.navigation.fragment.navArgs
import app.binding.GroupEditWebBinding
import app.event.GroupEditedEvent
import org.greenrobot.eventbus.EventBus
import app.format.TokenStore
import app.format.UnitFormatter

class GroupEditWebFragment : Fragment() {
    companion object

    private var _binding: GroupEditWebBinding? = null
    /**
     * Throws if read outside the view lifecycle, so the web callbacks check _binding before using
     * this.
     */
    private val binding get() = _binding!!
    val navArgs: GroupEditWebFragmentArgs by navArgs()

    private fun loadEditUrl() {
        val headers = HashMap<String, String>()
        headers["X-USER-TOKEN"] = TokenStore.token
        val url = "https://www.site.example/group/edit/" + navArgs.groupId
        // The URL is the edit path followed by the group id, so id 42 ends in edit/42; if
        // appendUserId returns null, nothing is loaded.
        UnitFormatter.appendUserId(url)?.let {
            binding.webView.loadUrl(it, headers)
        }
    }

    private fun bindBackButton() {
        binding.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    private fun setupWebView() {
        bindBackButton()
        binding.webView.settings.javaScriptEnabled = true
    }

    private fun setupWebClients() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Callbacks may still arrive once the fragment has no view, so skip the update
                // then.
                _binding ?: return
                binding.progressBar.progress = newProgress
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                _binding ?: return
                binding.progressBar.visibility = View.INVISIBLE
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                _binding ?: return
                binding.progressBar.visibility = View.VISIBLE
                // Reaching the group timeline means the edit was saved, so notify and leave the editor
                val isTimeLine = url?.contains("group/timeline")
                if (isTimeLine == true) {
                    EventBus.getDefault().post(GroupEditedEvent())
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GroupEditWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        setupWebClients()
        loadEditUrl()
    }
}

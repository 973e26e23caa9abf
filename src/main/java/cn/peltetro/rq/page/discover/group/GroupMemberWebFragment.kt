/*
 * Shows one group's member page in a WebView with JavaScript on, loading an address built from the
 * group id in the navigation args, passed through UnitFormatter.appendUserId and sent with the
 * stored user token as a header. The Chrome client and the page client drive a progress bar, and
 * every callback first checks that the view binding still exists. onViewCreated wires the back
 * button and the clients before starting the load.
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
import app.binding.GroupMemberWebBinding
import app.format.TokenStore
import app.format.UnitFormatter

class GroupMemberWebFragment : Fragment() {
    private var _binding: GroupMemberWebBinding? = null
    private val binding
        get() = _binding!!

    companion object {
    }

    val args by navArgs<GroupMemberWebFragmentArgs>()

    private fun loadMemberPage() {
        val header = HashMap<String, String>()
        // Passed through loadUrl, so the header goes with this first request only, not with later
        // navigation inside the page.
        header["X-USER-TOKEN"] = TokenStore.token
        val url = UnitFormatter.appendUserId("https://www.pace-club.example/group/member/${args.groupId}")
        // If appendUserId yields null, nothing is loaded and the page stays blank.
        url?.let {
            binding.webView.loadUrl(it, header)
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun setupWebView() {
        setupBackButton()
        binding.webView.settings.javaScriptEnabled = true
    }

    private fun setupWebClients() {
        binding.webView.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Callbacks can still arrive after the fragment's view is gone, so the
                // progress bar is not touched then.
                _binding ?: return

                binding.progressBar.progress = newProgress
            }
        }

        binding.webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Same guard as the progress callback, since page events can outlive the view.
                _binding ?: return

                binding.progressBar.visibility = View.INVISIBLE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                _binding ?: return
                // Also skips the update while the fragment is detached from its activity.
                if (!isAdded) {
                    return
                }

                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GroupMemberWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clients are installed before loadMemberPage so the first page's start and progress
        // are seen.
        setupWebView()
        setupWebClients()
        loadMemberPage()
    }
}

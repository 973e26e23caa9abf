/*
 * Shows one forum post in a list: the fragment builds an adapter whose listener routes taps on
 * videos, topics, mail links and web links. It then wires the buttons and recycler view and shows
 * the topic from the navigation arguments at once. Finally it asks ForumViewModel to load the full
 * post by that topic's id. A loading indicator is shown before the load and hidden by whichever
 * observer fires, post or error. The binding exists only between onCreateView and onDestroyView.
 */
package cn.peltetro.rq.page.discover.group.forum

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.forum.adapter.PostAdapter
import app.navigation2.PostFragmentArgs
import app.binding.PostBinding
import app.browser.BrowserLauncher
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.navigation.NavActions
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.discover.group.forum.PostModel
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.discover.group.ForumViewModel

class PostFragment : BaseFragment() {
    companion object

    private var _binding: PostBinding? = null
    /**
     * Forces non-null, so this throws if called before onCreateView or after onDestroyView has
     * cleared the binding.
     */
    private fun getBinding(): PostBinding {
        return _binding!!
    }
    private var adapter: PostAdapter? = null
    /**
     * Null until setupAdapter runs in onViewCreated.
     */
    fun getAdapter(): PostAdapter? {
        return this.adapter
    }

    val viewModel: ForumViewModel by viewModels()
    val navArgs: PostFragmentArgs by navArgs()

    private fun setupBackButton() {
        getBinding().backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * The forum button is made visible only when the screen was opened from a notification. A tap
     * does nothing while viewModel.groupId is null.
     */
    private fun setupGroupButton() {
        if (navArgs.isFromNotification) {
            getBinding().goToForumButton.setVisibility(View.VISIBLE)
            getBinding().goToForumButton.setOnClickListener {
                if (viewModel.groupId != null) {
                    val model = GroupModel(id = viewModel.groupId)
                    val action = NavActions.forumListAction(model)
                    findNavController().navigateIfActionExists(action)
                }
            }
        }
    }

    private fun setupAdapter() {
        adapter = PostAdapter(object : PostAdapter.PostListener {
            override fun onVideoClick(id: Int) {
                val newsModel = NewsHorizontalModel().apply {
                    this.id = id
                }
                val action = NavActions.videoDetailAction(newsModel, true)
                val navController = this@PostFragment.findNavController()
                navController.navigateIfActionExists(action)
            }

            override fun onTopicClick(id: Int) {
                val topicModel = TopicModel().apply {
                    this.id = id
                }
                val action = NavActions.postAction(topicModel, true)
                val navController = this@PostFragment.findNavController()
                navController.navigateIfActionExists(action)
            }

            // Removes every "mailto:" occurrence, leaving the bare recipient. The intent data is a
            // bare mailto: URI, so SENDTO resolves only to mail apps, and the recipient travels in
            // the EXTRA_EMAIL array.
            override fun onMailClick(url: String) {
                val plainTextEmail = url.replace("mailto:", "")
                val sendEmailIntent = Intent("android.intent.action.SENDTO")
                sendEmailIntent.setData(Uri.parse("mailto:"))
                sendEmailIntent.putExtra("android.intent.extra.EMAIL", arrayOf(plainTextEmail))
                try {
                    this@PostFragment.startActivity(sendEmailIntent)
                } catch (e: ActivityNotFoundException) {
                    this@PostFragment.showSnackbar("Need email clients installed.")
                }
            }

            override fun onUrlClick(url: String) {
                Log.d(logTag(this), "onUrlTap: " + url)
                // Links without a scheme get https; site-prefixed www links are reduced to the inner host
                var fullUrl = url
                // This is a plain prefix test, so any text starting with those four letters counts
                // as having a scheme and is left as is, unless it matches the site prefix below.
                if (!url.startsWith("http")) {
                    fullUrl = "https://$url"
                } else if (url.startsWith("https://www.site.example/www")) {
                    fullUrl = url.replace("https://www.site.example/", "https://")
                }
                Log.d(logTag(this), "fullUrl: " + fullUrl)
                val activity = this@PostFragment.activity
                // When the fragment is detached, activity is null and the tap is silently ignored.
                if (activity != null) {
                    BrowserLauncher.openUrl(activity, fullUrl)
                }
            }
        })
        // Observers are registered here, inside onViewCreated, so they exist before loadPost is
        // called. They also need the view lifecycle owner, which is only valid after onCreateView.
        observeViewModel()
    }

    private fun setupRecyclerView() {
        getBinding().recyclerView.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
        getBinding().recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // The adapter field must already be set, which is why setupAdapter runs before setupViews.
        getBinding().recyclerView.setAdapter(adapter)
    }

    private fun setupTopicButton() {
        // Replying needs the topic from the navigation arguments; without one the tap does
        // nothing.
        getBinding().replyButton.setOnClickListener {
            val model = navArgs.model
            if (model != null) {
                val action = PostFragmentDirections.toReplyFragment(model)
                findNavController().navigateIfActionExists(action)
            }
        }
    }

    private fun setupViews() {
        setupGroupButton()
        setupTopicButton()
        setupRecyclerView()
        setupBackButton()
    }

    private fun observeViewModel() {
        // Each emitted post replaces the adapter's post and hides the loading indicator.
        viewModel.observePost().observe(getViewLifecycleOwner()) { post: PostModel ->
            adapter?.setPost(post)
            dismissLoading()
        }

        // Errors also dismiss loading, so the indicator does not stay up after a failed request.
        viewModel.observeError().observe(getViewLifecycleOwner()) { error: String ->
            dismissLoading()
            Log.d(logTag(this@PostFragment), "API error: $error")
            showInfoDialog("API \u932f\u8aa4", error)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        _binding = PostBinding.inflate(inflater, container, false)
        return getBinding().getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree; any later getBinding call throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setupViews()

        val model = navArgs.model
        if (model != null) {
            // The topic is shown straight away, before the full post arrives.
            adapter?.setTopic(model)
        }
        val topicId = navArgs.model?.id
        // With no model or no id, nothing is loaded and no loading indicator is shown.
        if (topicId != null) {
            showLoading()
            viewModel.loadPost(topicId.toInt())
        }
    }
}

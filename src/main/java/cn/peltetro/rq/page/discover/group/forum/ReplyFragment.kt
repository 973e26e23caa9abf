/*
 * Hosts a reply editor for a forum topic passed in the navigation args: it restores a saved draft,
 * autosaves while typing and posts the reply. Text changes and the close button write the editor's
 * HTML through ForumViewModel as a ReplyEntity tied to the topic id. The same currentReply object
 * is reused, so later saves update one draft. Sending builds a parameter map for addReply, and
 * when the new-reply LiveData fires, the draft is deleted and the screen pops back, while errors
 * end the loading state and show a dialog.
 */
package cn.peltetro.rq.page.discover.group.forum

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.binding.FragmentReplyBinding
import app.ext.logTag
import app.ext.showInfoDialog
import app.navigation2.ReplyFragmentArgs
import app.prefs.PrefHelper
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.view.dialog.AddLinkDialog
import cn.peltetro.rq.viewModel.discover.group.ForumViewModel
import com.peltetro.peltetro.R
import reply.ReplyEntity

class ReplyFragment : BaseFragment() {
    companion object

    val args: ReplyFragmentArgs by navArgs()
    val viewModel: ForumViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window, so listeners and observers rely on being bound to the view's lifecycle.
     */
    private var binding: FragmentReplyBinding? = null
    private val requireBinding get() = binding!!

    private val linkListener = object : AddLinkDialog.AddLinkListener {
        override fun onLinkAdded(link: String, linkName: String) {
            val Link = if (link.startsWith("http")) link else "https://$link"
            requireBinding.replyEditor.insertLink(Link, linkName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReplyBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before loadReplies requests the draft, so the restored content
        // reaches the editor.
        observeViewModel()
        setupViews()
        loadReplies()
    }

    private fun setupViews() {
        setupEditor()
        setupBackButton()
        showTitle()
        setupLinkButton()
        setupSendButton()
    }

    private fun observeViewModel() {
        observeState()
    }

    private fun setupEditor() {
        requireBinding.replyEditor.setPlaceholder(getString(R.string.please_enter_content))
        requireBinding.replyEditor.setOnTextChangeListener { text ->
            onEditorTextChanged(text)
        }
    }

    private fun onEditorTextChanged(text: String) {
        // Empty text skips the save, so clearing the editor leaves the previously stored draft in
        // place.
        if (text.isNotEmpty()) saveDraft()
    }

    private fun setupBackButton() {
        requireBinding.closeButton.setOnClickListener { view ->
            onBackClicked(view)
        }
    }

    private fun onBackClicked(view: View) {
        // Saves before popping so unsent text survives leaving the screen; null or empty HTML
        // saves nothing.
        requireBinding.replyEditor.html?.let { content ->
            if (content.isNotEmpty()) saveDraft()
        }
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun saveDraft() {
        // The first save creates the entity and later saves update that same object; topicId is
        // set only when the argument model has an id.
        val reply = viewModel.currentReply ?: ReplyEntity()
        args.model?.id?.toInt()?.let { topicId -> reply.topicId = topicId }
        reply.content = requireBinding.replyEditor.html
        viewModel.saveReply(reply)
        viewModel.currentReply = reply
    }

    private fun showTitle() {
        val title = args.model?.title
        title?.let { string -> requireBinding.topicTitleTextView.text = string }
    }

    private fun setupLinkButton() {
        requireBinding.linkButton.setOnClickListener { view ->
            onLinkClicked(view)
        }
    }

    private fun onLinkClicked(view: View) {
        showAddLinkDialog()
    }

    private fun setupSendButton() {
        requireBinding.sendButton.setOnClickListener { view ->
            onSendClicked(view)
        }
    }

    private fun onSendClicked(view: View) {
        submitReply()
    }

    private fun showAddLinkDialog() {
        val dialog = AddLinkDialog(linkListener)
        val tag = AddLinkDialog(linkListener).logTag()
        dialog.show(childFragmentManager, tag)
    }

    private fun submitReply() {
        val params = HashMap<String, Any>()
        // userId falls back to 0 when no id is stored; tid is left out of the map entirely when
        // the topic model or its id is missing.
        params["userId"] = PrefHelper.getInt("USER_ID", 0)
        args.model?.id?.toInt()?.let { topic -> params["tid"] = topic }
        params["content"] = requireBinding.replyEditor.html
        showLoading()
        viewModel.addReply(params)
    }

    private fun observeState() {
        viewModel.observeNewReply().observe(viewLifecycleOwner) {
            dismissLoading()
            // deleteReply runs only once a new reply is emitted, so a failed post keeps the draft
            // for another attempt.
            viewModel.deleteReply()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        viewModel.observeReply().observe(viewLifecycleOwner) { reply ->
            requireBinding.replyEditor.html = reply.content
        }

        viewModel.observeError().observe(viewLifecycleOwner) { errorMessage ->
            dismissLoading()
            Log.d(this.logTag(), "API error: $errorMessage")
            showInfoDialog("API 錯誤", errorMessage)
        }
    }

    private fun loadReplies() {
        // Without a topic id no draft is requested, and the editor shows only its placeholder.
        args.model?.id?.toInt()?.let { id -> viewModel.loadReply(id) }
    }
}

/*
 * Composes a new forum post for a group, with a title, an optional category and an HTML body, and
 * either submits it or keeps it as a local draft. The navigation arguments supply the group id and
 * name, the category list and an optional saved PostEntity, which loadDraft copies into the form.
 * Each non-empty editor change calls updateDraft, which saves a PostEntity through ForumViewModel
 * and keeps it as currentPost. Submitting builds a field map for addPost; when the new-post result
 * arrives, the draft is deleted and the screen closes. The back key and the close button both go
 * through handleExit, which may ask whether to keep the draft.
 */
package cn.peltetro.rq.page.discover.group.forum

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.NewPostBinding
import cn.peltetro.rq.api.model.discover.group.forum.CategoryModel
import cn.peltetro.rq.database.entity.forum.PostEntity
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.view.dialog.AddLinkDialog
import cn.peltetro.rq.viewModel.discover.group.ForumViewModel
import com.peltetro.peltetro.R
import app.ext.logTag
import app.ext.showInfoDialog
import app.navigation2.NewPostFragmentArgs
import app.prefs.PrefHelper
import java.util.HashMap

class NewPostFragment : BaseFragment() {
    private var binding: NewPostBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because binding is null outside
     * that span.
     */
    private val requireBinding: NewPostBinding
        get() = binding!!

    private val navArgs: NewPostFragmentArgs by navArgs()
    private val viewModel by viewModels<ForumViewModel>()

    private var categoryMenu: PopupMenu? = null

    // Inserts the entered link into the editor, defaulting to https when no scheme is given
    private val addLinkListener = object : AddLinkDialog.AddLinkListener {
        override fun onLinkAdded(
            link: String,
            description: String
        ) {
            val formatUrl = when {
                link.startsWith("http") -> link
                else -> "https://$link"
            }
            requireBinding.newPostEditor.insertLink(
                formatUrl, description
            )
        }
    }

    private fun setupObservers() {
        observeViewModel()
    }

    private fun setupListeners() {
        setupBackPressed()
        setupCancelButton()
        setupCategoryMenu()
        setupSubmitButton()
        setupAddLinkButton()
        setupContentEditor()
    }

    private fun observeViewModel() {
        // A successful post removes the local draft so it is not offered again. It also dismisses
        // the loading indicator that submitPost started, then leaves the screen.
        viewModel.observeNewPost()
            .observe(viewLifecycleOwner) { postId ->
                Log.d(logTag(), "new post id: $postId")
                viewModel.deletePost()
                dismissLoading()
                findNavController().popBackStack()
            }

        // Errors only dismiss the loading indicator and show the message, so the form and draft
        // stay as they were for a retry.
        viewModel.observeError()
            .observe(viewLifecycleOwner) { errMsg ->
                dismissLoading()
                Log.d(logTag(), "API error: $errMsg")
                showInfoDialog("API 錯誤", errMsg)
            }
    }

    private fun setupSubmitButton() {
        requireBinding.newPostSendButton.setOnClickListener {
            // The title is checked first, so only the first missing field is reported. isEmpty
            // lets a whitespace-only title through.
            if (requireBinding.newPostTitleEditText.text.toString().isEmpty()) {
                showInfoDialog(
                    null,
                    getString(R.string.please_enter_title)
                )
                return@setOnClickListener
            }
            if (requireBinding.newPostEditor.getHtml().isNullOrEmpty()) {
                showInfoDialog(
                    null,
                    getString(R.string.please_enter_content)
                )
                return@setOnClickListener
            }

            submitPost()
        }
    }

    private fun showAddLinkDialog() =
        AddLinkDialog(addLinkListener)
            .show(
                childFragmentManager,
                AddLinkDialog(addLinkListener).logTag()
            )

    private fun showDiscardDialog() {
        // Nothing is shown if the fragment has no context. The neutral button only closes the
        // dialog and leaves the user on the screen.
        context?.let {
            AlertDialog.Builder(it)
                .setNegativeButton(
                    getString(R.string.delete_draft),
                    this::deleteDraft
                )
                .setPositiveButton(
                    getString(R.string.save_draft),
                    this::saveDraft
                )
                .setNeutralButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }

    private fun deleteDraft(
        di: DialogInterface,
        i: Int
    ) {
        viewModel.deletePost()

        findNavController().popBackStack()
    }

    private fun saveDraft(
        di: DialogInterface,
        i: Int
    ) {
        updateDraft()

        findNavController().popBackStack()
    }

    private fun submitPost() {
        // userId falls back to 0 when the preference is missing. cid is added only when a category
        // was chosen or loaded, so groups without categories post without it.
        val postMap = HashMap<String, Any>().apply {
            put("userId", PrefHelper.getInt("USER_ID", 0))
            put("groupId", navArgs.groupId)
            put("title", requireBinding.newPostTitleEditText.text.toString())
            put("content", requireBinding.newPostEditor.getHtml())
            viewModel.categoryId?.let {
                put("cid", it)
            }
        }
        showLoading()
        viewModel.addPost(postMap)
    }

    private fun loadDraft() {
        // Setting currentPost here makes later updateDraft calls reuse this entity and its id.
        // This runs after setupCategoryMenu, so the draft's category and categoryId replace the
        // default first category.
        navArgs.postEntity?.let { postEntity ->
            viewModel.currentPost = postEntity
            requireBinding.newPostTitleEditText.setText(postEntity.title)
            requireBinding.newPostCategoryTextView.setText(postEntity.category)

            viewModel.categoryId = postEntity.categoryId
            requireBinding.newPostEditor.setHtml(postEntity.content)
        }
    }

    private fun updateDraft() {
        // The first save creates a fresh PostEntity. Later saves reuse currentPost, so repeated
        // keystrokes update one draft rather than creating several.
        val newPostEntity = when (viewModel.currentPost == null) {
            true -> PostEntity()
            else -> viewModel.currentPost
        }
        if (viewModel.currentPost != null && newPostEntity != null) {
            newPostEntity.id = viewModel.currentPost?.id
        }
        // Every field is refreshed from the navigation arguments and the current form before
        // saving, so the stored draft matches what is on screen.
        newPostEntity?.groupId = navArgs.groupId
        newPostEntity?.groupName = navArgs.groupName
        newPostEntity?.categories = navArgs.categories?.toMutableList()
        newPostEntity?.title = requireBinding.newPostTitleEditText.text.toString()
        newPostEntity?.content = requireBinding.newPostEditor.getHtml()
        newPostEntity?.category =
            requireBinding.newPostCategoryTextView.text.toString()
        newPostEntity?.categoryId = viewModel.categoryId

        newPostEntity?.let(viewModel::savePost)
        // Storing the entity back lets the next updateDraft call find it.
        viewModel.currentPost = newPostEntity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewPostBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Observers and listeners are set up before loadDraft so the draft values override the
        // default category chosen in setupCategoryMenu.
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupListeners()
        loadDraft()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy after the view is destroyed.
        binding = null
    }

    private fun setupBackPressed() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Being
        // created enabled, it intercepts every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = handleBackPressed()
            }
        )
    }

    private fun setupCategoryMenu() {
        // The categories array must be non-empty here, since first() supplies the default title
        // and categoryId.
        navArgs.categories?.let { list ->
            requireBinding.newPostCategoryTextView.setText(list.first().title)
            viewModel.categoryId = list.first().id

            categoryMenu = PopupMenu(context, requireBinding.newPostCategoryTextView)
            // Menu items carry only titles, so onCategorySelected maps a chosen item back to its
            // id by matching the title.
            list.forEach { category ->
                categoryMenu?.menu?.add(category.title)
            }
            categoryMenu?.setOnMenuItemClickListener { menuItem ->
                onCategorySelected(list, menuItem)
            }

            requireBinding.newPostCategoryTextView.setOnClickListener {
                showCategoryMenu(it)
            }
        }
    }

    private fun onCategorySelected(
        categories: Array<CategoryModel>,
        item: MenuItem
    ): Boolean {
        requireBinding.newPostCategoryTextView.setText(item.title)
        // With duplicate titles, the earliest matching category's id is used. Returning false
        // reports the click as not consumed.
        val newCid = categories.first {
            it.title == item.title
        }.id
        viewModel.categoryId = newCid
        return false
    }

    private fun showCategoryMenu(view: View) {
        categoryMenu?.show()
    }

    private fun setupCancelButton() {
        requireBinding.newPostCloseButton.setOnClickListener { view ->
            handleCancelClick(view)
        }
    }

    private fun handleCancelClick(view: View) {
        this.handleExit()
    }

    private fun handleBackPressed() {
        this.handleExit()
    }

    private fun handleExit() {
        // Leaving is immediate only when both the title and the body are empty. Otherwise the user
        // chooses to delete the draft, save it or stay.
        val isTitleEmpty = requireBinding.newPostTitleEditText.text.toString().isEmpty()
        val isContentEmpty = requireBinding.newPostEditor.getHtml().isNullOrEmpty()
        if (isTitleEmpty && isContentEmpty) findNavController().popBackStack()
        else this.showDiscardDialog()
    }

    private fun setupContentEditor() {
        requireBinding.newPostEditor.setPlaceholder(getString(R.string.please_enter_content))
        requireBinding.newPostEditor.setOnTextChangeListener { content ->
            onContentChanged(content)
        }
    }

    private fun onContentChanged(content: String) {
        Log.d(logTag(), "content: $content")
        // Empty content does not trigger a save, so clearing the editor leaves the last non-empty
        // draft stored until it is saved or deleted from the discard dialog.
        if (content.isNotEmpty()) updateDraft()
    }

    private fun setupAddLinkButton() {
        requireBinding.newPostLinkImageButton.setOnClickListener { view ->
            onAddLinkClick(view)
        }
    }

    private fun onAddLinkClick(view: View) {
        this.showAddLinkDialog()
    }

    companion object
}

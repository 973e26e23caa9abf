/*
 * Shows one group's details in a vertical list and lets the user pin or unpin it, turn sync on or
 * off (premium only), leave it, or share a link to it. The group comes in through the navigation
 * arguments and is handed to the adapter, whose callbacks open confirmation dialogs. Each
 * confirmation shows a loading indicator and calls the view model. The view model answers through
 * LiveData, and the observers close the indicator, redraw the group, post a GroupReloadEvent,
 * finish the activity or open a share sheet. initData must run before initViews, because the list
 * gets the adapter that initData creates.
 */
package cn.peltetro.rq.page.discover.group

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GroupAboutFragmentBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showLoginDialog
import app.group.ui.GroupHomeAdapter
import app.group.ui.GroupHomeFragmentAdapter
import app.navigation.NavActions
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.discover.group.GroupMenuEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.discover.group.GroupHomeViewModel
import com.peltetro.peltetro.R
import app.event.GroupReloadEvent
import org.greenrobot.eventbus.EventBus

class GroupAboutFragment : BaseFragment(),
    GroupHomeFragmentAdapter.GroupHomeListener,
    GroupHomeAdapter.GroupAboutListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access assumes the
     * view currently exists.
     */
    private var binding: GroupAboutFragmentBinding? = null
    val homeViewModelLazy: GroupHomeViewModel by viewModels()
    /**
     * groupModel may be null, so each confirm handler checks the id before calling the view model.
     */
    val argsLazy by navArgs<GroupAboutFragmentArgs>()
    /**
     * Assigned in initData; setupRecyclerView and the observers read it, so they fail with
     * UninitializedPropertyAccessException if they reach it first.
     */
    lateinit var adapter: GroupHomeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GroupAboutFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the reference is dropped here to
        // avoid holding a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initData assigns adapter, and setupRecyclerView inside initViews
        // attaches it to the list; swapping the two calls would read the lateinit before
        // assignment.
        initData()
        initViews()
    }

    fun initViews() {
        binding!!.backButton.setOnClickListener {
            onBackClick(
                it
            )
        }
        setupRecyclerView()
    }

    private fun initData() {
        // Observers are registered before the adapter is created on the next line. LiveData
        // delivers values only once the view lifecycle is started, which is after this method
        // returns.
        observeViewModel()
        adapter = GroupHomeAdapter(this, this)
        val group = argsLazy.groupModel
        if (group != null) {
            // With no group in the arguments, updateGroup is never called here.
            adapter.updateGroup(group)
        }
    }

    private fun setupRecyclerView() {
        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity, DividerItemDecoration.VERTICAL
            )
        )
        binding!!.recyclerView.adapter = adapter
    }

    private fun onBackClick(view: View?) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // pop or finish.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun observeViewModel() {
        // The new flag is written into the adapter's own group object and pushed back through
        // updateGroup so the row redraws; for example, confirming the pin dialog delivers true and
        // the group shows as pinned.
        homeViewModelLazy.isTop.observe(viewLifecycleOwner) {
            // notify other screens that the group list has changed
            EventBus.getDefault().post(GroupReloadEvent())
            val group = adapter.group
            group?.isTop = it
            if (group != null) {
                adapter.updateGroup(group)
            }
            dismissLoading()
            showSnackbar(getString(R.string.successfully_modified))
        }
        // Only a true status has an effect: it tells other screens to reload and closes the whole
        // host activity, not just this fragment.
        homeViewModelLazy.leaveStatus.observe(viewLifecycleOwner) { status ->
            if (status) {
                EventBus.getDefault().post(GroupReloadEvent())
                activity?.finish()
            }
        }
        homeViewModelLazy.dynamicLink.observe(viewLifecycleOwner) {
            dismissLoading()
            // An empty link only closes the loading indicator; no share sheet opens.
            if (it.isNotEmpty()) {
                sendShareIntent(it)
            }
        }
        homeViewModelLazy.error.observe(viewLifecycleOwner) {
            dismissLoading()
            // Errors are logged at debug level only; the user sees the loading indicator close and
            // nothing else.
            Log.d(logTag(), "error: $it")
        }
    }

    /**
     * All four top/sync confirm handlers follow this shape: read the id from the arguments, show
     * loading, then call setGroupTop; the isTop observer closes the loading indicator.
     */
    private fun onTopGroupConfirm(dialog: DialogInterface, which: Int) {
        val groupId = argsLazy.groupModel?.id
        if (groupId != null) {
            showLoading()
            homeViewModelLazy.setGroupTop(groupId.toInt(), true)
        }
    }

    private fun showCancelTopDialog() {
        // A missing "IS_VIP" key counts as false, so only VIP users see the explanatory note; for
        // others, setMessage receives null and the dialog shows just the title and buttons.
        val isVIP = PrefHelper.getBoolean("IS_VIP", false)
        var message = if (isVIP) {
            getString(R.string.cancel_top_group_note)
        } else {
            null
        }
        context?.let {
            // The negative button carries the confirming action, and the neutral button dismisses
            // the dialog through a null listener.
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.cancel_top_group_title))
                .setMessage(message)
                .setNegativeButton(getString(R.string.cancel_top_group)) { di, i ->
                    onCancelTopConfirm(di, i)
                }
                .setNeutralButton(getString(R.string.cancel), null)
                .create().show()
        }

    }

    private fun showTopGroupDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.top_group_title))
                .setMessage(getString(R.string.top_group_note))
                .setNegativeButton(getString(R.string.top_group)) { di, i ->
                    onTopGroupConfirm(di, i)
                }
                .setNeutralButton(getString(R.string.cancel), null)
                .create().show()
        }

    }

    private fun onTurnOnSyncConfirm(dialog: DialogInterface, which: Int) {
        val groupId = argsLazy.groupModel?.id
        if (groupId != null) {
            showLoading()
            // Turning sync on sends the same setGroupTop(id, true) call as pinning, so the result
            // arrives through the isTop observer.
            homeViewModelLazy.setGroupTop(groupId.toInt(), true)
        }
    }

    private fun showTurnOnSyncDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.turn_on_sync_workout_title))
                .setMessage(getString(R.string.turn_on_sync_workout_note))
                .setNegativeButton(getString(R.string.turn_on)) { di, i ->
                    onTurnOnSyncConfirm(di, i)
                }
                .setNeutralButton(getString(R.string.cancel), null)
                .create().show()
        }
    }

    private fun onTurnOffSyncConfirm(dialog: DialogInterface, which: Int) {
        val groupId = argsLazy.groupModel?.id
        if (groupId != null) {
            showLoading()
            homeViewModelLazy.setGroupTop(groupId.toInt(), false)
        }
    }

    private fun showTurnOffSyncDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.turn_off_sync_workout_title))
                .setMessage(getString(R.string.turn_off_sync_workout_note))
                .setNegativeButton(getString(R.string.turn_off)) { di, i ->
                    onTurnOffSyncConfirm(di, i)
                }.setNeutralButton(getString(R.string.cancel), null)
                .create().show()
        }
    }

    private fun onCancelTopConfirm(dialog: DialogInterface, which: Int) {
        val groupId = argsLazy.groupModel?.id
        if (groupId != null) {
            showLoading()
            homeViewModelLazy.setGroupTop(groupId.toInt(), false)
        }
    }

    private fun onPremiumDialogConfirm(dialog: DialogInterface, which: Int) {
        navigateToPremium()
    }

    override fun onMenuSelected(menu: GroupMenuEnum) {

    }

    /**
     * The VIP check runs first. Then isTop picks the dialog: true offers turning sync off, false
     * offers turning it on, and null shows nothing.
     */
    override fun onGroupClick(group: GroupModel) {
        Log.d(logTag(), "onSyncTap")
        val isVIP = PrefHelper.getBoolean("IS_VIP", false)
        if (!isVIP) {
            showSyncPremiumDialog()
            return
        }
        val isTop = group.isTop
        if (isTop == true) {
            showTurnOffSyncDialog()
        } else if (isTop == false) {
            showTurnOnSyncDialog()
        }
    }

    override fun onGroupSettings(group: GroupModel) {

    }

    /**
     * Requires the "IS_LOGIN_3" flag. It then branches on isTop like onGroupClick: true opens the
     * cancel-top dialog, false opens the top dialog, and null does nothing.
     */
    override fun onGroupLeave(group: GroupModel) {
        val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
        if (!isLogin) {
            showLoginDialog()
            return
        }
        val isTop = group.isTop
        if (isTop == true) {
            showCancelTopDialog()
        } else if (isTop == false) {
            showTopGroupDialog()
        }
    }

    /**
     * Reads the adapter's group rather than the parameter; the link comes back through the
     * dynamicLink observer, which opens the share sheet.
     */
    override fun onGroupReport(group: GroupModel) {
        val groupModel = adapter.group
        if (groupModel != null) {
            showLoading()
            homeViewModelLazy.publishTimelineLink(groupModel)
        }
    }

    override fun onTopicClick(topic: TopicModel) {

    }

    override fun onRecordClick(record: RecordV2Model) {

    }

    override fun onAboutClick() {
        val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
        if (!isLogin) {
            showLoginDialog()
            return
        }
        showLeaveGroupDialog()
    }

    private fun showLeaveGroupDialog() {
        // No dialog is shown while the activity is finishing, because a dialog needs a live window
        // to attach to.
        if (!requireActivity().isFinishing) {
            android.app.AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.leave_group))
                .setMessage(getString(R.string.leave_group_note))
                .setNegativeButton(getString(R.string.leave_2)) { d, which ->
                    onLeaveGroupConfirm(d, which)
                }.setNeutralButton(getString(R.string.cancel), null).show()
        }
    }

    private fun onLeaveGroupConfirm(dialog: DialogInterface, which: Int) {
        // Uses the adapter's group id; a true leaveStatus then closes the activity.
        val id = adapter.group?.id
        if (id != null) {
            showLoading()
            homeViewModelLazy.leaveGroup(id.toInt())
        }
    }

    private fun sendShareIntent(url: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }

        // A null title leaves the chooser with the system's default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    private fun navigateToPremium() {
        val action = NavActions.upgradeIntroAction()
        findNavController().navigateIfActionExists(action)
    }


    /**
     * Unlike the other dialogs, the confirming action is on the positive button here and cancel is
     * on the negative button.
     */
    private fun showSyncPremiumDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.premium_only))
                .setMessage(getString(R.string.go_premium_for_sync))
                .setPositiveButton(getString(R.string.go_premium)) { dialog, which ->
                    onPremiumDialogConfirm(dialog, which)
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show()
        }
    }
}

/*
 * Shows one workout's detail in a list and offers delete, edit, copy-to-date and send-to-watch
 * actions on it. The flow starts in onViewCreated: it wires the buttons and list, observes the
 * ViewModel, seeds the adapter with the workout passed in the navigation arguments, then asks the
 * ViewModel to load the full detail. Each ViewModel result clears the loading indicator and then
 * updates the adapter, shows a dialog or navigates. When the detail arrives, updateActionButtons
 * stores a mode in rightButton, and the right button's click handler uses that mode to choose its
 * action.
 */
package cn.peltetro.rq.page.training.workout

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.FragmentWorkoutDetailBinding
import app.browser.BrowserLauncher
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.format.DateHelper
import app.navigation.NavActions
import app.prefs.PrefHelper
import app.training.ui.WorkoutDetailAdapter
import app.ui.args.WorkoutDetailFragmentArgs
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.api.rq_enum.workout.WorkoutRightButtonEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.view.dialog.DatePickerFragment
import cn.peltetro.rq.viewModel.training.workout.WorkoutDetailViewModel
import com.peltetro.peltetro.R
import event.ProfileUpdatedEvent
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * The adapter calls back into this fragment for row and video taps, and DatePickerFragment calls
 * back into onDateSelected once the user picks a date for a copy.
 */
class WorkoutDetailFragment : BaseFragment(), WorkoutDetailAdapter.WorkoutDetailListener, DatePickerFragment.DatePickerListener {

	private var _binding: FragmentWorkoutDetailBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
	 * NullPointerException because of the `!!`.
	 */
	private val binding get(): FragmentWorkoutDetailBinding = _binding!!
	/**
	 * Stays null until setupRecyclerView runs, so every use goes through `?.` and does nothing
	 * before then.
	 */
	var adapter: WorkoutDetailAdapter? = null
		private set
	private val viewModel: WorkoutDetailViewModel by viewModels()
	val navArgs: WorkoutDetailFragmentArgs by navArgs()
	/**
	 * Starts as NONE, so right-button taps fall to the empty else branch until a loaded detail
	 * sets a real mode.
	 */
	private var rightButton = WorkoutRightButtonEnum.NONE

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentWorkoutDetailBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// setupViews must run first, because applyTodayWorkout and the observers read the adapter
		// that setupRecyclerView creates.
		setupViews()
		bindViewModel()
		showLoading()
		viewModel.loadWorkoutDetail()
	}

	override fun onPositionClicked(id: Int) {
		// The tapped row's id is put into the session URL, which opens in the browser only while
		// the fragment is attached to an activity.
		activity?.let { BrowserLauncher.openUrl(it, "https://www.fitness-app.example/workouts/session?id=$id") }
	}

	//DatePicker 選擇日期
	override fun onDateSelected(date: Date) {
		Log.d(logTag, "onDateSet: $date")
		showLoading()
		// Clearing the busy flag before copying makes the observer treat this copy's result as new
		// and show the dialog for it.
		viewModel.setBusy(false)
		viewModel.copyWorkout(date)
	}

	override fun onVideoClicked(
		videoDetailModel: VideoDetailModel,
	) {
		navigateToVideoDetail(videoDetailModel)
	}

	override fun onVideoPlayRequested(videoDetailModel: VideoDetailModel) {
		navigateToVideoDetail(videoDetailModel)
	}

	fun setupViews() {
		setupDeleteButton()
		setupEditButton()
		setupRightButton()
		setupBackButton()
		setupRecyclerView()
	}

	private fun bindViewModel() {
		observeViewModel()
		applyTodayWorkout()
	}

	private fun observeViewModel() {
		viewModel.liveDeleteWorkout.observe(viewLifecycleOwner) {
			// Posts the profile-updated event before leaving, so other screens hear about the
			// deletion, then goes back.
			EventBus.getDefault().post(ProfileUpdatedEvent())
			dismissLoading()
			activity?.onBackPressedDispatcher?.onBackPressed()
		}
		viewModel.liveSendWorkout.observe(viewLifecycleOwner) {
			// Only the watches field changes, so only the first row is redrawn and not the whole
			// list.
			adapter?.getWorkoutDetail()?.watches = it
			adapter?.notifyItemChanged(0) //RecyclerView 課表資料列表連接裝置
			dismissLoading()
			showSendSuccessDialog(it)
		}
		// Each emission with a workoutId flips isBusy, so the dialog shows only when the flag is
		// clear. An emission arriving while it is set, such as the last value LiveData re-delivers
		// to a new view, only clears the flag. Each new copy clears it first, so its result shows
		// the dialog.
		viewModel.liveCopiedWorkout.observe(viewLifecycleOwner) { copiedWorkoutModel ->
			dismissLoading()
			// 複製課表成功
			copiedWorkoutModel.workoutId?.let { workoutId ->
				if (viewModel.isBusy) {
					viewModel.setBusy(false)
				} else {
					showCopiedWorkoutDialog(workoutId)
					viewModel.setBusy(true)
				}
			}
		}
		viewModel.liveWorkoutDetail.observe(viewLifecycleOwner) { workoutDetailModel ->
			workoutDetailModel.id?.let { viewModel.setWorkoutId(it) }
			adapter?.bindWorkoutDetail(workoutDetailModel)
			// Runs after the bind because updateActionButtons reads the detail back from the
			// adapter.
			updateActionButtons()
			dismissLoading()
		}
		viewModel.liveError.observe(viewLifecycleOwner) { error ->
			Log.d(logTag, "API error: $error")
			dismissLoading()
			showInfoDialog("API 錯誤", error)
		}
	}

	private fun showCannotSendWatchDialog() {
		context?.let {
			// The message comes from the loaded detail's watchMessage and is null if no detail has
			// been bound yet.
			val watchMessage = adapter?.getWorkoutDetail()?.watchMessage
			AlertDialog.Builder(it)
				.setTitle(getString(R.string.cannot_send_watch))
				.setMessage(watchMessage)
				.setPositiveButton(getString(R.string.i_know), null)
				.create().show()
		}
	}

	//DatePicker 設定預設日期
	private fun showDatePicker() {
		val datePicker = DatePickerFragment(this)
		val holdDate = adapter?.getWorkoutDetail()?.holdDate
		// Preselects the workout's holdDate when it is present and parses; otherwise the picker
		// keeps its own default date.
		val date = holdDate?.let { DateHelper.parseDateTime(it) }
		if (date != null) {
			datePicker.setSelectedDate(date)
		}
		datePicker.show(childFragmentManager, datePicker.logTag)
	}

	private fun showDeleteConfirmDialog() {
		context?.let { context ->
			AlertDialog.Builder(context)
				.setTitle(getString(R.string.delete_workout))
				.setMessage(getString(R.string.delete_workout_note))
				.setPositiveButton(getString(R.string.delete)) { _, _ ->
					showLoading()
					viewModel.deleteWorkout()
				}
				.setNegativeButton(getString(R.string.cancel), null)
				.create().show()
		}
	}

	//個人運動連接裝置
	private fun showConnectWatchDialog() {
		context?.let {
			AlertDialog.Builder(it)
				.setMessage(getString(R.string.not_connect_supported_watch))
				.setPositiveButton(getString(R.string.connect_device)) { _, _ ->
					val action = NavActions.connectAction()
					NavHostFragment.findNavController(this).navigateIfActionExists(action)
				}
				.setNeutralButton(getString(R.string.got_it), null)
				.create().show()
		}
	}

	//校隊運動複製到個人
	private fun showCopiedWorkoutDialog(workoutId: Int) {
		context?.let {
			AlertDialog.Builder(it)
				.setTitle(getString(R.string.copied_workout_to_personal))
				.setMessage(getString(R.string.go_to_personal_workout))
				.setPositiveButton(getString(R.string.go)) { _, _ ->
					// 前往該運動 Id
					val todayWorkoutModel = TodayWorkoutModel().apply {
						id = workoutId
					}
					val action = NavActions.workoutDetailAction(todayWorkoutModel)
					NavHostFragment.findNavController(this).navigateIfActionExists(action)
				}
				.setNegativeButton(getString(R.string.stay), null)
				.create().show()
		}
	}

	private fun setupRecyclerView() {
		binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
		adapter = WorkoutDetailAdapter(this, context)
		binding.recyclerView.adapter = adapter
	}

	private fun setupDeleteButton() {
		binding.deleteButton.setOnClickListener {
			Log.d(logTag, "delete button pressed")
			showDeleteConfirmDialog()
		}
	}

	private fun setupEditButton() {
		binding.editButton.setOnClickListener {
			Log.d(logTag, "edit button pressed")
			// 該運動 id
			val workoutId = navArgs.workoutModel?.id ?: return@setOnClickListener
			val url = "https://www.fitness-app.example/workouts/edit?id=$workoutId"
			activity?.let { BrowserLauncher.openUrl(it, url) }
		}
	}

	private fun setupRightButton() {
		binding.rightButton.setOnClickListener {
			// The VIP flag is read from preferences on every tap and defaults to false, so a
			// missing value is treated as non-VIP.
			val hasVIP = PrefHelper.getBoolean("IS_VIP", false)
			when (rightButton) {
				WorkoutRightButtonEnum.COPY -> {
					if (hasVIP) showDatePicker() else showPremiumCopyDialog()
				}
				WorkoutRightButtonEnum.WATCH -> {
					if (hasVIP) {
						// If no detail is bound or isSyncWatch is null, the tap ends here with no
						// dialog and no send.
						val isSyncWatch = adapter?.getWorkoutDetail()?.isSyncWatch ?: return@setOnClickListener
						if (isSyncWatch) {
							showLoading()
							viewModel.sendWorkout()
						} else {
							showConnectWatchDialog()
						}
					} else {
						showPremiumWatchDialog()
					}
				}
				// This branch needs no VIP check: it only explains why sending is not possible.
				WorkoutRightButtonEnum.WATCH_OFF -> showCannotSendWatchDialog()
				else -> {}
			}
		}
	}

	private fun setupBackButton() {
		binding.backButton.setOnClickListener {
			activity?.onBackPressedDispatcher?.onBackPressed()
		}
	}

	private fun showSendSuccessDialog(watches: List<String>) {
		context?.let { context ->
			var message = ""
			watches.forEachIndexed { index, watch ->
				message += watch
				if (watches.count() > index + 1) {
					message += "\n"
				}
			}
			AlertDialog.Builder(context)
				.setTitle(getString(R.string.sending_success))
				.setMessage(message)
				.setPositiveButton(getString(R.string.i_know), null)
				.create().show()
		}
	}

	//複製課表是付費才能使用功能
	private fun showPremiumCopyDialog() {
		context?.let { context ->
			AlertDialog.Builder(context)
				.setTitle(getString(R.string.premium_only))
				.setMessage(getString(R.string.go_premium_for_copy))
				.setPositiveButton(getString(R.string.go_premium)) { _, _ ->
					navigateToPremium()
				}
				.setNegativeButton(getString(R.string.cancel), null)
				.create().show()
		}
	}

	//手錶是付費才能使用功能
	private fun showPremiumWatchDialog() {
		context?.let { context ->
			AlertDialog.Builder(context)
				.setTitle(getString(R.string.premium_only))
				.setMessage(getString(R.string.go_premium_to_send_to_watch))
				.setPositiveButton(getString(R.string.go_premium)) { _, _ -> navigateToPremium() }
				.setNeutralButton(getString(R.string.supported_watch)) { _, _ -> openWatchShop() }
				.setNegativeButton(getString(R.string.cancel), null)
				.create().show()
		}
	}

	private fun applyTodayWorkout() {
		// Binds the passed-in model before the API answers, so the list has content at once, and
		// sets the workout id early for video navigation.
		navArgs.workoutModel?.let {
			it.id?.let { workoutId -> viewModel.setWorkoutId(workoutId) }
			adapter?.setTodayWorkout(it)
		}
	}

	//底下右鍵有更動，更改icon
	private fun updateRightButtonIcon() {
		// The button is made visible even when the mode has no icon resource, in which case it
		// keeps its current image.
		rightButton.iconRes?.let { binding.rightButton.setImageResource(it) }
		binding.rightButton.visibility = View.VISIBLE
	}

	private fun navigateToPremium() {
		val action = NavActions.upgradeIntroAction()
		NavHostFragment.findNavController(this).navigateIfActionExists(action)
	}

	private fun navigateToVideoDetail(videoDetailModel: VideoDetailModel) {
		// Returns without navigating while no workout id is known yet.
		val workoutId = viewModel.liveWorkoutId.value ?: return
		val action = NavActions.videoDetailAction(
			videoModel = null,
			isFromGroup = false,
			workoutId = workoutId,
			videoDetailModel = videoDetailModel
		)
		NavHostFragment.findNavController(this).navigateIfActionExists(action)
	}

	private fun openWatchShop() {
		activity?.let { BrowserLauncher.openUrl(it, "https://store.fitness-app.example/all-products/sports-watches") }
	}

	private fun updateActionButtons() {
		adapter?.getWorkoutDetail()?.let { workoutDetailModel ->
			// 依課表類型顯示按鈕
			when (workoutDetailModel.type) {
				// For type 1, canSendWatch picks WATCH or WATCH_OFF; when it is null, the mode and
				// the button's visibility stay as they were, while edit and delete are still
				// shown.
				1 -> {
					workoutDetailModel.canSendWatch?.let {
						rightButton = if (it) WorkoutRightButtonEnum.WATCH else WorkoutRightButtonEnum.WATCH_OFF
						updateRightButtonIcon()
					}
					binding.editButton.visibility = View.VISIBLE
					binding.deleteButton.visibility = View.VISIBLE
				}
				// Types 2 and 4 always get the copy mode and hide edit and delete. Any other type
				// leaves all three buttons untouched.
				2, 4 -> {
					rightButton = WorkoutRightButtonEnum.COPY
					updateRightButtonIcon()
					binding.editButton.visibility = View.GONE
					binding.deleteButton.visibility = View.GONE
				}
			}
		}
	}

	companion object

}

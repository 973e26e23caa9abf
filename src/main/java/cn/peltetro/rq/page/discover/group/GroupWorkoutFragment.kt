/*
 * Shows a group's workouts as a vertical list grouped by day, and loads earlier or later days when
 * the user scrolls to either end. onViewCreated copies the navigation arguments into
 * WorkoutViewModel, registers observers, builds the views, then requests the first page using the
 * view model's page index. Each observer passes the received days to WorkoutAdapter, dismisses the
 * loading indicator in a posted callback, and moves the list to a new position. The view model's
 * empty flag is set before each paging request and cleared by every result or error observer, so a
 * second scroll cannot start a load while one is running.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.BrowserLauncher
import cn.peltetro.rq.api.model.training.workout.DayWorkoutsModel
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.api.rq_enum.discover.group.JoinStatusEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.training.workout.WorkoutViewModel
import com.peltetro.peltetro.R
import app.binding.FragmentGroupWorkoutBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.training.ui.WorkoutAdapter
import app.format.DateHelper
import app.format.NetworkUtils
import java.util.Calendar

/**
 * Also receives WorkoutAdapter's item callbacks; only the workout click does anything here.
 */
class GroupWorkoutFragment : BaseFragment(), WorkoutAdapter.WorkoutListener {

    // Binding
    private var _binding: FragmentGroupWorkoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentGroupWorkoutBinding
        get() = _binding!!

    /**
     * Null until setupRecyclerView runs, so every null-safe call on it does nothing before then.
     */
    var adapter: WorkoutAdapter? = null
        private set
    private val viewModel: WorkoutViewModel
        by viewModels()
    /**
     * Cleared on the first liveDayWorkouts delivery, so later deliveries to this instance keep the
     * user's scroll position instead of jumping back to today.
     */
    private var scrollToTodayPending = true
    val navArgs by navArgs<GroupWorkoutFragmentArgs>()

    /**
     * Runs after earlier days are prepended: it finds the entry whose day equals the view model's
     * liveToDate and pins it to the top with zero offset. If several entries match, the last one
     * wins, and with no match it scrolls to 0. For example, if entry 7 holds the same day as
     * liveToDate, row 7 ends up at the top.
     */
    private fun scrollToPreviousTopDate() {
        Log.d(logTag(), "scrollToPreviousTopDate")

        var position = 0
        adapter?.let { adapter ->
            for ((idx, date) in adapter.getDateByPosition()) {
                // Null or unparseable dates, or a missing liveToDate, skip the entry instead of
                // ending the loop.
                val selectedDate = date?.let { DateHelper.parseDate(it, "yyyy-MM-dd") } ?: continue
                val toDate = viewModel.liveToDate.value ?: continue

                val cal1 = Calendar.getInstance()
                val cal2 = Calendar.getInstance()
                cal1.time = selectedDate
                cal2.time = toDate

                // Both day of year and year must match, so the same day number in another year is
                // not taken.
                if (cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR]) {
                    position = idx
                }
            }
        }

        Log.d(logTag(), "position: $position")

        with(binding) {
            // Get the LinearLayoutManager and scroll to the desired position
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * The target is the view model's selected date when one is set, otherwise the device's current
     * day. The last matching index wins and 0 is the fallback. scrollToPosition only brings the
     * row into view rather than pinning it to the top.
     */
    private fun scrollToToday() {
        Log.d(logTag(), "scrollToToday")

        var position = 0
        adapter?.let { adapter ->
            for ((idx, date) in adapter.getDateByPosition()) {
                val parsedDate = date?.let { DateHelper.parseDate(it, "yyyy-MM-dd") } ?: continue

                viewModel.selectedDate()?.let { today ->
                    if (DateHelper.isSameDay(today, parsedDate)) {
                        position = idx
                    }
                } ?: let {
                    if (DateUtils.isToday(parsedDate.time)) {
                        position = idx
                    }
                }
            }
        }

        Log.d(logTag(), "position: $position")

        with(binding) {
            val layoutManager = recyclerView.layoutManager
            layoutManager?.let {
                it.scrollToPosition(position)
            }
        }
    }

    /**
     * liveGroupId is read as a join status code. The button is shown only for ADMIN, and other
     * known statuses hide it while keeping its space. A null or unknown status leaves the layout's
     * visibility as it is.
     */
    private fun setupJoinButton() {
        viewModel.liveGroupId.value?.let { status ->
            val statusEnum = JoinStatusEnum.findByStatus(status)

            statusEnum?.let {
                if (statusEnum == JoinStatusEnum.ADMIN) {
                    binding.addButton.visibility = View.VISIBLE
                } else {
                    binding.addButton.visibility = View.INVISIBLE
                }
            }
        }

        with(binding) {
            // The click listener is attached whatever the status is.
            addButton.setOnClickListener(::onJoinButtonClicked)
        }
    }

    /**
     * Builds the creation URL from livePageIndex and opens it in the browser. Nothing happens if
     * the index is null or the fragment has no activity.
     */
    private fun onJoinButtonClicked(view: View) {
        viewModel.livePageIndex.value?.let {
            val url = "https://www.training.example/workouts/create?groupId=$it"

            activity?.let { ctx ->
                BrowserLauncher.openUrl(
                    ctx, url
                )
            }
        }
    }

    /**
     * Must run before the load in onViewCreated, which reads the page index set here. defaultDate
     * uses a slash pattern and is ignored if it cannot be parsed.
     */
    private fun loadArguments() {
        navArgs.defaultDate?.let { date ->
            DateHelper.parseDate(date, "yyyy/MM/dd")?.let { date ->
                viewModel.setSelectedDate(date)
            }
        }

        viewModel.setSelectedGroupId(navArgs.joinStatus)
        viewModel.setPageIndex(navArgs.groupId)

        // Observers are registered before setupViews creates the adapter. LiveData delivers only
        // once the view lifecycle is started, which is after onViewCreated, so the adapter exists
        // by then.
        observeViewModel()
    }

    private fun setupRecyclerView() {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            )
            adapter = WorkoutAdapter(this@GroupWorkoutFragment).apply {
                setEditable(true)
            }

            recyclerView.adapter = adapter
        }

        // Add scroll listener to RecyclerView
        setupScrollListener()
    }

    private fun setupScrollListener() {
        // Each scroll event checks both ends of the list, so a top request and a bottom request
        // can each be tried on the same event.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

                layoutManager?.let { lm ->
                    adapter?.let { adp ->
                        // Check if we're at the top
                        val isAtTop = lm.findFirstVisibleItemPosition() == 0
                        // Reached when row 0 is the first visible row. It needs network access,
                        // and liveEmpty set to true means a request is already in flight.
                        if (isAtTop) {
                            Log.d(this.logTag(), "isAtTop")
                            if (!NetworkUtils.isNetworkAvailable()) {
                                showSnackbar(getString(R.string.network_error))
                                return
                            }
                            if (viewModel.liveEmpty.value == true) return
                            viewModel.livePageIndex.value?.let { index ->
                                viewModel.setEmpty(true)
                                showLoading()
                                viewModel.loadPreviousWorkouts(index)
                            }
                        }

                        // Check if we're at the bottom
                        val lastPos = adp.getItemTypes().size - 1
                        val isAtBottom = lm.findLastVisibleItemPosition() == lastPos
                        if (isAtBottom) {
                            // A liveLoading value of false means there are no more later pages. A
                            // null value, before any delivery, still lets the request proceed.
                            if (viewModel.liveLoading.value == false) {
                                Log.d(this.logTag(), "no more")
                                return
                            }

                            Log.d(this.logTag(), "isAtBottom")
                            if (!NetworkUtils.isNetworkAvailable()) {
                                showSnackbar(getString(R.string.network_error))
                                return
                            }
                            if (viewModel.liveEmpty.value == true) return
                            viewModel.livePageIndex.value?.let { index ->
                                viewModel.setEmpty(true)
                                showLoading()
                                viewModel.loadNextWorkouts(index)
                            }
                        }
                    }

                }
            }
        })
    }

    override fun onWorkoutClick(model: TodayWorkoutModel) {
        val action =
            GroupWorkoutFragmentDirections.actionGroupWorkoutFragmentToWorkoutDetailFragment(model)
        findNavController().navigateIfActionExists(action)
    }

    override fun onWeightGeneratorClick() {
    }

    override fun onOnlineCoachClick() {
    }

    override fun onRunningGeneratorClick() {
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun observeViewModel() {
        // The liveLoading value is used as the adapter's has-more flag. The whole list is rebuilt
        // and redrawn because the trailing rows may change.
        viewModel.liveLoading.observe(viewLifecycleOwner) { isMore ->
            adapter?.setHasMore(isMore)

            adapter?.rebuildItems()
            adapter?.notifyDataSetChanged()
        }

        viewModel.liveMorePreviousDayWorkouts.observe(viewLifecycleOwner) { workouts: ArrayList<DayWorkoutsModel> ->
            Log.d(logTag(), "getMorePreviousWorkouts")

            // Earlier days go in front, which shifts every existing index, so the list is moved
            // back to the former top date.
            adapter?.prependDayWorkouts(workouts)
            with(binding) {
                recyclerView.post { dismissLoading() }
            }

            viewModel.setEmpty(false)
            scrollToPreviousTopDate()
        }

        viewModel.liveMoreNextDayWorkouts.observe(viewLifecycleOwner) { workouts ->
            Log.d(logTag(), "getMoreNextWorkouts")

            // Reads the count before appending, so scrolling to that index brings the first newly
            // added row into view.
            val previousSize = adapter?.getItemTypes()?.size
            adapter?.appendDayWorkouts(workouts)
            with(binding) { recyclerView.post { dismissLoading() } }

            viewModel.setEmpty(false)
            previousSize?.let { binding.recyclerView.layoutManager?.scrollToPosition(previousSize) }
        }

        viewModel.liveDayWorkouts.observe(viewLifecycleOwner) { workouts ->
            Log.d(logTag(), "getWorkouts")
            adapter?.setDayWorkouts(workouts)
            with(binding) { recyclerView.post { dismissLoading() } }

            if (scrollToTodayPending) {
                scrollToTodayPending = false
                scrollToToday()
            }
        }

        // Clearing the empty flag lets a later scroll retry the request; otherwise paging would
        // stay blocked after a failure.
        viewModel.liveError.observe(viewLifecycleOwner) { errorMessage ->
            Log.d(logTag(), "API error: $errorMessage")
            viewModel.setEmpty(false)
            with(binding) {
                recyclerView.post {
                    dismissLoading()
                    showInfoDialog(
                        "API 錯誤",
                        errorMessage
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGroupWorkoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding destroyed views while it stays on
        // the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load arguments
        loadArguments()

        // Setup views
        setupViews()
        // The first load starts only when arguments supplied a page index; otherwise the list
        // stays empty until a scroll.
        viewModel.livePageIndex.value?.let { index ->
            showLoading()
            viewModel.loadWorkouts(index)
        }
    }

    /**
     * The join button is configured before the recycler view; scroll paging becomes active once
     * setupRecyclerView adds its listener.
     */
    fun setupViews() {
        binding.backButton.setOnClickListener(::onBackClicked)
        setupJoinButton()
        setupRecyclerView()
    }

    companion object
}

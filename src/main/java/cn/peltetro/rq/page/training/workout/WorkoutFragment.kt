/*
 * Shows a vertical list of day workouts backed by WorkoutViewModel. When the login flag is set, it
 * loads the initial range on view creation, then loads earlier or later days when scrolling
 * reaches the first or last item. Before each edge load, the scroll listener sets the view model's
 * empty flag; the matching observer or the error observer clears it, so only one edge load runs at
 * a time. Item clicks come back through WorkoutAdapter.WorkoutListener. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package cn.peltetro.rq.page.training.workout

import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutBinding
import app.browser.BrowserLauncher
import app.ext.logTag
import app.ext.showLoginDialog
import app.format.DateHelper
import app.format.NetworkUtils
import app.prefs.PrefHelper
import app.training.ui.WorkoutAdapter
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.page.training.TrainingTopFragment
import cn.peltetro.rq.viewModel.training.workout.WorkoutViewModel
import com.peltetro.peltetro.R
import java.util.Date

class WorkoutFragment : BaseFragment(), WorkoutAdapter.WorkoutListener {
    companion object {
        fun newInstance(): WorkoutFragment {
            return WorkoutFragment()
        }
    }

    private var _binding: WorkoutBinding? = null
    /**
     * Throws when used before onCreateView or after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding get() = _binding!!
    var adapter: WorkoutAdapter? = null
        private set
    private val viewModel: WorkoutViewModel by viewModels()

    private fun openUrl(url: String) {
        activity?.let { BrowserLauncher.openUrl(it, url) }
    }

    /**
     * Walks the adapter's position-to-date map and keeps the last entry, in the map's iteration
     * order, whose date falls on the same day as liveToDate. Entries with a null key or a null
     * parse result are skipped, and so is every entry while liveToDate has no value. The position
     * stays 0 when nothing matches. For example, if positions 3 and 4 both match, 4 wins.
     */
    private fun scrollToEndDate() {
        var position = 0
        adapter?.let {
            for ((index, key) in it.getDateByPosition().entries) {
                val workoutDate = key?.let { date -> DateHelper.parseDate(date, "yyyy-MM-dd") } ?: continue
                val selectedDate = viewModel.liveToDate.value ?: continue
                if (DateHelper.isSameDay(workoutDate, selectedDate)) {
                    position = index
                }
            }
        }
        // The unchecked cast relies on setUpRecyclerView having installed a LinearLayoutManager.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Runs on every view creation, so each new view gets a fresh adapter with this fragment as its
     * click listener.
     */
    private fun setUpRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = WorkoutAdapter(this)
        binding.recyclerView.adapter = adapter
        addScrollListener()
    }

    // Loads earlier workouts when the top is reached and later ones at the bottom.
    private fun addScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
                val adapter = this@WorkoutFragment.adapter ?: return
                // Paging on scroll happens only while the login flag is set.
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) return

                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showSnackbar(getString(R.string.network_error))
                        return
                    }
                    // The empty flag works as an in-flight guard. Once it is set on the next line,
                    // further scroll events return here until an observer clears it.
                    if (viewModel.liveEmpty.value == true) return
                    viewModel.setEmpty(true)
                    showLoading()
                    viewModel.loadPreviousWorkouts()
                }

                // The last index is the adapter's item-type count minus one, so reaching the final
                // row triggers the later-days load.
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemTypes().size - 1) {
                    Log.d(logTag(this), "isAtBottom")
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showSnackbar(getString(R.string.network_error))
                        return
                    }
                    if (viewModel.liveEmpty.value == true) return
                    viewModel.setEmpty(true)
                    showLoading()
                    viewModel.loadNextWorkouts()
                }
            }
        })
    }

    private fun observeLiveData() {
        // A value delivered while busy is consumed without prepending, and busy is cleared. Busy
        // is set just before opening a workout's detail when a value is already held, so the last
        // value replayed when the view comes back is skipped once.
        viewModel.liveMorePreviousDayWorkouts.observe(viewLifecycleOwner) { weeks ->
            if (viewModel.isBusy) {
                viewModel.setBusy(false)
                return@observe
            }
            // After prepending, the list jumps to the selected end date instead of staying at
            // position 0, where it would trigger another previous load.
            adapter?.prependDayWorkouts(weeks)
            // The dismissal is posted to the view's queue, so it runs after this callback has
            // returned.
            binding.recyclerView.post { dismissLoading() }
            viewModel.setEmpty(false)
            scrollToEndDate()
        }

        viewModel.liveMoreNextDayWorkouts.observe(viewLifecycleOwner) { weeks ->
            Log.d(logTag(this), "getMoreNextWorkouts")
            // The count is read before appending, so scrolling to it lands on the first new item.
            // For example, with 20 items and 7 appended, the list scrolls to position 20.
            val itemCount = adapter?.getItemTypes()?.size
            adapter?.appendDayWorkouts(weeks)
            binding.recyclerView.post { dismissLoading() }
            viewModel.setEmpty(false)
            if (itemCount != null) {
                (binding.recyclerView.layoutManager)?.scrollToPosition(itemCount)
            }
        }

        // A full load replaces the adapter contents and positions the list on today's date.
        viewModel.liveDayWorkouts.observe(viewLifecycleOwner) { weeks ->
            Log.d(logTag(this), "getWorkouts")
            adapter?.setDayWorkouts(weeks)
            binding.recyclerView.post { dismissLoading() }
            scrollToToday()
        }

        // Errors leave the list unchanged and only reset loading and the empty flag, so a later
        // edge scroll can try again.
        viewModel.liveError.observe(viewLifecycleOwner) { error ->
            Log.d(logTag(this), "API error: $error")
            binding.recyclerView.post { dismissLoading() }
            viewModel.setEmpty(false)
        }
    }

    private fun observeViewModel() {
        observeLiveData()
    }

    /**
     * This link and the running one require login, while the online-coach link opens without a
     * check.
     */
    override fun onWeightGeneratorClick() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        val url = "https://www.vendor.example/workouts/training"
        openUrl(url)
    }

    override fun onOnlineCoachClick() {
        val url = "https://www.vendor.example/course/online"
        openUrl(url)
    }

    override fun onRunningGeneratorClick() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        val url = "https://www.vendor.example/workouts/index"
        openUrl(url)
    }

    /**
     * Clicks are ignored unless the parent is TrainingTopFragment.
     */
    override fun onWorkoutClick(workout: TodayWorkoutModel) {
        val parent = parentFragment
        if (parent is TrainingTopFragment) {
            if (viewModel.liveMorePreviousDayWorkouts.value != null) {
                viewModel.setBusy(true)
            }
            parent.navigateToWorkoutDetail(workout)
        }
    }

    /**
     * Uses the same search as scrollToEndDate but matches entries on today's date, again falling
     * back to position 0.
     */
    fun scrollToToday() {
        var position = 0
        adapter?.let {
            for ((index, key) in it.getDateByPosition().entries) {
                val workoutDate = key?.let { date -> DateHelper.parseDate(date, "yyyy-MM-dd") } ?: continue
                if (DateUtils.isToday(workoutDate.time)) {
                    position = index
                }
            }
        }
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    fun setUpViews() {
        setUpRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WorkoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Resets the selected date to now and clears the empty flag and the adapter items, so a
     * re-created view starts from a fresh state. The binding is released last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.setSelectedDate(Date())
        viewModel.setEmpty(false)
        adapter?.clearItems()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the adapter exists. LiveData delivers only once the view
        // lifecycle is started, by which point setUpViews has run.
        observeViewModel()
        setUpViews()

        val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
        if (isLogin) {
            // When hasMore is set, it is consumed and the loading indicator is shown. The
            // indicator is dismissed by whichever observer receives the result.
            if (viewModel.hasMore()) {
                viewModel.setHasMore(false)
                showLoading()
            }
        }
        if (isLogin) {
            // Reloads the workouts every time the view is created while logged in.
            viewModel.loadWorkouts()
        }
    }
}

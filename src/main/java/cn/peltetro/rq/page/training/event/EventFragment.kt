/*
 * Shows the user's events by year in an expandable list, a card for the first countdown event, and
 * marathon and half-marathon counts. onViewCreated registers the view model observers, creates the
 * adapter, and then starts a fetch when the login flag is set. LiveData delivers values only after
 * the view has started, so the adapter exists by the time data arrives. The events result binds
 * the data and ends loading. An error logs the message, ends loading and shows a dialog.
 */
package cn.peltetro.rq.page.training.event

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.binding.EventFragmentBinding
import app.format.DateHelper
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.navigation.NavActions
import app.prefs.PrefHelper
import app.training.ui.EventsExpandableAdapter
import cn.peltetro.rq.api.model.training.event.AllEventsModel
import cn.peltetro.rq.api.model.training.event.EventModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.training.event.EventViewModel

class EventFragment : BaseFragment(), EventsExpandableAdapter.EventAdapterListener {
    private var binding: EventFragmentBinding? = null
    /**
     * Throws if called outside the window between onCreateView and onDestroyView, because that is
     * the only time binding is non-null.
     */
    private fun requireBinding(): EventFragmentBinding = binding!!

    val viewModel : EventViewModel by viewModels()

    /**
     * Created in setupViews. bindAllEvents reaches it through a safe call, so the year groups are
     * skipped while it is null.
     */
    private var adapter : EventsExpandableAdapter? = null

    companion object {
        fun newInstance() = EventFragment()
    }

    private fun setupObservers() {
        observeViewModel()
    }

    private fun setupViews() {
        adapter = EventsExpandableAdapter(this)
        requireBinding().expandableListView.setAdapter(adapter)

        requireBinding().moreButton.setOnClickListener {
            findNavController().navigateIfActionExists(NavActions.countDownMoreAction())
        }
    }

    private fun observeViewModel() {
        // Every new value expands group 0 again, even if the user collapsed it earlier.
        viewModel.allEvents.observe(viewLifecycleOwner, Observer {
            bindAllEvents(it)
            // the first group is opened by default
            requireBinding().expandableListView.expandGroup(0)

            dismissLoading()
        })

        viewModel.error.observe(viewLifecycleOwner, Observer {
            Log.d(this.logTag(), "API error: $it")
            dismissLoading()
            showInfoDialog(null, it)
        })
    }

    /**
     * Each field changes only when its data is present and valid. For example, if summary.marathon
     * is 0, the marathon text keeps whatever it showed before.
     */
    private fun bindAllEvents(allEventData: AllEventsModel) {
        // show events by year
        allEventData.eventsByYear?.let { events ->
            adapter?.setEventsByYear(ArrayList(events))
        }

        // show first countdown event
        allEventData.firstCountDown?.let { event ->
            // handle click action
            requireBinding().countDownLayout.root.setOnClickListener {
                // With a null id the click does nothing. Otherwise the id is converted with
                // toInt() and passed along with false.
                event.id?.let {
                    val action = NavActions.countDownAddAction(false,it.toInt())
                    findNavController().navigateIfActionExists(action)
                }
            }

            event.name?.let { name ->
                if (name.isNotEmpty()) {
                    requireBinding().countDownLayout.countDownNameText.text = name
                }
            }

            // The date and day views are only ever made visible here and are never hidden again. A
            // later result without a date therefore leaves the old one on screen.
            event.holdDate?.let { holdDate ->
                if (holdDate.isNotEmpty()) {
                    val date = DateHelper.formatDateString(holdDate,"yyyy-MM-dd")
                    requireBinding().countDownLayout.countDownDateText.text = date
                    requireBinding().countDownLayout.countDownDateText.visibility = View.VISIBLE
                }
            }

            // A countdown of 0 or less leaves both the day count and its unit hidden.
            event.countdownDay?.toInt()?.let {
                if (it > 0) {
                    requireBinding().countDownLayout.countDownDaysText.text = it.toString()
                    requireBinding().countDownLayout.countDownDaysText.visibility = View.VISIBLE
                    requireBinding().countDownLayout.countDownDaysUnitText.visibility = View.VISIBLE
                }
            }
        }

        // show summary
        // marathon numbers
        allEventData.summary?.marathon?.toInt()?.let {
            if (it > 0) {
                requireBinding().marathonNumbersTextView.text = it.toString()
            }
        }
        // half-marathon numbers
        allEventData.summary?.half?.toInt()?.let {
            if (it > 0) {
                requireBinding().halfMarathonNumbersTextView.text = it.toString()
            }
        }
    }

    /**
     * Called by the adapter when an event row is tapped. Events without an id are ignored.
     * Otherwise both the int id and the full model go to the detail action.
     */
    override fun onEventClicked(event: EventModel) {
        event.id?.let {id ->
            val action = NavActions.eventDetailAction(id.toInt(),event)
            findNavController().navigateIfActionExists(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding  = EventFragmentBinding.inflate(inflater,container,false)

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
        setupViews()

        // fetch events only for a logged-in user
        if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoading()

            viewModel.fetchAllEvents()
        }
    }
}

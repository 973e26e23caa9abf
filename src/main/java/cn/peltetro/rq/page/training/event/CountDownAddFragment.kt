/*
 * A screen for creating or editing a countdown event. The form's listeners write each user choice
 * into the shared params map. submitEvent adds the date and, for the "other" distance, the meter
 * value, then sends the map to the view model's add or edit call depending on args.isAdd. In edit
 * mode the event detail is fetched and bound into the same controls, which fires those listeners
 * and refills params. Observers dismiss the loading state and leave the screen on success, or show
 * a dialog on error.
 */
package cn.peltetro.rq.page.training.event

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs

import app.args.CountDownAddArgs
import app.binding.AddCountDownBinding
import app.common2.TimePickerDialogs
import app.ext.logTag
import app.ext.showInfoDialog
import app.format.DateHelper
import app.format.UnitFormatter

import cn.peltetro.rq.api.model.training.event.EventModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.training.event.EventViewModel

import com.peltetro.peltetro.R

import java.util.Date
import java.util.HashMap

class CountDownAddFragment : BaseFragment() {
    val args: CountDownAddArgs by navArgs()
    /**
     * Request body that is built up over time; keys written here are type, eventType, name,
     * description, holdDate and meter, and values are Any, so readers must type-check.
     */
    var params = HashMap<String, Any>()
    val viewModel: EventViewModel by viewModels()
    private var _binding: AddCountDownBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Last parsed distance in meters; it is sent only when eventType is 1 and keeps its value if
     * another radio is picked later.
     */
    private var distance: Int? = null

    companion object

    private fun setupViews() {
        setupCreateMode()
        addNoteWatcher()
        setTypeListener()
        // Starts the picker at today until bindEvent replaces the listener with the stored date.
        setDateClickListener(Date())
        addDistanceWatcher()
        setEventTypeListener()
        addNameWatcher()
        setTitleText()
        binding.countDownAddSaveButton.setOnClickListener { submitEvent() }
        binding.countDownAddBackButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }


    private fun setTypeListener() {
        binding.countDownAddTopSwitch.setOnCheckedChangeListener { _, isChecked ->
            Log.d(logTag, "isChecked: $isChecked")
            // The switch maps to type 1 when on and 0 when off; it fires only on a real state
            // change, so an untouched switch leaves no "type" key.
            if (isChecked) {
                params["type"] = 1
            } else {
                params["type"] = 0
            }

        }
    }

    private fun observeViewModel() {

        // Update success: stop loading, confirm, then leave the screen through the back
        // dispatcher.
        viewModel.updatedEvent.observe(viewLifecycleOwner) { it ->
            dismissLoading()
            showSnackbar(getString(R.string.update_success))
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        viewModel.deleteEvent.observe(viewLifecycleOwner) {
            dismissLoading()
            showSnackbar(getString(R.string.delete_success))
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        viewModel.eventDetail.observe(viewLifecycleOwner) { it ->
            val event = it
            bindEvent(event)
            dismissLoading()
        }

        // Creation success reuses the update_success message before leaving the screen.
        viewModel.addCountDown.observe(viewLifecycleOwner) { eventType ->
            dismissLoading()
            showSnackbar(getString(R.string.update_success))
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Loading is dismissed here too, so the form stays usable after a failed request.
        viewModel.error.observe(viewLifecycleOwner) {
            Log.d(logTag, "API error: $it")
            dismissLoading()
            showInfoDialog(null, it)
        }
    }


    private fun showDeleteDialog() {
        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle(getString(R.string.sure_delete_event))
                .setMessage(getString(R.string.delete_event_note))
                .setPositiveButton(getString(R.string.delete)) { _, _ ->
                    showLoading()
                    // The result arrives through the deleteEvent observer, which closes the
                    // screen.
                    viewModel.deleteEvent(args.eventId)
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
            dialog.show()

        }
    }

    private fun submitEvent() {
        showLoading()
        // The date is taken from the text view as displayed, whatever the picker or bindEvent last
        // put there, and stored as a CharSequence.
        val date = binding.countDownAddDateValueTextView.text; params["holdDate"] = date
        val type = params["eventType"]
        // eventType is only present once a radio was chosen; e.g. choosing Other (1) with "5.25"
        // typed adds meter = 5250, while marathon (3) sends no meter.
        if (type is Int) {
            if (type == 1) {
                distance?.let { params["meter"] = it }
            }
        }

        // In edit mode with eventId 0 neither branch runs, so no request is sent.
        if (args.isAdd) {
            viewModel.addCountDown(params)
        } else if (args.eventId != 0) {
            viewModel.editEvent(args.eventId, params)
        }
    }


    /**
     * Setting these controls triggers their listeners, so unchanged fields end up in params and
     * are resent on edit.
     */
    private fun bindEvent(eventModel: EventModel) {
        binding.countDownAddNameValueEditText.setText(eventModel.name)
        bindEventType(eventModel)
        eventModel.holdDate?.let {
            binding.countDownAddDateValueTextView.setText(it)
            // If the stored date does not parse as yyyy-MM-dd, the earlier listener (today) stays
            // in place.
            DateHelper.parseDate(it, "yyyy-MM-dd")?.let { it1 -> setDateClickListener(it1) }
        }
        bindType(eventModel)
        eventModel.detail?.description?.let { if (it.isNotEmpty()) binding.countDownAddNoteValueEditText.setText(it) }
    }

    /**
     * The date is captured when the listener is set, and each click formats that same date as the
     * picker's start value.
     */
    private fun setDateClickListener(date: Date) {
        binding.countDownAddDateValueTextView.setOnClickListener {
            val initDate = DateHelper.formatDate(date, "yyyy-MM-dd")
            TimePickerDialogs.showDatePicker(context, initDate, binding.countDownAddDateValueTextView)
        }
    }

    /**
     * Ids 3, 2 and 1 select marathon, half marathon and other; any other id leaves the group
     * unchecked.
     */
    private fun bindEventType(eventModel: EventModel) {
        eventModel.eventTypeId?.let {
            when (it) {
                3 -> binding.countDownAddDistanceMarathonRadioButton.isChecked = true
                2 -> binding.countDownAddDistanceHalfMarathonRadioButton.isChecked = true
                1 -> {
                    // The stored meters are shown in kilometers with two decimals; setting the
                    // text also runs the distance watcher, which parses it back into distance.
                    eventModel.detail?.meter?.let { it1 ->
                        val modifiedDistance =
                            UnitFormatter.formatKilometers(it1, 2)
                        binding.countDownAddDistanceOtherEditText.setText(modifiedDistance)
                    }
                    binding.countDownAddDistanceOtherRadioButton.isChecked = true
                }
            }
        }
    }

    private fun setEventTypeListener() {
        // Inverse of bindEventType: the checked radio sets eventType to 3, 2 or 1.
        binding.countDownAddDistanceRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.countDownAddDistanceMarathonRadioButton.id -> {
                    Log.d(logTag, "event type changed: marathon")
                    params["eventType"] = 3
                }

                binding.countDownAddDistanceHalfMarathonRadioButton.id -> {
                    Log.d(logTag, "event type changed: half marathon")
                    params["eventType"] = 2
                }

                binding.countDownAddDistanceOtherRadioButton.id -> {
                    Log.d(logTag, "event type changed: other")
                    params["eventType"] = 1
                }
            }
        }
    }

    private fun addDistanceWatcher() {
        binding.countDownAddDistanceOtherEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Typing a distance selects Other, whose group listener then sets eventType to 1.
                binding.countDownAddDistanceOtherRadioButton.isChecked = true
                s?.let {
                    // Clearing the field leaves the previous distance unchanged.
                    if (it.isNotEmpty()) {
                        // Incomplete input such as "." is not a number yet
                        val kilometers = it.toString().toDoubleOrNull() ?: return
                        // Entered in kilometers, stored in meters
                        val distance: Int = (kilometers * 1000).toInt()
                        Log.d(this@CountDownAddFragment.logTag, "distance changed: $distance meter")
                        // e.g. "5.25" becomes 5250, and "0.0004" becomes 0 because toInt drops the
                        // fraction.
                        setDistance(distance)
                    }
                }
            }
        })
    }

    /**
     * Only called in edit mode, where the toolbar menu replaces the hidden save button.
     */
    private fun setupToolbar() {
        if (activity is AppCompatActivity) {
            val appCompatActivity = activity as AppCompatActivity
            // The fragment's toolbar becomes the activity's action bar, with its title hidden.
            appCompatActivity.setSupportActionBar(binding.countDownAddToolbar)
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
            context?.let {
                binding.countDownAddToolbar.overflowIcon?.setTint(
                    ContextCompat.getColor(
                        it, R.color.greenRQ
                    )
                )
            }
        }
        // Bound to viewLifecycleOwner at RESUMED, so the menu is shown only while this view is
        // resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.count_down_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.save_action -> {
                        Log.d(logTag, "save")
                        // Same path as the save button.
                        submitEvent()
                        true
                    }

                    R.id.delete_action -> {
                        // Deletion waits for confirmation in the dialog.
                        showDeleteDialog()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

    private fun addNameWatcher() {
        binding.countDownAddNameValueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                Log.d(this@CountDownAddFragment.logTag, "name changed: $editable")
                // The whole current text replaces the stored name on every edit.
                params["name"] = editable.toString()
            }
        })
    }

    private fun addNoteWatcher() {
        binding.countDownAddNoteValueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                Log.d(this@CountDownAddFragment.logTag, "note changed: $editable")
                // The note is stored under "description", the key bindEvent reads it back from.
                params["description"] = editable.toString()
            }
        })
    }

    private fun setupCreateMode() {
        // Edit mode hides the inline save button; saving and deleting go through the toolbar menu.
        if (!args.isAdd) {
            binding.countDownAddSaveButton.visibility = View.GONE
            setupToolbar()
        }
    }


    private fun setTitleText() {
        // The title reflects whether this is a new countdown or an existing event.
        if (args.isAdd) {
            binding.countDownAddTitleTextView.text = getString(R.string.add_countdown)
        } else {
            binding.countDownAddTitleTextView.text = getString(R.string.countdown_event)
        }
    }


    private fun bindType(eventModel: EventModel) {
        // Values other than 0 and 1 leave the switch as it is.
        eventModel.type?.let {
            when (it) {
                1 -> binding.countDownAddTopSwitch.isChecked = true
                0 -> binding.countDownAddTopSwitch.isChecked = false
            }
        }
    }

    /**
     * Called by the distance watcher; null is accepted and clears the stored distance.
     */
    fun setDistance(distance: Int?) {
        this.distance = distance
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching to the container, since the fragment manager adds
        // it.
        _binding = AddCountDownBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and listeners are registered before the fetch, so the detail result binds into
        // controls that already copy their values into params.
        observeViewModel()
        setupViews()
        // The fetch runs only for an existing event with a nonzero id; a new countdown starts
        // empty.
        if (!args.isAdd && args.eventId != 0) {
            showLoading()
            viewModel.fetchEventDetail(args.eventId)
        }
    }


}

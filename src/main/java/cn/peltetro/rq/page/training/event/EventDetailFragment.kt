/*
 * Shows one training event's details: name, distance by event type, date, day count, grade,
 * description and up to three photos. Data comes from two sources: a model passed in the
 * navigation arguments, which is bound at once, and a fetch by eventId through EventViewModel.
 * Each eventDetail emission from the view model rebinds the views. The toolbar menu offers delete
 * and edit. Delete asks for confirmation, calls viewModel.deleteEvent, and goes back when
 * deleteEvent emits; edit navigates with viewModel.selectedEvent. The binding and all observers
 * live only between onCreateView and onDestroyView, tied to viewLifecycleOwner.
 */
package cn.peltetro.rq.page.training.event

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.args.EventDetailArgs
import app.binding.EventDetailFragmentBinding
import cn.peltetro.rq.api.model.training.event.EventModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.training.event.EventViewModel
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.format.UnitFormatter
import kotlin.math.absoluteValue

class EventDetailFragment : BaseFragment() {

    companion object

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed; the binding getter throws if used outside that span.
     */
    private var _binding: EventDetailFragmentBinding? = null

    private val binding get() = _binding!!

    val viewModel: EventViewModel by viewModels()

    val navArgs: EventDetailArgs by navArgs<EventDetailArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = EventDetailFragmentBinding.inflate(
            inflater, container, false
        )

        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * An empty path leaves the ImageView as the layout set it, normally hidden; only a non-empty
     * path is loaded through Glide and made visible.
     */
    private fun loadImage(
        imageView: ImageView,
        path: String
    ) {
        if (path.isNotEmpty()) {
            Glide.with(imageView)
                .load(path)
                .into(imageView)
            imageView.visibility = View.VISIBLE
        }
    }

    /**
     * Type 1 shows detail.meter as kilometers with two digits, with the meter value truncated to
     * Int; types 2 and 3 show fixed half and full marathon strings. A null or other type, or a
     * type-1 event without meters, leaves the distance text unchanged.
     */
    private fun bindEventType(event: EventModel) {
        when (event.eventTypeId?.toInt()) {
            1 -> {
                event.detail?.meter?.let {
                    binding.distanceValueTextView.text = UnitFormatter.formatKilometers(
                        it.toInt(),
                        digits = 2
                    )
                }
            }
            2 -> binding.distanceValueTextView.text = getString(R.string.half_ma)
            3 -> binding.distanceValueTextView.text = getString(R.string.entire_marathon)
        }
    }

    private fun bindEventModel(event: EventModel) {
        binding.nameValueTextView.text = event.name
        bindEventType(event)
        binding.dateValueTextView.text = event.holdDate
        // absoluteValue makes the count positive whether the event is ahead or past, so -5 and 5
        // both show "5" followed by the tian string; a null countdown shows empty text.
        binding.datePastDaysTextView.text = event.countdownDay?.absoluteValue?.let {
            it.toString() + getString(R.string.tian)
        } ?: ""
        // The grade goes into the duration field; a missing detail sets null text, which leaves
        // the field empty.
        binding.durationValueTextView.text = event.detail?.grade
        binding.noteValueTextView.text = event.detail?.description
        loadPhotos(event)
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                // The toolbar's up arrow stays hidden because navigation back uses the separate
                // backButton.
                setDisplayHomeAsUpEnabled(false)
            }
            context?.let {
                binding.toolbar.overflowIcon?.setTint(ContextCompat.getColor(it, R.color.greenRQ))
            }
        }

        // The provider is tied to viewLifecycleOwner at RESUMED, so the menu appears only while
        // the view is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.event_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.delete_action -> {
                            onDeleteRequested()
                            true
                        }
                        R.id.edit_action -> {
                            Log.d(logTag(), "edit")
                            // Edit navigates only when the view model has a selected event;
                            // otherwise nothing happens, but the item is still reported as
                            // handled.
                            viewModel.selectedEvent?.let { event ->
                                findNavController().navigateIfActionExists(
                                    EventDetailFragmentDirections.actionEventDetailFragmentToEventEditFragment(event)
                                )
                            }
                            true
                        }
                        else -> false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * The medal photo fills the first slot and reveals the cover label only when non-empty; photo1
     * and photo2 go to the second and third slots.
     */
    private fun loadPhotos(eventModel: EventModel) {
        eventModel.detail?.medalPhotoUrl?.let {
            if (it.isNotEmpty()) {
                loadImage(binding.photo1ImageView, it)
                binding.coverPhotoTextView.visibility = View.VISIBLE
            }
        }
        eventModel.detail?.photo1Url?.let {
            loadImage(binding.photo2ImageView, it)
        }
        eventModel.detail?.photo2Url?.let {
            loadImage(binding.photo3ImageView, it)
        }
    }

    private fun setupViews() {
        setupToolbar()

        // Delegates to the activity's back dispatcher, so it behaves like the system back action.
        binding.backButton.setOnClickListener { view ->
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // A successful delete hides the loading indicator, shows a snackbar and leaves the
            // screen.
            deleteEvent.observe(viewLifecycleOwner) {
                dismissLoading()
                showSnackbar(
                    message = getString(R.string.delete_success)
                )
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // Each emission rebinds every field, replacing whatever was bound from navArgs.model.
            eventDetail.observe(viewLifecycleOwner) { eventModel ->
                bindEventModel(eventModel)
                dismissLoading()
            }

            // Any API error ends loading and shows the message in a dialog without a title.
            error.observe(viewLifecycleOwner) { message ->
                Log.d(this@EventDetailFragment.logTag(), "API error: $message")
                dismissLoading()
                showInfoDialog(title = null, message = message)
            }
        }
    }

    private fun onDeleteRequested() {
        context?.let {
            // The cancel button has no listener, so it only dismisses the dialog.
            val dialog = AlertDialog.Builder(it)
                .setTitle(getString(R.string.sure_delete_event))
                .setMessage(getString(R.string.delete_event_note))
                .setPositiveButton(getString(R.string.delete)) { _, _ ->
                    showLoading()
                    // Deletes the event on screen: the argument eventId, or the passed model's id
                    // when eventId is zero.
                    viewModel.deleteEvent(navArgs.eventId.takeIf { it != 0 } ?: navArgs.model?.id ?: 0)
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
            dialog.show()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        // Observers are attached before the fetch starts; the passed model is bound first, and a
        // fetched result overwrites it once it arrives.
        observeViewModel()
        setupViews()

        navArgs.model?.let { bindEventModel(it) }
        // An eventId of 0 means no id was passed, so no fetch or loading indicator is started and
        // only the passed model is shown.
        if (navArgs.eventId != 0) {
            showLoading()
            viewModel.fetchEventDetail(navArgs.eventId)
        }
    }
}

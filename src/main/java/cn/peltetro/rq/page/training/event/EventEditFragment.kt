/*
 * A form screen that either creates an event or edits the one passed in the navigation arguments,
 * then sends it through the view model. Text watchers and a radio-group listener copy the user's
 * input into the shared params map. The date and grade fields are read from their text views only
 * at submit time. Photos picked for the three slots are held as pending request bodies. After the
 * view model reports an add or an update, each success observer uploads at most one pending photo
 * and waits for the next photo-update result. Once nothing is left to upload, it dismisses
 * loading, shows success and goes back.
 */
package cn.peltetro.rq.page.training.event

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import app.args.EventEditArgs
import app.binding.EventEditBinding
import app.common2.ResUtil
import app.common2.TimePickerDialogs
import app.ext.logTag
import app.ext.showInfoDialog
import app.format.DateHelper
import app.format.ImageSaver
import app.format.UnitFormatter

import com.bumptech.glide.Glide
import com.peltetro.peltetro.R

import cn.peltetro.rq.api.model.training.event.EventModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.training.event.EventViewModel

import androidx.activity.result.contract.ActivityResultContracts

import com.github.dhaval2404.imagepicker.ImagePicker

import java.io.File
import java.util.Date

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class EventEditFragment : BaseFragment() {
    val navArgs: EventEditArgs by navArgs()
    val viewModel: EventViewModel by viewModels()
    /**
     * Set from the model in edit mode or from the addEvent result; both photo uploads and
     * editEvent need it, and without it they are skipped.
     */
    private var eventId: Int? = null
    /**
     * Distance in whole meters, written by the distance watcher; submitEvent sends it only when
     * the event type is 1.
     */
    private var meter: Int? = null
    /**
     * Request fields sent as-is to addEvent or editEvent: name, description and eventType come
     * from listeners, while grade, holdDate and meter are added in submitEvent.
     */
    var params = HashMap<String, Any>()
        private set
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: EventEditBinding? = null
    private val binding: EventEditBinding
        get() = _binding!!

    /**
     * Registered at construction because the Activity Result API requires registration before the
     * fragment is started; one launcher per slot lets the callback know which photoIndex the
     * result belongs to.
     */
    private val pickPhoto1Launcher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> handleImageResult(result.data, photoIndex = 0)
            // result code of an image picker error
            64 -> showSnackbar(message = ImagePicker.getError(result.data))
            else -> showSnackbar(message = getString(R.string.cancel_operation))
        }
    }
    private val pickPhoto2Launcher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> handleImageResult(result.data, photoIndex = 1)
            // result code of an image picker error
            64 -> showSnackbar(message = ImagePicker.getError(result.data))
            else -> showSnackbar(message = getString(R.string.cancel_operation))
        }
    }
    private val pickPhoto3Launcher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> handleImageResult(result.data, photoIndex = 2)
            // result code of an image picker error
            64 -> showSnackbar(message = ImagePicker.getError(result.data))
            else -> showSnackbar(message = getString(R.string.cancel_operation))
        }
    }
    /**
     * A flag and its body are set together in handleImageResult and cleared together once
     * uploadPendingPhotos dispatches that slot.
     */
    private var pendingPhoto1Body: RequestBody? = null
    private var pendingPhoto2Body: RequestBody? = null
    private var pendingPhoto3Body: RequestBody? = null
    private var hasPendingPhoto1: Boolean = false
    private var hasPendingPhoto2: Boolean = false
    private var hasPendingPhoto3: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EventEditBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Each of the three success observers shares the same chain. If an upload was started, it
     * returns and waits for the next updateEventPhoto emission. Example: two photos pending after
     * an add, so addEvent uploads photo 1, the next emission uploads photo 2, and the one after
     * that finds none and closes the screen.
     */
    private fun observeViewModel() {
        this.viewModel.addEvent.observe(this.viewLifecycleOwner) { eventId ->
            setEventId(eventId)
            if (uploadPendingPhotos()) return@observe

            this.dismissLoading()
            this.showSnackbar(message = getString(R.string.update_success))
            this.activity?.onBackPressedDispatcher?.onBackPressed()
        }
        this.viewModel.updateEventPhoto.observe(this.viewLifecycleOwner) {
            if (uploadPendingPhotos()) return@observe

            this.dismissLoading()
            this.showSnackbar(message = getString(R.string.update_success))
            this.activity?.onBackPressedDispatcher?.onBackPressed()
        }
        this.viewModel.updatedEvent.observe(this.viewLifecycleOwner) {
            if (uploadPendingPhotos()) return@observe

            this.dismissLoading()
            this.showSnackbar(message = getString(R.string.update_success))
            this.activity?.onBackPressedDispatcher?.onBackPressed()
        }
        this.viewModel.error.observe(this.viewLifecycleOwner) { error ->
            Log.d(logTag(), "API error: $error")
            this.dismissLoading()
            this.showInfoDialog(null, message = error)
        }
    }

    /**
     * Checks slots 1, 2 and 3 in that order and starts at most one upload per call, so uploads run
     * one after another. The photoId sent is the zero-based slot index. It returns true without
     * clearing the flag when the event id or the body is null, and returns false only when no slot
     * is pending.
     */
    private fun uploadPendingPhotos(): Boolean {
        if (this.hasPendingPhoto1) {
            val eventId = eventId ?: return true
            val body = this.pendingPhoto1Body ?: return true
            this.viewModel.updateEventPhoto(photo = body, eventId = eventId, photoId = 0)
            this.hasPendingPhoto1 = false
            this.pendingPhoto1Body = null
            return true
        }
        if (this.hasPendingPhoto2) {
            val eventId = eventId ?: return true
            val body = this.pendingPhoto2Body ?: return true
            this.viewModel.updateEventPhoto(photo = body, eventId = eventId, photoId = 1)
            this.hasPendingPhoto2 = false
            this.pendingPhoto2Body = null
            return true
        }
        if (this.hasPendingPhoto3) {
            val eventId = eventId ?: return true
            val body = this.pendingPhoto3Body ?: return true
            this.viewModel.updateEventPhoto(photo = body, eventId = eventId, photoId = 2)
            this.hasPendingPhoto3 = false
            this.pendingPhoto3Body = null
            return true
        }
        return false
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here to release the view
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Listeners are set up before bindEvent fills the fields, so the model's name, distance and
     * description also flow through the watchers into params.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupViews()
        this.bindEvent()
    }

    /**
     * Observers use viewLifecycleOwner, so they are removed with the view and added again on each
     * view creation. Add mode stops after observing and leaves the form empty.
     */
    private fun bindEvent() {
        this.observeViewModel()
        if (this.navArgs.isAdd) return
        this.navArgs.model?.let { model ->
            this.eventId = model.id
            this.binding.eventEditNameValueEditText.setText(model.name)
            this.bindEventType(model)
            // Date and grade have no watchers; submitEvent reads them straight from these text
            // views.
            this.binding.eventEditDateValueTextView.setText(model.holdDate)
            this.binding.eventEditDurationValueTextView.setText(model.detail?.grade)
            this.bindDescription(model)
            this.loadPhotos(model)
        }
    }

    /**
     * Ids map 3 to marathon, 2 to half marathon and 1 to other. Any other id is still stored in
     * params but leaves every radio button unchecked. For type 1, setting the distance text fires
     * the distance watcher, which multiplies the number by 1000 and stores it as meter.
     */
    private fun bindEventType(model: EventModel) {
        model.eventTypeId?.let { eventTypeId ->
            this.params["eventType"] = eventTypeId
            when (eventTypeId) {
                3 -> this.binding.eventEditDistanceMarathonRadioButton.isChecked = true
                2 -> this.binding.eventEditDistanceHalfMarathonRadioButton.isChecked = true
                1 -> {
                    this.binding.eventEditDistanceOtherRadioButton.isChecked = true
                    model.detail?.meter?.let { meter ->
                        this.binding.eventEditDistanceOtherEditText
                            .setText(UnitFormatter.formatKilometers(meter, 2))
                    }
                }
            }
        }
    }

    /**
     * An empty or missing description leaves the field untouched, so the watcher never fires and
     * params gets no description key.
     */
    private fun bindDescription(model: EventModel) {
        if (!model.detail?.description.isNullOrEmpty()) {
            this.binding.eventEditNoteValueEditText.setText(model.detail?.description)
        }
    }

    /**
     * The slots are offset: slot 1 shows medalPhotoUrl, slot 2 shows photo1Url and slot 3 shows
     * photo2Url. Empty URLs are skipped in loadImageInto as well.
     */
    private fun loadPhotos(model: EventModel) {
        model.detail?.medalPhotoUrl?.let { url ->
            if (url.isNotEmpty()) {
                loadImageInto(view = this.binding.eventEditPhoto1ImageView, url = url)
            }
        }
        model.detail?.photo1Url?.let { url ->
            loadImageInto(view = this.binding.eventEditPhoto2ImageView, url = url)
        }
        model.detail?.photo2Url?.let { url ->
            loadImageInto(view = this.binding.eventEditPhoto3ImageView, url = url)
        }
    }

    private fun loadImageInto(view: ImageView, url: String) {
        if (url.isNotEmpty()) {
            // Glide.with(view) ties the request to the lifecycle of the view's host.
            Glide.with(view)
                .load(url)
                .into(view)
        }
    }

    private fun setupViews() {
        this.setupNameWatcher()
        this.setupEventTypeListener()
        this.setupDistanceWatcher()
        this.setupNoteWatcher()
        this.setupPhotoClicks()
        this.binding.eventEditSaveButton.setOnClickListener { this.submitEvent() }
        this.binding.eventEditNoteClearButton.setOnClickListener {
            this.binding.eventEditNoteValueEditText.text?.clear()
        }
        this.binding.eventEditNameClearImageButton.setOnClickListener {
            this.binding.eventEditNameValueEditText.text?.clear()
        }
        this.setupGradeHint()
        // The picker starts from the model's original holdDate in edit mode, not from the
        // currently shown text; in add mode it starts from today as yyyy-MM-dd.
        this.binding.eventEditDateValueTextView.setOnClickListener {
            val holdDate = this.navArgs.model?.holdDate
            if (holdDate != null) {
                TimePickerDialogs
                    .showDatePicker(
                        context, holdDate,
                        this.binding
                            .eventEditDateValueTextView
                    )
                return@setOnClickListener
            }
            val nowDate = DateHelper.formatDate(date = Date(), format = "yyyy-MM-dd")
            TimePickerDialogs
                .showDatePicker(
                    context, nowDate,
                    this.binding
                        .eventEditDateValueTextView
                )
        }

        this.binding.eventEditBackButton.setOnClickListener { this.activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    private fun setupPhotoClicks() {
        this.binding.eventEditPhoto1ImageView.setOnClickListener {
            this.showPhotoSourceDialog(photoIndex = 0)
        }
        this.binding.eventEditPhoto2ImageView.setOnClickListener {
            this.showPhotoSourceDialog(photoIndex = 1)
        }
        this.binding.eventEditPhoto3ImageView.setOnClickListener {
            this.showPhotoSourceDialog(photoIndex = 2)
        }
    }

    private fun showPhotoSourceDialog(photoIndex: Int) {
        // Which index the dialog reports follows this array order: 0 is album and 1 is camera.
        val sources = arrayOf(ResUtil.getString2(R.string.album), getString(R.string.camera))
        AlertDialog.Builder(context)
            .setItems(sources) { _, which ->
                when (which) {
                    0 -> pickImageFromGallery(photoIndex = photoIndex)
                    1 -> pickImageFromCamera(photoIndex = photoIndex)
                }
            }
            .create()
            .show()
    }

    private fun pickImageFromGallery(photoIndex: Int): Unit {
        // The picker crops, compresses to about 512 KB and caps the result at 1080x1080. It
        // delivers the intent through a callback that picks the launcher by slot; an index outside
        // 0..2 launches nothing.
        ImagePicker.with(this)
            .galleryOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { intent ->
                when (photoIndex) {
                    0 -> this.pickPhoto1Launcher.launch(intent)
                    1 -> this.pickPhoto2Launcher.launch(intent)
                    2 -> this.pickPhoto3Launcher.launch(intent)
                }
            }
    }

    private fun pickImageFromCamera(photoIndex: Int) {
        ImagePicker.with(this)
            .cameraOnly()
            .crop()
            .compress(512)
            .maxResultSize(1080, 1080)
            .createIntent { intent ->
                when (photoIndex) {
                    0 -> this.pickPhoto1Launcher.launch(intent)
                    1 -> this.pickPhoto2Launcher.launch(intent)
                    2 -> this.pickPhoto3Launcher.launch(intent)
                }
            }
    }

    /**
     * The preview and the upload body come from the same Uri. If the bitmap cannot be loaded, the
     * body is still queued; if the Uri has no path, nothing is queued even though a preview may
     * already show. Picking again for a slot replaces that slot's earlier body.
     */
    private fun handleImageResult(data: Intent?, photoIndex: Int) {
        val uri = data?.data ?: return
        ImageSaver.loadBitmapFromUri(uri)?.let { bitmap ->
            setPhotoBitmap(bitmap, photoIndex)
        }
        val path = uri.path ?: return
        // The media type is always image/jpeg, whatever the file actually holds.
        val flow = File(path).asRequestBody("image/jpeg".toMediaType())
        when (photoIndex) {
            0 -> {
                this.hasPendingPhoto1 = true
                this.pendingPhoto1Body = flow
            }
            1 -> {
                this.hasPendingPhoto2 = true
                this.pendingPhoto2Body = flow
            }
            2 -> {
                this.hasPendingPhoto3 = true
                this.pendingPhoto3Body = flow
            }
        }
    }

    private fun setPhotoBitmap(bitmap: Bitmap, photoIndex: Int) {
        // Any index other than 0, 1 or 2 falls back to the first slot's view.
        val view = when (photoIndex) {
            0 -> this.binding.eventEditPhoto1ImageView
            1 -> this.binding.eventEditPhoto2ImageView
            2 -> this.binding.eventEditPhoto3ImageView
            else -> this.binding.eventEditPhoto1ImageView
        }
        Glide.with(this)
            .load(bitmap)
            .into(view)
    }

    /**
     * Loading is shown first and dismissed only by an observer. In edit mode with no eventId, no
     * request is made.
     */
    private fun submitEvent() {
        this.showLoading()
        // The text views' CharSequence values are stored, not String copies.
        this.params["grade"] = this.binding.eventEditDurationValueTextView.text
        this.params["holdDate"] = this.binding.eventEditDateValueTextView.text
        // Example: "Other" with distance text 10.5 gives meter 10500, added here. A meter key
        // stored by an earlier submit stays in params because the map is never cleared.
        if (this.params["eventType"] == 1 && this.meter != null) {
            this.params["meter"] = this.meter!!
        }
        if (this.navArgs.isAdd) {
            this.viewModel.addEvent(fields = this.params)
        } else {
            this.eventId?.let { eventId ->
                this.viewModel.editEvent(id = eventId, fields = this.params)
            }
        }
    }

    private fun setupNameWatcher() {
        this.binding.eventEditNameValueEditText.addTextChangedListener(
            object : TextWatcher {
                // Every edit overwrites params["name"], so the last text at submit time is what
                // gets sent.
                override fun afterTextChanged(editable: Editable?) {
                    Log.d(this@EventEditFragment.logTag(), "name changed: $editable")
                    this@EventEditFragment.params["name"] = editable.toString()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
    }

    private fun setupDistanceWatcher() {
        this.binding.eventEditDistanceOtherEditText.addTextChangedListener(
            object : TextWatcher {
                // Any edit, even clearing the field, checks the "Other" button, and the group
                // listener then sets eventType to 1. Empty or unparsable text returns early and
                // keeps the previous meter. Example: 21.0975 becomes 21097.5 and toInt truncates
                // it to 21097.
                override fun afterTextChanged(editable: Editable?) {
                    this@EventEditFragment.binding.eventEditDistanceOtherRadioButton.isChecked = true
                    if (editable.isNullOrEmpty()) return
                    val value = editable.toString().toDoubleOrNull()?.times(other = 1000) ?: return
                    Log.d(this@EventEditFragment.logTag(), "distance changed: ${value.toInt()} meter")
                    this@EventEditFragment.setMeter(meter = value.toInt())
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
    }

    private fun setupEventTypeListener() {
        // This listener also fires for programmatic checks, including those made by bindEventType
        // and the distance watcher.
        this.binding.eventEditDistanceRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                this.binding.eventEditDistanceMarathonRadioButton.id -> {
                    Log.d(logTag(), "event type changed: marathon")
                    this@EventEditFragment.params["eventType"] = 3
                }
                this.binding.eventEditDistanceHalfMarathonRadioButton.id -> {
                    Log.d(logTag(), "event type changed: half marathon")
                    this@EventEditFragment.params["eventType"] = 2
                }
                this.binding.eventEditDistanceOtherRadioButton.id -> {
                    Log.d(logTag(), "event type changed: other")
                    this@EventEditFragment.params["eventType"] = 1
                }
            }
        }
    }

    private fun setupGradeHint() {
        // The initial picker values come from the model's original grade, not the current text.
        // The grade must be at least 8 characters in HH:MM:SS layout: "01:45:30" gives 1, 45 and
        // 30. A null grade opens the picker at zero, while an empty grade opens nothing.
        this.binding.eventEditDurationValueTextView.setOnClickListener {
            val model = this.navArgs.model
            val grade = model?.detail?.grade
            if (grade == null) {
                TimePickerDialogs.showHourMinSecPicker(
                    context, R.string.hint_easy_pace,
                    this.binding
                        .eventEditDurationValueTextView, 0, 0, 0
                )
                return@setOnClickListener
            }
            val grade2 = grade
            if (grade2.isNotEmpty()) {
                val hour = grade2.substring(0, 2).toInt()
                val min = grade2.substring(3, 5).toInt()
                val sec = grade2.substring(6, 8).toInt()
                TimePickerDialogs.showHourMinSecPicker(
                    context, R.string.hint_easy_pace,
                    this.binding
                        .eventEditDurationValueTextView, hour, min, sec
                )
            }
        }
    }

    private fun setupNoteWatcher() {
        this.binding.eventEditNoteValueEditText.addTextChangedListener(
            object : TextWatcher {
                // An empty note yields an empty string, so clearing the field sends description as
                // "" rather than removing the key.
                override fun afterTextChanged(editable: Editable?) {
                    Log.d(this@EventEditFragment.logTag(), "note changed: $editable")
                    this@EventEditFragment.params["description"] = editable.toString()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
    }

    /**
     * Called by the addEvent observer with the new event's id so that pending photo uploads can
     * target it.
     */
    fun setEventId(eventId: Int?) {
        this.eventId = eventId
    }

    /**
     * Fed by the distance watcher with meters, already truncated to an integer.
     */
    fun setMeter(meter: Int?) {
        this.meter = meter
    }

    companion object
}

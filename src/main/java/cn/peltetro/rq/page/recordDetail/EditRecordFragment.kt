/*
 * Lets the user edit a run record's title, type, privacy, distance, feeling and note, working in
 * one of two modes chosen by navArgs.isFromRun. In run mode, loadCachedRecord builds a
 * StartRunRecordBean from the run caches, and saving posts it as JSON. The id that comes back
 * through apiUpload then triggers editRecord with the collected changes. In the other mode, the
 * values of navArgs.model fill the form and saving sends only the changes to editRecord. Listeners
 * fill the shared updateParams map, and the LiveData observers in RecordDetailViewModel end each
 * save with a snackbar, a navigation or an error dialog.
 */
package cn.peltetro.rq.page.recordDetail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.EditRecordFragmentBinding
import app.common2.ResUtil
import app.common2.TimeUtil
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.format.UnitFormatter
import app.prefs.PrefHelper
import cn.peltetro.rq.MyApplication
import cn.peltetro.rq.bean.StartRunRecordBean
import cn.peltetro.rq.bean.Trkpt
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.RecordDetailViewModel
import com.peltetro.peltetro.R
import cache.StartRunOverviewCache
import cache.StartRunRecordCache
import event.ProfileUpdatedEvent
import event.RecordDetailRefreshEvent
import runevent.StartRunOverviewUpdateEvent
import nav.args.EditRecordFragmentArgs
import org.greenrobot.eventbus.EventBus

class EditRecordFragment : BaseFragment() {

  companion object

  /**
   * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is used
   * outside that window.
   */
  private var _binding: EditRecordFragmentBinding? = null

  private val binding get() = _binding!!

  /**
   * Filled only by the apiUpload observer and used after a successful update to build the
   * navigation to the record detail; while it is null, no navigation happens.
   */
  var recordId: Int? = null

  val navArgs: EditRecordFragmentArgs by navArgs()

  val viewModel by viewModels<RecordDetailViewModel>()

  /**
   * Holds only the fields changed after bindListeners runs, keyed as name, type, privacy,
   * distance, feedback and description. It is sent to editRecord in both modes, and in edit mode
   * an empty map means nothing was modified.
   */
  val updateParams = hashMapOf<String, Any>()

  /**
   * Replaced by loadCachedRecord in run mode and serialized by onSaveClick; in edit mode it stays
   * a default bean and is never sent.
   */
  private var record = StartRunRecordBean()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = EditRecordFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This must run before bindListeners: the setText and isChecked calls that prefill the form
    // happen before any watcher exists, so prefilled values never enter updateParams.
    bindRecordData()

    bindListeners()
  }

  private fun bindListeners() {

    binding.saveButton.setOnClickListener { onSaveClick(it) }

    binding.backButton.setOnClickListener { onBackClick(it) }

    binding.noteClearButton.setOnClickListener {
      onClearNoteClick(it)
    }

    bindTitleWatcher()

    bindTypeListener()

    bindPrivacyListener()

    bindDistanceWatcher()

    bindFeelingListener()

    bindNoteWatcher()
  }

  /**
   * Every change, including the clear button emptying the field, stores the full text, so clearing
   * the note sends an empty description.
   */
  private fun bindNoteWatcher() {
    binding.noteEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        Log.d(logTag, "note changed: $s")
        updateParams["description"] = s.toString()
      }

      override fun beforeTextChanged(
        s: CharSequence?, start: Int,
        count: Int, after: Int
      ) {

      }

      override fun onTextChanged(
        s: CharSequence?, start: Int,
        before: Int, count: Int
      ) {

      }
    })
  }

  private fun bindFeelingListener() {
    binding.feelingRadioGroup
      .setOnCheckedChangeListener(object :
        RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(
          group: RadioGroup?,
          checkedId: Int
        ) {
          // The codes 1 to 5 match those bindRecordData uses to prefill the feeling buttons; an id
          // matching no button leaves the map unchanged.
          when (checkedId) {
            binding.feeling1.id -> {
              Log.d(logTag, "feeling changed: very easy")
              updateParams["feedback"] = 1
            }
            binding.feeling2.id -> {
              Log.d(logTag, "feeling changed: easy")
              updateParams["feedback"] = 2
            }
            binding.feeling3.id -> {
              Log.d(logTag, "feeling changed: just good")
              updateParams["feedback"] = 3
            }
            binding.feeling4.id -> {
              Log.d(logTag, "feeling changed: tired")
              updateParams["feedback"] = 4
            }
            binding.feeling5.id -> {
              Log.d(logTag, "feeling changed: very tired")
              updateParams["feedback"] = 5
            }
          }
        }
      })
  }

  private fun bindDistanceWatcher() {
    binding.distanceEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val distance = s
        // An empty field is skipped, so the re-entry caused by clearing the text in the catch
        // block does nothing. For example, "5.25" km becomes 5250.0 and is stored as 5250 metres;
        // any fraction of a metre is truncated by toInt.
        if (distance != null && distance.isNotEmpty()) {
          val dString = distance.toString()
          try {
            val decimal = dString.toDouble()
            val meter = decimal * 1000
            Log.d(logTag, "meter: $meter")
            updateParams["distance"] = meter.toInt()

          } catch (e: NumberFormatException) {
            Log.d(logTag, "exception: ${e.localizedMessage}")
            // Clearing the text fires this watcher again with empty text, which the check above
            // ignores; a key stored from an earlier valid entry stays in updateParams.
            binding.distanceEditText.text?.clear()
            showSnackbar("請輸入正確的格式")
          }
        }
      }

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {


      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {

      }
    })
  }

  private fun bindPrivacyListener() {
    binding.privacyRadioGroup.setOnCheckedChangeListener(object :
      RadioGroup.OnCheckedChangeListener {
      override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int
      ) {
        // The codes 0, 1 and 2 are the same ones bindRecordData reads from the model's privacy
        // when checking a button.
        when (checkedId) {
          binding.privacyPrivate.id -> {
            Log.d(logTag, "privacy changed: private")
            updateParams["privacy"] = 0
          }

          binding.privacyPublic.id -> {
            Log.d(logTag, "privacy changed: public")
            updateParams["privacy"] = 1
          }

          binding.privacyHideMap.id -> {
            Log.d(logTag, "privacy changed: hide map")
            updateParams["privacy"] = 2
          }
        }
      }
    })
  }

  private fun bindTypeListener() {
    binding.typeRadioGroup.setOnCheckedChangeListener(object :
      RadioGroup.OnCheckedChangeListener {
      override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int
      ) {
        // Type codes 0, 1 and 2 mirror the prefill in bindRecordData, so a round trip keeps the
        // same button checked.
        when (checkedId) {
          binding.typeNormal.id -> {
            Log.d(logTag, "type changed: normal")
            updateParams["type"] = 0
          }

          binding.typeRace.id -> {
            Log.d(logTag, "type changed: race")
            updateParams["type"] = 1
          }

          binding.typeOther.id -> {
            Log.d(logTag, "type changed: other")
            updateParams["type"] = 2
          }

        }
      }
    })
  }

  private fun bindTitleWatcher() {
    binding.titleEditText.addTextChangedListener(object : TextWatcher {
      // Stored under the key name; an empty title is sent as an empty string.
      override fun afterTextChanged(s: Editable?) {
        Log.d(logTag, "name changed: $s")
        updateParams["name"] = s.toString()
      }

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {

      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {

      }
    })
  }

  private fun bindRecordData() {
    // Observers are registered first, so responses to a save are handled whichever branch below
    // fills the form.
    observeViewModel()
    if (navArgs.isFromRun) {
      loadCachedRecord()
      // total_distance is in metres and is divided by 1000 for display, so 5250 is shown as 5.25.
      binding.durationValue.text = UnitFormatter.formatDuration(record.total_timer_time)
      showDistance(record.total_distance / 1000.0)
      binding.paceValue.text =
        UnitFormatter.formatPace(record.avg_speed.toDouble(), false)
    }

    // When a model is passed, its values are written after any cached run values and overwrite the
    // same views.
    navArgs.model?.apply {
      binding.durationValue.text = UnitFormatter.formatDuration(totalTime)
      showDistance(distance / 1000.0)
      avgSpeed?.let {
        binding.paceValue.text =
          UnitFormatter.formatPace(it.toDouble(), false)
      }
      // Points are rounded to at most one decimal digit.
      binding.pointValue.text = UnitFormatter.roundToMaxDigits(totalPoint, 1)

      // Null or empty names and descriptions leave the field as it is.
      name?.let { if (it.isNotEmpty()) binding.titleEditText.setText(it) }

      type?.let { type ->
        when (type) {
          0 -> binding.typeNormal.isChecked = true
          1 -> binding.typeRace.isChecked = true
          2 -> binding.typeOther.isChecked = true
        }
      }

      privacy?.let { privacy ->
        when (privacy) {
          0 -> binding.privacyPrivate.isChecked = true
          1 -> binding.privacyPublic.isChecked = true
          2 -> binding.privacyHideMap.isChecked = true
        }
      }

      feedback?.let { feedback ->

        when (feedback) {
          1 -> binding.feeling1.isChecked = true
          2 -> binding.feeling2.isChecked = true
          3 -> binding.feeling3.isChecked = true
          4 -> binding.feeling4.isChecked = true
          5 -> binding.feeling5.isChecked = true
        }

      }

      description?.let { if (it.isNotEmpty()) binding.noteEditText.setText(it) }
    }
  }

  private fun onSaveClick(v: View) {
    if (navArgs.isFromRun) {

      // The whole cached record is serialized, and the user's edits in updateParams are applied
      // later, by the apiUpload observer, once the server returns an id.
      val recordJson = MyApplication.getGson().toJson(record)

      showLoading()
      viewModel.postRecord(recordJson, navArgs.isIndoor)
    } else {
      // Edit mode sends nothing when no listener has recorded a change, and nothing when no model
      // was passed.
      if (updateParams.isEmpty()) {
        showSnackbar(getString(R.string.unmodified_data))
      } else {
        navArgs.model?.also {
          showLoading()
          viewModel.editRecord(it.id, updateParams)
        }
      }
    }
  }

  private fun onBackClick(v: View) {
    if (navArgs.isFromRun) {
      // Leaving in run mode would drop an unsaved run, so the user must confirm; the confirmation
      // clears the caches.
      showGiveUpDialog()
    } else {
      activity?.onBackPressedDispatcher?.onBackPressed()
    }
  }

  private fun onClearNoteClick(v: View) {
    binding.noteEditText.text?.clear()
  }

  private fun observeViewModel() {
    // Second step of a run-mode save: the posted record's id is kept and editRecord applies
    // updateParams to it, even when the map is empty.
    viewModel.apiUpload.observe(viewLifecycleOwner, Observer { recordId ->
      this.recordId = recordId
      viewModel.editRecord(recordId, updateParams)
    })

    viewModel.updateRecord.observe(viewLifecycleOwner, Observer {
      dismissLoading()
      if (it) {
        // After a run-mode save, listeners are told that overview, profile and detail data
        // changed, the run caches are cleared so the run is not offered again, and the app
        // navigates to the new record if its id is known.
        if (navArgs.isFromRun) {
          EventBus.getDefault().post(StartRunOverviewUpdateEvent())
          EventBus.getDefault().post(ProfileUpdatedEvent())
          EventBus.getDefault().post(RecordDetailRefreshEvent())
          clearRecordCache()
          recordId
            ?.let { id -> EditRecordDirections.actionToRecordDetail(id) }
            ?.also { findNavController().navigateIfActionExists(it) }
        } else showSnackbar(getString(R.string.update_success))
      }
    })

    viewModel.apiError.observe(viewLifecycleOwner, Observer {
      dismissLoading()
      // Any API error ends the loading state and shows the error text in a dialog.
      showInfoDialog(null, it)
    })
  }

  private fun showGiveUpDialog() {
    context?.also {
      AlertDialog.Builder(it)
        .setTitle(getString(R.string.should_give_up_record))
        .setMessage(getString(R.string.should_give_up_record_msg))
        .setNegativeButton(getString(R.string.cancel), null)
        .setPositiveButton(getString(R.string.ok)) { _, _ ->
          clearRecordCache()
          // This repeats the clear that clearRecordCache already performs before going back.
          PrefHelper.putString("TEMP_DESCRIPTION", null)
          activity?.onBackPressedDispatcher?.onBackPressed()
        }
        .create()
        .show()
    }
  }

  private fun clearRecordCache() {
    // Clears both cache singletons and the draft note, so the next visit in run mode finds no run
    // to load.
    StartRunOverviewCache.getInstance(ResUtil.getAppContext()).clear()
    StartRunRecordCache.getInstance(ResUtil.getAppContext()).clear()
    PrefHelper.putString("TEMP_DESCRIPTION", null)
  }

  private fun loadCachedRecord() {

    // A fresh bean, so values from an earlier load do not carry over. If the overview cache is
    // empty, the method returns with only the track points set.
    record = StartRunRecordBean()
    //trkpt list
    if (StartRunRecordCache.getInstance(ResUtil.getAppContext()).get() != null)
      record.trkpt = StartRunRecordCache.getInstance(ResUtil.getAppContext()).get()

    val startRunOverviewBean = StartRunOverviewCache.getInstance(ResUtil.getAppContext()).get() ?: return

    record.max_speed = startRunOverviewBean.max_speed
    record.total_timer_time = startRunOverviewBean.total_timer_time

    //----------problem record
    val trkpt = record.trkpt
    val totalTime = startRunOverviewBean.total_timer_time
    // When the timer reads 0, the duration falls back to the time between the first and last track
    // point, for example 1600 − 1000 = 600. Otherwise it falls back to end_time − start_time; each
    // fallback applies only when its difference is positive.
    if (totalTime == 0) {
      if (totalTime < 60 && trkpt.isNotEmpty()
        && (trkpt[trkpt.size - 1].timestamp - trkpt[0].timestamp) > 0
      ) {
        record.total_timer_time = (trkpt[trkpt.size - 1].timestamp - trkpt[0].timestamp).toInt()
      } else if (startRunOverviewBean.total_timer_time < 60) {
        val elapsed = startRunOverviewBean.end_time - startRunOverviewBean.start_time
        if (elapsed > 0) {
          record.total_timer_time = elapsed
        }
      }
    }
    record.start_time = startRunOverviewBean.start_time
    record.avg_speed = startRunOverviewBean.avg_speed
    record.end_time = startRunOverviewBean.end_time
    record.total_calories = startRunOverviewBean.total_calories
    record.total_distance = startRunOverviewBean.total_distance

    //avg_speed > 40 or avg_speed < 1
    if (record.avg_speed > 40 || record.avg_speed < 1) {
      record.avg_speed = TimeUtil.calcSecondsPerUnit(
        record.total_distance.toFloat(),
        record.total_timer_time * 1000
      )
    }

    //temp description
    PrefHelper.getString("TEMP_DESCRIPTION", null)?.let { desc ->
      if (desc.isNotEmpty()) {
        // Restores the draft note. No watcher exists yet, so the draft does not enter updateParams
        // unless the user edits it afterwards.
        binding.noteEditText.setText(desc)
      }
    }

    //----------regular record----------
    if (trkpt.isEmpty())
      // Without track points, the start and end positions and the bounds keep the bean's defaults.
      return

    // The start and end points are read from this copy, while the bounds loop below reads the
    // original list.
    val cloneTrkpt = ArrayList<Trkpt>(trkpt.size)
    cloneTrkpt.addAll(trkpt)

    //start point
    val startTrkpt = cloneTrkpt[0]
    record.start_position_lat = startTrkpt.position_lat.toFloat()
    record.start_position_long = startTrkpt.position_long.toFloat()

    //end point
    val endTrkpt = cloneTrkpt[cloneTrkpt.size - 1]
    record.end_position_lat = endTrkpt.position_lat.toFloat()
    record.end_position_long = endTrkpt.position_long.toFloat()

    //bounds--------------------
    var northLat = record.start_position_lat
    var southLat = record.start_position_lat
    var westLong = record.start_position_long
    var eastLong = record.start_position_long

    // One pass over every point: northLat keeps the largest latitude and southLat the smallest,
    // westLong keeps the largest longitude and eastLong the smallest. For example, longitudes
    // 121.5, 121.7 and 121.4 give westLong 121.7 and eastLong 121.4.
    for (i in trkpt.indices) {
      if (trkpt[i].position_lat > northLat) {
        northLat = trkpt[i].position_lat.toFloat()
      }
      if (trkpt[i].position_lat < southLat) {
        southLat = trkpt[i].position_lat.toFloat()
      }
      if (trkpt[i].position_long > westLong) {
        westLong = trkpt[i].position_long.toFloat()
      }
      if (trkpt[i].position_long < eastLong) {
        eastLong = trkpt[i].position_long.toFloat()
      }
    }

    // nec_* receive the largest latitude and longitude, and swc_* the smallest.
    record.nec_lat = northLat
    record.swc_lat = southLat
    record.nec_long = westLong
    record.swc_long = eastLong
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding here releases the views once the fragment's view is destroyed.
    _binding = null
  }

  /**
   * Rounds to at most two decimal digits and writes the same text to both the displayed value and
   * the editable field.
   */
  private fun showDistance(dis:Double){
    val distanceText = UnitFormatter.roundToMaxDigits(dis, 2)
    binding.distanceValue.setText(distanceText)
    binding.distanceEditText.setText(distanceText)
  }
}

/*
 * Lets the user set an easy-run speed, either as a pace in minutes and seconds or as a speed typed
 * in directly; the segmented control picks which inputs are visible. On save, the active segment
 * decides which fields are parsed, and a pace is converted through PaceUtils. The speed is written
 * to the profile under "easy_run_speed" through ProfileRepository. On success the screen posts
 * ProfileUpdatedEvent, shows a snackbar and navigates back. The binding exists only between
 * onCreateView and onDestroyView, and the listeners are wired in onViewCreated so they always see
 * an inflated binding.
 */
package cn.peltetro.rq.page.me

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EastRunBinding
import callback.CompletionCallback
import cn.peltetro.rq.page.BaseFragment
import com.peltetro.peltetro.R
import event.ProfileUpdatedEvent
import app.ext.logTag
import app.format.PaceUtils
import app.profile.ProfileRepository
import org.greenrobot.eventbus.EventBus

class EasyRunFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access in this class
     * relies on that window.
     */
    private var binding: EastRunBinding? = null

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EastRunBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment holds no views after its view is destroyed.
        binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, so the !! accesses in setupListeners
        // succeed.
        setupListeners()
    }

    fun setupListeners() {
        binding!!.saveButton.setOnClickListener({ view -> onConfirmClick(view) })
        binding!!.segmentedButtonGroup.setOnPositionChangedListener({ position ->
            onSegmentChanged(
                position
            )
        })
        binding!!.backButton.setOnClickListener({ view -> onBackClick(view) })
    }

    private fun onBackClick(view: View) {
        // The fragment may be detached, so getActivity() can be null here; the click is then
        // ignored.
        if (getActivity() == null) {
            return
        }
        getActivity()!!.onBackPressedDispatcher.onBackPressed()
    }

    // Position 0 takes a pace (minutes and seconds), position 1 takes a speed
    private fun onSegmentChanged(position: Int) {
        // Positions other than 0 and 1 change nothing. INVISIBLE keeps the hidden fields' layout
        // space, so the form does not shift when switching.
        when (position) {
            0 -> {
                Log.d(logTag, "segment 0")
                binding!!.noteTextView.setText(getString(R.string.easy_run_pace_note))
                binding!!.minuteEditText.visibility = View.VISIBLE
                binding!!.minuteTextView.visibility = View.VISIBLE
                binding!!.secondEditText.visibility = View.VISIBLE
                binding!!.secondTextView.visibility = View.VISIBLE

                binding!!.speedEditText.visibility = View.INVISIBLE
                binding!!.speedUnitTextView.visibility = View.INVISIBLE
            }

            1 -> {
                Log.d(logTag, "segment 1")
                binding!!.noteTextView.setText(getString(R.string.easy_run_speed_note))

                binding!!.minuteEditText.visibility = View.INVISIBLE
                binding!!.minuteTextView.visibility = View.INVISIBLE
                binding!!.secondEditText.visibility = View.INVISIBLE
                binding!!.secondTextView.visibility = View.INVISIBLE

                binding!!.speedEditText.visibility = View.VISIBLE
                binding!!.speedUnitTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun onConfirmClick(view: View) {
        Log.d(logTag, "position: " + binding!!.segmentedButtonGroup.getPosition())
        // The position is read at click time, so only the visible segment's fields are parsed and
        // any text left in the hidden fields is ignored.
        when (binding!!.segmentedButtonGroup.getPosition()) {
            0 -> {
                val minuteText = binding!!.minuteEditText.getText().toString()
                // Blank or non-numeric text becomes 0.0, so "" minutes and "30" seconds are passed
                // on as 0.0 and 30.0.
                val minute = minuteText.toDoubleOrNull() ?: 0.0

                val secondText = binding!!.secondEditText.getText().toString()
                val second = secondText.toDoubleOrNull() ?: 0.0

                // Convert the entered pace into a speed
                val speed = PaceUtils.calculatePace(minute, second)
                Log.d(logTag, "speed: " + speed)
                // A non-positive result skips the save with no message to the user.
                if (speed > 0) {
                    saveEasyRunSpeed(speed)
                }
            }

            1 -> {
                val speedText = binding!!.speedEditText.getText().toString()
                val speed = speedText.toDoubleOrNull() ?: 0.0
                Log.d(logTag, "speed: " + speed)
                if (speed > 0) {
                    saveEasyRunSpeed(speed)
                }
            }
        }
    }

    private fun saveEasyRunSpeed(speed: Double) {
        // Holds a single key, so only the easy-run speed is sent in the profile update.
        val updates = HashMap<String, Any>()
        updates.put("easy_run_speed", speed)
        // Loading is shown before the asynchronous call and dismissed in both callbacks.
        showLoading()
        ProfileRepository
            .updateProfile(updates, object : CompletionCallback {
                override fun onSuccess() {
                    dismissLoading()
                    // The event is posted before the isAdded check, so subscribers are notified
                    // even when the fragment has already been detached.
                    EventBus.getDefault().post(ProfileUpdatedEvent())
                    if (isAdded) {
                        showSnackbar(getString(R.string.save_success))
                    }
                    if (getActivity() != null) {
                        getActivity()!!.onBackPressedDispatcher.onBackPressed()
                    }
                }

                // The screen stays open on failure, so the user can edit the value and save again.
                override fun onError(message: String) {
                    dismissLoading()
                    showSnackbar(message)
                }
            })
    }

    companion object
}

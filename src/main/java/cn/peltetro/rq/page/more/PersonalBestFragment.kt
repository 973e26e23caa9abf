/*
 * Shows the user's personal best race times in a list and lets them edit them. On view creation it
 * sets up the RecyclerView with a PersonalBestAdapter that calls back into this fragment, then
 * fetches the profile through ProfileRepository and refreshes the list on success. Tapping an item
 * records which distance was chosen and opens a time picker seeded from the value stored in
 * preferences. The picked time is then uploaded as a one-field profile update. Toggling the auto
 * switch uploads is_auto_pb, but only after the profile has loaded.
 */
package cn.peltetro.rq.page.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.PersonalBestAdapter
import app.binding.FragmentPersonalBestBinding
import app.common2.StringChecks
import app.common2.TimePickerDialogs
import app.common2.ToastUtil
import app.prefs.PrefHelper
import app.profile.ProfileRepository
import cn.peltetro.rq.page.BaseFragment
import com.peltetro.peltetro.R
import callback.CompletionCallback

/**
 * 更多中的个人最佳成绩
 */
class PersonalBestFragment : BaseFragment(), PersonalBestAdapter.PersonalBestListener,
    TimePickerDialogs.OnTimeSelectedListener {

    private var _binding: FragmentPersonalBestBinding? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: PersonalBestAdapter
    /**
     * Distance key of the last tapped item; onTimeSelected reads it to choose the server field, so
     * it must be set by onItemClicked before the picker returns.
     */
    private var selectedItem: String? = null

    // Auto-update changes are only uploaded once the profile has been loaded
    private var isDataLoaded = false

    private fun fetchPersonalBests() {
        // The loading indicator is shown only when the HAS_PROFILE_DATA preference is false;
        // dismissLoading is still called on both outcomes.
        if (!PrefHelper.getBoolean("HAS_PROFILE_DATA", false)) {
            showLoading()
        }
        ProfileRepository.fetchProfile(object : CompletionCallback {
            override fun onError(message: String) {
                dismissLoading()
                // A host-resolution failure is swapped for the localized retry message, while any
                // other error text is shown as received.
                if (message.contains("Unable to resolve host")) {
                    ToastUtil.showLongToastRes(R.string.load_error_try_again_please)
                } else {
                    ToastUtil.showLongToast(message)
                }
            }

            override fun onSuccess() {
                // Setting this flag here lets onAutoSwitchChanged upload from now on, so switch
                // changes before the first successful fetch are not sent.
                isDataLoaded = true
                adapter.notifyDataSetChanged()
                dismissLoading()
            }
        })
    }

    private fun uploadPersonalBests(map: HashMap<String, Any>) {
        showLoading()
        ProfileRepository.updateProfile(map, object : CompletionCallback {
            override fun onError(message: String) {
                dismissLoading()
                if (message.contains("Unable to resolve host")) {
                    // Falls back to the raw message when the fragment has no context.
                    showSnackbar(context?.getString(R.string.load_error_try_again_please) ?: message)
                } else {
                    showSnackbar(message)
                }
            }

            override fun onSuccess() {
                adapter.notifyDataSetChanged()
                dismissLoading()
            }
        })
    }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentPersonalBestBinding
        get() = _binding!!

    private fun initRecyclerView() {
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.personalBestRecyclerView.layoutManager = linearLayoutManager
        binding.personalBestRecyclerView.addItemDecoration(
            DividerItemDecoration(activity, RecyclerView.VERTICAL)
        )
        adapter = PersonalBestAdapter(this)
        binding.personalBestRecyclerView.adapter = adapter
        binding.personalBestRecyclerView.setHasFixedSize(true)
    }

    /**
     * Maps the tapped distance to its profile field, for example "FIVE_KM" becomes pb_n_5km, and
     * sends the picked text as that field's value.
     */
    override fun onTimeSelected(text: String) {
        if (selectedItem == null) return
        val map = HashMap<String, Any>()
        when (selectedItem) {
            "ONE_MILE" -> map["pb_n_1mile"] = text
            "THREE_KM" -> map["pb_n_3km"] = text
            "FIVE_KM" -> map["pb_n_5km"] = text
            "TEN_KM" -> map["pb_n_10km"] = text
            "HALF_MARATHON" -> map["pb_half"] = text
            "MARATHON" -> map["pb_marathon"] = text
        }
        uploadPersonalBests(map)
    }

    override fun onAutoSwitchChanged(checked: Boolean) {
        if (!isDataLoaded) return
        val map = HashMap<String, Any>()
        if (checked) {
            // The switch state is sent as an integer, 1 for on and 0 for off, not as a boolean.
            map["is_auto_pb"] = 1
        } else {
            map["is_auto_pb"] = 0
        }
        uploadPersonalBests(map)
    }

    override fun onItemClicked(personalBestItem: String, textView: TextView) {
        selectedItem = personalBestItem
        var hourTimer = 0
        var minuteTimer = 0
        var secondTimer = 0
        var personalBestTimer = ""
        when (personalBestItem) {
            "ONE_MILE" -> {
                personalBestTimer = PrefHelper.getString("PB_1600M", "")
            }
            "THREE_KM" -> {
                personalBestTimer = PrefHelper.getString("PB_3KM", "")
            }
            "FIVE_KM" -> {
                personalBestTimer = PrefHelper.getString("PB_5KM", "")
            }
            "TEN_KM" -> {
                personalBestTimer = PrefHelper.getString("PB_10KM", "")
            }
            "MARATHON" -> {
                personalBestTimer = PrefHelper.getString("PB_MARATHON", "")
            }
            "HALF_MARATHON" -> {
                personalBestTimer = PrefHelper.getString("PB_HALF_MARATHON", "")
            }
        }
        // Stored value has the form HH:mm:ss
        if (!StringChecks.isEmpty(personalBestTimer)) {
            hourTimer = personalBestTimer.substring(0, 2).toInt()
            minuteTimer = personalBestTimer.substring(3, 5).toInt()
            secondTimer = personalBestTimer.substring(6, 8).toInt()
        }
        // The picker reports the chosen time back through onTimeSelected on this fragment.
        TimePickerDialogs.showTimePickerWithCallback(
            activity,
            R.string.hint_easy_pace,
            textView,
            hourTimer,
            minuteTimer,
            secondTimer,
            this
        )
    }

    override fun onAutoClick() {
        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setMessage(getString(R.string.auto_update_best_grade_note))
                .setPositiveButton(getString(R.string.i_know), null)
                .create()
            dialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is created here and cleared in onDestroyView, so the fragment holds no view
        // references once its view is gone.
        _binding = FragmentPersonalBestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.personalBestBackButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // The adapter must exist before the fetch, because onSuccess calls notifyDataSetChanged on
        // the lateinit adapter.
        initRecyclerView()
        fetchPersonalBests()
    }
}

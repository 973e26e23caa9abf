/*
 * Shows the pace zones in a list and lets the user edit a zone's pace by hand when automatic pace
 * is off. Tapping a zone records it in selectedZone and opens a time picker preset to that zone's
 * stored pace. The chosen minute/second pace is turned into a speed, checked against the next
 * zone's stored value, and then posted through PaceZoneViewModel. The view model's profile results
 * re-bind the adapter, and the fetch result also turns on autoSpeedEnabled, which gates toggle
 * updates.
 */
package cn.peltetro.rq.page.more

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PaceZoneFragmentBinding
import app.browser.BrowserLauncher
import app.common2.StringChecks
import app.common2.TimePickerDialogs
import app.common2.ToastUtil
import app.ext.isNumeric
import app.format.PaceUtils
import app.prefs.PrefHelper
import cn.peltetro.rq.adapter.more.PaceZoneAdapter
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.PaceZoneViewModel
import com.peltetro.peltetro.R

class PaceZoneFragment: BaseFragment(), PaceZoneAdapter.OnPaceZoneListener, TimePickerDialogs.OnTimeSelectedListener {
    private var _binding: PaceZoneFragmentBinding? = null
    private val binding get() = _binding!!

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: PaceZoneAdapter
    private var viewModel: PaceZoneViewModel? = null
    private var autoSpeedEnabled = false

    /**
     * Zone key from the last tapped row, such as "PACE_ZONE_3"; isPaceBelowZone and buildSpeedMap
     * both read it, so a pick always applies to the zone tapped last.
     */
    private var selectedZone: String? = null

    /**
     * Parses a pace such as 5'30" by dropping the quote and splitting on the apostrophe, giving
     * minutes 5 and seconds 30. It then compares the speed against the next zone's stored value,
     * so zone 1 is checked against PACE_2. PACE_ZONE_6 and a null selection have no boundary and
     * always pass; a missing preference reads as 0.0.
     */
    private fun isPaceBelowZone(pace: String): Boolean {
        val (minutes, seconds) = pace.replace("\"","").split("'")
        val speed = TimePickerDialogs.calcSpeed(minutes.toInt(), seconds.toInt())
        val boundary = when (selectedZone) {
            "PACE_ZONE_1" -> PrefHelper.getDouble("PACE_2", 0.0)
            "PACE_ZONE_2" -> PrefHelper.getDouble("PACE_3", 0.0)
            "PACE_ZONE_3" -> PrefHelper.getDouble("PACE_4", 0.0)
            "PACE_ZONE_4" -> PrefHelper.getDouble("PACE_5", 0.0)
            "PACE_ZONE_5" -> PrefHelper.getDouble("PACE_6", 0.0)
            else -> null
        }
        return boundary == null || speed < boundary
    }

    /**
     * Builds the update body with one speed key chosen by the selected zone; an unmatched zone
     * gives an empty map.
     */
    private fun buildSpeedMap(pace: String): HashMap<String, Any> {
        val (minutes, seconds) = pace.replace("\"", "").split("'")
        val speed = TimePickerDialogs.calcSpeed(minutes.toInt(), seconds.toInt())
        val loginRequest = HashMap<String, Any>()
        when (selectedZone) {
            "PACE_ZONE_1" -> loginRequest["e_speed"] = speed
            "PACE_ZONE_2" -> loginRequest["m_speed"] = speed
            "PACE_ZONE_3" -> loginRequest["t_speed"] = speed
            "PACE_ZONE_4" -> loginRequest["a_speed"] = speed
            "PACE_ZONE_5" -> loginRequest["i_speed"] = speed
            "PACE_ZONE_6" -> loginRequest["r_speed"] = speed
        }
        return loginRequest
    }

    private fun initViewModel() {
        observeViewModel()
    }

    private fun setupRecyclerView(){
        layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,false)
        binding.recyclerView.layoutManager=layoutManager
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
            activity,
            DividerItemDecoration.VERTICAL))
        // The fragment is the listener for zone taps, the help link and the auto-pace toggle.
        adapter = PaceZoneAdapter(this)
        binding.recyclerView.adapter=adapter
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener{
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        setupRecyclerView()
    }

    /**
     * The observers use adapter, which setupListeners assigns right after this runs; LiveData
     * delivers values only once the view lifecycle is started, so the adapter is ready by then.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        viewModel = ViewModelProvider(this)[PaceZoneViewModel::class.java].apply {
            getProfileResult().observe(viewLifecycleOwner) {success ->
                if (success) {
                    // Toggle events are accepted only from this point, after the profile has
                    // loaded.
                    autoSpeedEnabled = true
                    adapter.notifyDataSetChanged()
                }
            }
            getUpdateProfileResult().observe(viewLifecycleOwner) {success ->
                dismissLoading()
                if (success) {
                    adapter.notifyDataSetChanged()
                    ToastUtil.showShortToastRes(R.string.update_success)
                }
            }
        }
    }

    private fun showResetDialog(){
        // Skips the dialog while the host activity is finishing; the OK button has no listener and
        // only dismisses.
        activity?.let { if(it.isFinishing) return }
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.reset_pace))
            .setMessage(getString(R.string.reset_pace_note))
            .setPositiveButton(R.string.ok,null)
            .create().show()
    }

    override fun onTimeSelected(time: String?) {
        if (time == null) return
        // A pace that fails the zone check is not sent; instead every row is re-bound from the
        // adapter's data.
        if (!isPaceBelowZone(time)) {
            showResetDialog()
            adapter.notifyDataSetChanged()
            return
        }
        showLoading()
        viewModel?.postProfile(buildSpeedMap(time))
    }

    override fun onWhatIsPaceZoneClicked() {
        activity?.let {
            BrowserLauncher.openUrl(it, "https://www.coach.example/article/single/11?pure=1")
        }
    }

    override fun onPaceZoneClicked(paceZoneItem: String, textView: TextView) {
        // Manual editing is blocked while auto pace is on, which is also the case when the
        // preference was never stored.
        if(PrefHelper.getBoolean("IS_AUTO_PACE", true)) return
        selectedZone = paceZoneItem
        var paceStr = ""
        when (paceZoneItem) {
            "PACE_ZONE_1" -> paceStr = PaceUtils.formatPace(PrefHelper.getDouble("PACE_1", 0.0))
            "PACE_ZONE_2" -> paceStr = PaceUtils.formatPace(PrefHelper.getDouble("PACE_2", 0.0))
            "PACE_ZONE_3" -> paceStr = PaceUtils.formatPace(PrefHelper.getDouble("PACE_3", 0.0))
            "PACE_ZONE_4" -> paceStr = PaceUtils.formatPace(PrefHelper.getDouble("PACE_4", 0.0))
            "PACE_ZONE_5" -> paceStr = PaceUtils.formatPace(PrefHelper.getDouble("PACE_5", 0.0))
            "PACE_ZONE_6" -> paceStr = PaceUtils.formatPace(PrefHelper.getDouble("PACE_6", 0.0))
        }
        // Stored paces are formatted as minutes'seconds", so after the quote is removed, 4'05
        // splits into "4" and "05" and the picker opens at 4 minutes 5 seconds.
        paceStr = paceStr.replace("\"","")
        val time = paceStr.split("'")
        if(!StringChecks.isNullOrEmpty(paceStr) &&
            isNumeric(time[0]) && isNumeric(time[1])){
            val second = try {
                time[1].toInt()
            }catch (e: NumberFormatException){
                return
            }
            val minute = try {
                time[0].toInt()
            }catch (e: NumberFormatException){
                return
            }
            TimePickerDialogs.showTimePicker(context, R.string.enter_pace, textView, minute,second, this)
        }
    }

    override fun onAutoPaceChanged(autoPace: Boolean) {
        if (!autoSpeedEnabled) return
        // The toggle state is sent as 1 or 0 under is_auto_speed.
        val loginRequest: HashMap<String, Any> = HashMap()
        if(autoPace) loginRequest["is_auto_speed"] = 1
        else loginRequest["is_auto_speed"] = 0
        showLoading()
        viewModel?.postProfile(loginRequest)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        _binding = PaceZoneFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding when the view goes away; any later use of binding throws because of
        // the !! in its getter.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model and its observers must exist before fetchProfile runs, so that the result
        // is received.
        initViewModel()
        setupListeners()
        viewModel?.fetchProfile()
    }

}

/*
 * Shows and edits heart-rate settings: rows from HeartRateAdapter report taps through
 * HeartRateListener, each tap opens a NumberPicker dialog, and the chosen number goes to the
 * tapped TextView and into the local profile. Saving, from the button or the toolbar menu, turns
 * the profile's non-null fields into a key map for HeartRateViewModel.saveProfile, while reset
 * sends a fixed map. Observers on the view model refresh the list and hide the loading indicator
 * that save and reset show. The adapter is created in setupListeners, which runs before
 * loadProfile starts the first request.
 */
package cn.peltetro.rq.page.more

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentHeartRateBinding
import app.browser.BrowserLauncher
import app.ext.logTag
import app.prefs.PrefHelper
import adapters2.HeartRateAdapter
import cn.peltetro.rq.api.model.ProfileModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.more.HeartRateViewModel
import com.peltetro.peltetro.R
import kotlin.math.roundToInt

class HeartRateFragment : BaseFragment(), HeartRateAdapter.HeartRateListener {
    private var _binding: FragmentHeartRateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    val viewModel: HeartRateViewModel by viewModels()
    /**
     * Changed only by saveValue after a picker dialog confirms; saveSettings reads its fields
     * back.
     */
    private var profile: ProfileModel = ProfileModel()

    /**
     * Assigned in setupRecyclerView; every observer calls notifyDataSetChanged on it, so it must
     * be set before any of them fires.
     */
    lateinit var adapter: HeartRateAdapter

    /**
     * Only non-null fields go into the map, so a field never set is left out rather than sent as
     * null; with nothing set, an empty map is still sent. For example hrr1 = 0.59 becomes
     * "e_min_ratio" -> 0.59.
     */
    private fun saveSettings() {
        showLoading()

        val map = HashMap<String, Any>()
        profile.maxHR?.let {
            map["run_max_hr"] = it.toInt()
        }
        profile.restHR?.let {
            map["run_rest_hr"] = it.toInt()
        }
        profile.hrr1?.let {
            map["e_min_ratio"] = it.toDouble()
        }
        profile.hrr2?.let {
            map["m_min_ratio"] = it.toDouble()
        }
        profile.hrr3?.let {
            map["t_min_ratio"] = it.toDouble()
        }
        profile.hrr4?.let {
            map["a_min_ratio"] = it.toDouble()
        }
        profile.hrr5?.let {
            map["i_min_ratio"] = it.toDouble()
        }
        viewModel.saveProfile(map)
    }

    /**
     * Ignores profile and sends a fixed value for every key saveSettings can send; the result
     * comes back through the postProfileData observer like a normal save.
     */
    private fun resetDefaults() {
        showLoading()

        val map = HashMap<String, Any>()
        map["run_max_hr"] = 190
        map["run_rest_hr"] = 65
        map["e_min_ratio"] = 0.59
        map["m_min_ratio"] = 0.74
        map["t_min_ratio"] = 0.84
        map["a_min_ratio"] = 0.88
        map["i_min_ratio"] = 0.95
        viewModel.saveProfile(map)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHeartRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            context?.let {
                binding.toolbar.overflowIcon?.setTint(ContextCompat.getColor(it, R.color.greenRQ))
            }
        }
        // Tied to viewLifecycleOwner at RESUMED, so the menu shows only while the view is resumed
        // and the provider is removed when the view is destroyed, which keeps a recreated view
        // from adding it twice.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.heart_rate_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.heart_rate_reset_action -> {
                        showResetDialog()
                        true
                    }
                    R.id.heart_rate_save_action -> {
                        saveSettings()
                        true
                    }
                    else -> {
                        // Returning false leaves unknown items to other menu handlers.
                        false
                    }
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before setupListeners creates the adapter they use, and
        // loadProfile comes last so the first response finds the adapter in place.
        setupViewModel()
        setupListeners()
        viewModel.loadProfile()
    }

    private fun setupViewModel() {
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        adapter = HeartRateAdapter(this)
        binding.recyclerView.adapter = adapter
        // The list's size does not depend on its contents, which lets RecyclerView skip relayout
        // on item changes.
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun setupListeners() {
        binding.saveButton.setOnClickListener {
            saveSettings()
        }
        binding.backButton.setOnClickListener {
            this.activity?.let { activity ->
                activity.onBackPressedDispatcher?.onBackPressed()
            }
        }
        setupRecyclerView()
        setupToolbar()
    }

    private fun observeViewModel() {
        // A save or reset result redraws every row, ends the loading state and shows a success
        // snackbar.
        viewModel.postProfileData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            dismissLoading()
            showSnackbar(getString(R.string.save_success))
        }
        viewModel.profileData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            dismissLoading()
        }
        // Errors are only logged; loading is still dismissed so the screen is not left blocked.
        viewModel.errorData.observe(viewLifecycleOwner) {
            dismissLoading()
            Log.d(logTag(), "error: $it")
        }
    }

    interface StringFormatter {
        fun format(src: String): String
    }

    class PercentFormatter : StringFormatter {
        override fun format(src: String): String {
            return "$src%"
        }
    }


    /**
     * The stored fraction is scaled to a whole percent, such as 0.84 * 100 = 84, and offered in
     * the range 10..99 with a "%" suffix.
     */
    private fun showPercentPicker(tv: TextView, key: String, alertHint: Int) {
        showNumberPicker(alertHint, 99, 10, tv, (PrefHelper.getDouble(key, 0.0) * 100).roundToInt(), PercentFormatter(), key)
    }

    /**
     * Percent keys divide by 100 (84 -> 0.84) and heart-rate keys keep the raw number; any other
     * key changes nothing.
     */
    fun saveValue(value: Int, key: String) {
        when (key) {
            "HRR_1" -> profile.hrr1 = (value / 100.0)
            "HRR_2" -> profile.hrr2 = (value / 100.0)
            "HRR_3" -> profile.hrr3 = (value / 100.0)
            "HRR_4" -> profile.hrr4 = (value / 100.0)
            "HRR_5" -> profile.hrr5 = (value / 100.0)
            "REST_HR" -> profile.restHR = value
            "MAX_HR" -> profile.maxHR = value
        }
    }

    // Picker positions start at 1; position n stands for minValue + n - 1.
    private fun showNumberPicker(alertHint: Int,
                                 maxValue: Int, minValue: Int,
                                 tv: TextView, defaultVal: Int, formatter: StringFormatter?,
                                 key: String
    ) {
        val np = NumberPicker(context)
        // With minValue 150 and maxValue 220 this gives 71 positions labelled "150".."220", and a
        // default of 190 selects position 190 - 150 + 1 = 41.
        val size = maxValue - minValue + 1
        val show = arrayOfNulls<String>(size)
        np.minValue = 1
        np.maxValue = size
        var j = 0
        while (j < size) {
            show[j] = (minValue + j).toString()
            j++
        }
        np.displayedValues = show
        np.value = defaultVal - minValue + 1
        // Stops the picker's text field from taking focus, so no keyboard opens and values change
        // only by scrolling.
        np.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        val builder =
            AlertDialog.Builder(context)
        // -1 means no title is set.
        if (alertHint != -1)
            builder.setTitle(alertHint)
        builder.setView(np)

        builder.setPositiveButton(R.string.finish) { _, _ ->
            run {
                val value = np.value
                if (formatter == null)
                    // Position 41 with minValue 150 maps back to 41 + 150 - 1 = 190, the same
                    // number passed to saveValue.
                    tv.text = ((value + minValue - 1).toString())
                else {
                    tv.text = (formatter.format((value + minValue - 1).toString()))
                }
                // Only the profile is updated here; nothing is sent until a save runs.
                saveValue(value + minValue - 1, key)
            }
        }
        builder.show()
    }

    /**
     * Keys reported by the adapter choose the picker: maximum heart rate uses 150..220, resting
     * heart rate 40..99, and the five ratio rows use the percent picker with their own preference
     * key and title.
     */
    override fun onValueTap(item: String, tv: TextView) {
        when (item) {
            "MAX_HR" -> {
                val currentHR = PrefHelper.getInt("MAX_HR", 0)
                // A stored 0 counts as unset and falls back to 190; any other stored value becomes
                // the initial selection.
                if (currentHR == 0) {
                    showNumberPicker(R.string.max_hr, 220, 150, tv, 190, null, "MAX_HR")
                } else {
                    showNumberPicker(
                        R.string.max_hr,
                        220,
                        150,
                        tv,
                        defaultVal = currentHR,
                        null,
                        "MAX_HR"
                    )
                }
            }
            "REST_HR" -> {
                val currentHR = PrefHelper.getInt("REST_HR", 0)
                // Same rule as above, falling back to 70 for resting heart rate.
                if (currentHR == 0) {
                    showNumberPicker(
                        R.string.resting_heart_rate,
                        99,
                        40,
                        tv,
                        70,
                        null,
                        "REST_HR"
                    )
                } else {
                    showNumberPicker(
                        R.string.resting_heart_rate,
                        99,
                        40,
                        tv,
                        defaultVal = currentHR,
                        null,
                        "REST_HR"
                    )
                }
            }
            "HRR1" -> {
                showPercentPicker(tv, "HRR_1", R.string.bpm_setting_hrr1_down_limit)
            }
            "HRR2" -> {
                showPercentPicker(tv, "HRR_2", R.string.bpm_setting_hrr2_down_limit)
            }
            "HRR3" -> {
                showPercentPicker(tv, "HRR_3", R.string.bpm_setting_hrr3_down_limit)
            }
            "HRR4" -> {
                showPercentPicker(tv, "HRR_4", R.string.bpm_setting_hrr4_down_limit)
            }
            "HRR5" -> {
                showPercentPicker(tv, "HRR_5", R.string.bpm_setting_hrr5_down_limit)
            }
        }
    }

    /**
     * Opens the related article page through BrowserLauncher, only while the fragment is attached
     * to an activity.
     */
    override fun onMaxHeartRateTap() {
        this.activity?.let { activity ->
            BrowserLauncher.openUrl(activity, "https://www.trainingapp.example/article/single/4")
        }
    }

    override fun onRestHeartRateTap() {
        this.activity?.let { activity ->
            BrowserLauncher.openUrl(activity, "https://www.trainingapp.example/article/single/12")
        }
    }

    /**
     * Does nothing if the fragment has no context. Reset sits on the negative button; cancel has
     * no listener and only closes the dialog.
     */
    fun showResetDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.reset_heart_rate_info))
                .setMessage(getString(R.string.reset_heart_rate_note))
                .setNegativeButton(getString(R.string.reset)) { _, _ ->
                    resetDefaults()
                }
                .setNeutralButton(getString(R.string.cancel), null)
                .create()
                .show()
        }
    }


    /**
     * Opens the general information article through BrowserLauncher when an activity is present.
     */
    override fun onInfoTap() {
        this.activity?.let { activity ->
            BrowserLauncher.openUrl(activity, "https://www.trainingapp.example/article/single/9")
        }
    }
}

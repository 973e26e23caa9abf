/*
 * Lets the user pick which lap columns to show for a record, with a cap of nine. loadModel reads
 * the navigation argument, builds a LapSettingAdapter and fills it with running lap totals.
 * onViewCreated must call loadModel before setupViews, because the recycler view takes whatever
 * adapter exists at that moment. Applying stores the selection as JSON in preferences and returns
 * it to the caller as a fragment result before popping back. The adapter calls back through
 * LapSettingListener to open info or premium dialogs, and the screen is locked to landscape while
 * resumed.
 */
package cn.peltetro.rq.page.recordDetail

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import nav.args.LapSettingFragmentArgs
import app.browser.BrowserLauncher
import cn.peltetro.rq.api.model.lap.SelectedLapsModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import com.peltetro.peltetro.R
import com.squareup.moshi.Moshi
import app.binding.LapSettingBinding
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.laps.LapSettingAdapter
import app.navigation.NavActions
import app.prefs.PrefHelper
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class LapSettingFragment : Fragment(), LapSettingAdapter.LapSettingListener {

    val navArgs: LapSettingFragmentArgs by navArgs()
    private var _binding: LapSettingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window because
     * onDestroyView clears _binding.
     */
    private val binding: LapSettingBinding
        get() = _binding!!
    /**
     * Created in loadModel and null until then, so every use goes through a safe call.
     */
    private var adapter: LapSettingAdapter? = null

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { goBack() }
        binding.settingButton.setOnClickListener { applySettings() }
    }

    private fun setupViews() {
        setupRecyclerView()
        setupClickListeners()
    }

    /**
     * The coach and VIP flags replace the adapter defaults only when they are non-null. Totals are
     * accumulated first, so updateFromRecord sees the cumulative values already written onto each
     * lap.
     */
    private fun bindRecord(model: RecordV2Model) {
        model.isCoach?.let { adapter?.showTotals = it }
        model.isVIP?.let {
            adapter?.showHeader = it
        }
        accumulateLapTotals(model)
        adapter?.updateFromRecord(model)
        adapter?.resetVisibleLapEnums()
        adapter?.removeHiddenLapEnums()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LapSettingFragment.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            adapter = this@LapSettingFragment.adapter
        }
    }

    /**
     * Writes running sums onto each lap in list order. A lap with a null duration or distance
     * keeps that cumulative field unset but does not break the sum: durations 60, null, 90 give
     * cumulative 60, unset, 150.
     */
    private fun accumulateLapTotals(model: RecordV2Model) {
        var currentTotalTime = 0.0
        var currentTotalDistance = 0.0

        model.laps?.forEach { lap ->
            lap.duration?.let { time ->
                currentTotalTime += time
                lap.cumulativeDuration = currentTotalTime
            }
            lap.distance?.let { distance ->
                currentTotalDistance += distance
                lap.cumulativeDistance = currentTotalDistance
            }
        }
    }

    private fun applySettings() {
        adapter?.let {
            // Up to nine selections pass. A tenth shows the info dialog, and nothing is saved or
            // returned.
            if (it.selectedLapEnums.size > 9) {
                showInfoDialog(getString(R.string.select_up_to_9), getString(R.string.select_up_to_9_note))
            } else {
                saveSelectedLaps()
                val bundle = Bundle()
                // recordModel is left null, so the caller gets back only the chosen lap enums,
                // under key LapSettingModel in result LapApplySetting.
                bundle.putParcelable(
                    "LapSettingModel",
                    LapSettingModel(
                        recordModel = null,
                        selectedLapEnums = it.selectedLapEnums
                    )
                )
                setFragmentResult("LapApplySetting", bundle)
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    private fun saveSelectedLaps() {
        adapter?.let {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // This local adapter is the Moshi JSON adapter and shadows the list adapter, which is
            // reached here as it.
            val adapter = moshi.adapter(SelectedLapsModel::class.java)

            val symbolsJson = adapter.toJson(
                SelectedLapsModel(it.selectedLapEnums.toList())
            )

            // The flag marks that a saved selection exists; the list itself is stored under
            // SELECTED_LAPS as JSON.
            PrefHelper.putBoolean("HAS_APPLY_LAPS", true)
            PrefHelper.putString("SELECTED_LAPS", symbolsJson)
        }
    }

    private fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Adapter callbacks map to dialogs: select-all and close explain that the record lacks that
     * data, while deselect-all and save prompt for premium with different messages.
     */
    override fun onSelectAll() {
        showStrydDialog()
    }

    override fun onDeselectAll() {
        val alertMessage = getString(R.string.go_premium_for_lap)
        showPremiumDialog(alertMessage)
    }

    override fun onClose() {
        showGarminDialog()
    }

    override fun onSave() {
        val alertMessage = getString(R.string.go_premium_for_lap_from_viewer)
        showPremiumDialog(alertMessage)
    }

    /**
     * The positive button opens an external product page through BrowserLauncher; the neutral
     * button only dismisses the dialog.
     */
    private fun showStrydDialog() {
        val strydDialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.record_not_have_that_info))
            .setMessage(getString(R.string.wearable_device_stryd))
            .setPositiveButton(getString(R.string.want_to_know_more)) { _, _ ->
                activity?.let { activity ->
                    BrowserLauncher.openUrl(activity, "https://www.stryd.tw/")
                }
            }
            .setNeutralButton(getString(R.string.i_know), null)
            .create()

        strydDialog.show()
    }

    private fun showGarminDialog() {
        val garminDialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.record_not_have_that_info))
            .setMessage(getString(R.string.wearable_device_garmin))
            .setPositiveButton(getString(R.string.want_to_know_more)) { _, _ ->
                activity?.let { activity ->
                    BrowserLauncher.openUrl(activity, "https://shop.example/all-products/sports-watches")
                }
            }
            .setNeutralButton(getString(R.string.i_know), null)
            .create()

        garminDialog.show()
    }

    /**
     * The positive button leads into the upgrade flow through navigateBack; cancel only dismisses
     * the dialog.
     */
    private fun showPremiumDialog(alertMessage: String) {
        val premiumDialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.premium_only))
            .setMessage(alertMessage)
            .setPositiveButton(getString(R.string.go_premium)) { _, _ ->
                navigateBack()
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .create()

        premiumDialog.show()
    }

    /**
     * Leaves the new adapter with its defaults when the argument, its record or its selection list
     * is null. showAdvanced is true only when the stored USER_ID, read as 0 if unset, equals the
     * record's userId.
     */
    fun loadModel() {
        adapter = LapSettingAdapter(this)
        val model = navArgs.model
        model?.let { lapSettingModel ->
            lapSettingModel.recordModel?.let { recordModel ->
                lapSettingModel.selectedLapEnums?.let { selectedLaps ->
                    adapter?.showAdvanced = PrefHelper.getInt("USER_ID", 0) == recordModel.userId

                    // The selection is set before bindRecord, which then runs the adapter's reset
                    // and removal of lap enums.
                    adapter?.selectedLapEnums = selectedLaps

                    bindRecord(recordModel)
                }
            }
        }
    }

    /**
     * Restores portrait, undoing the landscape lock set in onResume, then navigates with the
     * upgrade intro action through navigateIfActionExists.
     */
    fun navigateBack() {
        val activity = activity
        if (activity != null) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val finishAction = NavActions.upgradeIntroAction()
        this.findNavController().navigateIfActionExists(finishAction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LapSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Locks the screen to landscape on every resume; navigateBack is where portrait is set again.
     */
    override fun onResume() {
        super.onResume()

        val activity = activity
        if (activity != null) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupViews, because setupRecyclerView attaches this.adapter, which
        // loadModel creates.
        loadModel()

        setupViews()
        // Refreshes the list after it is attached, so it draws the data bound in loadModel.
        adapter?.notifyDataSetChanged()
    }
}

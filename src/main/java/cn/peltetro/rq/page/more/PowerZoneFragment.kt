/*
 * Shows and edits a set of power settings: one critical power value in watts and five zone lower
 * limits in percent, listed by a RecyclerView adapter that calls back into this fragment when a
 * row is tapped. A tap opens a number picker, and confirming writes the new value into the tapped
 * TextView at once, then asks the view model to save it. Load, save and error results come back
 * through three LiveData streams, and each one refreshes the list and hides the loading indicator.
 * The view model must be observed before the load starts so that no result is missed.
 */
package cn.peltetro.rq.page.more

import adapters2.PowerZoneAdapter
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPowerZoneBinding
import app.browser.BrowserLauncher
import app.ext.logTag
import app.ext.showInfoDialog
import app.prefs.PrefHelper
import cn.peltetro.rq.api.rq_enum.profile.PowerZoneEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.more.PowerZoneViewModel
import com.peltetro.peltetro.R

class PowerZoneFragment : BaseFragment(), PowerZoneAdapter.PowerZoneListener {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentPowerZoneBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Null until setupRecyclerView runs, so the observers use safe calls in case a result arrives
     * earlier.
     */
    var adapter: PowerZoneAdapter? = null
        private set

    val viewModel: PowerZoneViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPowerZoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again when it is recreated.
        observeViewModel()
        setupViews()
        //如果没有数据则显示加载中
        if (!PrefHelper.getBoolean("HAS_POWER_ZONE_DATA", false)) {
            showLoading()
        }

        // The load runs every time the view is created, even when saved data exists; the flag only
        // decides whether the loading indicator is shown first.
        viewModel.loadPowerZone()
    }

    private fun observeViewModel() {
        observeLiveData()
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        adapter = PowerZoneAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
    }

    /**********************************View Model********************************************/
    private fun observeLiveData() {
        // 观察更新结果的LiveData
        viewModel.updatedPowerZoneData.observe(viewLifecycleOwner) {
            // The adapter reads its rows itself, so a full refresh is enough here and the emitted
            // value is not used.
            adapter?.notifyDataSetChanged()
            dismissLoading()
            showSnackbar(getString(R.string.update_success))
        }

        // 观察获取数据的LiveData
        viewModel.powerZoneData.observe(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
            dismissLoading()
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            logTag().apply {
                Log.d(this, "error: $it")
            }
            // The list is refreshed on error as well, so a row whose text was already changed by
            // the picker is redrawn from the adapter's data.
            adapter?.notifyDataSetChanged()
            dismissLoading()
            showInfoDialog(null, it)
        }
    }

    /**********************************工具********************************************/
    private fun showNumberPicker(
        title: String,
        lowestNumber: Int,
        highestNumber: Int,
        textView: TextView,
        oldNumber: Int,
        formatter: TextFormatter?,
        powerZoneEnum: PowerZoneEnum
    ) {
        // Picker indices run from 1 to count, and each index i shows the label i + lowestNumber -
        // 1. For critical power (100 to 400), count is 301 and an old value of 200 opens at index
        // 101.
        val picker = NumberPicker(context).apply {
            val count = highestNumber - lowestNumber + 1
            val values = arrayOfNulls<String>(count)
            this.minValue = 1
            this.maxValue = count
            values.forEachIndexed { index, _ ->
                values[index] = (index + lowestNumber).toString()
            }
            this.displayedValues = values
            this.value = oldNumber - lowestNumber + 1
            //禁止通过键盘编辑数值
            this.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }
        AlertDialog.Builder(context)
            .apply {
                setTitle(title)
                setView(picker)
                setPositiveButton(R.string.finish) { _, _ ->
                    val number = picker.value + lowestNumber - 1
                    if (formatter == null) {
                        textView.text = "$number"
                    } else textView.text = formatter.format("$number")

                    this@PowerZoneFragment.logTag().apply {
                        Log.d(this, "numberValue: $number")
                    }

                    // The loading indicator is hidden again by whichever LiveData observer
                    // receives the save result.
                    showLoading()
                    // Each case fills exactly one savePowerZone argument, by position, and passes
                    // null for the others. Enum values not listed here save nothing.
                    when (powerZoneEnum) {
                        PowerZoneEnum.CriticalPower -> {
                            viewModel.savePowerZone(number, null, null, null, null, null)
                        }

                        PowerZoneEnum.PowerZone1 -> {
                            viewModel.savePowerZone(null, number, null, null, null, null)
                        }

                        PowerZoneEnum.PowerZone2 -> {
                            viewModel.savePowerZone(null, null, number, null, null, null)
                        }

                        PowerZoneEnum.PowerZone3 -> {
                            viewModel.savePowerZone(null, null, null, number, null, null)
                        }

                        PowerZoneEnum.PowerZone4 -> {
                            viewModel.savePowerZone(null, null, null, null, number, null)
                        }

                        PowerZoneEnum.PowerZone5 -> {
                            viewModel.savePowerZone(null, null, null, null, null, number)
                        }

                        else -> {}
                    }

                }
                show()
            }
    }

    interface TextFormatter {
        fun format(src: String): String
    }

    /**
     * Appends a percent sign, so 85 is shown as "85%".
     */
    class PercentFormatter : TextFormatter {
        override fun format(src: String): String {
            return "$src%"
        }
    }

    /**********************************监听********************************************/
    override fun onCriticalPowerClicked() {
        activity?.let {
            BrowserLauncher.openUrl(it, "https://www.stryd.tw/")
        }
    }

    override fun onGetPowerClicked() {
        activity?.let {
            BrowserLauncher.openUrl(it, "https://www.site.example/article/single/184")
        }
    }

    override fun onPowerZoneClicked(textView: TextView, powerZoneEnum: PowerZoneEnum) {
        // Defaults used by the else branch: the title says zone 1 and the picker opens at 100.
        var zoneNumber = 0
        var savedValue = 100
        when (powerZoneEnum) {
            PowerZoneEnum.PowerZone1 -> {
                zoneNumber = 1
                savedValue = PrefHelper.getInt("POWER_ZONE_1", 100)
            }

            PowerZoneEnum.PowerZone2 -> {
                zoneNumber = 2
                savedValue = PrefHelper.getInt("POWER_ZONE_2", 100)
            }

            PowerZoneEnum.PowerZone3 -> {
                zoneNumber = 3
                savedValue = PrefHelper.getInt("POWER_ZONE_3", 100)
            }

            PowerZoneEnum.PowerZone4 -> {
                zoneNumber = 4
                savedValue = PrefHelper.getInt("POWER_ZONE_4", 100)
            }

            PowerZoneEnum.PowerZone5 -> {
                zoneNumber = 5
                savedValue = PrefHelper.getInt("POWER_ZONE_5", 100)
            }

            else -> zoneNumber = 1
        }
        // Zone limits can be picked from 1 to 200 percent, and the zone number is filled into the
        // title's format string.
        showNumberPicker(
            getString(R.string.power_zone_n_lower_limit).format(zoneNumber),
            1, 200, textView,
            savedValue,
            PercentFormatter(),
            powerZoneEnum
        )
    }

    override fun onCriticalPowerInfoClicked(textView: TextView) {
        // Falls back to 200 W when no value is stored, which lies inside the picker's range of 100
        // to 400.
        val oldPowerZone = PrefHelper.getInt("CRITICAL_POWER", 200)

        showNumberPicker(
            getString(R.string.critical_power_w),
            100, 400, textView,
            oldPowerZone, null, powerZoneEnum = PowerZoneEnum.CriticalPower
        )
    }

    companion object
}

/*
 * Shows time zones in a RecyclerView and saves the chosen one to the profile. Tapping a row calls
 * back into onTimeZoneSelected, which keeps the choice on the adapter. The apply button reads that
 * choice, shows a loading indicator and hands it to ProfileViewModel to save. When
 * updateProfileData emits, the indicator is dismissed and a success snackbar shown. The binding
 * exists only between onCreateView and onDestroyView.
 */
package cn.peltetro.rq.page.more.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TimeZoneFragmentBinding
import cn.peltetro.rq.api.rq_enum.profile.TimeZoneEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.more.ProfileViewModel
import com.peltetro.peltetro.R
import picker.TimeZoneAdapter

class TimeZoneFragment : BaseFragment(), TimeZoneAdapter.OnTimeZoneSelectedListener {
    private var _binding: TimeZoneFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be touched while
     * the view exists.
     */
    private val binding get() = _binding!!

    val viewModel: ProfileViewModel by viewModels()
    private var adapter: TimeZoneAdapter? = null

    companion object {}

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = TimeZoneFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupListeners()
    }

    fun setupListeners() {
        binding.applyButton.setOnClickListener { onSaveClicked(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }

        setupRecyclerView()
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onSaveClicked(v: View) {
        saveTimeZone()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
                DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )
        adapter = TimeZoneAdapter(this)
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        observeUpdateResult()
    }

    private fun observeUpdateResult() {
        // Bound to viewLifecycleOwner, so the observer stops with the view and is not stacked
        // again when the view is recreated.
        viewModel.updateProfileData.observe(viewLifecycleOwner) {
            dismissLoading()
            showSnackbar(getString(R.string.update_success))
        }
    }

    private fun saveTimeZone() {
        // With nothing selected, the apply button does nothing and no loading indicator appears.
        // Otherwise the zone's code is sent under the key "vdot".
        adapter?.selectedTimeZone?.let { timeZone ->
            val params =
                    hashMapOf<String, Any>(
                            "vdot" to timeZone.code
                    )
            showLoading()
            viewModel.saveProfile(params)
        }
    }

    override fun onTimeZoneSelected(timeZone: TimeZoneEnum) {
        adapter?.selectedTimeZone = timeZone
    }
}

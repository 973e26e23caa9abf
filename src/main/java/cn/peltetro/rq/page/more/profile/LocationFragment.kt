/*
 * Lets the user pick a nationality from a list and saves it through the profile view model. The
 * adapter holds the current selection and reports taps back here, and the fragment hands each tap
 * straight back to the adapter. Saving shows a loading state, which the observer on the update
 * result clears before it shows a success message.
 */
package cn.peltetro.rq.page.more.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLocationBinding
import cn.peltetro.rq.api.rq_enum.profile.NationalityEnum
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.more.ProfileViewModel
import com.peltetro.peltetro.R
import picker.LocationAdapter
import java.util.HashMap

class LocationFragment : BaseFragment(), LocationAdapter.OnLocationSelectedListener {
    private var _binding: FragmentLocationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared.
     * Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    val profileViewModel by viewModels<ProfileViewModel>()
    private var adapter: LocationAdapter? = null

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result observer is registered before the list and buttons exist, so no save can
        // finish before anything is listening.
        setupViewModel()
        setupListeners()
    }

    private fun setupViewModel() {
        observeUpdateResult()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }

        adapter = LocationAdapter(this)
        binding.recyclerView.adapter = adapter
    }

    fun setupListeners() {
        binding.applyButton.setOnClickListener{
            onSaveClick(it)
        }
        binding.backButton.setOnClickListener{
            onBackClick(it)
        }
        // The adapter is created here, so adapter stays null until onViewCreated has run.
        setupRecyclerView()
    }

    private fun onSaveClick(view: View) {
        saveNationality()
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onLocationSelected(location: NationalityEnum) {
        // The adapter reports the tap and is then told to store it, so the adapter alone keeps the
        // selection.
        adapter?.setSelectedLocation(location)
    }

    private fun saveNationality() {
        val selectedLocation = adapter?.getSelectedLocation()
        // With nothing selected, the save tap does nothing and no loading state is shown.
        if (selectedLocation != null) {
            val params = HashMap<String, Any>()
            // Only the code of the chosen entry is sent, under the key "nationality".
            params["nationality"] = selectedLocation.code
            showLoading()
            profileViewModel.saveProfile(params)
        }
    }

    private fun observeUpdateResult() {
        // The observer is tied to viewLifecycleOwner, so it stops with the view. Every emission
        // dismisses the loading state and shows the success message without reading the emitted
        // value.
        profileViewModel.updateProfileData.observe(
            viewLifecycleOwner
        ) {
            dismissLoading()
            showSnackbar(
                getString(R.string.update_success))
        }
    }
}

/*
 * Shows a list of event countdowns loaded through EventViewModel and lets the user add a new one
 * or open an existing one for editing. onViewCreated attaches the LiveData observers, builds the
 * views and RecyclerView, shows a loading indicator and then asks the view model to fetch. The
 * countdowns observer and the error observer both dismiss the loading indicator. Row actions come
 * back through onMoreClicked, which navigates to the same add screen in edit mode.
 */
package cn.peltetro.rq.page.training.event

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentCountDownMoreBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.navigation.NavActions
import app.training.ui.EventCountdownAdapter
import cn.peltetro.rq.api.model.training.event.EventModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.training.event.EventViewModel

class CountDownMoreFragment : BaseFragment(),
    EventCountdownAdapter.OnCountDownMoreListener {

    // Backing property to avoid state mutations after onDestroyView
    private var binding: FragmentCountDownMoreBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val requireBinding get() = binding!!

    val viewModel by viewModels<EventViewModel>()
    /**
     * Null until setupRecyclerView runs, which is why the observer uses a safe call.
     */
    private var adapter: EventCountdownAdapter? = null

    private fun observeViewModel() {
        observeLiveData()
    }

    private fun setupRecyclerView() {
        requireBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireBinding.recyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        adapter =
            EventCountdownAdapter(
                this
            )
        requireBinding.recyclerView.adapter = adapter
    }

    private fun setupViews() {
        requireBinding.addButton.setOnClickListener {
            // isAdd = true opens the screen in create mode, while onMoreClicked passes false plus
            // an id to edit.
            val action = NavActions.countDownAddAction(isAdd = true)
            findNavController().navigateIfActionExists(action)
        }

        requireBinding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        setupRecyclerView()
    }

    private fun observeLiveData() {
        // Observing with viewLifecycleOwner ends the observer with the view, so a recreated view
        // does not stack observers.
        viewModel.countDowns.observe(viewLifecycleOwner) { countDowns ->
            adapter?.addCountDowns(countDowns)
            dismissLoading()
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            Log.d(logTag, "API error: $error")
            dismissLoading()
            showInfoDialog(null, error)
        }
    }

    fun getAdapter(): EventCountdownAdapter? {
        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCountDownMoreBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views, because the fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupViews()
        // Shown after the observers are attached, so whichever result arrives first can dismiss
        // it.
        showLoading()
        viewModel.fetchCountDowns()
    }

    override fun onMoreClicked(model: EventModel) {
        Log.d(logTag, "onCountDownTap")
        // Countdowns without an id are ignored, and the id is converted to Int for the navigation
        // action.
        model.id?.let {
            val action = NavActions.countDownAddAction(false, it.toInt())
            findNavController().navigateIfActionExists(action)
        }
    }

}

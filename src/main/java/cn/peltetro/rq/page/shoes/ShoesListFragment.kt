/*
 * Lists the user's shoes so one can be attached to a record, with ways to add a pair or open one
 * for editing. onViewCreated registers the LiveData observers, builds the RecyclerView and its
 * ShoesAdapter, and then asks the view model to load. The adapter calls back through the Listener
 * methods, which show a spinner and send the record id and the choice to the view model. Each new
 * list hides the spinner and refreshes the rows; after a change, it also moves the highlight and
 * confirms with a snackbar.
 */
package cn.peltetro.rq.page.shoes

import adapters.ShoesAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.peltetro.rq.api.model.shoes.ShoesModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.ShoesViewModel
import com.peltetro.peltetro.R
import app.binding.ShoesListBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.shoes.args.ShoesListFragmentArgs
import app.navigation.NavActions

class ShoesListFragment : BaseFragment(), ShoesAdapter.Listener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if it is used outside that window.
     */
    private var _binding: ShoesListBinding? = null
    var adapter: ShoesAdapter? = null
        private set
    var selectedIndex: Int = 0
        private set

    private val binding: ShoesListBinding
        get() = _binding!!

    val viewModel by viewModels<ShoesViewModel>()
    val args by navArgs<ShoesListFragmentArgs>()

    private fun bindViewModel() {
        observeViewModel()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener(::onBackClick)
        binding.addButton.setOnClickListener(::onAddClick)
        setupRecyclerView()
    }

    private fun onBackClick(view: View) {
        // Goes through the back dispatcher so that any registered back callbacks run, just as for
        // a system back press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onAddClick(view: View) {
        val action = ShoesListFragmentDirections.actionToShoesEdit(true)
        findNavController().navigateIfActionExists(action)
    }

    private fun setupRecyclerView() {
        with(binding) {
            recyclerView.also {
                it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                it.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }
        adapter = ShoesAdapter(this).also {
            // The initial highlight comes from the shoesId navigation argument, the same name
            // actionToShoesList writes.
            it.setSelectedIndex(args.shoesId)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.shoesList.observe(viewLifecycleOwner) {
            dismissLoading()
            // The highlight follows selectedIndex only when the view model has flagged the list as
            // stale. The flag is cleared first so that later emissions do not repeat the snackbar.
            if (viewModel.isShoesListStale) {
                viewModel.isShoesListStale = false
                adapter?.setSelectedIndex(selectedIndex)
                showSnackbar(getString(R.string.successfully_modified))
            }
            // A null active list leaves the rows unchanged; the copy gives the adapter its own
            // list instance.
            val shoes = it.active ?: return@observe
            adapter?.setShoes(ArrayList(shoes))
        }
        viewModel.error.observe(viewLifecycleOwner) {
            dismissLoading()
            Log.d(logTag(), "API error: $it")
            showInfoDialog(title = "API 錯誤", message = it)
        }
    }

    override fun onShoesSelected(index: Int) {
        selectedIndex = index
        showLoading()
        viewModel.setRecordShoes(args.recordId, index)
    }

    override fun onSelectionCleared() {
        // 0 is the adapter's id for the "no shoes" row, so the stale-list branch checks that row.
        selectedIndex = 0
        showLoading()
        viewModel.setRecordShoes(args.recordId, null)
    }

    override fun onEditShoes(model: ShoesModel) {
        val action = NavActions.shoesDetailAction(model)
        findNavController().navigateIfActionExists(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = ShoesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are attached before the adapter exists. This works because LiveData
        // delivers only once the view lifecycle is started, which happens after this method
        // returns; the load is requested last.
        bindViewModel()
        setupListeners()
        viewModel.loadShoesList()
    }

    companion object

}

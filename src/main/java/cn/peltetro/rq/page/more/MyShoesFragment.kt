/*
 * Shows the user's shoes in a vertical list and loads them through the view model when the view is
 * created. Row taps open the detail screen and the add button opens the edit screen, both through
 * navigation actions. The binding exists only between onCreateView and onDestroyView.
 * onViewCreated registers observers, then listeners, then shows loading and starts the request, so
 * either a list or an error result dismisses the indicator.
 */
package cn.peltetro.rq.page.more

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import adapters2.ShoesAdapter
import app.binding.MyShoesFragmentBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.navigation.NavActions
import cn.peltetro.rq.api.model.shoes.ShoesModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.more.MyShoesViewModel

class MyShoesFragment : BaseFragment() {
    private var binding: MyShoesFragmentBinding? = null
    private var adapter: ShoesAdapter? = null

    private fun getBinding(): MyShoesFragmentBinding {
        // Throws if called before onCreateView or after onDestroyView, because binding is null
        // outside that span.
        return binding!!
    }

    /**
     * The viewModels delegate scopes this view model to the fragment, so it outlives view
     * recreation.
     */
    val viewModel by viewModels<MyShoesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyShoesFragmentBinding.inflate(inflater, container, false)
        return getBinding().rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before loadShoesList is called below, so its result already has
        // a handler.
        setUpObservers()
        setUpListeners()

        showLoading()
        viewModel.loadShoesList()
    }

    private fun setUpObservers() {
        observeViewModel()
    }

    private fun setUpRecyclerView() {
        getBinding().recyclerView.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false)
        getBinding().recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )

        // Each tapped row builds a detail action from its own model and navigates only through
        // navigateIfActionExists.
        adapter = ShoesAdapter(object: ShoesAdapter.ShoesListener {
            override fun onShoeTapped(shoes: ShoesModel) {
                val naviDirection = NavActions.shoesDetailAction(shoes)
                findNavController().navigateIfActionExists(naviDirection)
            }
        })
        getBinding().recyclerView.adapter = adapter
    }

    private fun setUpListeners() {
        getBinding().backButton.setOnClickListener { view: View? ->
            // 返回上一個 fragment
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        getBinding().addButton.setOnClickListener { view: View? ->
            val n = NavActions.shoesEditAction(true)
            findNavController().navigateIfActionExists(n)
        }

        setUpRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding once the view is gone, and any later getBinding call throws.
        binding = null
    }

    private fun observeViewModel() {
        // 觀察 API 響應
        viewModel.shoesListData.observe(viewLifecycleOwner){ shoesList ->
            getAdapter()?.setShoes(shoesList)
            dismissLoading()
        }

        viewModel.errorData.observe(viewLifecycleOwner) { error ->
            dismissLoading()
            Log.d(logTag, "API error: $error")
            showInfoDialog("API 錯誤", error)
        }
    }

    /**
     * Returns null until setUpRecyclerView has run.
     */
    fun getAdapter(): ShoesAdapter? {
        return adapter
    }

    companion object
}

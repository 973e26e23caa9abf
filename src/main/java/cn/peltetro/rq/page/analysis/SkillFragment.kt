/*
 * Shows a skill list in a RecyclerView, fed by a view model in one of two adapter modes, table or
 * compare. The view is inflated in onCreateView. onViewCreated registers the LiveData observers,
 * then builds the list and the pull-to-refresh, then loads the table if the login flag is set.
 * Each observer hands its model to the adapter, redraws the whole list and clears both loading
 * indicators. The binding is only valid between onCreateView and onDestroyView.
 */
package cn.peltetro.rq.page.analysis

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analysis.SkillListAdapter
import app.binding.SkillFragmentBinding
import app.browser.BrowserLauncher
import app.ext.showInfoDialog
import app.ext.showLoginDialog
import app.prefs.PrefHelper
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.analysis.SkillViewModel
import com.peltetro.peltetro.R

class SkillFragment : BaseFragment(), SkillListAdapter.OnSkillListener {

    private var _binding: SkillFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Readable from outside but set only here. It stays null until setupRecyclerView runs.
     */
    var adapter: SkillListAdapter? = null
        private set

    val viewModel: SkillViewModel by viewModels()

    // 初始化觀察者
    private fun initObservers() {
        observeViewModel()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@SkillFragment.context, LinearLayoutManager.VERTICAL, false)
            // The fragment fills both constructor arguments, since it also implements
            // SkillListAdapter.OnSkillListener.
            this@SkillFragment.adapter = SkillListAdapter(this@SkillFragment, this@SkillFragment)
            this.adapter = this@SkillFragment.adapter
        }
    }

    private fun setupSwipeRefresh() = with(binding){
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        swipeRefreshLayout.setOnRefreshListener {

            // When not logged in, the spinner is stopped right away and nothing is loaded.
            if(!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }

            showLoading()
            adapter?.let { adap ->
                if(adap.tableMode){
                    adap.initInitialDate(context)
                    adap.animatePending = true
                    viewModel.loadTable()
                } else {
                    adap.initDates(context)
                    viewModel.loadCompare()
                }
            }
        }
    }

    private fun setupViews() {

        setupRecyclerView()
        setupSwipeRefresh()
    }

    // 觀察 ViewModel
    private fun observeViewModel() {

        // Errors open a dialog with the message from the view model.
        viewModel.error.observe(viewLifecycleOwner) { errorMessage ->
            showInfoDialog("API 錯誤", errorMessage)
        }

        viewModel.skillAllTable.observe(viewLifecycleOwner) { model ->
            adapter?.tableModel = model
            // notifyDataSetChanged rebinds every row, because the whole model is replaced at once.
            adapter?.notifyDataSetChanged()
            dismissLoading()
            binding.swipeRefreshLayout.isRefreshing = false
        }

        viewModel.skillAllCompare.observe(viewLifecycleOwner) { model ->
            adapter?.compareModel = model
            adapter?.notifyDataSetChanged()
            dismissLoading()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onSkillSelected(articleId: Int) {
        activity?.let {
            BrowserLauncher.openArticle(it, articleId)
        }
    }

    fun showCompareUpgradeDialog(){

        // Without the login flag, the user gets the login prompt instead of the upgrade note.
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }

        // Showing a dialog on a finishing activity can fail with a window token error, so it stops
        // here.
        if (activity?.isFinishing == true) return

        val builder = AlertDialog.Builder(context)

        builder.setTitle(getString(R.string.upgrade_note_for_compare_skill))
        // "Got it" moves to the summary only when this fragment sits inside an
        // AnalysisTopFragment. Otherwise it just closes the dialog.
        builder.setPositiveButton(resources.getString(R.string.got_it)) { _, _ ->
            parentFragment?.let {
                if(it is AnalysisTopFragment) it.navigateToSummary()
            }

        }
        val startRaceEventDialog = builder.create()
        startRaceEventDialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SkillFragmentBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to views that have been
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are registered first. LiveData delivers values only once the view
        // lifecycle is started, by which time setupViews has created the adapter.
        initObservers()
        setupViews()

        // The first load always uses table mode, and only when logged in. Otherwise the list stays
        // empty until a later refresh.
        if(PrefHelper.getBoolean("IS_LOGIN_3", false))
            viewModel.loadTable()
    }
    
    companion object {
    }
}

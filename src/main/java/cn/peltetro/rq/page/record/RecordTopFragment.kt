/*
 * Hosts the records area: a toolbar, a three-tab ViewPager2 filled by RecordPagerAdapter, and an
 * add button shown only on the first tab. Swiping between pages is disabled, so tabs are the only
 * way to switch. The add button, and calls coming from the child list fragment, lead to nav-graph
 * actions. Those actions start a run, open the connect screen, or show one record's detail. Each
 * action is triggered only when the current destination defines it. Every entry point that starts
 * a new record first checks the IS_LOGIN_3 preference and shows the login dialog when it is false.
 */
package cn.peltetro.rq.page.record

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewpager2.widget.ViewPager2
import app.binding.RecordTopFragmentBinding
import app.ext.navigateIfActionExists
import app.ext.showLoginDialog
import app.navigation.NavActions
import app.prefs.PrefHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peltetro.peltetro.R
import records.RecordPagerAdapter

class RecordTopFragment : Fragment() {
    private var _binding: RecordTopFragmentBinding? = null
    /**
     * Usable only while the view exists. It throws a NullPointerException before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecordTopFragmentBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupPageChangeCallback()
        // The adapter must be set before setupTabs, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter.
        setupAdapter()
        setupTabs()
        setupAddButton()
    }

    private fun navigateToNewRecord() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        val navController = findNavController()
        val action = NavActions.startRunAction()
        navController.navigateIfActionExists(action)
    }

    private fun setupAdapter() {
        val adapter = RecordPagerAdapter(this)
        binding.recordTopViewPager.adapter = adapter
    }

    private fun setupToolbar() {
        val navController = findNavController()
        // These five destinations count as top level, so the toolbar shows no Up arrow on them.
        // The fallback listener returns false, so Up never falls through to anything else.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.meFragment, R.id.discoverFragment,
                R.id.recordFragment, R.id.analysisFragment, R.id.trainingFragment
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        // Toolbar wiring is skipped silently if the layout has no record_toolbar.
        view?.findViewById<Toolbar>(R.id.record_toolbar)?.let { toolbar ->
            NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        }
    }

    private fun setupAddButton() {
        binding.recordRightButton.setOnClickListener { v -> onAddButtonClick(v) }
    }

    private fun onAddButtonClick(v: View?) {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }
        showAddOptions()
    }

    private fun setupTabs() {
        TabLayoutMediator(
            binding.recordTopTabLayout, binding.recordTopViewPager
        ) { tab: TabLayout.Tab, position: Int -> this.configureTabTitle(tab, position) }.attach()
    }

    private fun configureTabTitle(tab: TabLayout.Tab, position: Int) {
        val title = when (position) {
            0 -> getString(R.string.list)
            1 -> getString(R.string.summary)
            2 -> getString(R.string.personal_best_short)
            else -> null
        }
        tab.text = title
    }

    private fun setupPageChangeCallback() {
        binding.recordTopViewPager.isUserInputEnabled = false
        binding.recordTopViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // INVISIBLE keeps the button's space in the toolbar, so the layout does not shift
                // between tabs.
                binding.recordRightButton.visibility = View.INVISIBLE
                if (position == 0) {
                    binding.recordRightButton.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun showAddOptions() {
        // If the fragment is detached, there is no context and the dialog is not shown.
        val builder: AlertDialog.Builder = context?.let { AlertDialog.Builder(it) } ?: return

        builder
            .setItems(R.array.add_record) { dialog: DialogInterface, which: Int ->
                this.onAddOptionSelected(dialog, which)
            }
            .create().show()
    }

    private fun onAddOptionSelected(dialog: DialogInterface, which: Int) {
        when (which) {
            // Index 0 checks login again through navigateToNewRecord. Index 1 relies on the check
            // already done in onAddButtonClick. Any other index does nothing.
            0 -> navigateToNewRecord()
            1 -> openNewRecord()
        }
    }

    /**
     * Performs no login check itself. Callers here and in RecordListFragment check IS_LOGIN_3
     * before calling it.
     */
    fun openNewRecord() {
        val navController = findNavController()
        val action = NavActions.connectAction()
        navController.navigateIfActionExists(action)
    }

    /**
     * The id comes from RecordListFragment, which converts the record's id to Int.
     */
    fun openRecordDetail(recordId: Int) {
        val navController = findNavController()
        val action = NavActions.recordDetailAction(recordId)
        navController.navigateIfActionExists(action)
    }

    companion object
}

/*
 * Hosts the login and register pages in a ViewPager with tabs, plus a skip button that goes
 * straight to MainTabActivity. It also holds values for its child login page: saveEmail stores
 * loginTitle and raises pendingReset, and savePassword stores registerTitle. LoginFragment reads
 * these and clears the flag in onResume. The tabs are wired only after the pager's adapter is set,
 * and the requested tab is chosen last.
 */
package cn.peltetro.rq.page.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.adapter.AuthPagerAdapter
import app.binding.FragmentLoginTopBinding
import app.ext.navigateIfActionExists
import cn.peltetro.rq.page.activity.MainTabActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peltetro.peltetro.R

class LoginTopFragment : Fragment() {
    private var binding: FragmentLoginTopBinding? = null

    private lateinit var loginTopAdapter: AuthPagerAdapter
    val getBinding get() = binding!!

    var loginTitle: String? = null
    var registerTitle: String? = null
    /**
     * Only saveEmail sets this flag. A value given to savePassword alone is not applied until
     * saveEmail is also called.
     */
    var pendingReset: Boolean = false

    fun saveEmail(email: String) {
        loginTitle = email
        pendingReset = true
    }

    fun savePassword(password: String) {
        registerTitle = password
    }

    fun setShowTabs(show: Boolean) {
        getBinding.tabLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setupPager() {
        loginTopAdapter = AuthPagerAdapter(this)
        getBinding.viewPager.adapter = loginTopAdapter
    }

    private fun setupTabs() {
        TabLayoutMediator(
            getBinding.tabLayout,
            getBinding.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Positions past 1 get no label.
        tab.text = when (position) {
            0 -> getString(R.string.login)
            1 -> getString(R.string.register)
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginTopBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        setupTabs()
        getBinding.skipButton.setOnClickListener { onMainClick(it) }
        selectRequestedTab()
    }

    private fun selectRequestedTab() {
        // A missing extra or a missing activity both count as false and leave the pager on the
        // login page. True jumps to page 1 without smooth scrolling.
        val requestRegister = activity?.intent?.getBooleanExtra("IS_GO_TO_REGISTER", false) ?: false
        if (requestRegister) {
            getBinding.viewPager.setCurrentItem(1, false)
        }
    }

    private fun onMainClick(view: View) {
        navigateToMain()
    }

    private fun navigateToMain() {
        val intent = Intent(context, MainTabActivity::class.java)
        startActivity(intent)
        // Finishing the host activity keeps Back from returning to this screen.
        activity?.finish()
    }

    fun navigateToTarget(email: String?) {
        // The email may be null and is passed on as the action's argument.
        val action = LoginTopFragmentDirections.actionLoginTopFragmentToRegisterProfileFragment(email)
        findNavController().navigateIfActionExists(action)
    }
}

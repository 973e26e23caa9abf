/*
 * Launch screen fragment. It records in preferences that the app started from the launcher,
 * inflates its layout, and as soon as the view exists navigates to the login top destination.
 */
package cn.peltetro.rq.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.LauncherBinding
import app.ext.navigateIfActionExists
import app.prefs.PrefHelper

class LauncherFragment : Fragment() {
    private var _binding: LauncherBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private fun navigateToLogin() {
        val action = LauncherNavigation.LauncherActions.getLoginTopAction()
        NavHostFragment.findNavController(this).navigateIfActionExists(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including re-creation after a configuration change.
        PrefHelper.putBoolean("IS_FROM_LAUNCH", true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LauncherBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigateToLogin()
    }
}

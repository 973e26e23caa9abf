/*
 * Settings screen that sends the user to system pages needed for running in the background. The
 * battery row checks whether the app is exempt from battery optimizations. If it is not, it opens
 * the system request to grant the exemption; if it is, it shows a snackbar. The background-run row
 * opens this app's details page in system settings.
 */
package cn.peltetro.rq.page.more

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PermissionBinding
import cn.peltetro.rq.page.BaseFragment
import com.peltetro.peltetro.R

@Suppress("DEPRECATION")
class PermissionFragment : BaseFragment() {

    private var _binding: PermissionBinding? = null
    private val binding get() = _binding!!

    /**
     * Targets this app's details page through a "package" URI built from the context's package
     * name; NEW_TASK lets the settings screen start in its own task.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", context?.packageName, null)
        intent.data = uri
        context?.startActivity(intent)
    }

    /**
     * Returns the state from before any request. It is false when the request screen was just
     * launched, and the result is not awaited, so the snackbar appears only on a later tap once
     * the exemption is granted.
     */
    private fun ensureBatteryOptimizationIgnored(): Boolean {
        val context: Context? = activity
        val pm = (context?.getSystemService(Context.POWER_SERVICE) as PowerManager)
        val packageName = context?.packageName
        val isIgnored = pm.isIgnoringBatteryOptimizations(packageName)

        if (!isIgnored) {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:${context?.packageName}")
            startActivity(intent)
        }

        return isIgnored
    }

    private fun setupListeners() {
        binding.batteryLayout.setOnClickListener {
            if (ensureBatteryOptimizationIgnored()) {
                showSnackbar(getString(R.string.open_already))
            }
        }
        binding.backgroundRunLayout.setOnClickListener {
            openAppSettings()
        }
        binding.permissionBackButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        _binding = PermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }
}

/*
 * Shows and edits two running preferences: countdown voice prompts and stopping the run
 * automatically when the goal is reached. It also links to the permission screen and offers a back
 * button. onViewCreated first copies the stored values into the switches and only then attaches
 * listeners. After that, each toggle writes its new state straight back to PrefHelper under the
 * same key it was read from. The view binding exists only between onCreateView and onDestroyView.
 */
package cn.peltetro.rq.page.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import app.binding.FragmentRunningSettingBinding
import app.prefs.PrefHelper
import app.ext.navigateIfActionExists
import cn.peltetro.rq.page.BaseFragment

class RunningSettingFragment : BaseFragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold the destroyed view hierarchy.
     */
    private var binding: FragmentRunningSettingBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val mBinding get() = binding!!

    /**
     * 加载并显示设置数据
     */
    private fun loadSettings() {
        // With no stored value, voice prompts show as on and auto-stop shows as off.
        mBinding.voicePromptsSwitch.isChecked =
            PrefHelper.getBoolean("open_countdown_voice", true)
        mBinding.autoStopSwitch.isChecked = PrefHelper.getBoolean("stop_run_when_reach_goal", false)
    }

    /**
     * Must run after loadSettings. The listeners are not attached yet when the initial isChecked
     * values are set, so loading does not trigger preference writes.
     */
    private fun bindListeners() {
        // 到达目标自动结束
        mBinding.autoStopSwitch.setOnCheckedChangeListener { v, isChecked ->
            onStopWhenGoalChanged(v, isChecked)
        }

        // 倒计时语音
        mBinding.voicePromptsSwitch.setOnCheckedChangeListener { v, isChecked ->
            onCountdownVoiceChanged(v, isChecked)
        }

        mBinding.permissionView.setOnClickListener { v ->
            openPermissionPage(this, v)
        }

        mBinding.backButton.setOnClickListener { v ->
            goBack(this, v)
        }
    }

    /**
     * 在isChecked改变后将它的值赋值给PrefsUtil
     */
    private fun onStopWhenGoalChanged(v: CompoundButton, isChecked: Boolean) {
        // The key must match the one read in loadSettings, or the switch would not show the saved
        // state.
        PrefHelper.putBoolean("stop_run_when_reach_goal", isChecked)
    }

    private fun onCountdownVoiceChanged(v: CompoundButton, isChecked: Boolean) {
        PrefHelper.putBoolean("open_countdown_voice", isChecked)
    }

    /**
     * Goes through navigateIfActionExists rather than calling navigate directly.
     */
    private fun openPermissionPage(fragment: RunningSettingFragment, v: View) {
        fragment.findNavController()
            .navigateIfActionExists(RunningSettingFragmentDirections.toPermissionFragment())
    }

    private fun goBack(fragment: RunningSettingFragment, v: View) {
        // Does nothing if the fragment is no longer attached to an activity.
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }


    /******************************* Override start ******************************/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRunningSettingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSettings()
        bindListeners()
    }

    /******************************* Override end ******************************/
}

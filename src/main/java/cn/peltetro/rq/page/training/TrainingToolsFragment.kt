/*
 * Shows a list of training tools and sends each tapped row to a web page or to an external view
 * intent. The fragment is the adapter's click listener, so the row position that ToolsAdapter
 * reports picks the destination in onToolClick. Positions 0 through 5 need the login flag in
 * preferences and show the login dialog when it is false. Positions 6 through 9 open without that
 * check. The view binding exists only between onCreateView and onDestroyView, and every resume
 * posts an event on the default EventBus.
 */
package cn.peltetro.rq.page.training

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TrainingToolsBinding
import app.browser.BrowserLauncher
import app.ext.showLoginDialog
import app.prefs.PrefHelper
import app.training.ui.ToolsAdapter
import cn.peltetro.rq.MyApplication
import org.greenrobot.eventbus.EventBus
import event.TrainingPageResumeEvent

class TrainingToolsFragment : Fragment(), ToolsAdapter.OnToolClickListener {

    private var binding: TrainingToolsBinding? = null

    /**
     * Non-null shortcut for binding. It throws if read before onCreateView or after onDestroyView,
     * so use it only while the view exists.
     */
    private val mBinding get() = binding!!

    companion object {
        fun newInstance() = TrainingToolsFragment()
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, including when the user comes back from a page opened here. What
        // reacts to it is decided by the event's subscribers.
        EventBus.getDefault().post(TrainingPageResumeEvent())
    }

    private fun openLineOfficialAccount() {
        // Unlike the other rows, this goes through a plain ACTION_VIEW intent rather than
        // BrowserLauncher, so the system chooses which app handles the link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://line.me/R/ti/p/%40sampleapp")))
    }

    /**
     * The position is the row index reported by the adapter, and any value outside 0 to 9 does
     * nothing. For example, position 3 with IS_LOGIN_3 false shows the login dialog and returns
     * before any page opens. Position 7 opens without any login check.
     */
    override fun onToolClick(position: Int) {
        when (position) {
            0 -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                openUrl("https://www.sample-app.example/workouts/training")
            }

            1 -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                openUrl("https://www.sample-app.example/workouts/index")
            }

            2 -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                openUrl("https://www.sample-app.example/tools/pace-zone")
            }

            3 -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                openUrl("https://www.sample-app.example/tools/aerobic")
            }

            4 -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                openUrl("https://www.sample-app.example/tools/estimate")
            }

            5 -> {
                if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                    showLoginDialog()
                    return
                }
                openUrl("https://www.sample-app.example/tools/mhr")
            }

            6 -> openUrl("https://www.sample-app.example/course/online")

            7 -> openLineOfficialAccount()

            8 -> openUrl("https://myship.7-11.com.tw/general/detail/GM0000000000000")

            9 -> openUrl("https://www.sample-app.example/web/bid/home")
        }
    }

    private fun openUrl(url: String) {
        // activity is null once the fragment is detached, and in that case the tap is dropped
        // without feedback.
        activity?.let { BrowserLauncher.openUrl(it, url) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrainingToolsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy while it sits on the
        // back stack. From here on mBinding throws until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolsRecyclerView.layoutManager = LinearLayoutManager(MyApplication.getAppContext())
        val adapter = ToolsAdapter(this)
        mBinding.toolsRecyclerView.adapter = adapter
        // Tells RecyclerView that item changes never alter the list's own size, which lets it skip
        // re-measuring itself on adapter updates.
        mBinding.toolsRecyclerView.setHasFixedSize(true)
    }

}

/*
 * Coros authorization web screen that loads its url through the shared web base and watches each
 * started page for the success marker.
 */
package cn.peltetro.rq.page.more.connect.coros

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.args4.WebFragmentArgs
import event.ConnectCorosSuccessEvent
import app.ext.navigateIfActionExists
import org.greenrobot.eventbus.EventBus
import cn.peltetro.rq.page.more.connect.ConnectWebFragment
import com.peltetro.peltetro.R

class CorosWebFragment : ConnectWebFragment() {
    val args: WebFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTextView.text = getString(R.string.connect_coros)

        // readUrlArgument then reads the "url" argument again and overwrites this value with the
        // language-tagged one.
        url = args.url
        readUrlArgument()
        loadUrl()
    }

    override fun onUrlChanged(url: String?) {
        // A url containing auto-sync=coros2-success means authorization finished. The success
        // event is posted, then the screen navigates back to the connect screen with isGoCoros
        // false.
        val done = url?.contains("auto-sync=coros2-success")
        if (done != true) return

        EventBus.getDefault().post(ConnectCorosSuccessEvent())
        val action = CorosWebFragmentDirections.actionCorosWebFragmentToConnectFragment()
        findNavController().navigateIfActionExists(action)
    }
}

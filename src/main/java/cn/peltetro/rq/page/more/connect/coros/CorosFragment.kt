/*
 * Detail screen for connecting a Coros account. It fills the shared detail layout with the Coros
 * title, image, note and button text, and the button opens the Coros authorization page in
 * CorosWebFragment.
 */
package cn.peltetro.rq.page.more.connect.coros

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ext.navigateIfActionExists
import cn.peltetro.rq.page.more.connect.ConnectDetailFragment
import com.peltetro.peltetro.R

class CorosFragment : ConnectDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTextView.text = getString(R.string.coros)
        binding.imageView.setImageResource(R.drawable.connect_coros)
        binding.contentTextView.text = getString(R.string.coros_note)
        binding.actionButton.text = getString(R.string.connect_coros)

        binding.actionButton.setOnClickListener {
            val url = "https://www.peltetro.com/coros2/auth"
            // The auth url is passed as the "url" navigation argument, which the web screen reads.
            val action = CorosFragmentDirections.actionCorosFragmentToCorosWebFragment(url)
            findNavController().navigateIfActionExists(action)
        }
    }
}

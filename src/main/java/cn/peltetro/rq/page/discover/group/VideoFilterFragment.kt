/*
 * Shows a vertical list of category labels taken from navigation arguments and tracks one selected
 * index. Apply posts that index as a fragment result and goes back, while the back button leaves
 * without posting. In onViewCreated, initArgs must run before setupListeners, because the adapter
 * is built from selectedIndex and categories. The binding exists only between onCreateView and
 * onDestroyView.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.page.BaseFragment
import app.binding.FragmentVideoFilterBinding
import app.group.ui.VideoFilterAdapter
import app.ext.logTag

class VideoFilterFragment : BaseFragment(),
    VideoFilterAdapter.VideoFilterListener {

    private var _binding: FragmentVideoFilterBinding? = null

    /**
     * Throws if the view is accessed outside the lifetime of the binding.
     */
    private val binding get() = _binding!!

    private var adapter: VideoFilterAdapter? = null
    val args by navArgs<VideoFilterFragmentArgs>()

    private var selectedIndex: Int = 0
    private var categories = ArrayList<String>()

    private fun setupRecyclerView() {
        val layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.also {
            it.layoutManager = layoutManager
            it.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        // The adapter takes the index and list as they stand now, so they must already be loaded
        // from the arguments.
        adapter = VideoFilterAdapter(selectedIndex, categories, this)
        binding.recyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        _binding = FragmentVideoFilterBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    fun initArgs() {
        args.let {
            selectedIndex = it.selectedIndex
            // When no categories argument is passed, the list stays empty and no rows are shown.
            args.categories?.let {
                categories = it.toCollection(ArrayList())
            }
        }
    }

    fun setupListeners() {
        binding.apply {
            applyButton.setOnClickListener {
                // A listener registered for the result key "INDEX" receives the index as an Int
                // under the same name.
                setFragmentResult("INDEX", bundleOf("INDEX" to selectedIndex))
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            backButton.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            setupRecyclerView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        setupListeners()
    }

    override fun onCategorySelected(index: Int) {
        Log.d(logTag, "onCategoryTap index: $index")
        // The old index is captured before it is overwritten, so that both rows get redrawn. For
        // example, moving from 2 to 5 refreshes row 2 and then row 5.
        selectedIndex.also { lastIndex ->
            this.selectedIndex = index
            adapter?.setSelectedIndex(index)
            adapter?.notifyItemChanged(lastIndex)
        }
        adapter?.notifyItemChanged(selectedIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    companion object
}

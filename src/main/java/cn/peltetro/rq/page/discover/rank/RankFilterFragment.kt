/*
 * Shows a vertical, divider-separated list of ranks taken from the navigation argument model and
 * sends the picked rank id on to the discover screen. onViewCreated fixes the order: loadRankList
 * builds and fills the adapter, setupViews gives that adapter to the RecyclerView, then
 * rebuildRows is called on it. The binding exists only between onCreateView and onDestroyView.
 */
package cn.peltetro.rq.page.discover.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentRankFilterBinding
import app.ext.navigateIfActionExists
import app.rankfilter.RankFilterFragmentArgs
import rank.RankListAdapter

class RankFilterFragment : Fragment(), RankListAdapter.OnRankListListener {
    companion object {
    }

    private var binding: FragmentRankFilterBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * the view's lifetime.
     */
    private val getBinding get() = binding!!

    private var adapter: RankListAdapter? = null

    val args: RankFilterFragmentArgs by navArgs()

    private fun onBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * A new adapter is made on every call. When args.model or its rankList is null, rankLists is
     * not assigned and the adapter keeps whatever it starts with; otherwise the list is copied
     * into a fresh ArrayList.
     */
    fun loadRankList() {
        adapter = RankListAdapter(this)
        val models = args.model
        models?.rankList?.let { rankList ->
            adapter?.rankLists = ArrayList(rankList)
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        getBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        getBinding.recyclerView.layoutManager = layoutManager
        getBinding.recyclerView.adapter = adapter
    }

    fun setupViews() {
        getBinding.backButton.setOnClickListener { onBackClick(it) }
        setupRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankFilterBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupViews, or setupRecyclerView would attach a null adapter.
        loadRankList()
        setupViews()
        adapter?.rebuildRows()
    }

    override fun onRankListSelected(id: Int) {
        val action = RankFilterFragmentDirections.actionToDiscoverFragment(id)
        findNavController().navigateIfActionExists(action)
    }
}

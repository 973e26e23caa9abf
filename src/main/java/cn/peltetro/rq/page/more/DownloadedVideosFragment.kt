/*
 * Shows downloaded videos in a vertical list and, for users without the IS_VIP preference, first
 * offers a dialog to upgrade or delete every download. onViewCreated registers the LiveData
 * observer, builds the RecyclerView and adapter, and then either shows the dialog or asks the view
 * model to load videos. Each non-null list the view model publishes is copied into the adapter.
 * Tapping a row converts the video into a news model and opens the video detail screen.
 */
package cn.peltetro.rq.page.more

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.findNavController
import adapters2.DownloadedVideosAdapter
import app.binding.DownloadedVideosBinding
import app.callbacks.DeletedListener
import app.converter.AppExecutors
import app.entity2.VideoEntity
import app.ext.navigateIfActionExists
import app.navigation.NavActions
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.more.DownloadedVideosViewModel
import com.peltetro.peltetro.R

class DownloadedVideosFragment : BaseFragment(), DownloadedVideosAdapter.OnDownloadedVideoListener {

    private val viewModel: DownloadedVideosViewModel by viewModels()
    private var _binding: DownloadedVideosBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, since the backing field is null outside
     * that window and the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until setupRecyclerView runs, so callers must handle null.
     */
    var adapter: DownloadedVideosAdapter? = null
        private set

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DownloadedVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
        setupViews()

        // 首次打开页面检查用户权限
        if (!PrefHelper.getBoolean("IS_VIP", false)) {
            // The view model keeps this flag, so the dialog appears only on the first view
            // creation while that view model lasts. Later recreations skip the dialog and load
            // nothing.
            if (viewModel.isInitialLoad()) {
                viewModel.setInitialLoad(false)
                showPremiumDialog()
            }
        } else {
            // 加载本地视频
            viewModel.loadDownloadedVideos()
        }
    }

    /**
     * 确保资源被释放
     * */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showPremiumDialog() {
        val dialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.premium_only))
            .setMessage(getString(R.string.unlock_video_note))
            .setPositiveButton(getString(R.string.go_premium)) { _, _ -> navigateToPremium() }
            .setNeutralButton(getString(R.string.delete_all_videos)) { _, _ -> deleteAllDownloadedVideos() }
            .setNegativeButton(getString(R.string.cancel), null)
        dialog.show()

    }

    /**
     * 删除所有的本地下载视频
     * */
    private fun deleteAllDownloadedVideos() {
        // Deleting does not reload the list, so rows already shown stay until new data is
        // published.
        AsyncDatabaseAccess.deleteAllVideosAsync(object : DeletedListener {
            override fun onDeleted(result: Unit) {
                // The listener's thread is not assumed, so the snackbar is posted to the UI
                // executor. isAdded stops getString from running after the fragment is detached.
                AppExecutors.instance.ui().execute {
                    if (!isAdded) return@execute
                    showSnackbar(getString(R.string.delete_success))
                }
            }
        })
    }

    private fun navigateToPremium() {
        findNavController().navigateIfActionExists(
            NavActions.upgradeIntroAction()
        )
    }

    private fun setupObservers() {
        observeVideoList()
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        setupRecyclerView()
    }

    private fun observeVideoList() {
        // LiveData delivers only once the view lifecycle is started, which is after onViewCreated
        // returns, so the adapter created later in setupViews already exists.
        viewModel.videosLiveData.observe(viewLifecycleOwner) {
            it?.let { dataList ->
                adapter?.setVideos(ArrayList(dataList))
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        adapter = DownloadedVideosAdapter(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onVideoSelected(video: VideoEntity) {
        // Videos whose isFromGroup is null are ignored and trigger no navigation.
        val isFromGroup = video.isFromGroup ?: return
        val newsEntity = NewsHorizontalModel()
        newsEntity.id = video.videoId
        newsEntity.title = video.title
        newsEntity.subTitle = video.detail
        val action = DownloadedVideosFragmentDirections.toVideoDetailFragment(newsEntity, isFromGroup)
        findNavController().navigateIfActionExists(action)
    }
}

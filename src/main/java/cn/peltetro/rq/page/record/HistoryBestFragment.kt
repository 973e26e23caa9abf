/*
 * Shows personal-best records in seven rows built from the same row layout: six distances plus the
 * farthest training. On view creation it registers LiveData observers, wires row clicks and
 * titles, then asks the view model to fetch. The data observer hides loading and fills the rows,
 * while the error observer hides loading and shows a dialog. Tapping a row reads the view model's
 * current model and opens that record's detail only when its id is positive.
 */
package cn.peltetro.rq.page.record

import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.HistoryBestBinding
import app.binding.HistoryBestRowBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.format.DateHelper
import app.format.UnitFormatter
import app.navigation.NavActions
import cn.peltetro.rq.api.model.record.personalBest.GradeModel
import cn.peltetro.rq.api.model.record.personalBest.HistoryBestModel
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.record.HistoryBestViewModel
import com.peltetro.peltetro.R

class HistoryBestFragment: BaseFragment() {
  // ViewBinding
  private var _binding: HistoryBestBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; any access outside that window throws.
   */
  private val binding get() = _binding!!
  /**
   * viewModels() scopes it to this fragment, so it outlives view recreation but not the fragment
   * itself.
   */
  val viewModel: HistoryBestViewModel by viewModels()

  companion object {
    fun create() = HistoryBestFragment()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned root to the
    // container.
    _binding = HistoryBestBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared because the fragment can outlive its view; keeping the binding would hold the
    // destroyed view hierarchy.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers use viewLifecycleOwner, so they are removed with the view and re-registered on
    // each recreation.
    setupObservers()
    setupViews()

    // Runs on every view creation, so coming back to a recreated view fetches again.
    viewModel.fetchHistoryBest()
  }

  private fun setupObservers() {
    // 觀察 ViewModel 數據變更
    setViewModel()
  }

  private fun setupViews() {
    // 設置點擊事件
    binding.oneMileLayout.root.setOnClickListener { onOneMileClick() }
    binding.threeKmLayout.root.setOnClickListener { onThreeKmClick() }
    binding.fiveKmLayout.root.setOnClickListener { onFiveKmClick() }
    binding.tenKmLayout.root.setOnClickListener { onTenKmClick() }
    binding.halfMarathonLayout.root.setOnClickListener { onHalfMarathonClick() }
    binding.marathonLayout.root.setOnClickListener { onMarathonClick() }
    binding.farthestLayout.root.setOnClickListener { onFarthestClick() }

    // 設置標題
    binding.oneMileLayout.historyBestTitleTextView.text = getString(R.string.one_point_six_pb)
    binding.threeKmLayout.historyBestTitleTextView.text = getString(R.string.three_km_pb)
    binding.fiveKmLayout.historyBestTitleTextView.text = getString(R.string.five_km_pb)
    binding.tenKmLayout.historyBestTitleTextView.text = getString(R.string.ten_km_pb)
    binding.halfMarathonLayout.historyBestTitleTextView.text = getString(R.string.half_marathon_pb)
    binding.marathonLayout.historyBestTitleTextView.text = getString(R.string.marathon_pb)
    binding.farthestLayout.historyBestTitleTextView.text = getString(R.string.farthest_training)
  }

  private fun setViewModel() {
    // 觀察歷史最佳資料
    viewModel.historyBestLiveData.observe(viewLifecycleOwner) { model ->
      dismissLoading() // 隱藏 loading
      // Loading is dismissed in both observers, so either outcome ends the spinner.
      renderModel(model)
    }

    // 觀察錯誤訊息
    viewModel.errorLiveData.observe(viewLifecycleOwner) { errorMessage ->
      Log.d(logTag, "API error: $errorMessage")
      dismissLoading()
      showInfoDialog("API 錯誤", errorMessage)
    }
  }

  /**
   * A null entry leaves its row unchanged, showing whatever the layout or an earlier render set.
   */
  private fun renderModel(model: HistoryBestModel) {
    // 更新各項記錄顯示
    model.oneMile?.let { bindGradeRow(it, binding.oneMileLayout) }
    model.threekm?.let { bindGradeRow(it, binding.threeKmLayout) }
    model.fivekm?.let { bindGradeRow(it, binding.fiveKmLayout) }
    model.tenkm?.let { bindGradeRow(it, binding.tenKmLayout) }
    model.half?.let { bindGradeRow(it, binding.halfMarathonLayout) }
    model.marathon?.let { bindGradeRow(it, binding.marathonLayout) }
    model.farthest?.let {
      bindGradeRow(it, binding.farthestLayout)

      // The farthest row shows a distance instead of a time
      it.value?.toInt()?.let { value ->
        if (value > 0) {
          // bindGradeRow has already written this value as an elapsed time, so this overwrite must
          // come after it. A value of zero or below keeps that earlier text.
          binding.farthestLayout.historyBestGradeTextView.text =
              "${UnitFormatter.formatKilometers(value, 1)} ${getString(R.string.km_ch)}"
        }
      }
    }
  }

  /**
   * Each field is applied only when present and valid; otherwise the row keeps its previous text
   * or visibility.
   */
  private fun bindGradeRow(model: GradeModel, layout: HistoryBestRowBinding) {
    // 處理日期
    model.trainingAt?.let { trainingAt ->
      DateHelper.parseDate(trainingAt, "yyyy/MM/dd HH:mm:ss")?.let { date ->
        val formattedDate = DateHelper.formatJapaneseDate(date)
        // A date that fails to parse is skipped, leaving the date text untouched.
        layout.historyBestDateTextView.text = formattedDate
      }
    }

    // 處理成績
    model.value?.toInt()?.let { value ->
      if (value > 0) {
        // The value is read as seconds, for example 1500 shows as 25:00 and 3725 as 1:02:05.
        layout.historyBestGradeTextView.text = DateUtils.formatElapsedTime(value.toLong())
      }
    }

    model.recordId?.let { id ->
      if (id.toInt() > 0) {
        // The same positive-id rule gates navigateToRecord, so the arrow appears only on rows that
        // can open. INVISIBLE keeps the arrow's space in the row. A null recordId leaves
        // visibility as the layout set it.
        layout.historyBestArrowImageView.visibility = View.VISIBLE
      } else {
        layout.historyBestArrowImageView.visibility = View.INVISIBLE
      }
    }
  }

  // === Navigation Methods ===

  private fun onOneMileClick() {
    // 點擊「1.6KM PB」處理
    viewModel.getHistoryBest()?.oneMile?.let { model ->
      model.recordId?.let { recordId ->
        navigateToRecord(recordId.toInt())
      }
    }
  }

  /**
   * Like every click handler, this reads getHistoryBest at tap time. If that result, the entry or
   * its recordId is null, the tap does nothing.
   */
  private fun onThreeKmClick() {
    // 點擊「3KM PB」處理
    viewModel.getHistoryBest()?.threekm?.let { model ->
      model.recordId?.let { recordId ->
        navigateToRecord(recordId.toInt())
      }
    }
  }

  private fun onFiveKmClick() {
    // 點擊「5KM PB」處理
    viewModel.getHistoryBest()?.fivekm?.let { model ->
      model.recordId?.let { recordId ->
        navigateToRecord(recordId.toInt())
      }
    }
  }

  private fun onTenKmClick() {
    // 點擊「10KM PB」處理
    viewModel.getHistoryBest()?.tenkm?.let { model ->
      model.recordId?.let { recordId ->
        navigateToRecord(recordId.toInt())
      }
    }
  }

  private fun onHalfMarathonClick() {
    // 點擊「半程馬拉松 PB」處理
    viewModel.getHistoryBest()?.half?.let { model ->
      model.recordId?.let { recordId ->
        navigateToRecord(recordId.toInt())
      }
    }
  }

  private fun onMarathonClick() {
    // 點擊「全程馬拉松 PB」處理
    viewModel.getHistoryBest()?.marathon?.let { model ->
      model.recordId?.let { recordId ->
        navigateToRecord(recordId.toInt())
      }
    }
  }

  private fun onFarthestClick() {
    // 點擊「最遠距離」處理
    viewModel.getHistoryBest()?.farthest?.let { model ->
      model.recordId?.let { recordId ->
        navigateToRecord(recordId.toInt())
      }
    }
  }

  private fun navigateToRecord(recordId: Int) {
    // Ids of zero or below show no arrow and never navigate.
    if (recordId <= 0) return

    val action = NavActions.recordDetailAction(recordId)
    findNavController().navigateIfActionExists(action)
  }
}

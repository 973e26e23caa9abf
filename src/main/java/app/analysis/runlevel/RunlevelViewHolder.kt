/*
 * Shows the user's current runlevel in an editable field and six personal-best times with their
 * average paces, inside one RecyclerView row. Both the field and the times are unlocked only when
 * the "IS_VIP" preference is true or the adapter reports it is loading; otherwise an upgrade view
 * is shown and every value is a dash. On construction the holder sets that gated state, starts an
 * asynchronous database read of the runlevel and routes its two click targets to the listener. The
 * adapter supplies times through bindRunlevel, and a runlevel confirmed with the keyboard's Done
 * action goes back through onPersonalBestChanged.
 */
package app.analysis.runlevel

import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analysis.AnalysisRunlevelAdapter
import app.binding.RunlevelPersonalBestBinding
import app.callbacks.ResultListener
import app.billing2.UserEntity
import app.common2.TimeUtil
import app.converter.AppExecutors
import app.ext.logTag
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.RunlevelDetailModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import java.text.DecimalFormat

class RunlevelViewHolder(itemView: View,
                         private val adapter: AnalysisRunlevelAdapter,
                         private val onAnalysisRunlevelListener: AnalysisRunlevelAdapter.OnAnalysisRunlevelListener) :
        RecyclerView.ViewHolder(itemView) {

    private val binding = RunlevelPersonalBestBinding.bind(itemView)

    private val personalBestUpgradeView: View = binding.upgradeView
    private val personalBestUpgradeTextView: TextView = binding.upgradeTextView

    /**
     * Current Runlevel
     */
    private val personalBestEditText: EditText = binding.personalBestEditText

    /**
     * Personal Bests.
     */
    private val marathonPbTextView: TextView = binding.personalBestMarathonPbTextView
    private val halfMarathonPbTextView: TextView = binding.personalBestHalfMarathonPbTextView
    private val pb10kmTextView: TextView = binding.personalBest10kmTextView
    private val pb5kmTextView: TextView = binding.personalBest5kmTextView
    private val pb3kmTextView: TextView = binding.personalBest3kmTextView
    private val pb1mileTextView: TextView = binding.personalBest1mileTextView

    /**
     * Paces
     */
    private val marathonPaceTextView: TextView = binding.personalBestMarathonPaceTextView
    private val halfMarathonPaceTextView: TextView = binding.personalBestHalfMarathonPaceTextView
    private val pb10kmPaceTextView: TextView = binding.personalBest10kmPaceTextView
    private val pb5kmPaceTextView: TextView = binding.personalBest5kmPaceTextView
    private val pb3kmPaceTextView: TextView = binding.personalBest3kmPaceTextView
    private val pb1milePaceTextView: TextView = binding.personalBest1milePaceTextView

    /**
     * Visibility is set before the database read starts, so the field's input type is already
     * settled when the value arrives.
     */
    init {
        updateVisibility()
        loadPersonalBests()
        binding.runlevelBalanceGradeInfoButton.setOnClickListener(::onAnalyzeClick)
        personalBestUpgradeView.setOnClickListener(::onUpgradeClick)
    }

    private fun onAnalyzeClick(view: View) {
        onAnalysisRunlevelListener.onAdClicked()
    }

    private fun onUpgradeClick(view: View) {
        onAnalysisRunlevelListener.onRetry()
    }

    /**
     * Returns a dash for a missing time; otherwise converts the parsed seconds to km/h. For
     * example, 5000 m parsed as 1200 s gives 5000 / 1200 * 3600 / 1000 = 15 km/h, which
     * formatSpeedAsPace then renders.
     */
    private fun formatPace(distance: Double, personalBest: String?): String {
        return if (personalBest == null) {
            "－"
        } else {
            val pace = TimeUtil.parseDurationSeconds(personalBest).toDouble()
            val speed = (distance / pace * 3600 / 1000)
            return TimeUtil.formatSpeedAsPace(speed, false)
        }
    }

    /**
     * Only the Done action with non-empty text is reported; text that does not parse as a double
     * is logged and dropped. Returning false leaves the event unconsumed, so the widget's default
     * Done handling still runs.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (view.text.isNotEmpty()) {
                try {
                    onAnalysisRunlevelListener.onPersonalBestChanged(view.text.toString().toDouble())
                } catch (e: NumberFormatException) {
                    Log.d(logTag(), "toDouble error: ${e.localizedMessage}")
                }
            }
        }

        return false
    }

    /**
     * Uses the same unlock condition as bindRunlevel. When locked, TYPE_NULL stops keyboard entry
     * into the runlevel field, and the upgrade view is shown as the way forward.
     */
    private fun updateVisibility() {
        if (PrefHelper.getBoolean("IS_VIP", false) || adapter.isLoading) {
            // VIP 服务或者数据加载中。
            personalBestUpgradeView.visibility = View.GONE
            personalBestUpgradeTextView.visibility = View.GONE
            personalBestEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            personalBestUpgradeView.visibility = View.VISIBLE
            personalBestUpgradeTextView.visibility = View.VISIBLE
            personalBestEditText.inputType = InputType.TYPE_NULL
        }
    }

    /**
     * The user id falls back to 0 when none is stored. A null user or null runlevel leaves the
     * field unchanged.
     */
    fun loadPersonalBests() {
        val userId = PrefHelper.getInt("USER_ID", 0)
        AsyncDatabaseAccess.queryUserByIdAsync(userId, object : ResultListener {
            override fun onResult(result: UserEntity?) {
                // "#.#" keeps at most one decimal place, so 42.37 shows as "42.4" and 42.0 as
                // "42".
                result?.currentRunlevel?.toDouble()?.let { currentRunlevel ->
                    val df = DecimalFormat("#.#")
                    // 更新 UI 必须在主线程执行。
                    AppExecutors.executors().mainThread().execute {
                        personalBestEditText.setText(df.format(currentRunlevel))
                    }
                }
            }
        })
        // The listener is attached at once, without waiting for the query, so the field accepts
        // Done before the stored value appears.
        personalBestEditText.setOnEditorActionListener(::onEditorAction)
    }

    fun bindRunlevel(model: RunlevelDetailModel) {
        if (PrefHelper.getBoolean("IS_VIP", false) || adapter.isLoading) {
            // VIP 服务或者数据加载中。
            marathonPbTextView.text = model.marathon
            halfMarathonPbTextView.text = model.half
            pb10kmTextView.text = model.n10km
            pb5kmTextView.text = model.n5km
            pb3kmTextView.text = model.n3km
            pb1mileTextView.text = model.n1mile

            // Distances are in metres: 42195 for a marathon, 21098 for a half, and 1609.344 for
            // one mile.
            marathonPaceTextView.text = formatPace(42195.0, model.marathon)
            halfMarathonPaceTextView.text = formatPace(21098.0, model.half)
            pb10kmPaceTextView.text = formatPace(10000.0, model.n10km)
            pb5kmPaceTextView.text = formatPace(5000.0, model.n5km)
            pb3kmPaceTextView.text = formatPace(3000.0, model.n3km)
            pb1milePaceTextView.text = formatPace(1609.344, model.n1mile)
        } else {
            marathonPbTextView.text = "－"
            halfMarathonPbTextView.text = "－"
            pb10kmTextView.text = "－"
            pb5kmTextView.text = "－"
            pb3kmTextView.text = "－"
            pb1mileTextView.text = "－"

            marathonPaceTextView.text = "－"
            halfMarathonPaceTextView.text = "－"
            pb10kmPaceTextView.text = "－"
            pb5kmPaceTextView.text = "－"
            pb3kmPaceTextView.text = "－"
            pb1milePaceTextView.text = "－"
        }
        // Rerun on every bind so the upgrade views and input type follow the flag and loading
        // state as they are now, not as they were at construction.
        updateVisibility()
    }
}

/*
 * Builds a multi-section list from one MeModel. updateModel stores the model, turns it into an
 * ordered list of section keys in items, and redraws. getItemViewType maps each key to a layout ID
 * that also serves as the view type, onCreateViewHolder picks the holder for that layout, and
 * onBindViewHolder gives the holder the part of the model it needs. Every holder gets the same
 * OnMeListener, so clicks from all sections reach one host.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.holders.ListViewHolder
import app.prefs.PrefHelper
import app.ui.workout.MeActionsViewHolder
import app.ui.workout.MeAdViewHolder
import app.ui.workout.MeButtonsViewHolder
import app.ui.workout.MeConditionViewHolder
import app.ui.workout.MeRecordsViewHolder
import app.ui.workout.WorkoutListViewHolder
import cn.peltetro.rq.api.model.me.MeModel
import cn.peltetro.rq.api.model.me.MeRecordModel
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.viewHolder.me.MeSentenceViewHolder
import com.peltetro.peltetro.R

class MeAdapter(
    private val onMeListener: OnMeListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnMeListener {
        fun onWorkoutClick(todayWorkout: TodayWorkoutModel)

        fun onRecordClick(position: Int)

        fun onRecordImageClick(image: ImageView, record: MeRecordModel)

        fun onAdClick()

        fun onSectionClick(hintText: String)

        fun onSentenceClick()

        fun onUrlClick(url: String)

        fun onFitnessStatusClick()

        fun onBeginClick()

        fun onNewClick()

        fun onConnectDeviceClick()
    }

    private var meModel: MeModel? = null
    var isLoggedIn = false
    /**
     * Holds the ordered section keys, one per row; buildItems rebuilds it, and outside code can
     * read it but not assign it.
     */
    var items = ArrayList<String>()
        private set

    /**
     * Replaces the model without rebuilding items or notifying, so rows change only after
     * buildItems or updateModel runs.
     */
    fun setMeModel(meModel: MeModel?) {
        this.meModel = meModel
    }

    fun updateModel(meModel: MeModel) {
        this.meModel = meModel
        buildItems()
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the keys in a fixed order: AD, WORKOUTS, RECORDS or NO_RECORD, BEGIN, NEW,
     * FITNESS_STATUS, SENTENCE. With no model, items is left empty.
     */
    fun buildItems() {
        items.clear()
        meModel?.let { model ->
            if (model.adPhotoUrl?.isNotEmpty() == true) items.add("AD")
            if (model.todayWorkouts?.isNotEmpty() == true) items.add("WORKOUTS")
            // A null activities list adds neither key, while an empty one adds NO_RECORD so the
            // records row still shows.
            model.activities?.let {
                it.isNotEmpty().let { hasRecords ->
                    if (hasRecords) {
                        items.add("RECORDS")
                    } else {
                        items.add("NO_RECORD")
                    }
                }
            }
            // With the IS_LOGIN_3 flag set, BEGIN needs isConnectDevice == false and NEW needs
            // isNew == true, and a null in either adds nothing; without the flag both are always
            // added. For example, with the flag set, a connected device, isNew false and only a
            // sentence present, items becomes [SENTENCE].
            if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
                model.isConnectDevice?.let { if (it == false) items.add("BEGIN") }
                model.isNew?.let { if (it) items.add("NEW") }
            } else {
                items.add("BEGIN")
                items.add("NEW")
            }
            if (model.condition != null) items.add("FITNESS_STATUS")
            if (model.sentence != null) items.add("SENTENCE")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns layout resource IDs as view types so onCreateViewHolder can inflate them directly.
     * RECORDS and NO_RECORD share one layout, so their holders are interchangeable, and BEGIN or
     * any unknown key falls through to item_me_begin.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            "AD" -> R.layout.item_me_ad
            "WORKOUTS" -> R.layout.item_me_workout_parent
            "RECORDS" -> R.layout.item_me_record_parent
            "NO_RECORD" -> R.layout.item_me_record_parent
            "FITNESS_STATUS" -> R.layout.item_fitness_status
            "SENTENCE" -> R.layout.item_me_sentence
            "NEW" -> R.layout.item_me_new
            else -> R.layout.item_me_begin
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_me_ad -> MeAdViewHolder(view, onMeListener)
            R.layout.item_me_workout_parent -> WorkoutListViewHolder(view, onMeListener)
            R.layout.item_me_record_parent -> MeRecordsViewHolder(view, onMeListener)
            R.layout.item_me_begin -> MeActionsViewHolder(view, onMeListener)
            R.layout.item_me_new -> MeButtonsViewHolder(view, onMeListener)
            // This is the only holder that also receives the adapter itself.
            R.layout.item_fitness_status -> MeConditionViewHolder(view, onMeListener, this)
            R.layout.item_me_sentence -> MeSentenceViewHolder(view, onMeListener)
            else -> ListViewHolder(view)
        }
    }

    /**
     * Each branch checks the holder type before binding. BEGIN and NEW have no branch, so those
     * holders get only the listener passed at creation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position]) {
            "AD" -> if (holder is MeAdViewHolder) {
                meModel?.let(holder::bind)
            }
            "WORKOUTS" -> if (holder is WorkoutListViewHolder) {
                // Passes a new ArrayList built from the model's list; a null list leaves the
                // holder as it was.
                meModel?.todayWorkouts?.let { workouts ->
                    holder.setWorkouts(ArrayList(workouts))
                }
            }
            "RECORDS" -> if (holder is MeRecordsViewHolder) {
                meModel?.activities?.let { records ->
                    holder.setRecords(ArrayList(records))
                }
            }
            "FITNESS_STATUS" -> if (holder is MeConditionViewHolder) {
                meModel?.let(holder::bind)
            }
            "NO_RECORD" -> if (holder is MeRecordsViewHolder) {
                // NO_RECORD reuses the records holder and binds an empty list.
                holder.setRecords(ArrayList())
            }
            "SENTENCE" -> if (holder is MeSentenceViewHolder) {
                meModel?.let(holder::bindModel)
            }
        }
    }
}

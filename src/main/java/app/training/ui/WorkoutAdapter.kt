/*
 * Drives a RecyclerView that lists workouts grouped by day, or a set of workout tool entries. Each
 * row is a string tag in itemTypes; getItemViewType maps the tag to a layout, and
 * onCreateViewHolder maps that layout to a holder class. Dates and workouts sit in maps keyed by
 * row position, which rebuildItems fills while it adds tags. Every change to the data or to
 * hasMore needs a rebuildItems call before a notify, because the tags and maps are derived, not
 * stored separately.
 */
package app.training.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.DateHelper
import app.holders.GenericViewHolder
import app.prefs.PrefHelper
import app.ui.adapter.DateViewHolder
import app.ui.adapter.EmptyViewHolder
import app.ui.adapter.SimpleViewHolder
import app.ui.adapter.StatsViewHolder
import app.ui.adapter.WorkoutViewHolder
import cn.peltetro.rq.api.model.training.workout.DayWorkoutsModel
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import com.peltetro.peltetro.R

class WorkoutAdapter(private val onWorkoutListener: WorkoutListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One tag per visible row; its size is the item count.
     */
    private val itemTypes = ArrayList<String>()
    private var dayWorkouts: ArrayList<DayWorkoutsModel>? = null
    /**
     * Both maps use the same row positions as itemTypes, and are valid only until the next
     * rebuild.
     */
    private val dateByPosition = HashMap<Int, String?>()
    private val workoutByPosition = HashMap<Int, TodayWorkoutModel?>()
    /**
     * Read only when a WorkoutViewHolder is created, so changing it affects only holders made
     * afterward.
     */
    private var editable = false
    private var hasMore = true

    init {
        // Builds the first rows, such as the tool entries, before any data is set.
        rebuildItems()
    }

    interface WorkoutListener {
        fun onOnlineCoachClick()
        fun onWorkoutClick(it: TodayWorkoutModel)
        fun onRunningGeneratorClick()
        fun onWeightGeneratorClick()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        // Does not touch dayWorkouts, so the next rebuildItems brings the day rows back.
        itemTypes.clear()
        dateByPosition.clear()
        workoutByPosition.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemTypes.size

    override fun getItemViewType(position: Int): Int {
        // Tags that share a layout also share a holder type, such as the three tool rows using
        // item_tool.
        return when (itemTypes[position]) {
            "SEPARATOR" -> R.layout.item_separator_line
            "TODAY_WORKOUT_HEADER" -> R.layout.item_header
            "DATE" -> R.layout.item_workout_date
            "ONLINE_COACH", "RUNNING_WORKOUT_GENERATOR", "WEIGHT_TRAINING_GENERATOR" -> R.layout.item_tool
            "NO_MORE" -> R.layout.item_no_more_workouts
            "TODAY_WORKOUT" -> R.layout.item_workout
            else -> R.layout.item_header
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout id, so it can be inflated directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_separator_line -> GenericViewHolder(view)
            R.layout.item_header -> SimpleViewHolder(view)
            R.layout.item_workout_date -> DateViewHolder(view)
            // The current editable flag is fixed into the holder at creation time.
            R.layout.item_workout -> WorkoutViewHolder(view, onWorkoutListener, editable)
            R.layout.item_tool -> StatsViewHolder(view)
            R.layout.item_no_more_workouts -> EmptyViewHolder(view)
            else -> SimpleViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemTypes[position]) {
            "TODAY_WORKOUT_HEADER" -> {
                if (holder is SimpleViewHolder) holder.bind(R.string.today_s_workout)
            }

            "GET_WORKOUT_HEADER" -> {
                if (holder is SimpleViewHolder) holder.bind(R.string.get_workout)
            }

            "RUNNING_WORKOUT_GENERATOR" -> {
                if (holder is StatsViewHolder) {
                    holder.bind(
                        R.drawable.icon_what_to_run, R.string.what_to_run,
                        R.string.personalized_running_workout
                    )
                    // The click listener is reset on every bind, so a recycled tool row never
                    // keeps an older action.
                    holder.itemView.setOnClickListener {
                        onWorkoutListener.onRunningGeneratorClick()
                    }
                }
            }

            "WEIGHT_TRAINING_GENERATOR" -> {
                if (holder is StatsViewHolder) {
                    holder.bind(
                        R.drawable.icon_weight_training, R.string.weight_training_generator,
                        R.string.weight_training_generator_note
                    )
                    holder.itemView.setOnClickListener {
                        onWorkoutListener.onWeightGeneratorClick()
                    }
                }
            }

            "ONLINE_COACH" -> {
                if (holder is StatsViewHolder) {
                    holder.bind(
                        R.drawable.icon_coach, R.string.personal_online_coach,
                        R.string.online_coach_note
                    )
                    holder.itemView.setOnClickListener {
                        onWorkoutListener.onOnlineCoachClick()
                    }
                }
            }

            "DATE" -> {
                if (holder is DateViewHolder) {
                    // Dates are stored as yyyy-MM-dd text and parsed at bind time.
                    dateByPosition[position]?.let {
                        val date = DateHelper.parseDate(it, "yyyy-MM-dd")
                        holder.bind(date)
                    }
                }
            }

            "TODAY_WORKOUT" -> {
                if (holder is WorkoutViewHolder) {
                    workoutByPosition[position]?.let { workout -> holder.bind(workout) }
                }
            }
        }
    }

    /**
     * Returns the adapter's own map, not a copy, so callers see every rebuild.
     */
    fun getDateByPosition(): HashMap<Int, String?> = dateByPosition

    fun getItemTypes(): ArrayList<String> = itemTypes

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setHasMore(hasMore: Boolean) {
        // Takes effect only on the next rebuildItems, which adds or omits the trailing NO_MORE
        // row.
        this.hasMore = hasMore
    }

    @SuppressLint("NotifyDataSetChanged")
    fun rebuildItems() {
        itemTypes.clear()
        dateByPosition.clear()
        workoutByPosition.clear()
        // The boolean preference under IS_LOGIN_3 decides between day rows and the five tool rows.
        if (PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            if (dayWorkouts != null) {
                dateByPosition[itemTypes.size - 1] = null
                workoutByPosition[itemTypes.size - 1] = null
                // Each day adds a DATE row followed by one TODAY_WORKOUT row per workout; a day
                // with an empty or null list adds only its date row.
                dayWorkouts?.forEach { dayWorkout ->
                    itemTypes.add("DATE")
                    dateByPosition[itemTypes.size - 1] = dayWorkout.date
                    workoutByPosition[itemTypes.size - 1] = null
                    dayWorkout.workouts?.takeIf { workouts -> workouts.isNotEmpty() }
                        ?.forEach { workout ->
                            itemTypes.add("TODAY_WORKOUT")
                            workoutByPosition[itemTypes.size - 1] = workout
                        }
                }
            }
            if (!hasMore) itemTypes.add("NO_MORE")
        } else {
            itemTypes.add("SEPARATOR")
            itemTypes.add("GET_WORKOUT_HEADER")
            itemTypes.add("RUNNING_WORKOUT_GENERATOR")
            itemTypes.add("WEIGHT_TRAINING_GENERATOR")
            itemTypes.add("ONLINE_COACH")
        }
    }

    fun appendDayWorkouts(dayWorkouts: ArrayList<DayWorkoutsModel>) {
        // NO_MORE is left out of the count, since it stays at the end and the new rows go in
        // before it. For example, two days with one workout each give 4 rows; appending a day with
        // 2 workouts gives 7, so rows 4 to 6 are reported as inserted.
        val dayRowsBefore = itemTypes.count { it != "NO_MORE" }
        // Does nothing while dayWorkouts is null, so setDayWorkouts must run first.
        this.dayWorkouts?.addAll(dayWorkouts)
        rebuildItems()
        if (this.dayWorkouts != null)
            // These counts are in rows. A day adds one row plus one row per workout.
            notifyItemRangeInserted(dayRowsBefore, itemTypes.count { it != "NO_MORE" } - dayRowsBefore)
    }

    fun prependDayWorkouts(dayWorkouts: ArrayList<DayWorkoutsModel>) {
        // New rows go in at the top; the rise in total row count is the number of rows inserted at
        // position 0.
        val rowsBefore = itemTypes.size
        this.dayWorkouts?.addAll(0, dayWorkouts)
        rebuildItems()
        if (this.dayWorkouts != null)
            notifyItemRangeInserted(0, itemTypes.size - rowsBefore)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDayWorkouts(dayWorkouts: ArrayList<DayWorkoutsModel>) {
        // Keeps the caller's list, which later appends and prepends then modify in place.
        this.dayWorkouts = dayWorkouts
        rebuildItems()
        notifyDataSetChanged()
    }
}

/*
 * Builds a flat RecyclerView list for a workout detail screen from a today-workout model and a
 * workout detail model. rebuildItems turns the models into a list of string tags, and
 * position-keyed maps hold the data each tagged row needs. Each tag maps to a layout resource that
 * doubles as the view type, and onCreateViewHolder maps that layout to a holder class.
 * onBindViewHolder reads the tag and the maps for a position to fill its holder. bindWorkoutDetail
 * copies detail fields onto any stored today workout before rebuilding, and the listener is handed
 * on to session and video holders.
 */
package app.training.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.news.viewholder2.VideoImageViewHolder

import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.api.model.training.workout.detail.Session
import cn.peltetro.rq.api.model.training.workout.detail.SessionX
import cn.peltetro.rq.api.model.training.workout.detail.WorkoutContentModel
import cn.peltetro.rq.api.model.training.workout.detail.WorkoutDetailModel

import com.peltetro.peltetro.R

import ui.workout.DescriptionViewHolder
import ui.workout.IndexedSessionViewHolder
import ui.workout.RepeatViewHolder
import ui.workout.SessionViewHolder
import ui.workout.TextViewHolder
import ui.workout.WorkoutHeaderViewHolder
import ui.workout.WorkoutSummaryViewHolder

class WorkoutDetailAdapter (
    private val listener: WorkoutDetailListener,
    private val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks that the adapter passes to session, indexed-session and video holders; the adapter
     * itself invokes none of them.
     */
    interface WorkoutDetailListener {
        fun onPositionClicked(position: Int)
        fun onVideoPlayRequested(videoDetailModel: VideoDetailModel)
        fun onVideoClicked(videoDetailModel: VideoDetailModel)
    }

    /**
     * One tag per row: an index in this list is the adapter position and is the key used in every
     * map below.
     */
    private val items = mutableListOf<String>()
    private var todayWorkout: TodayWorkoutModel? = null
    private var workoutDetail: WorkoutDetailModel? = null
    private val contentTypeList = mutableListOf<WorkoutContentModel>()

    // videos
    private val stringMap = mutableMapOf<Int, String>()
    /**
     * Together with stringMap above, which holds VIDEO_TITLE text, these hold VIDEO_DESCRIPTION
     * text and the VIDEO model for each row position.
     */
    private val descriptionMap = mutableMapOf<Int, String>()
    private val videoMap = mutableMapOf<Int, VideoDetailModel>()

    /**
     * repeatMap holds the count for REPEAT_TIMES rows; the other three hold the sub-session,
     * last-row flag and 1-based index for REPEAT_CONTENT rows.
     */
    private val repeatMap = mutableMapOf<Int, Int>()
    private val sessionMap = mutableMapOf<Int, SessionX>()
    private val lastItemMap = mutableMapOf<Int, Boolean>()
    private val repeatContentIndexMap = mutableMapOf<Int, Int>()


    /**
     * Session shown by each CONTENT row, keyed by position.
     */
    private val workoutContentMap = mutableMapOf<Int, Session>()

    /**
     * Adds VIDEO_HEADER only for a non-empty list, then up to three rows per non-null video in the
     * order player, title, description, each only when its field is non-empty; a video with
     * refData and a title but no description adds VIDEO then VIDEO_TITLE.
     */
    private fun addVideoItems() {
        workoutDetail?.videos?.let { videoList ->
            if (videoList.isNotEmpty()) {
                items.add("VIDEO_HEADER")
                videoList.filterNotNull().forEach {
                    if (!it.refData.isNullOrEmpty()) {
                        items.add("VIDEO")
                        // items.size - 1 is the position of the tag just added, so each map entry
                        // must be written after its add.
                        videoMap[items.size -1] = it
                    }
                    val title = it.title
                    if (!title.isNullOrEmpty()) {
                        items.add("VIDEO_TITLE")
                        stringMap[items.size -1] = title
                    }
                    val description = it.description
                    if (!description.isNullOrEmpty()) {
                        items.add("VIDEO_DESCRIPTION")
                        descriptionMap[items.size -1] = description
                    }
                }
            }
        }
    }

    /**
     * A session with null repeatTimes becomes one CONTENT row; a positive count adds a
     * REPEAT_TIMES row followed by one REPEAT_CONTENT row per sub-session, or only the
     * REPEAT_TIMES row when the sub-session list is null; zero or negative adds nothing, because
     * the let block still returns Unit and so run is skipped.
     */
    private fun addSessionItems() {
        workoutDetail?.sessions?.filterNotNull()?.let { contentList: List<Session> ->
            if (contentList.isNotEmpty()) {
                items.add("HEADER")

                contentList.forEach {
                    it.repeatTimes?.let { repeatTimes ->
                        if (repeatTimes > 0) {
                            items.add("REPEAT_TIMES")
                            repeatMap[items.size-1] = repeatTimes

                            it.sessions?.let {
                                val count = it.size
                                it.forEachIndexed { index, sessionX ->
                                    val sessionIndex = index + 1
                                    items.add("REPEAT_CONTENT")
                                    sessionMap[items.size -1] = sessionX
                                    repeatContentIndexMap[items.size -1] = sessionIndex
                                    // Every row is marked not-last first; the check below then
                                    // flips only the final one, so three sub-sessions get indexes
                                    // 1, 2, 3 with flags false, false, true.
                                    lastItemMap[items.size -1] = false
                                    if (sessionIndex == count) {
                                        lastItemMap[items.size -1] = true
                                    }
                                }
                            }
                        }
                    } ?: run {
                        items.add("CONTENT")
                        workoutContentMap[items.size -1] = it
                    }
                }

            }
        }
    }

    /**
     * Returns the model last passed to bindWorkoutDetail, or null before that.
     */
    fun getWorkoutDetail() = workoutDetail

    /**
     * Row order is TITLE, SUMMARY, optional NOTE, sessions, then videos; TITLE and SUMMARY are
     * added even before any model is set, and notifyDataSetChanged is used because the whole list
     * can change.
     */
    fun rebuildItems() {
        items.clear()
        items.add("TITLE")
        items.add("SUMMARY")

        // With no detail bound, the safe call yields null, isNullOrEmpty is true and NOTE is left
        // out.
        if (!workoutDetail?.description.isNullOrEmpty()) {
            items.add("NOTE")
        }

        addSessionItems()
        addVideoItems()
        notifyDataSetChanged()
    }

    fun setTodayWorkout(workout: TodayWorkoutModel) {
        todayWorkout = workout
        rebuildItems()
    }

    /**
     * workoutDetail is assigned before rebuildItems because every builder reads it. When a today
     * workout was set, its fields are overwritten in place with the detail's values, so the same
     * object given to setTodayWorkout is changed.
     */
    fun bindWorkoutDetail(detail: WorkoutDetailModel) {
        workoutDetail = detail
        todayWorkout?.let { workout ->
            workout.id = detail.id
            workout.name = detail.name
            workout.seconds = detail.sec
            workout.point = detail.point
            workout.distance = detail.distance
            workout.from = detail.from
            workout.sportId = detail.sportId
        }
        rebuildItems()
    }

    override fun getItemCount() = items.size

    /**
     * Returns a layout id as the view type, so tags sharing a layout share a holder: HEADER and
     * VIDEO_HEADER, NOTE and VIDEO_TITLE, VIDEO and YOUTUBE. Any other tag falls back to the title
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            "HEADER" -> R.layout.item_workout_detail_header
            "VIDEO_HEADER" -> R.layout.item_workout_detail_header

            "TITLE" -> R.layout.item_workout_detail_title
            "SUMMARY" -> R.layout.item_workout_detail_summary

            "CONTENT" -> R.layout.item_workout_detail_content
            "REPEAT_TIMES" -> R.layout.item_workout_detail_repeat_times
            "REPEAT_CONTENT" -> R.layout.item_workout_detail_repeat_content
            "NOTE" -> R.layout.item_workout_detail_note
            "VIDEO_TITLE" -> R.layout.item_workout_detail_note
            "VIDEO_DESCRIPTION" -> R.layout.item_video_detail_note

            "VIDEO" -> R.layout.item_video_detail_player
            "YOUTUBE" -> R.layout.item_video_detail_player
            else -> R.layout.item_workout_detail_title
        }
    }

    /**
     * viewType is inflated directly as a layout resource, which holds only because getItemViewType
     * returns layout ids; the two DescriptionViewHolder classes come from different packages.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when(viewType) {
            R.layout.item_workout_detail_header -> TextViewHolder(view)
            R.layout.item_workout_detail_title -> WorkoutHeaderViewHolder(view)
            R.layout.item_workout_detail_summary -> WorkoutSummaryViewHolder(view)

            R.layout.item_workout_detail_repeat_times -> RepeatViewHolder(view)
            R.layout.item_workout_detail_content -> SessionViewHolder(view, listener)
            R.layout.item_workout_detail_repeat_content -> IndexedSessionViewHolder(view, listener)
            R.layout.item_workout_detail_note -> DescriptionViewHolder(view)

            R.layout.item_video_detail_note -> app.news.viewholder2.DescriptionViewHolder(view)
            R.layout.item_video_detail_player -> VideoImageViewHolder(view)
            else -> WorkoutHeaderViewHolder(view)
        }
    }

    /**
     * Dispatches on the row's tag; most branches return without binding when the holder is of
     * another class or the matching map has no entry for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(items[position]) {
            "HEADER" -> {
                if (holder !is TextViewHolder) return
                holder.bindText(holder.itemView.context.getString(R.string.workout_details))
            }

            "VIDEO_HEADER" -> {
                if (holder !is TextViewHolder) return
                holder.bindText(holder.itemView.context.getString(R.string.attached_videos))

            }

            "TITLE" -> {
                if (holder !is WorkoutHeaderViewHolder) return

                // Both models are bound when present, the detail after the today workout.
                todayWorkout?.let { holder.bindToday(it) }
                workoutDetail?.let { holder.bindDetail(it) }
            }

            "SUMMARY" -> {
                if (holder !is WorkoutSummaryViewHolder) return

                todayWorkout?.let { holder.bindToday(it) }
                workoutDetail?.let { holder.bindDetail(it) }
            }

            "CONTENT" -> {
                if (holder !is SessionViewHolder) return
                if (!workoutContentMap.containsKey(position)) return

                val content = workoutContentMap[position]

                holder.bind(content)
            }

            "REPEAT_CONTENT" -> {
                if (holder !is IndexedSessionViewHolder) return

                // Here a missing map entry skips only that step, and setLast and setIndex run
                // before bind.
                if (lastItemMap.containsKey(position)) {
                    val last = lastItemMap[position]
                    holder.setLast(last)
                }
                if (repeatContentIndexMap.containsKey(position)) {
                    val index = repeatContentIndexMap[position]
                    holder.setIndex(index)
                }

                if (sessionMap.containsKey(position)) {
                    val sessionX = sessionMap[position]
                    holder.bind(sessionX)
                }

            }

            "REPEAT_TIMES" -> {
                if (holder !is RepeatViewHolder) return
                if (!repeatMap.containsKey(position)) return

                val times = repeatMap[position]
                holder.bindRepeat(times)
            }

            "NOTE" -> {
                if (holder !is ui.workout.DescriptionViewHolder) return
                workoutDetail?.let { holder.bindModel(it) }
            }

            "VIDEO_TITLE" -> {
                // VIDEO_TITLE shares the note layout, so it binds through the workout
                // DescriptionViewHolder, while VIDEO_DESCRIPTION uses the news one.
                if (holder !is ui.workout.DescriptionViewHolder) return
                if (!stringMap.containsKey(position)) return

                holder.bindDescription(stringMap[position])
            }

            "VIDEO_DESCRIPTION" -> {
                if (holder !is app.news.viewholder2.DescriptionViewHolder) return
                if (!descriptionMap.containsKey(position)) return

                holder.bindDescriptionText(descriptionMap[position])
            }

            "VIDEO", "YOUTUBE" -> {
                if (holder !is VideoImageViewHolder) return
                if (!videoMap.containsKey(position)) return

                videoMap[position]?.let {
                    // The holder receives the adapter's listener before each video is bound.
                    holder.refListener = listener
                    holder.bindVideo(it)
                }
            }

        }
    }

}

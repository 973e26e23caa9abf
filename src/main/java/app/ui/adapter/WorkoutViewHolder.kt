/*
 * Renders one TodayWorkoutModel as a RecyclerView row and passes row clicks to
 * WorkoutAdapter.WorkoutListener. The constructor sets the click handler once and decides whether
 * the subtitle shows. Each bind stores the workout and fills the flags, the name, the source text
 * and three value slots. It then calls bindSportText, which calls bindSportIcon, to fill the first
 * slot and the type icon from the sport id. The value texts are cleared and the icon is hidden
 * before filling, so a recycled row shows no stale values.
 */
package app.ui.adapter

import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutDetailBinding
import app.format.UnitFormatter
import app.training.ui.WorkoutAdapter
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.api.rq_enum.discover.group.SportTypeEnum
import com.peltetro.peltetro.R

class WorkoutViewHolder(itemView: View,
                        private val listener: WorkoutAdapter.WorkoutListener,
                        private val isGroup: Boolean
) : RecyclerView.ViewHolder(itemView) {
    private val binding = WorkoutDetailBinding.bind(itemView)

    /**
     * The click handler set in init reads this field, so it reports whichever workout is bound to
     * the recycled row at click time; the field stays null until the first bind.
     */
    private var workout: TodayWorkoutModel? = null

    init {
        // A click that comes before any bind finds workout null and is ignored.
        itemView.setOnClickListener(View.OnClickListener {
            workout?.let { listener.onWorkoutClick(it) }
        })
        // Group lists hide the subtitle for the whole life of this holder, but bind still writes
        // the subtitle text.
        if (isGroup) {
            binding.subtitleTextView.visibility = View.GONE
        } else {
            binding.subtitleTextView.visibility = View.VISIBLE
        }
    }

    fun bind(workout: TodayWorkoutModel) {
        this.workout = workout

        if (workout.hasVideo) {
            binding.videoImageView.visibility = View.VISIBLE
        } else {
            binding.videoImageView.visibility = View.GONE
        }

        if (workout.hasDetail) {
            binding.detailImageView.visibility = View.VISIBLE
        } else {
            binding.detailImageView.visibility = View.GONE
        }

        binding.nameTextView.text = workout.name

        binding.subtitleTextView.text = workout.from

        bindSportText(workout)

        // formatElapsedTime shows seconds as clock time. For example, 3725 becomes "1:02:05".
        // A null seconds or point value leaves its slot empty.
        binding.value2TextView.text = ""
        binding.value3TextView.text = ""
        workout.seconds?.toInt()?.let {
            binding.value2TextView.text = DateUtils.formatElapsedTime(it.toLong())
        }

        workout.point?.toDouble()?.let {
            binding.value3TextView.text = UnitFormatter.roundToMaxDigits(it, 1)
        }

    }

    /**
     * An unknown or null sportId leaves the value empty and the icon hidden.
     */
    private fun bindSportText(workout: TodayWorkoutModel) {
        // Cleared first so that a row whose sport id is null or unknown shows no leftover icon or
        // value; bindSportIcon makes the icon visible again.
        binding.typeImageView.visibility = View.GONE
        binding.value1TextView.text = ""
        workout.sportId?.toInt()?.let {
            val sportType = SportTypeEnum.findByType(it)
            sportType?.let {
                // The first four types show distance under an estimated-km title, and the next
                // four show the type's own name under a sport-type title. Any other type leaves
                // value1 empty but still gets its icon.
                when (sportType) {
                    SportTypeEnum.SWIM,
                    SportTypeEnum.BICYCLE,
                    SportTypeEnum.RUN,
                    SportTypeEnum.TRIATHLON -> {
                        // 第一个记录，显示距离
                        binding.value1TitleTextView.text = itemView.context.getString(R.string.estimated_km)
                        workout.distance?.let { distance ->
                            val km = distance.toInt() * 1.0 / 1000
                            binding.value1TextView.text = UnitFormatter.roundToMaxDigits(km, 2)
                        }
                    }
                    // 其它项目，显示 sport 标题
                    SportTypeEnum.MUSCLE,
                    SportTypeEnum.OTHER,
                    SportTypeEnum.STRENGTH,
                    SportTypeEnum.SKILL -> {
                        binding.value1TitleTextView.text = itemView.context.getString(R.string.sport_type)
                        binding.value1TextView.text = itemView.context.getString(sportType.stringId)
                    }
                    else -> {
                    }
                }
                // bind icon
                bindSportIcon(sportType)
            }
        }
    }

    private fun bindSportIcon(sportType: SportTypeEnum) {
        // bind icon
        binding.typeImageView.setImageResource(sportType.imageId)
        // The colour resource is resolved against the row's context and tints the icon through
        // setColorFilter.
        val color = ContextCompat.getColor(itemView.context, sportType.colorId)
        binding.typeImageView.setColorFilter(color)
        binding.typeImageView.visibility = View.VISIBLE
    }

}

/*
 * Fills a three-slot summary card from today's workout or from a workout detail. Slot one depends
 * on the sport: distance sports show an estimated kilometre value, and other sports show the
 * sport's name. Slot two is elapsed time, and slot three is the point value formatted with
 * UnitFormatter.roundToMaxDigits at 1. The two bind paths mirror each other. They differ only in
 * the model type and in reading seconds versus sec for the time.
 */
package ui.workout

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutValueBinding
import app.format.UnitFormatter
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.api.model.training.workout.detail.WorkoutDetailModel
import cn.peltetro.rq.api.rq_enum.discover.group.SportTypeEnum
import com.peltetro.peltetro.R

class WorkoutSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = WorkoutValueBinding.bind(itemView)

    private fun bindSport(model: TodayWorkoutModel) {
        model.sportId?.let { id ->
            SportTypeEnum.findByType(id)?.let { sport ->
                when (sport) {
                    // Swim, run, bicycle and triathlon label slot one as an estimated km value.
                    SportTypeEnum.SWIM, SportTypeEnum.RUN, SportTypeEnum.BICYCLE, SportTypeEnum.TRIATHLON -> {
                        binding.value1TitleTextView.text = itemView.context.getString(R.string.estimated_km)
                        model.distance?.let {
                            // Multiplying by 1.0 makes the division by 1000 floating-point, so
                            // 5250 gives 5.25 rather than 5 before it is passed to
                            // roundToMaxDigits with 2.
                            binding.value1TextView.text = UnitFormatter.roundToMaxDigits(it.toInt() * 1.0 / 1000, 2)
                        }
                    }

                    SportTypeEnum.SKILL, SportTypeEnum.STRENGTH, SportTypeEnum.MUSCLE, SportTypeEnum.OTHER -> {
                        binding.value1TitleTextView.text = itemView.context.getString(R.string.sport_type)
                        // Non-distance sports show their own name through the enum's string
                        // resource id.
                        binding.value1TextView.text = itemView.context.getString(sport.stringId)
                    }
                }
            }
        }
    }

    private fun bindDetailSport(model: WorkoutDetailModel) {
        model.sportId?.let { id ->
            SportTypeEnum.findByType(id)?.let { sport ->
                when (sport) {
                    SportTypeEnum.SWIM, SportTypeEnum.RUN, SportTypeEnum.BICYCLE, SportTypeEnum.TRIATHLON -> {
                        binding.value1TitleTextView.text = itemView.context.getString(R.string.estimated_km)
                        model.distance?.let {
                            binding.value1TextView.text = UnitFormatter.roundToMaxDigits(it.toInt() * 1.0 / 1000, 2)
                        }
                    }

                    SportTypeEnum.SKILL, SportTypeEnum.STRENGTH, SportTypeEnum.MUSCLE, SportTypeEnum.OTHER -> {
                        binding.value1TitleTextView.text = itemView.context.getString(R.string.sport_type)
                        binding.value1TextView.text = itemView.context.getString(sport.stringId)
                    }
                }
            }
        }
    }

    fun bindToday(model: TodayWorkoutModel) {
        bindSport(model)
        model.seconds?.let {
            // The value is treated as seconds, so 3600 reads 1:00:00.
            binding.value2TextView.text = DateUtils.formatElapsedTime(it.toLong())
        }
        model.point?.let {
            binding.value3TextView.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
        }
    }

    fun bindDetail(model: WorkoutDetailModel) {
        bindDetailSport(model)
        // The detail model names its time field sec rather than seconds, and it is formatted the
        // same way.
        model.sec?.let {
            binding.value2TextView.text = DateUtils.formatElapsedTime(it.toLong())
        }
        model.point?.let {
            binding.value3TextView.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
        }
    }
}

/*
 * Binds one TodayWorkoutModel into a fixed-width card with video and detail badges, name, source
 * line, a sport-dependent first value, duration and points. bind stores the model for the click
 * handler and toggles the badges. bindSport then chooses the first value's title and text by sport
 * group. The second and third value slots are cleared before being filled, so a recycled holder
 * does not show the previous workout's duration or points.
 */
package app.ui.workout

import android.text.format.DateUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.MeAdapter
import app.binding.WorkoutCardBinding
import app.format.UnitFormatter
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.api.rq_enum.discover.group.SportTypeEnum
import com.peltetro.peltetro.R

class TodayWorkoutViewHolder(itemView: View, onMeListener: MeAdapter.OnMeListener) : RecyclerView.ViewHolder(itemView) {

    private val listener: MeAdapter.OnMeListener = onMeListener
    private val binding = WorkoutCardBinding.bind(itemView)

    private var workout: TodayWorkoutModel? = null

    init {
        binding.workoutCard.context?.let { context ->
            val displayMetrics = context.resources.displayMetrics
            val dpWidth = displayMetrics.widthPixels / displayMetrics.density
            // The card width is the screen width less 32 dp, converted back to pixels: 1080 px at
            // density 3 gives 360 dp, then 328 dp, then 984 px.
            val cardWidth = (dpWidth - 32) * displayMetrics.density
            val layoutParams = binding.workoutCard.layoutParams
            layoutParams.width = cardWidth.toInt() // Set the width in pixels
            binding.workoutCard.layoutParams = layoutParams
        }
        itemView.setOnClickListener {
            // Does nothing until bind has stored a workout.
            workout?.let { listener.onWorkoutClick(it) }
        }

    }

    private fun bindSport(model: TodayWorkoutModel) {
        // The icon and value are reset first. INVISIBLE keeps the icon's space, and a null or
        // unknown sport then shows neither a stale icon nor a stale value.
        binding.typeIcon.visibility = View.INVISIBLE
        binding.value1View.text = ""
        model.sportId?.let { sportId ->
            SportTypeEnum.findByType(sportId.toInt())?.let {sportType ->
                when (sportType) {
                    // For distance sports the value is metres, truncated and shown as km; a null
                    // distance leaves the slot empty.
                    SportTypeEnum.RUN, SportTypeEnum.BICYCLE, SportTypeEnum.TRIATHLON, SportTypeEnum.SWIM -> {
                        binding.value1TitleView.text = itemView.context.getString(R.string.estimated_km)
                        model.distance?.let {
                            binding.value1View.text = UnitFormatter.roundToMaxDigits(it.toInt() * 1.0 / 1000, 2)
                        }
                    }
                    // Non-distance groups show the sport's own name as the value.
                    SportTypeEnum.SKILL, SportTypeEnum.STRENGTH, SportTypeEnum.MUSCLE, SportTypeEnum.OTHER -> {
                        binding.value1TitleView.text = itemView.context.getString(R.string.sport_type)
                        binding.value1View.text = itemView.context.getString(sportType.stringId)
                    }
                    else -> {}
                }
                // Every sport type that findByType recognises gets its icon, including types
                // matched by neither group, whose value stays empty.
                setSportIcon(sportType)
            }
        }
    }

    private fun setSportIcon(sportType: SportTypeEnum) {
        binding.typeIcon.setImageResource(sportType.imageId)
        binding.typeIcon.setColorFilter(ContextCompat.getColor(itemView.context, sportType.colorId))
        binding.typeIcon.visibility = View.VISIBLE
    }

    fun bind(model: TodayWorkoutModel) {
        workout = model
        if (model.hasVideo) {
            binding.videoIcon.visibility = View.VISIBLE
        } else {
            binding.videoIcon.visibility = View.GONE
        }

        if (model.hasDetail) {
            binding.detailImage.visibility = View.VISIBLE
        } else {
            binding.detailImage.visibility = View.GONE
        }
        binding.nameView.text = model.name
        // The from field is used as the subtitle text.
        binding.subtitleView.text = model.from

        bindSport(model)

        // A null seconds or point value leaves its slot empty.
        binding.value2View.text = ""
        binding.value3View.text = ""
        model.seconds?.let {
            binding.value2View.text = DateUtils.formatElapsedTime(it.toInt().toLong())
        }
        model.point?.let {
            binding.value3View.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
        }
    }

    fun setCardMarginStart() {
        val dpMarginStart = 16
        val density = itemView.context.resources.displayMetrics.density
        // At density 3, the 16 dp margin becomes 48 px; the cast requires ConstraintLayout
        // parameters on the card.
        val marginStart = dpMarginStart * density
        val layoutParams = binding.workoutCard.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = marginStart.toInt()
        binding.workoutCard.layoutParams = layoutParams
    }
}

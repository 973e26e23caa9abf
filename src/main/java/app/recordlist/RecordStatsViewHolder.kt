/*
 * Fills a row with a record's shoe summary: its name, total distance in whole kilometers, pace,
 * duration, progress toward a target distance, and an image. Taps on the container go to
 * onDetailClick. A record without shoes sets nothing, so a reused row keeps its earlier values.
 */
package app.recordlist

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordDetailShoesBinding
import app.common2.ResUtil
import app.entity.RecordEntity
import app.format.UnitFormatter
import app.laps.RecordDetailAdapter
import com.bumptech.glide.request.RequestOptions
import cn.peltetro.rq.MyApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.peltetro.peltetro.R
import kotlin.math.roundToInt

class RecordStatsViewHolder(
    itemView: View,
    private val listener: RecordDetailAdapter.RecordDetailListener
) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = RecordDetailShoesBinding.bind(itemView)


    init {
        binding.container.setOnClickListener {
            listener.onDetailClick()
        }
    }

    fun bindRecord(recordEntity: RecordEntity) {
        recordEntity.shoes?.run {
            binding.nameTextView.text = name
            totalDistance?.let {
                // For example, 12 345 m gives 12.345 km, which the next line rounds to 12.
                val km = it.toInt() * 1.0 / 1000 // in meters.
                binding.distanceTextView.text =
                    String.format("%s km", km.roundToInt().toString())
            }
            avgSpeed?.toDouble()?.let {
                binding.paceTextView.text = UnitFormatter.formatPace(it, false)
            }
            totalSeconds?.let {
                binding.durationTextView.text = UnitFormatter.formatDuration(it.toInt())
            }
            // The progress bar is set only when both the target and the total distance exist.
            targetDistance?.let { target ->
                val targetValue = target.toInt()
                totalDistance?.let {
                    // This is the rounded percent of target, so 4 000 of 5 000 m gives 80, and
                    // passing the target gives more than 100. A target of 0 gives an infinite
                    // quotient, or NaN when the distance is also 0, which is shown as 0.
                    val ratio = it.toInt().toDouble() / targetValue * 100.0
                    val progress = if (ratio.isNaN()) 0 else ratio.roundToInt()
                    binding.progressBar.progress = progress
                }
            }
            // This cancels any Glide load still pending on the reused image view, so an earlier
            // record's image cannot land here. The default drawable then shows when there is no
            // URL.
            Glide.with(MyApplication.getInstance()).clear(binding.imageView)
            binding.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.rq_shoes
                )
            )
            // A URL loads with 6 dp rounded corners, and the default drawable shows while the
            // image loads.
            imageUrl?.let { imageUrl ->
                val options = RequestOptions.bitmapTransform(RoundedCorners(ResUtil.dpToPx(6)))
                Glide.with(MyApplication.getInstance()).load(imageUrl)
                    .apply(options)
                    .placeholder(R.drawable.rq_shoes).into(binding.imageView)
            }
        }
    }
}

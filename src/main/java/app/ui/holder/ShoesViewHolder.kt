/*
 * Binds one pair of shoes to a RecyclerView row, showing its image, name, distance, pace and
 * duration, plus a progress bar toward its target distance. Taps on the row go to the listener
 * with the shoes last bound. The holder is reused across rows, so bind resets each view before
 * filling it.
 */
package app.ui.holder

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShoesBinding
import app.common2.ResUtil
import app.format.PaceUtils
import app.format.UnitFormatter
import adapters2.ShoesAdapter
import com.bumptech.glide.request.RequestOptions
import cn.peltetro.rq.api.model.shoes.ShoesModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.peltetro.peltetro.R

class ShoesViewHolder(itemView: View, private val listener: ShoesAdapter.ShoesListener) :
	RecyclerView.ViewHolder(itemView) {
	private val binding: ShoesBinding = ShoesBinding.bind(itemView)
	/**
	 * The layout's own max is read once, before any bind changes it, and is restored on each bind.
	 */
	private val defaultProgressMax = binding.progressBar.max
	private var shoes: ShoesModel? = null

	init {
		itemView.setOnClickListener(this::onItemClicked)
	}

	private fun onItemClicked(view: View) {
		// A tap before the first bind finds no shoes and does nothing.
		shoes?.let { listener.onShoeTapped(it) }
	}

	fun bind(shoes: ShoesModel) {
		this.shoes = shoes
		val options = RequestOptions.bitmapTransform(RoundedCorners(ResUtil.dpToPx(6)))
		shoes.imgUrl?.let {
			Glide.with(itemView.context).load(it).apply(options).placeholder(R.drawable.rq_shoes).into(binding.imageView)
		} ?: run {
			// Clearing cancels any load still pending from a previous row, so that row's image
			// cannot land on this one.
			Glide.with(itemView.context).clear(binding.imageView)
			binding.imageView.setImageResource(R.drawable.rq_shoes)
		}
		binding.nameTextView.text = shoes.name
		// Each text is cleared first, so a null field leaves its view empty.
		binding.distanceKmTextView.text = ""
		binding.paceTextView.text = ""
		binding.durationTextView.text = ""
		shoes.totalDistance?.toInt()?.let {
			binding.distanceKmTextView.text =
				UnitFormatter.formatKilometers(it, 1) + " km"
		}
		shoes.avgSpeed?.let {
			binding.paceTextView.text = PaceUtils.formatPace(it.toDouble())
		}
		shoes.totalSeconds?.let {
			binding.durationTextView.text =
				DateUtils.formatElapsedTime(it.toInt().toLong())
		}
		val targetDistance = shoes.targetDistance?.toInt()
		val totalDistance = shoes.totalDistance?.toInt()
		// If either distance is missing, the bar is left empty at its default max.
		binding.progressBar.progress = 0
		binding.progressBar.max = defaultProgressMax
		if (targetDistance != null && totalDistance != null) {
			// Without a positive target the bar is scaled to the distance already run
			if (targetDistance <= 0) {
				binding.progressBar.max = totalDistance
			} else {
				binding.progressBar.max = targetDistance
			}
			// Progress is set after max because ProgressBar clamps progress to the current max. A
			// target of 500 with a total of 120 fills 24% of the bar, while a target of 0 with a
			// total of 120 fills the whole bar.
			binding.progressBar.progress = totalDistance
		}
	}
}

/*
 * Binds one shoe to a list row: a selection radio button, the name, distance, pace and duration, a
 * distance progress bar and a rounded image. Every view is reset before it is filled, because
 * recycled holders keep the previous item's state. The bound model is kept so clicks can report
 * it: checking the radio button selects the shoe by id, and tapping the row asks the listener to
 * edit it.
 */
package app.shoes.ui

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMyShoesBinding
import app.common2.ResUtil
import app.format.PaceUtils
import app.format.UnitFormatter
import adapters.ShoesAdapter
import com.bumptech.glide.request.RequestOptions
import cn.peltetro.rq.api.model.shoes.ShoesModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.peltetro.peltetro.R

class ShoesViewHolder(itemView: View, private val onShoesListListener: ShoesAdapter.Listener) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = ItemMyShoesBinding.bind(itemView)
    /**
     * The layout's max is captured once so bind can restore it after an earlier item replaced it.
     */
    private val defaultProgressMax = binding.progressBar.max
    private var shoes: ShoesModel? = null;

    init {
        binding.radioButton.setOnClickListener(this::onCheckClick)
        itemView.setOnClickListener(this::onItemClick)
    }

    /**
     * Only a click that leaves the button checked reports a selection; unchecking sends nothing.
     */
    private fun onCheckClick(view: View) {
        val isChecked = binding.radioButton.isChecked
        if (isChecked) {
            shoes?.id?.let { onShoesListListener.onShoesSelected(it.toInt()) }
        }
    }

    private fun onItemClick(view: View) {
        shoes?.let { onShoesListListener.onEditShoes(it) }
    }

    fun bind(model: ShoesModel, selectedShoesId: Int) {
        this.shoes = model
        binding.radioButton.isChecked = false
        if (model.id?.toInt() == selectedShoesId) {
            binding.radioButton.isChecked = true
        }
        binding.nameTextView.text = model.name;
        // Each text is cleared first, so a null field leaves its view empty.
        binding.distanceKmTextView.text = ""
        binding.paceTextView.text = ""
        binding.durationTextView.text = ""
        model.totalDistance?.let { td ->
            val km = UnitFormatter.formatKilometers(td.toInt(), 0) + " km"
            binding.distanceKmTextView.text = (km)
        }
        model.avgSpeed?.let { s ->
            binding.paceTextView.text = (PaceUtils.formatPace(s.toDouble()))
        }
        model.totalSeconds?.let { s ->
            binding.durationTextView.text = (DateUtils.formatElapsedTime(s.toInt().toLong()))
        }
        binding.progressBar.progress = 0
        binding.progressBar.max = defaultProgressMax
        // A target of zero or less uses the total distance as max, so the bar shows full: target 0
        // and total 42 give max 42 and progress 42. A null target keeps the default max.
        model.targetDistance?.let { td ->
            val tdInt = td.toInt()
            if (tdInt <= 0) {
                model.totalDistance?.let { binding.progressBar.max = (it.toInt()) }
            } else {
                binding.progressBar.max = (tdInt)
            }
        }
        model.totalDistance?.let { binding.progressBar.progress = (it.toInt()) }
        val options = RequestOptions.bitmapTransform(
            RoundedCorners(
                ResUtil.dpToPx(6)
            )
        )
        // Clearing first cancels the previous item's load; with a null imgUrl the view stays
        // empty.
        Glide.with(itemView.context).clear(binding.shoesImageView)
        model.imgUrl?.let {
            Glide.with(itemView.context)
                .load(it)
                .apply(options)
                .placeholder(R.drawable.rq_shoes)
                .into(binding.shoesImageView)
        }
    }
}

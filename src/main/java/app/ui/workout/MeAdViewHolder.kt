/*
 * Shows an ad image for a MeModel and reports the ad link when the image is tapped. bind must come
 * first, because the click reads the stored model.
 */
package app.ui.workout

import android.view.View
import adapters.MeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MeAdBinding
import cn.peltetro.rq.api.model.me.MeModel
import com.bumptech.glide.Glide

class MeAdViewHolder internal constructor(
    itemView: View,
    private val meListener: MeAdapter.OnMeListener
) : RecyclerView.ViewHolder(itemView) {
    private val binding = MeAdBinding.bind(itemView)
    private var meModel: MeModel? = null

    init {
        binding.adImage.setOnClickListener { onAdClick(it) }
    }

    private fun onAdClick(view: View) {
        // The link is read at tap time, so it comes from the most recently bound model. A null
        // model or null link sends nothing.
        val adUrl = meModel?.adUrl
        if (adUrl != null) meListener.onSectionClick(adUrl)
    }

    fun bind(model: MeModel) {
        meModel = model

        val adPhotoUrl = meModel!!.adPhotoUrl
        // With no photo URL, no load starts and the view keeps its current image.
        if (adPhotoUrl != null) {
            Glide.with(binding.adImage).load(adPhotoUrl).into(binding.adImage)
        }
    }
}

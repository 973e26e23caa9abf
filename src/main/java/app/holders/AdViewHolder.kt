/*
 * Shows an inline adaptive banner inside a list row. loadAd creates a new AdView, sizes it from
 * the container width, applies adUnitId when it is set, then adds the view to the container and
 * starts the request.
 */
package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RootOnlyBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdViewHolder(
  itemView: View
) : RecyclerView.ViewHolder(itemView) {

  private val binding = RootOnlyBinding.bind(itemView)

  var adUnitId: String? = null

  private fun getAdSize(): AdSize {
    val context = itemView.context
    val display = context.resources.displayMetrics

    val widthPixels = binding.layout.width.toFloat()
    // Fall back to the screen width while the container is not laid out yet
    val finalWidth = if (widthPixels == 0f) display.widthPixels.toFloat() else widthPixels

    // Pixels become density-independent units; for example, 1080 px at density 2.75 gives 392.
    val adWidth = (finalWidth / display.density).toInt()

    return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, adWidth)
  }

  fun loadAd() {
    val adRequest = AdRequest.Builder().build()

    val adView = AdView(
        itemView.context
    )

    adView.setAdSize(getAdSize())

    // The local copy lets the mutable property be smart-cast to non-null.
    val adUnitId = adUnitId
    if (adUnitId != null) {
      adView.setAdUnitId(adUnitId)
    }

    binding.layout.addView(adView)

    adView.loadAd(adRequest)
  }

}

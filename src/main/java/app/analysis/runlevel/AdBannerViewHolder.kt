/*
 * Builds a list row that shows an inline banner ad next to a premium upsell. The constructor sets
 * the upsell text and image, then creates and loads the ad straight away. Taps on the upsell area
 * go to the adapter's listener through onUpgradeClicked.
 */
package app.analysis.runlevel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analysis.AnalysisRunlevelAdapter
import app.binding.AdBannerBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.peltetro.peltetro.R

class AdBannerViewHolder(view: View, private val analysisListener: AnalysisRunlevelAdapter.OnAnalysisRunlevelListener) : RecyclerView.ViewHolder(view) {
    private val binding=AdBannerBinding.bind(view)
    private val upgradeTextView:TextView=binding.upgradeTextView
    private val adViewLayout:ConstraintLayout=binding.adViewLayout
    private val upgradeLayout:ConstraintLayout=binding.upgradeLayout
    private val upgradeImageView:ImageView=binding.upgradeImageView

    init {
        upgradeTextView.text=view.context.resources.getString(R.string.go_premium_to_remove_ad)
        Glide.with(upgradeImageView.context).load(R.drawable.couse).into(upgradeImageView)
        // The ad is created and requested inside init, so a request is made each time this holder
        // is constructed.
        loadAd(view)

        upgradeLayout.setOnClickListener {
            analysisListener.onUpgradeClicked()
        }
    }

    private fun adSize(): AdSize {
        // The width is fixed at 320 dp, and the adaptive call picks a banner height for that width
        // in the current orientation.
        val windowWidth=320
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(itemView.context,windowWidth)
    }

    private fun loadAd(view:View){
        val adRequest=AdRequest.Builder().build()
        val adView= AdView(view.context).apply {
            adSize=this@AdBannerViewHolder.adSize()
            adUnitId=view.context.resources.getString(R.string.ad_unit_id_analysis_banner)
        }
        // The AdView is attached to the container first and only then asked to load, with no
        // listener, so the container holds the view whatever the load result.
        adViewLayout.addView(adView)
        adView.loadAd(adRequest)
    }


}

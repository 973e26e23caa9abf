/*
 * Shows a heart-rate zones card and passes its clicks to the fitness listener. The
 * construction-time setup wires two buttons to the history and intensity callbacks, fills in the
 * max and resting heart rate from preferences, and makes a link inside the first detail text that
 * posts a DelayedNotifyTask to call onDetailClicked. bindHeartRateZones runs for each model and
 * fills up to five range labels.
 */
package cn.peltetro.rq.viewHolder.fitness

import app.analysis.FitnessAdapter
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeartRateZoneItemBinding
import cn.peltetro.rq.api.model.fitness.FitnessModel
import com.peltetro.peltetro.R
import app.prefs.PrefHelper
import textlinks.TextLink
import textlinks.TextLinkifier

class FitnessHeartRateZonesViewHolder(itemView: View, private val onFitnessListener: FitnessAdapter.OnFitnessListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = HeartRateZoneItemBinding.bind(itemView)

    init {
        binding.zone1MoreButton.setOnClickListener { onFitnessListener.onHistoryClicked() }
        binding.zone2Button.setOnClickListener { onFitnessListener.onIntensityClicked() }
        // These run only once, when the holder is created, so later binds do not refresh the
        // preference values.
        setHeartRateTexts()
        setInfoTextView()
    }

    private fun setInfoTextView() {
        val textLink = TextLink(itemView.context.getString(R.string.how_to_get_max_hr))
            .setColor(Color.parseColor("#00AB7B"))
            .setUnderlined(false)
            .setOnLinkClickListener {
                // The listener runs about 100 ms later on the main thread.
                binding.zone1Detail.postDelayed(DelayedNotifyTask(onFitnessListener), 100)
            }
        TextLinkifier
            .forView(binding.zone1Detail)
            .addLink(textLink)
            .build()
    }

    private fun setHeartRateTexts() {
        // A missing preference shows as 0.
        val maxHR = PrefHelper.getInt("MAX_HR", 0)
        binding.zone2Detail.text = "${itemView.context.getString(R.string.max_hr)}：${maxHR}"
        val restHR = PrefHelper.getInt("REST_HR", 0)
        binding.zone1HighValue.text = "${itemView.context.getString(R.string.rest_heart_rate)}：${restHR}"
    }

    fun bindHeartRateZones(model: FitnessModel) {
        // A null zone list changes nothing.
        model.heartRateZones?.forEachIndexed { index, hrFrame ->
            val lower = hrFrame.lower ?: return@forEachIndexed
            // A zone with either bound null is skipped and its label keeps its previous text.
            val upper = hrFrame.upper ?: return@forEachIndexed
            // toInt truncates, so bounds 120.7 and 140.2 show as "120 ~ 140".
            val hrFrameString = "${lower.toInt()} ~ ${upper.toInt()}"
            // Indexes 0 to 4 go to five different labels; any zone after the fifth is ignored.
            when (index) {
                0 -> binding.zone1Name.text = hrFrameString
                1 -> binding.zone1Range.text = hrFrameString
                2 -> binding.zone2HighValue.text = hrFrameString
                3 -> binding.zone2LowValue.text = hrFrameString
                4 -> binding.zone2Name.text = hrFrameString
            }
        }
    }
}

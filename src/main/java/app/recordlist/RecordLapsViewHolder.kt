/*
 * Shows a record's laps in a nested list, with a totals row and a button that passes the laps to
 * the listener. init builds the recycler and the click handler. bindRecord then stores the laps,
 * feeds them to LapAdapter and fills the totals from the record's own fields.
 */
package app.recordlist

import android.text.format.DateUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.RecordDetailStatsBinding

import app.format.UnitFormatter

import app.laps.LapAdapter
import app.laps.RecordDetailAdapter

import cn.peltetro.rq.api.model.record.LapV2Model
import cn.peltetro.rq.api.model.record.RecordV2Model

import kotlin.math.roundToInt

class RecordLapsViewHolder(
    itemView: View,
    private val listener: RecordDetailAdapter.RecordDetailListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until a non-empty lap list is bound, so a click before that does nothing.
     */
    private var laps: List<LapV2Model>? = null

    private val binding: RecordDetailStatsBinding = RecordDetailStatsBinding.bind(itemView)
    lateinit var adapter : LapAdapter

    init {
        setupRecycler(itemView)
        binding.lapLandscapeButton.setOnClickListener {
            laps?.let { listener.onLapsLoaded(it) }
        }
    }

    private fun setupRecycler(itemView: View) {
        binding.lapRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        adapter = LapAdapter()
        binding.lapRecyclerView.adapter = adapter
    }

    fun bindRecord(recordModel: RecordV2Model) {
        // A null list returns with nothing changed. An empty one hides the button, keeping its
        // space, and returns without touching the adapter or the totals.
        val laps = recordModel.simpleLaps?.also {
            if (it.isEmpty()) {
                binding.lapLandscapeButton.visibility = View.INVISIBLE
                return
            }
        } ?: return

        this.laps = laps
        adapter.setLapItems(laps)
        adapter.notifyDataSetChanged()
        binding.durationTotalTextView.text = DateUtils.formatElapsedTime(recordModel.totalTime.toLong())
        // Converts metres to kilometres before rounding to at most two digits.
        val totalInKm = recordModel.distance * 1 / 1000
        binding.distanceTotalTextView.text = UnitFormatter.roundToMaxDigits(totalInKm, 2)
        // A null average speed or heart rate leaves that text as it was before.
        recordModel.avgSpeed?.also {
            val pace = it.toDouble()
            binding.paceTotalTextView.text = UnitFormatter.formatPace(pace, false)
        }
        recordModel.avgHr?.also {
            val heartRate = it.toDouble()
            val heartRateInt = heartRate.toInt()
            binding.heartRateTotalTextView.text = heartRateInt.toString()
        }

        var cadenceTotal = 0.0
        // Missing cadences add nothing, and the sum is divided by the count of laps that have a
        // cadence. For example, 170, 180 and a missing value give 350 / 2, which is 175.
        for (lap in laps) {
            lap.cadence?.also {
                val cadence = it.toDouble()
                cadenceTotal += cadence
            }
        }
        // When no lap has a cadence, or the cadences sum to zero, the cadence text keeps its
        // previous value.
        if (cadenceTotal > 0.0) {
            binding.cadenceTotalTextView.text = (cadenceTotal / laps.count { it.cadence != null }).roundToInt().toString()
        }
    }
}

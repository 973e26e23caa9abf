/*
 * Copies a record's heart-rate zones into HrZone beans and hands them all to the hrrChartView in
 * one setData call.
 */
package app.recordlist

import app.entity.RecordEntity

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.RecordDetailHrrBinding

import cn.peltetro.rq.bean.HrZone

class HrZoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: RecordDetailHrrBinding = RecordDetailHrrBinding.bind(itemView)

    fun bindHrZones(recordEntity: RecordEntity) {
        val bars = arrayListOf<HrZone>()
        // A null or empty zone list returns before setData, so the chart keeps whatever it showed
        // before. A null lower, upper or value leaves the bean's own default.
        recordEntity.hrZones?.also { zones ->
            if (zones.isEmpty()) {
                return
            }
            for (zone in zones) {
                val bar = HrZone().apply {
                    key = zone.key
                    label = zone.label
                    zone.lower?.also {
                        lower = it
                    }
                    zone.upper?.also {
                        upper = it
                    }
                    zone.value?.also {
                        value = it
                    }
                }
                bars.add(bar)
            }
            binding.hrrChartView.setData(bars)
        }

    }
}

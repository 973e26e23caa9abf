/*
 * Shows a list of lap models as one row each. Every row uses LapDetailViewHolder, inflated from a
 * single lap-detail layout. The list is held by reference and may be null, in which case it counts
 * as empty.
 */
package app.laps

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ext.indexOrNull
import app.recordlist.LapDetailViewHolder

import cn.peltetro.rq.api.model.record.LapV2Model

import com.peltetro.peltetro.R

class LapAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var lapItems: List<LapV2Model>? = null

    /**
     * Only swaps the reference and makes no notify call.
     */
    fun setLapItems(recordList: List<LapV2Model>?) {
        lapItems = recordList
    }

    override fun getItemCount(): Int {
        return lapItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LapDetailViewHolder) {
            // Binds only when the holder is a LapDetailViewHolder and indexOrNull yields an index;
            // a null list or null index leaves the row unbound.
            lapItems?.let { list ->
                indexOrNull(position, list.size)?.let { index ->
                    holder.bindLap(index, list[index])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_record_detail_lap_detail, parent, false)

        return LapDetailViewHolder(view)
    }

}

/*
 * Feeds a RecyclerView one landscape lap row per lap of the current record. Callers set record and
 * selectedLaps first. Each row holder then receives the adapter itself and its position, and is
 * bound with the whole record plus the selection.
 */
package app.laps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recordlist.LapViewHolder
import cn.peltetro.rq.api.model.record.LapSelectModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.LapEnum
import com.peltetro.peltetro.R

class LapLandscapeAdapter(
    val onLapLandscapeListener: OnLapLandscapeListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /*****
     * Model
     *****/
    var record: RecordV2Model? = null
    var lapSelectModel: LapSelectModel? = null
    var selectedLaps: ArrayList<LapEnum> = ArrayList()

    /*********
     * Generic
     *********/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lap_landscape, parent, false)
        return LapViewHolder(view, this)
    }

    /**
     * Zero rows while record or its lap list is null.
     */
    override fun getItemCount(): Int = record?.laps?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LapViewHolder) {
            // The position is set before binding, so it is in place even while record is null and
            // the bind step is skipped.
            holder.lapPosition = position
            record?.let {
                holder.bindLaps(it, selectedLaps)
            }
        }
    }

    /*********
     * Listener
     *********/
    interface OnLapLandscapeListener {
        fun onLandscapeSelected()
    }
}

/*
 * Lists MeRecordModel cards in a collapsed or an expanded mode. Collapsed, it shows a single card
 * with its route views hidden and no record bound; expanded, it shows one card per record. Taps go
 * to the shared MeAdapter.OnMeListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.ui.workout.MeRecordViewHolder
import cn.peltetro.rq.api.model.me.MeRecordModel
import com.peltetro.peltetro.R

class MeRecordsAdapter(
    private val records: ArrayList<MeRecordModel>,
    private val onMeListener: MeAdapter.OnMeListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changing this does not notify, so the caller must refresh the adapter for the item count to
     * change.
     */
    var isExpanded = false

    override fun getItemCount(): Int {
        return if (isExpanded) {
            records.size
        } else {
            // Reports one item even when records is empty.
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_me_record, parent, false)
        return MeRecordViewHolder(view, onMeListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeRecordViewHolder) {
            if (isExpanded) {
                indexOrNull(position, records.size)?.let { index ->
                    holder.bind(records[index])
                }
            } else {
                holder.hideRouteViews()
            }
            // Only the first card gets the start margin.
            if (position == 0) {
                holder.setCardMarginStart()
            }
        }
    }
}

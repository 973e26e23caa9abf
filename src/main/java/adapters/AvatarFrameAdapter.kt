/*
 * Shows avatar frames in a RecyclerView and tracks one selected frame. The host supplies the list
 * through setFrames and marks a choice with selectFrame. Each bind passes the current selection
 * and the frame at that position to a FrameViewHolder, which reports taps through OnFrameListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.frame.FrameEntity
import app.ui.workout.FrameViewHolder
import com.peltetro.peltetro.R

class AvatarFrameAdapter(
    private val onFrameListener: OnFrameListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnFrameListener {
        fun onFrameSelected(frame: FrameEntity)
    }

    /**
     * Stays null until setFrames runs, so before then the count is 0 and nothing binds.
     */
    private var frames: ArrayList<FrameEntity>? = null
    private var selectedFrame: FrameEntity? = null

    fun setFrames(list: ArrayList<FrameEntity>) {
        frames = list
        notifyDataSetChanged()
    }

    fun getSelectedFrame(): FrameEntity? {
        return selectedFrame
    }

    /**
     * Stores the selection without redrawing, unlike selectFrame, so rows pick it up only when
     * they are next bound.
     */
    fun setSelectedFrame(frame: FrameEntity?) {
        selectedFrame = frame
    }

    fun selectFrame(frame: FrameEntity) {
        selectedFrame = frame
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = frames?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType is not overridden, so viewType is always 0 and every row uses this
        // layout and this holder.
        val resId = when (viewType) {
            else -> R.layout.item_avatar_frame
        }
        val view = inflater.inflate(resId, parent, false)
        return when (viewType) {
            else -> FrameViewHolder(view, onFrameListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FrameViewHolder -> {
                selectedFrame?.let {
                    holder.setSelectedFrame(it)
                }
                frames?.let { list ->
                    indexOrNull(position, list.size)?.let { index ->
                        holder.bind(list[index])
                    }
                }
            }
        }
    }
}

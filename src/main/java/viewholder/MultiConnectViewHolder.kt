package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the connect list for the multi-connect note; it has nothing to bind.
 */
class MultiConnectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

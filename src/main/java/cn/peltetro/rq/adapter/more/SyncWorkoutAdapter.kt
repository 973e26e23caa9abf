/*
 * Shows a two-row workout sync list: a Garmin Connect logo row and a supported watch link. It
 * reuses ConnectAdapter's view holders and listener, passing them workoutItems so their handlers
 * can resolve the tapped key, and uses layout ids as view types so onCreateViewHolder inflates the
 * type directly.
 */
package cn.peltetro.rq.adapter.more

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common2.ResUtil
import app.prefs.PrefHelper
import com.peltetro.peltetro.R
import java.util.ArrayList
import textlinks.TextLink
import textlinks.TextLinkifier

class SyncWorkoutAdapter(private val listener: ConnectAdapter.OnConnectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var workoutItems = ArrayList<String>()

    init {
        workoutItems.clear()
        workoutItems.add("GARMIN_WORKOUT")
        workoutItems.add("SUPPORT_WATCH")
    }

    /**
     * Position 0 maps to item_connect_logo and position 1 to item_connect_link; the header layout
     * is only a fallback for any other key.
     */
    override fun getItemViewType(position: Int) = when (workoutItems[position]) {
        "GARMIN_WORKOUT" -> R.layout.item_connect_logo
        "SUPPORT_WATCH" -> R.layout.item_connect_link
        else -> R.layout.item_section_header
    }

    override fun getItemCount() = workoutItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (workoutItems[position]) {
            "GARMIN_WORKOUT" -> {
                if(holder is ConnectAdapter.LogoViewHolder){
                    holder.logoImageView.setImageResource(R.drawable.garmin_connect)
                    // A nonzero stored GARMIN_WORKOUT_ID shows the checkmark; 0, which is also the
                    // default when unset, shows the green add icon.
                    if (PrefHelper.getInt("GARMIN_WORKOUT_ID", 0) != 0) {
                        holder.addImageView.setImageResource(R.drawable.checkmark)
                    } else {
                        holder.addImageView.setImageResource(R.drawable.add_green)
                    }
                }
            }

            "SUPPORT_WATCH" -> {
                if (holder is ConnectAdapter.LinkViewHolder) {
                    holder.textView.text = ResUtil.getString(R.string.supported_watch)
                    // The whole label is made a link whose tap forwards to the holder's own
                    // onClick with its item view.
                    val link = TextLink(ResUtil.getString(R.string.supported_watch))
                        .setColor(Color.parseColor("#00AB7B"))
                        .setUnderlined(true)
                        .setOnLinkClickListener { holder.onClick(holder.itemView) }
                    TextLinkifier.forTextView(holder.textView)
                        .addLink(link)
                        .build()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type besides the logo and link layouts gets a HeaderViewHolder, matching the
        // fallback in getItemViewType.
        return when (viewType) {
            R.layout.item_connect_logo ->
                ConnectAdapter.LogoViewHolder(view, listener, workoutItems)
            R.layout.item_connect_link ->
                ConnectAdapter.LinkViewHolder(view, listener, workoutItems)
            else ->
                ConnectAdapter.HeaderViewHolder(view)
        }
    }

}

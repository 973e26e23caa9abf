/*
 * Builds a settings list of nine fixed rows: an auto pace switch, six pace zone limits, a
 * separator and a help link. Each row key in paceZoneItems maps to a layout resource id that
 * doubles as the view type, so onCreateViewHolder inflates that id and picks a holder, and
 * onBindViewHolder fills it from preferences. The stored IS_AUTO_PACE flag drives both the switch
 * state and the zone rows' background. User actions leave only through OnPaceZoneListener.
 */
package cn.peltetro.rq.adapter.more

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConnectLinkBinding
import app.binding.PaceZoneBinding
import app.binding.PaceZoneItemBinding
import app.common2.ResUtil
import app.ext.indexOrNull
import app.format.PaceUtils
import app.holders.ListViewHolder
import app.prefs.PrefHelper
import cn.peltetro.rq.MyApplication
import com.peltetro.peltetro.R
import java.util.ArrayList
import textlinks.TextLink
import textlinks.TextLinkifier

class PaceZoneAdapter(private val listener: OnPaceZoneListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row keys in display order, indexed by adapter position; the same list instance is handed to
     * each PaceZoneViewHolder so a click can map back to a key.
     */
    private var paceZoneItems = arrayListOf<String>()

    init {
        paceZoneItems.add("AUTO_PACE_ZONE")
        paceZoneItems.add("PACE_ZONE_1")
        paceZoneItems.add("PACE_ZONE_2")
        paceZoneItems.add("PACE_ZONE_3")
        paceZoneItems.add("PACE_ZONE_4")
        paceZoneItems.add("PACE_ZONE_5")
        paceZoneItems.add("PACE_ZONE_6")
        paceZoneItems.add("SEPARATOR")
        paceZoneItems.add("WHAT_IS_PACE_ZONE")
    }

    /**
     * Returns a layout resource id rather than a small constant, so onCreateViewHolder can inflate
     * viewType directly; for example position 8 is WHAT_IS_PACE_ZONE, giving item_connect_link and
     * a LinkViewHolder.
     */
    override fun getItemViewType(position: Int) = when (paceZoneItems[position]) {
        "AUTO_PACE_ZONE" -> R.layout.item_pace_zone_auto_switch
        "WHAT_IS_PACE_ZONE" -> R.layout.item_connect_link
        "SEPARATOR" -> R.layout.item_section_separator
        else -> R.layout.item_pace_zone
    }

    override fun getItemCount() = paceZoneItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read on every bind with true as the default, so each rebound row reflects the latest
        // stored flag.
        val isAutoPace = PrefHelper.getBoolean("IS_AUTO_PACE", true)

        if(holder is AutoPaceViewHolder) {
            holder.autoPaceSwitch.isChecked = isAutoPace
        }

        if(holder is LinkViewHolder) {
            holder.linkTextView.setText(R.string.what_is_pace_zone)

            // The link text is the same string set on the view, so the whole label becomes the
            // clickable span, and a tap on it runs the holder's click handler, which calls
            // onWhatIsPaceZoneClicked.
            val link = TextLink(ResUtil.getString(R.string.what_is_pace_zone))
                    .setColor(Color.parseColor("#00AB7B"))
                    .setUnderlined(true)
                    .setOnLinkClickListener { holder.onClick(holder.itemView) }
            TextLinkifier.forTextView(holder.linkTextView)
                    .addLink(link)
                    .build()
        }

        if(holder is PaceZoneViewHolder) {
            // Zone rows get the divider gray background while auto pace is on and white when it is
            // off; this is decided only at bind time, so a change shows once rows are rebound.
            if(isAutoPace) {
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.dividerGray))
            } else {
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), android.R.color.white))
            }


            when (paceZoneItems[position]) {
                "AUTO_PACE_ZONE" -> {

                }
                "PACE_ZONE_1" -> {
                    holder.titleTextView.setText(R.string.pace_1_limit)
                    // Each zone reads its own PACE_n preference, with 0.0 when unset, and passes
                    // the number to PaceUtils.formatPace for the detail text.
                    val limit = PrefHelper.getDouble("PACE_1", 0.0)
                    holder.detailTextView.text = PaceUtils.formatPace(limit)
                }
                "PACE_ZONE_2" -> {
                    holder.titleTextView.setText(R.string.pace_2_limit)
                    val limit = PrefHelper.getDouble("PACE_2", 0.0)
                    holder.detailTextView.text = PaceUtils.formatPace(limit)
                }
                "PACE_ZONE_3" -> {
                    holder.titleTextView.setText(R.string.pace_3_limit)
                    val limit = PrefHelper.getDouble("PACE_3", 0.0)
                    holder.detailTextView.text = PaceUtils.formatPace(limit)
                }
                "PACE_ZONE_4" -> {
                    holder.titleTextView.setText(R.string.pace_4_limit)
                    val limit = PrefHelper.getDouble("PACE_4", 0.0)
                    holder.detailTextView.text = PaceUtils.formatPace(limit)
                }
                "PACE_ZONE_5" -> {
                    holder.titleTextView.setText(R.string.pace_5_limit)
                    val limit = PrefHelper.getDouble("PACE_5", 0.0)
                    holder.detailTextView.text = PaceUtils.formatPace(limit)
                }
                "PACE_ZONE_6" -> {
                    holder.titleTextView.setText(R.string.pace_6_limit)
                    val limit = PrefHelper.getDouble("PACE_6", 0.0)
                    holder.detailTextView.text = PaceUtils.formatPace(limit)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with its parent for layout params but not attached, since
        // RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_pace_zone_auto_switch ->
                AutoPaceViewHolder(view, listener)
            R.layout.item_connect_link ->
                LinkViewHolder(view, listener)
            R.layout.item_section_separator ->
                ListViewHolder(view)
            else -> PaceZoneViewHolder(view, listener, paceZoneItems)
        }
    }

    /**
     * Holds the auto pace switch and reports each check change as true or false to
     * onAutoPaceChanged.
     */
    class AutoPaceViewHolder(itemView: View, private val listener: OnPaceZoneListener) : RecyclerView.ViewHolder(itemView) {
        private val tag = this::class.java.simpleName

        private val binding = PaceZoneBinding.bind(itemView)
        val autoPaceSwitch = binding.paceZoneSwitch

        init {
            autoPaceSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    Log.d(tag, "isChecked")
                    listener.onAutoPaceChanged(true)
                } else {
                    Log.d(tag, "is not Checked")
                    listener.onAutoPaceChanged(false)
                }
            }
        }
    }

    /**
     * Row holder for the help link; a tap on the row, or on the linked text set up in
     * onBindViewHolder, calls onWhatIsPaceZoneClicked.
     */
    class LinkViewHolder(itemView: View,  private val listener: OnPaceZoneListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val binding = ConnectLinkBinding.bind(itemView)
        val linkTextView = binding.linkTextView

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            listener.onWhatIsPaceZoneClicked()
        }
    }

    /**
     * Row holder for one pace zone limit; it shares the adapter's key list so a click can name the
     * zone that was tapped.
     */
    class PaceZoneViewHolder(itemView: View,  private val listener: OnPaceZoneListener, private var paceZoneItems: ArrayList<String>) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val binding = PaceZoneItemBinding.bind(itemView)

        val itemLayout = binding.itemLayout
        val titleTextView: TextView = binding.titleTextView
        val detailTextView: TextView = binding.detailTextView

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The listener is called only when indexOrNull yields a non-null index, for example
            // PACE_ZONE_3 for position 3, sent with the row's detail view.
            indexOrNull(adapterPosition, paceZoneItems.size)?.let {
                listener.onPaceZoneClicked(paceZoneItems[it], detailTextView)
            }
        }
    }

    /**
     * Callbacks the hosting screen implements; the TextView sent with a zone click is the row's
     * detail text showing the formatted limit.
     */
    interface OnPaceZoneListener {
        fun onWhatIsPaceZoneClicked()
        fun onPaceZoneClicked(item : String, textView: TextView)
        fun onAutoPaceChanged(isAutoPace: Boolean)
    }
}

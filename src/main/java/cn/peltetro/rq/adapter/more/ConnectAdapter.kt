/*
 * Builds the list of device and service connection rows from a fixed sequence of string keys. Each
 * key decides three things: its layout in getItemViewType, its holder class in onCreateViewHolder,
 * and its images and text in onBindViewHolder. The clickable holders share the adapter's own key
 * list. On a click they read the key at their current position and pass it to the listener, so any
 * change to the list needs a notify to keep positions aligned. Connection state comes from integer
 * preferences: a stored id other than 0 shows a checkmark, and 0 or an absent value shows the add
 * icon.
 */
package cn.peltetro.rq.adapter.more

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConnectHeaderBinding
import app.binding.ConnectBinding
import app.binding.ConnectLinkBinding
import app.binding.ConnectServiceBinding
import app.common2.ResUtil
import app.ext.indexOrNull
import app.prefs.PrefHelper
import com.peltetro.peltetro.R
import viewholder.MultiConnectViewHolder
import textlinks.TextLink
import textlinks.TextLinkifier

class ConnectAdapter(
    private val listener: OnConnectListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This one instance is passed by reference to every clickable holder. prepareItems clears and
     * refills it rather than replacing it, so holders always read the current keys.
     */
    private val items = arrayListOf<String>()

    init {
        // Fills the list at construction so getItemCount is correct before the first layout pass.
        prepareItems()
    }

    interface OnConnectListener {
        fun onItemClick(item: String)
    }

    /**
     * Rebuilds the keys from scratch, and the order added is the display order. A CONNECTED_COUNT
     * of 2 or more gives MULTI_CONNECT first and 8 rows in total. A count of 0 or 1 gives 7 rows,
     * starting with the watch header.
     */
    private fun prepareItems() {
        items.clear()
        val count = PrefHelper.getInt("CONNECTED_COUNT", 0)
        // The test is strictly greater than 1, so exactly one connection produces no multi-connect
        // row.
        if (count > 1) {
            items.add("MULTI_CONNECT")
        }
        items.add("SECTION_HEADER_WATCH")
        items.add("GARMIN")
        items.add("COROS")
        items.add("OTHER")
        items.add("HOW_TO_CONNECT")
        items.add("SECTION_HEADER_SERVICE")
        items.add("STRAVA")
    }

    /**
     * A full change notification covers both cases at once: the MULTI_CONNECT row appearing or
     * disappearing, which shifts every later position by one, and check icons whose preference ids
     * changed.
     */
    fun refresh() {
        prepareItems()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The layout resource id also serves as the view type, so onCreateViewHolder can inflate it
     * directly. Any key not listed falls back to the section header layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            "MULTI_CONNECT" -> R.layout.item_multi_connect
            "SECTION_HEADER_WATCH", "SECTION_HEADER_WORKOUT", "SECTION_HEADER_SERVICE" -> R.layout.item_section_header
            "GARMIN", "GARMIN_WORKOUT", "COROS" -> R.layout.item_connect_logo
            "OTHER" -> R.layout.item_connect_text
            "HOW_TO_CONNECT", "SUPPORT_WATCH" -> R.layout.item_connect_link
            "STRAVA", "UNDER_ARMOUR" -> R.layout.item_connect_service
            else -> R.layout.item_section_header
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the root's layout params be resolved.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        // Only the four clickable holder types receive the listener and the shared list. Header
        // and multi-connect rows get no click handling from this adapter.
        return when (viewType) {
            R.layout.item_multi_connect -> MultiConnectViewHolder(view)
            R.layout.item_section_header -> HeaderViewHolder(view)
            R.layout.item_connect_text -> TextViewHolder(view, listener, items)
            R.layout.item_connect_logo -> LogoViewHolder(view, listener, items)
            R.layout.item_connect_link -> LinkViewHolder(view, listener, items)
            R.layout.item_connect_service -> ServiceViewHolder(view, listener, items)
            else -> HeaderViewHolder(view)
        }
    }

    /**
     * Branches switch on the key rather than the view type, and each one checks the holder class,
     * so a holder of an unexpected type is left unbound. MULTI_CONNECT and OTHER have no branch,
     * so their rows show only what their layouts define.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position]) {
            "GARMIN" -> {
                if (holder is LogoViewHolder) {
                    holder.logoImageView.setImageResource(R.drawable.connect_garmin)
                    // Example: if GARMIN_ID is stored as 0 or is missing, the default 0 shows
                    // add_green. Any other value, including a negative one, shows checkmark.
                    // Because the check runs on every bind, a refresh picks up new ids.
                    if (PrefHelper.getInt("GARMIN_ID", 0) != 0) {
                        holder.addImageView.setImageResource(R.drawable.checkmark)
                    } else {
                        holder.addImageView.setImageResource(R.drawable.add_green)
                    }
                }
            }
            "GARMIN_WORKOUT" -> {
                if (holder is LogoViewHolder) {
                    holder.logoImageView.setImageResource(R.drawable.connect_garmin)
                    if (PrefHelper.getInt("GARMIN_WORKOUT_ID", 0) != 0) {
                        holder.addImageView.setImageResource(R.drawable.checkmark)
                    } else {
                        holder.addImageView.setImageResource(R.drawable.add_green)
                    }
                }
            }
            "COROS" -> {
                if (holder is LogoViewHolder) {
                    holder.logoImageView.setImageResource(R.drawable.connect_coros)
                    if (PrefHelper.getInt("COROS_ID", 0) != 0) {
                        holder.addImageView.setImageResource(R.drawable.checkmark)
                    } else {
                        holder.addImageView.setImageResource(R.drawable.add_green)
                    }
                }
            }
            "STRAVA" -> {
                if (holder is ServiceViewHolder) {
                    holder.logoImageView.setImageResource(R.drawable.connect_strava)
                    holder.titleTextView.text = ResUtil.getString(R.string.strava_connect_title)
                    holder.detailTextView.text = ResUtil.getString(R.string.strava_connect_detail)
                    if (PrefHelper.getInt("STRAVA_ID", 0) != 0) {
                        holder.addImageView.setImageResource(R.drawable.checkmark)
                    } else {
                        holder.addImageView.setImageResource(R.drawable.add_green)
                    }
                }
            }
            "UNDER_ARMOUR" -> {
                if (holder is ServiceViewHolder) {
                    holder.logoImageView.setImageResource(R.drawable.connect_under_armour)
                    holder.titleTextView.text = ResUtil.getString(R.string.under_armour_connect_title)
                    holder.detailTextView.text = ResUtil.getString(R.string.under_armour_connect_detail)
                    if (PrefHelper.getInt("UA_ID", 0) != 0) {
                        holder.addImageView.setImageResource(R.drawable.checkmark)
                    } else {
                        holder.addImageView.setImageResource(R.drawable.add_green)
                    }
                }
            }
            "HOW_TO_CONNECT" -> {
                if (holder is LinkViewHolder) {
                    holder.textView.text = ResUtil.getString(R.string.how_to_connect)
                    // The link text is the same string just placed in the view, so the whole label
                    // becomes the clickable span. The span's click is routed through
                    // holder.onClick, so tapping the link and tapping the row reach the listener
                    // the same way.
                    val link = TextLink(ResUtil.getString(R.string.how_to_connect))
                        .setColor(Color.parseColor("#00AB7B"))
                        .setUnderlined(true)
                        .setOnLinkClickListener { holder.onClick(holder.itemView) }
                    TextLinkifier.into(holder.textView).add(link).linkify()
                }
            }
            "SUPPORT_WATCH" -> {
                if (holder is LinkViewHolder) {
                    holder.textView.text = ResUtil.getString(R.string.supported_watch)
                    val link = TextLink(ResUtil.getString(R.string.supported_watch))
                        .setColor(Color.parseColor("#00AB7B"))
                        .setUnderlined(true)
                        .setOnLinkClickListener { holder.onClick(holder.itemView) }
                    TextLinkifier.into(holder.textView).add(link).linkify()
                }
            }
            "SECTION_HEADER_WATCH" -> {
                if (holder is HeaderViewHolder) {
                    holder.headerTextView.text = ResUtil.getString(R.string.watch)
                }
            }
            "SECTION_HEADER_WORKOUT" -> {
                if (holder is HeaderViewHolder) {
                    holder.headerTextView.text = ResUtil.getString(R.string.training_program)
                }
            }
            "SECTION_HEADER_SERVICE" -> {
                if (holder is HeaderViewHolder) {
                    holder.headerTextView.text = ResUtil.getString(R.string.service)
                }
            }
        }
    }

    class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Binds to the view that onCreateViewHolder already inflated; the holder does no inflation
         * of its own.
         */
        private val binding = ConnectHeaderBinding.bind(itemView)
        val headerTextView = binding.headerTextView
    }

    /**
     * Used only for the OTHER row. It exposes no views, so binding leaves the layout's own content
     * in place.
     */
    class TextViewHolder(
        itemView: View,
        private val listener: OnConnectListener,
        private val items: ArrayList<String>
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition can be out of range while the list is changing. When indexOrNull
            // returns null the click is dropped instead of indexing the list.
            indexOrNull(adapterPosition, items.size)?.let { position ->
                val item = items[position]
                listener.onItemClick(item)
            }
        }
    }

    class LinkViewHolder(
        itemView: View,
        private val listener: OnConnectListener,
        private val items: ArrayList<String>
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val binding = ConnectLinkBinding.bind(itemView)

        val textView = binding.linkTextView

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            indexOrNull(adapterPosition, items.size)?.let { position ->
                val item = items[position]
                listener.onItemClick(item) // no null here
            }
        }
    }

    /**
     * Shared by the GARMIN, GARMIN_WORKOUT and COROS keys. onBindViewHolder sets both images each
     * time, so a recycled holder never keeps another brand's logo or state.
     */
    class LogoViewHolder(
        itemView: View,
        private val listener: OnConnectListener,
        private val items: ArrayList<String>
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val binding = ConnectBinding.bind(itemView)

        val logoImageView = binding.logoImageView
        val addImageView = binding.addImageView

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            indexOrNull(adapterPosition, items.size)?.let { position ->
                val item = items[position]
                listener.onItemClick(item)
            }
        }
    }

    /**
     * Serves STRAVA and UNDER_ARMOUR. Title, detail, logo and check icon are all reset on each
     * bind for the same recycling reason.
     */
    class ServiceViewHolder(
        itemView: View,
        private val listener: OnConnectListener,
        private val items: ArrayList<String>
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val binding = ConnectServiceBinding.bind(itemView)

        val logoImageView = binding.connectServiceImageView
        val titleTextView = binding.connectServiceTitleTextView
        val detailTextView = binding.connectServiceDetailTextView
        val addImageView = binding.connectServiceAddImageView

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Passes the key string, such as STRAVA, to the listener, which then decides how to start
         * or show that connection.
         */
        override fun onClick(v: View) {
            indexOrNull(adapterPosition, items.size)?.let { position ->
                val item = items[position]
                listener.onItemClick(item) // no null here
            }
        }
    }
}

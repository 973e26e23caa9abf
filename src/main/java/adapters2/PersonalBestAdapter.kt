/*
 * Lists a fixed set of personal-best settings rows: one auto-switch row followed by six distance
 * rows. Each row's key in items picks a layout id as its view type. onCreateViewHolder inflates
 * that id and chooses the holder, and the holders pass clicks and switch changes to the listener.
 * Titles come from string resources, while the switch state and distance values are read from
 * PrefHelper on every bind. A newly saved value therefore appears only after the host notifies the
 * adapter.
 */
package adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PersonalBestBinding
import app.binding.ItemPersonalBestBinding
import app.ext.indexOrNull
import app.prefs.PrefHelper
import app.common2.LogUtils
import com.peltetro.peltetro.R
import java.util.ArrayList

class PersonalBestAdapter(private val listener: PersonalBestListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface PersonalBestListener {
        fun onItemClicked(item: String, textView: TextView)
        fun onAutoClick()
        fun onAutoSwitchChanged(value: Boolean)
    }

    /**
     * Order is the row order. Position 0 must stay the switch row, because binding and clicks look
     * keys up by position.
     */
    private val items: ArrayList<String> = ArrayList()

    init {
        items.add("AUTO_PERSONAL_BEST")
        items.add("ONE_MILE")
        items.add("THREE_KM")
        items.add("FIVE_KM")
        items.add("TEN_KM")
        items.add("HALF_MARATHON")
        items.add("MARATHON")
    }

    override fun getItemCount() = items.size
    /**
     * Returning the layout id lets onCreateViewHolder inflate viewType directly: position 0 gives
     * item_personal_best_auto_switch, and position 3 ("FIVE_KM") gives item_personal_best.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            "AUTO_PERSONAL_BEST" -> {
                R.layout.item_personal_best_auto_switch
            }
            else -> R.layout.item_personal_best
        }
    }

    class AutoSwitchViewHolder(itemView: View, private val listener: PersonalBestListener) :
        RecyclerView.ViewHolder(itemView) {
        private val tag = AutoSwitchViewHolder::class.java.simpleName
        private val binding = PersonalBestBinding.bind(itemView)
        val autoSwitch = binding.personalBestAutoSwitch

        init {
            binding.personalBestInfoImageButton.setOnClickListener {
                listener.onAutoClick()
            }
            // Android calls this listener also when onBindViewHolder sets isChecked and the state
            // actually changes, so a bind can reach onAutoSwitchChanged.
            autoSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    LogUtils.log(tag, "isChecked")
                    listener.onAutoSwitchChanged(true)
                } else {
                    LogUtils.log(tag, "is not Checked")
                    listener.onAutoSwitchChanged(false)
                }
            }
        }
    }

    class PersonalBestViewHolder(
        itemView: View,
        private val listener: PersonalBestListener,
        private
        val items: ArrayList<String>
    ) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val binding = ItemPersonalBestBinding.bind(itemView)
        private val layout = binding.contentLayout
        val titleView = binding.titleTextView
        val detailView = binding.detailTextView

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * adapterPosition can be RecyclerView's NO_POSITION while the row is being removed or laid
         * out. indexOrNull filters the position, and a null result drops the click.
         */
        override fun onClick(view: View?) {
            // detailView is passed so the listener can write a newly chosen value into the visible
            // row.
            indexOrNull(adapterPosition, items.size)?.let { safeIndex ->
                listener.onItemClicked(items[safeIndex], detailView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_personal_best_auto_switch -> {
                AutoSwitchViewHolder(view, listener)
            }
            else -> {
                // The holder gets the adapter's own items list, not a copy, so its click lookup
                // matches the adapter's positions.
                PersonalBestViewHolder(view, listener, items)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Defaults to true, so the switch shows as on when the preference has never been saved.
        val isAutoPb = PrefHelper.getBoolean("IS_AUTO_PB", true)
        if (holder is AutoSwitchViewHolder) {
            holder.autoSwitch.isChecked = isAutoPb
        }
        if (holder is PersonalBestViewHolder) {
            // Every key except AUTO_PERSONAL_BEST has a branch here. That key always maps to the
            // switch layout and so never reaches a PersonalBestViewHolder.
            when (items[position]) {
                "ONE_MILE" -> {
                    holder.titleView.setText(R.string.one_point_six_pb)
                    // Each row reads its own PrefHelper key, and the code that saves a best must
                    // write the same key for the value to show here.
                    holder.detailView.text = PrefHelper.getString("PB_1600M", "")
                }

                "THREE_KM" -> {
                    holder.titleView.setText(R.string.three_km_pb)
                    holder.detailView.text = PrefHelper.getString("PB_3KM", "")
                }
                "FIVE_KM" -> {
                    holder.titleView.setText(R.string.five_km_pb)
                    holder.detailView.text = PrefHelper.getString("PB_5KM", "")
                }
                "TEN_KM" -> {
                    holder.titleView.setText(R.string.ten_km_pb)
                    holder.detailView.text = PrefHelper.getString("PB_10KM", "")
                }
                "HALF_MARATHON" -> {
                    holder.titleView.setText(R.string.half_marathon_pb)
                    holder.detailView.text =
                        PrefHelper.getString("PB_HALF_MARATHON", "")
                }
                "MARATHON" -> {
                    holder.titleView.setText(R.string.marathon_pb)
                    holder.detailView.text =
                        PrefHelper.getString("PB_MARATHON", "")
                }
            }
        }
    }
}

/*
 * Lists three fixed sign-in providers and binds each with a display name, its provider key and
 * whether the account is linked. Every row uses one layout and one holder type, which receives the
 * listener. The linked state is read from PrefHelper at bind time, so rebinding reflects the
 * currently stored ids.
 */
package app.ui.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefHelper
import com.peltetro.peltetro.R
import ui.holders.ThirdPartyViewHolder

class ThirdPartyLoginAdapter(
    private val listener: ThirdPartyListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ThirdPartyListener {
        fun onProviderSelected(provider: String)
    }

    /**
     * Provider keys that onBindViewHolder matches on; this class fills the list once in init and
     * never changes it afterwards.
     */
    private val providers = mutableListOf<String>()

    init {
        providers.clear()
        providers.add("FACEBOOK") // index 0
        providers.add("GOOGLE")   // index 1
        providers.add("APPLE")    // index 2
    }

    override fun getItemCount(): Int = providers.size

    /**
     * Every branch yields item_third_party, so the adapter has a single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (providers[position]) {
            "FACEBOOK" -> R.layout.item_third_party
            "GOOGLE" -> R.layout.item_third_party
            "APPLE" -> R.layout.item_third_party
            else -> R.layout.item_third_party
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_third_party -> ThirdPartyViewHolder(view, listener)
            else -> ThirdPartyViewHolder(view, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (providers[position]) {
            "FACEBOOK" -> if (holder is ThirdPartyViewHolder) {
                val name = "Facebook"
                // A provider counts as linked when its stored id is non-zero; an unset key
                // defaults to 0, which means not linked.
                val isLinked = PrefHelper.getInt("FACEBOOK_ID", 0) != 0
                holder.bind(name, "FACEBOOK", isLinked)
            }

            "GOOGLE" -> if (holder is ThirdPartyViewHolder) {
                val name = "Google"
                val isLinked = PrefHelper.getInt("GOOGLE_ID", 0) != 0
                holder.bind(name, "GOOGLE", isLinked)
            }

            "APPLE" -> if (holder is ThirdPartyViewHolder) {
                val name = "Apple"
                val isLinked = PrefHelper.getInt("APPLE_ID", 0) != 0
                holder.bind(name, "APPLE", isLinked)
            }

            "LINE" -> if (holder is ThirdPartyViewHolder) {
                val name = "Line"
                val isLinked = PrefHelper.getInt("LINE_ID", 0) != 0
                holder.bind(name, "LINE", isLinked)
            }
        }
    }
}

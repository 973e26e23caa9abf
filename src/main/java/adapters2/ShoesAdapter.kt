/*
 * Lists shoes under two headers, active then retired. String keys in items choose each row's
 * layout, and a position-to-shoe map finds the ShoesModel for each SHOES row. setShoes rebuilds
 * both from a ShoesListModel and refreshes the whole list. Header rows are bound with localized
 * titles, and shoe rows hand their model to ShoesViewHolder, which also gets the ShoesListener.
 */
package adapters2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ShoesViewHolder
import app.ui.holder.TextViewHolder
import cn.peltetro.rq.api.model.shoes.ShoesListModel
import cn.peltetro.rq.api.model.shoes.ShoesModel
import com.peltetro.peltetro.R

class ShoesAdapter(
    private val onMyShoesListener: ShoesListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ShoesListener {
        fun onShoeTapped(shoe: ShoesModel)
    }

    private var shoesList: ShoesListModel? = null

    private var items = ArrayList<String>()
    private var shoesByPosition = HashMap<Int, ShoesModel>()

    init {
        loadHeaders()
    }

    /**
     * Gives the initial state of two headers and no shoes, and makes no notify call.
     */
    fun loadHeaders() {
        items.apply {
            clear()
            add("HEADER_ACTIVE")
            add("HEADER_RETIRE")
        }
    }

    /**
     * Keys and map entries line up by index. With two active shoes and one retired, items becomes
     * HEADER_ACTIVE, SHOES, SHOES, HEADER_RETIRE, SHOES, and the map holds positions 1, 2 and 4. A
     * null active or retired list yields no rows under that header, but the header itself stays.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setShoes(model: ShoesListModel) {
        shoesList = model
        // shoesByPosition is not cleared: every SHOES row position is rewritten below, and no other
        // row type reads it.
        items.clear()
        items.add("HEADER_ACTIVE")
        model.active?.forEach {
            items.add("SHOES")
            shoesByPosition[items.lastIndex] = it
        }
        items.add("HEADER_RETIRE")
        model.retired?.forEach {
            items.add("SHOES")
            shoesByPosition[items.lastIndex] = it
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both headers share one layout, and their different titles come from onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            "SHOES" -> R.layout.item_my_shoes
            "HEADER_ACTIVE" -> R.layout.item_my_shoes_header
            "HEADER_RETIRE" -> R.layout.item_my_shoes_header
            else -> R.layout.item_my_shoes_header
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(items[position]){
            "SHOES" -> {
                if (holder is ShoesViewHolder){
                    // A position with no map entry leaves the holder unbound.
                    shoesByPosition[position]?.let {
                        holder.bind(it)
                    }
                }
            }
            "HEADER_ACTIVE" -> {
                if (holder is TextViewHolder){
                    val title = holder.itemView.context.getString(R.string.in_use)
                    holder.bind(title)
                }
            }
            "HEADER_RETIRE" -> {
                if (holder is TextViewHolder){
                    val title = holder.itemView.context.getString(R.string.retired)
                    holder.bind(title)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_my_shoes -> ShoesViewHolder(view, onMyShoesListener)
            R.layout.item_my_shoes_header -> TextViewHolder(view)
            else -> TextViewHolder(view)
        }
    }
}

/*
 * Lists the shoes to choose for a record: position 0 is a "no shoes" row, and position n shows
 * pair n - 1. Layout resource ids serve as view types, so onCreateViewHolder inflates the type it
 * is given and picks the holder by it; both holders get the listener. Both setters replace state
 * and redraw every row.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shoes.ui.ShoesListViewHolder
import app.shoes.ui.ShoesViewHolder
import cn.peltetro.rq.api.model.shoes.ShoesModel
import com.peltetro.peltetro.R

/**
 * Choosing the shoes of a record: a "no shoes" row first, then one row per pair; the row whose
 * shoes id equals the selected id is checked (0 checks "no shoes").
 */
class ShoesAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onShoesSelected(index: Int)
        fun onSelectionCleared()
        fun onEditShoes(model: ShoesModel)
    }

    private var shoes = ArrayList<ShoesModel>()
    /**
     * Compared with 0 for the first row and passed to each pair's holder; setSelectedIndex stores
     * it.
     */
    private var selectedId = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedIndex(id: Int) {
        selectedId = id
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShoes(list: ArrayList<ShoesModel>) {
        shoes = list
        notifyDataSetChanged()
    }

    /**
     * One extra for the leading row, so an empty list still shows "no shoes".
     */
    override fun getItemCount(): Int = shoes.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0) R.layout.item_shoe_selection else R.layout.item_my_shoes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_shoe_selection) ShoesListViewHolder(view, listener)
        else ShoesViewHolder(view, listener)
    }

    /**
     * Position 1 binds shoes[0]; with selectedId 0 the first row is checked.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShoesListViewHolder -> holder.checkItem(selectedId == 0)
            is ShoesViewHolder -> holder.bind(shoes[position - 1], selectedId)
        }
    }
}

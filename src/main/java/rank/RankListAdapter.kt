/*
 * Shows one row for each RankList whose isVIP is non-null, all with the same layout and a
 * RankListViewHolder. rebuildRows must be called after rankLists changes; it refills rowTypes and
 * rowLists in step, so index i of both describes adapter position i. The holders report selections
 * through OnRankListListener.
 */
package rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.rank.RankList
import com.peltetro.peltetro.R
import app.ext.indexOrNull
import app.rank.ui.RankListViewHolder

class RankListAdapter(
  private val listener: OnRankListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var rankLists: ArrayList<RankList>? = null
  private var rowTypes = ArrayList<String>()
  private var rowLists = ArrayList<RankList>()

  fun rebuildRows() {
    rowTypes.clear()
    rowLists.clear()

    // A null rankLists gives zero rows, and lists with a null isVIP get no row, so positions can
    // differ from indexes in rankLists.
    rankLists?.forEach { list ->
      val type = when (list.isVIP) {
        true -> "VIP"
        false -> "BASIC"
        null -> return@forEach
      }

      rowTypes.add(type)
      rowLists.add(list)
    }

    notifyDataSetChanged()
  }

  override fun getItemCount() = rowTypes.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is RankListViewHolder) {
      // Indexes the lists that got a row in rebuildRows by adapter position. Nothing is bound
      // when indexOrNull gives null.
      val index = indexOrNull(position, rowLists.size) ?: return
      val rankListItem = rowLists[index]
      holder.bindModel(rankListItem)
    }
  }

  /**
   * viewType is not consulted; every row uses the same layout, so the VIP or BASIC type string
   * only adds to the row count.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_filter_vip, parent, false)
    return RankListViewHolder(view, listener)
  }

  interface OnRankListListener {
    fun onRankListSelected(index: Int)
  }
}

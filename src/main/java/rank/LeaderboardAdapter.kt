/*
 * Turns a LeaderboardModel and a growing list of RankModel entries into a flat list of row-type
 * strings for a RecyclerView. setLeaderboard replaces the ranks and appendRanks adds to them; both
 * then call rebuildRows, which recomputes every row and signals a full data-set change.
 * getItemViewType maps each row type to a layout id, and onCreateViewHolder maps that id back to a
 * holder class. onBindViewHolder binds data only for ME, USER, TYPE and UPDATE_TIME rows, and most
 * holders receive the OnRankListener for clicks.
 */
package rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.peltetro.rq.api.model.discover.rank.LeaderboardModel
import cn.peltetro.rq.api.model.discover.rank.RankModel
import com.peltetro.peltetro.R
import app.holders.GenericViewHolder
import app.prefs.PrefHelper
import app.rank.ui.RankEntryHolder
import app.rank.ui.RankFilterHolder
import app.rank.ui.RankHelpHolder
import app.rank.ui.RankInfoHolder
import app.rank.ui.RankLoadMoreHolder
import app.rank.ui.RankRefreshHolder
import app.rank.ui.RankSexHolder
import app.rank.ui.RankShareHolder
import app.rank.ui.RankUpdateTimeHolder

class LeaderboardAdapter(
  private val listener: OnRankListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Set only by setLeaderboard; while it is null, rebuildRows yields zero rows. appendRanks leaves
   * it unchanged.
   */
  var leaderboard: LeaderboardModel? = null
    private set

  /**
   * Read only inside rebuildRows, so assigning it has no visible effect until rebuildRows runs
   * again.
   */
  var genderFilter: Int? = null
  /**
   * Ranks shown as USER rows, in display order; replaced by setLeaderboard and extended by
   * appendRanks.
   */
  private var ranks = ArrayList<RankModel>()

  /**
   * One entry per adapter position, so its size is the item count.
   */
  private var rowTypes = ArrayList<String>()

  // Adapter position of each USER row to the rank shown there
  private var rankByPosition = HashMap<Int, RankModel>()

  /**
   * At construction leaderboard is null, so this leaves the adapter with zero rows.
   */
  init { rebuildRows() }

  fun rebuildRows() {
    rowTypes.clear()

    val leaderboard = leaderboard
    val info = leaderboard?.rankInfoModel
    if (leaderboard != null && info != null) {
      // Both flags are read from preferences on every rebuild, so login or VIP changes appear at
      // the next rebuildRows.
      val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
      val isVip = PrefHelper.getBoolean("IS_VIP", false)

      if (isLogin) {
        val infoVip = info.isVIP
        if (infoVip != null) {
          val data = leaderboard.myRankData
          // At most one banner row is added, the first case that holds. A VIP-only board viewed by
          // a logged-in non-VIP user gets UPGRADE even if the user is also unranked.
          when {
            infoVip && !isVip -> rowTypes.add("UPGRADE")
            data?.isRank == false -> rowTypes.add("JOIN")
            data?.isRank == true && data?.genderId == null -> rowTypes.add("SET_SEX")
          }
        }
      }

      // Once leaderboard and rankInfoModel are non-null, these three rows always appear, after the
      // optional banner.
      rowTypes.add("TYPE")
      rowTypes.add("SEX")
      rowTypes.add("SEPARATOR")

      val data = leaderboard.myRankData
      val userGenderId = data?.genderId
      // The user's own block appears only when both values are equal and non-null, so a null
      // genderFilter never shows it.
      if (userGenderId != null && userGenderId == genderFilter) {
        val noRankString = data?.noRankString
        // A non-null noRankString wins over rankingLog. An empty one adds no rows and, because of
        // the else-if, also hides the ME row.
        if (noRankString != null) {
          if (noRankString.isNotEmpty()) {
            rowTypes.add("NOT_ON_RANK")
            rowTypes.add("SEPARATOR")
          }
        } else if (data?.rankingLog != null) {
          rowTypes.add("ME")
          rowTypes.add("SEPARATOR")
        }
      }

      rowTypes.add("HEADER")
      rowTypes.add("SEPARATOR")

      // Each rank takes two positions, and the USER row's index is its key. Example: with no
      // banner and no ME block, the rows are TYPE 0, SEX 1, SEPARATOR 2, HEADER 3, SEPARATOR 4, so
      // the first rank maps to 5 and the second to 7.
      if (ranks.isNotEmpty()) {
        ranks.forEach { rank ->
          rankByPosition[rowTypes.size] = rank
          rowTypes.add("USER")
          rowTypes.add("SEPARATOR")
        }
      }
    }

    notifyDataSetChanged()
  }

  fun setLeaderboard(other: LeaderboardModel) {
    leaderboard = other
    // The list is copied; a null ranks list keeps the previous ranks.
    other.ranks?.let { ranks = ArrayList(it) }
    rebuildRows()
  }

  fun appendRanks(other: LeaderboardModel) {
    // New ranks go after the existing ones; a null list adds nothing but still rebuilds.
    other.ranks?.let { ranks.addAll(ArrayList(it)) }
    rebuildRows()
  }

  override fun getItemCount() = rowTypes.size

  /**
   * SEPARATOR and any other unmatched type fall through to the separator layout.
   */
  override fun getItemViewType(position: Int): Int {
    return when (rowTypes[position]) {
      "HEADER" -> R.layout.item_rank_header
      "ME", "USER" -> R.layout.item_rank_user
      "JOIN" -> R.layout.item_rank_join
      "SET_SEX" -> R.layout.item_rank_set_sex
      "NOT_ON_RANK" -> R.layout.item_rank_not_on
      "SEX" -> R.layout.item_rank_sex
      "TYPE" -> R.layout.item_rank_type
      "UPGRADE" -> R.layout.item_rank_upgrade
      "UPDATE_TIME" -> R.layout.item_rank_update_time
      else -> R.layout.item_separator_line
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val type = rowTypes[position]
    // Rows of other types get no data here; their holders show only what their layout and listener
    // give them.
    when (type) {
      "ME" -> {
        if (holder is RankEntryHolder) {
          leaderboard?.myRankData?.let { holder.bindMyRank(it) }
        }
      }
      "USER" -> {
        if (holder is RankEntryHolder) {
          // The rank is looked up by this row's adapter position, as recorded in rebuildRows.
          rankByPosition[position]?.let { holder.bindModel(it) }
        }
      }
      "TYPE" -> {
        if (holder is RankInfoHolder) {
          leaderboard?.rankInfoModel?.let { holder.bindModel(it) }
        }
      }
      "UPDATE_TIME" -> {
        if (holder is RankUpdateTimeHolder) holder.showUpdateTime()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(viewType, parent, false)

    // The layout id chosen in getItemViewType picks the holder class here; unmatched ids, such as
    // the separator, get a GenericViewHolder.
    return when (viewType) {
      R.layout.item_rank_header -> RankShareHolder(view, listener)
      R.layout.item_rank_user -> RankEntryHolder(view)
      R.layout.item_rank_set_sex -> RankHelpHolder(view, listener)
      R.layout.item_rank_type -> RankInfoHolder(view, listener)
      R.layout.item_rank_sex -> RankSexHolder(view, listener)
      R.layout.item_rank_upgrade -> RankLoadMoreHolder(view, listener)
      R.layout.item_rank_join -> RankFilterHolder(view, listener)
      R.layout.item_rank_not_on -> RankRefreshHolder(view, listener)
      R.layout.item_rank_update_time -> RankUpdateTimeHolder(view)
      else -> GenericViewHolder(view)
    }
  }

  /**
   * Callbacks that the holders invoke when their rows are clicked.
   */
  interface OnRankListener {
    fun onTypeClicked()
    fun onJoinClicked()
    fun onUpgradeClicked()
    fun onSexClicked()
    fun onSetSexClicked()
    fun onMyRankClicked()
    fun onUserClicked(id: Int)
  }
}

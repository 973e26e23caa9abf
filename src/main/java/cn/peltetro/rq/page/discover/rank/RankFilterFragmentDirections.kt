/*
 * Builds the navigation action from the rank filter screen to the discover screen. The companion
 * factory returns it as plain NavDirections, which keeps the data class private.
 */
package cn.peltetro.rq.page.discover.rank

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class RankFilterFragmentDirections {
    private data class ActionRankFilterFragmentToDiscoverFragment(
        val rankId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_rankFilterFragment_to_discoverFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is made on each read, holding the id under the key rankId.
                val result = Bundle()
                result.putInt("rankId", this.rankId)
                return result
            }
    }

    companion object {
        fun actionToDiscoverFragment(rankId: Int): NavDirections =
            ActionRankFilterFragmentToDiscoverFragment(rankId)
    }
}

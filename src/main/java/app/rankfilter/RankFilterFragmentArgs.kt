/*
 * Rebuilds the rank filter screen's navigation arguments from a Bundle. Its only argument is an
 * optional LeaderboardModel stored under the key "model", which defaults to null.
 */
package app.rankfilter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.discover.rank.LeaderboardModel
import java.io.Serializable

data class RankFilterFragmentArgs(
    val model: LeaderboardModel? = null
) : NavArgs {

    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): RankFilterFragmentArgs {
            // Setting this class loader first lets the bundle unparcel LeaderboardModel from the
            // app's own classes when it is read below.
            bundle.classLoader = RankFilterFragmentArgs::class.java.classLoader
            val model =
                if (!bundle.containsKey("model")) {
                    null
                } else {
                    // Reading the value is refused when LeaderboardModel is neither Parcelable nor
                    // Serializable. A key that is present but holds null yields a null model.
                    if (!Parcelable::class.java.isAssignableFrom(LeaderboardModel::class.java)
                        && !Serializable::class.java.isAssignableFrom(LeaderboardModel::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            (LeaderboardModel::class.java.name + " must implement Parcelable or Serializable " + "or must be an Enum.")
                        )
                    }
                    // A value of another type under "model" fails here with a ClassCastException.
                    bundle.get("model") as LeaderboardModel?
                }
            return RankFilterFragmentArgs(model = model)
        }
    }
}

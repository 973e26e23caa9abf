/*
 * Builds the navigation action from the subscription screen to the subscribe-term screen. It
 * carries an optional PremiumsModel in the argument Bundle under the key "premiums". Callers pass
 * the NavDirections returned by toSubscribeTerm to a NavController.
 */
package cn.peltetro.rq.page.more.upgrade

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.upgrade.PremiumsModel
import com.peltetro.peltetro.R
import java.io.Serializable

class SubscriptionFragmentDirections {
  companion object {
    fun toSubscribeTerm(premiums: PremiumsModel?): NavDirections =
        ActionSubscriptionFragmentToSubscribeTermFragment(premiums)
  }

  private data class ActionSubscriptionFragmentToSubscribeTermFragment(
      public val premiums: PremiumsModel? = null
  ) : NavDirections {
    override public val actionId: Int = R.id.action_subscriptionFragment_to_subscribeTermFragment

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The class check picks Parcelable over Serializable when the model is both. If it is
        // neither, the Bundle stays empty and the premiums argument is lost. A null premiums is
        // stored under the key as null.
        if (Parcelable::class.java.isAssignableFrom(PremiumsModel::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("premiums", this.premiums as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PremiumsModel::class.java)) {
          result.putSerializable("premiums", this.premiums as Serializable?)
        }
        return result
      }
  }
}

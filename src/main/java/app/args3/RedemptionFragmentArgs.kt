/*
 * Carries one optional coupon code as a navigation argument; fromBundle reads it under the key
 * couponCode and yields null when that key is missing.
 */
package app.args3

import android.os.Bundle
import androidx.navigation.NavArgs

data class RedemptionFragmentArgs(
  val couponCode: String? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RedemptionFragmentArgs {
      bundle.setClassLoader(RedemptionFragmentArgs::class.java.classLoader)
      val __couponCode : String?
      if (bundle.containsKey("couponCode")) {
        __couponCode = bundle.getString("couponCode")
      } else {
        __couponCode = null
      }
      return RedemptionFragmentArgs(__couponCode)
    }
  }
}

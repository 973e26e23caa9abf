/*
 * Holds three navigation arguments and rebuilds them from a Bundle. Each key missing from the
 * bundle falls back to the default the constructor declares, so an empty bundle yields
 * MoreFragmentArgs(false, null, false).
 */
package app.args3

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoreFragmentArgs(
  val isGoToCoupon: Boolean = false,
  val couponCode: String? = null,
  val isEnterRace: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MoreFragmentArgs {
      // The class loader is set before any read so that the bundle unparcels its values with this
      // class's loader.
      bundle.setClassLoader(MoreFragmentArgs::class.java.classLoader)
      val __isGoToCoupon : Boolean
      if (bundle.containsKey("isGoToCoupon")) {
        __isGoToCoupon = bundle.getBoolean("isGoToCoupon")
      } else {
        __isGoToCoupon = false
      }
      val __couponCode : String?
      if (bundle.containsKey("couponCode")) {
        __couponCode = bundle.getString("couponCode")
      } else {
        __couponCode = null
      }
      val __isEnterRace : Boolean
      if (bundle.containsKey("isEnterRace")) {
        __isEnterRace = bundle.getBoolean("isEnterRace")
      } else {
        __isEnterRace = false
      }
      return MoreFragmentArgs(__isGoToCoupon, __couponCode, __isEnterRace)
    }
  }
}

/*
 * Carries two integer ids as navigation arguments for the shoe list screen. fromBundle reads each
 * key on its own and falls back to 0 when one is absent, and equals and hashCode compare both ids
 * by value.
 */
package app.shoes.args

import android.os.Bundle
import androidx.navigation.NavArgs

class ShoesListFragmentArgs(
  val recordId: Int = 0,
  val shoesId: Int = 0
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Compares exact classes rather than using instanceof, so an instance of a subclass never
    // equals this.
    if (other == null || other::class.java != ShoesListFragmentArgs::class.java) return false

    other as ShoesListFragmentArgs

    if (this.recordId != other.recordId) return false
    if (this.shoesId != other.shoesId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = recordId.hashCode()
    // An Int hashes to its own value, so recordId 2 and shoesId 7 give 31 × 2 + 7 = 69.
    result = 31 * result + shoesId.hashCode()
    return result
  }

  override fun toString(): String {
    return "ShoesListFragmentArgs(recordId=${recordId}, shoesId=${shoesId})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShoesListFragmentArgs {
      bundle.classLoader = ShoesListFragmentArgs::class.java.classLoader
      val __recordId : Int
      // A missing key reads as 0, the same as the constructor default.
      if (bundle.containsKey("recordId")) {
        __recordId = bundle.getInt("recordId")
      } else {
        __recordId = 0
      }
      val __shoesId : Int
      if (bundle.containsKey("shoesId")) {
        __shoesId = bundle.getInt("shoesId")
      } else {
        __shoesId = 0
      }
      return ShoesListFragmentArgs(__recordId, __shoesId)
    }
  }
}
